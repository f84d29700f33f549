/*
 * Runs the same web popup flow as ObsalioActivityWebView. The difference is that the close
 * broadcast, the container tap and the cancel button all go through finishDialogActivity, which
 * clears the WebView cache and then ends the task as far as the API level allows. The back press
 * with no WebView history still uses the default super.onBackPressed, so that exit skips the cache
 * clearing. Only the cancel button and the back press report an EventPopupDismiss, and only when
 * the popup id is non-empty.
 */
package com.obsalio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ObsalioActivityWebViewPopup extends Activity {

    /**
     * Equals the top of the WebChromeClient progress range, so reaching it hides the bar.
     */
    private static final int MAX_PROGRESS = 100;

    StateManager stateManager;

    RequestSender requestSender;

    private Popup popup;

    private WebView obsalioWebView;

    private ProgressBar obsalioProgressBar;

    /**
     * Closes through finishDialogActivity rather than plain finish, so a broadcast close also
     * clears the cache and the task.
     */
    BroadcastReceiver closeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ObsalioActivityWebViewPopup.this.finishDialogActivity();
        }
    };

    /**
     * Clears the cache while ignoring any exception, then uses the strongest finish the device
     * supports. On API 21 and up, finishAndRemoveTask also removes the task from recents. On API
     * 16 to 20, finishAffinity also finishes the activities below this one that share its
     * affinity. Below 16, only this activity finishes.
     */
    private void finishDialogActivity() {
        try {
            /*
             * Clears the resource cache. Note that the cache is per-application, so this will clear the cache for all WebViews used.
             */
            obsalioWebView.clearCache(true);
        } catch (Exception e) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // History is consumed first, and only an empty history leads to the dismiss event and the
        // default back handling.
        if (obsalioWebView.canGoBack()) {
            obsalioWebView.goBack();
        } else {
            if (popup != null && !TextUtils.isEmpty(popup.getId())) {
                requestSender.sendRequestEvent(new EventPopupDismiss(popup.getId(), popup.getInstanceId()));
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.obsalio_layout_activity_web_view);

        final ObsalioDaggerComponent obsalioComponent = Obsalio.getObsalioComponent();
        // With no component nothing is injected and setup ends, leaving the bare layout.
        if (obsalioComponent == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        obsalioComponent.inject(this);

        popup = stateManager.getPopup();
        if (popup != null) {
            final JsonObject additionalParams = popup.getAction().getAsJsonObject("tprms");
            if (additionalParams != null) {
                final JsonElement clickOutsideClosing = additionalParams.get("COC");
                // The container closes the screen only when "COC" inside "tprms" is the string
                // "true"; this path sends no dismiss event.
                if (clickOutsideClosing != null && clickOutsideClosing.getAsString().equals("true")) {
                    findViewById(R.id.obsalio_web_view_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishDialogActivity();
                        }
                    });
                }
            }
        }

        findViewById(R.id.obsalio_web_view_toolbar_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null && !TextUtils.isEmpty(popup.getId())) {
                    requestSender.sendRequestEvent(new EventPopupDismiss(popup.getId(), popup.getInstanceId()));
                }
                ObsalioActivityWebViewPopup.this.finishDialogActivity();
            }
        });

        obsalioProgressBar = findViewById(R.id.obsalio_web_view_progress_bar);
        obsalioProgressBar.setMax(MAX_PROGRESS);

        obsalioWebView = findViewById(R.id.obsalio_web_view);
        obsalioWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ObsalioActivityWebViewPopup.this.obsalioProgressBar.setProgress(newProgress);

                // Read anew on each progress callback; at 100 the bar is gone, and otherwise it is
                // gone only when StateManager forces it.
                final boolean forcefullyHideProgressbar = obsalioComponent.stateManager().shouldHideProgressbarForWebView();
                final boolean isBallsDeepProgress = newProgress == MAX_PROGRESS;
                final int visibility = (forcefullyHideProgressbar || isBallsDeepProgress) ? View.GONE : View.VISIBLE;

                ObsalioActivityWebViewPopup.this.obsalioProgressBar.setVisibility(visibility);
            }
        });

        LocalBroadcastManager.getInstance(this).registerReceiver(closeBroadcastReceiver, new IntentFilter("com.obsalio.web.content.CLOSE"));

        Obsalio.handleWebContent(obsalioWebView);
    }

    /**
     * Unregisters the close receiver registered in onCreate, and clears no cache here.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeBroadcastReceiver);
        super.onDestroy();
    }
}
