/*
 * Hosts a WebView for the popup that StateManager currently holds. onCreate injects the
 * dependencies, reads the popup's action parameters to decide whether a tap on the container
 * closes the screen, and wires up the cancel button and the progress bar. It then registers for a
 * local close broadcast and hands the WebView to Obsalio.handleWebContent. The back press and the
 * cancel button both send an EventPopupDismiss when the popup has a non-empty id, and onDestroy
 * clears the WebView cache and unregisters the receiver.
 */
package com.obsalio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Shows Obsalio web content in a WebView with a cancel button and an optional tap-outside close.
 * stateManager and requestSender are package-visible so the generated members injector can assign
 * them.
 */
public class ObsalioActivityWebView extends Activity {

    /**
     * WebChromeClient reports progress from 0 to 100, so a value equal to this means loading is
     * done and the bar is hidden.
     */
    private static final int MAX_PROGRESS = 100;

    StateManager stateManager;

    RequestSender requestSender;

    /**
     * Read once in onCreate and null when StateManager has no popup; a null popup means no dismiss
     * event is sent.
     */
    private Popup popup;

    private WebView obsalioWebView;

    private ProgressBar obsalioProgressBar;

    /**
     * Registered in onCreate for the local action com.obsalio.web.content.CLOSE and unregistered
     * in onDestroy.
     */
    BroadcastReceiver closeBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ObsalioActivityWebView.this.finish();
        }
    };

    public static Intent newIntent(Context context) {
        return new Intent(context, ObsalioActivityWebView.class);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, and only when that history is empty is the
        // dismiss reported and the activity closed.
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
        // Without the component nothing can be injected, so setup stops and only the inflated
        // layout remains.
        if (obsalioComponent == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        obsalioComponent.inject(this);

        popup = stateManager.getPopup();
        if (popup != null) {
            // Tap-outside closing is opt-in: the container finishes the screen only when the
            // "tprms" object holds "COC" as the string "true", and this path sends no dismiss
            // event.
            final JsonObject additionalParams = popup.getAction().getAsJsonObject("tprms");
            if (additionalParams != null) {
                final JsonElement clickOutsideClosing = additionalParams.get("COC");
                if (clickOutsideClosing != null && clickOutsideClosing.getAsString().equals("true")) {
                    findViewById(R.id.obsalio_web_view_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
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
                ObsalioActivityWebView.this.finish();
            }
        });

        obsalioProgressBar = findViewById(R.id.obsalio_web_view_progress_bar);
        obsalioProgressBar.setMax(MAX_PROGRESS);

        obsalioWebView = findViewById(R.id.obsalio_web_view);
        obsalioWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ObsalioActivityWebView.this.obsalioProgressBar.setProgress(newProgress);

                // Read on every callback rather than once, so a change in StateManager applies at
                // the next update; the bar is gone when forced or at 100.
                final boolean forcefullyHideProgressbar = obsalioComponent.stateManager().shouldHideProgressbarForWebView();
                final boolean isBallsDeepProgress = newProgress == MAX_PROGRESS;
                final int visibility = (forcefullyHideProgressbar || isBallsDeepProgress) ? View.GONE : View.VISIBLE;

                ObsalioActivityWebView.this.obsalioProgressBar.setVisibility(visibility);
            }
        });

        LocalBroadcastManager.getInstance(this).registerReceiver(closeBroadcastReceiver, new IntentFilter("com.obsalio.web.content.CLOSE"));

        // Called after the chrome client and the receiver are in place, so any loading it starts
        // already updates the bar.
        Obsalio.handleWebContent(obsalioWebView);
    }

    @Override
    protected void onDestroy() {
        // Any exception from clearCache is swallowed, so the receiver is still unregistered and
        // super.onDestroy still runs.
        try {
            /*
             * Clears the resource cache. Note that the cache is per-application, so this will clear the cache for all WebViews used.
             */
            obsalioWebView.clearCache(true);
        } catch (Exception e) {
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeBroadcastReceiver);
        super.onDestroy();
    }
}
