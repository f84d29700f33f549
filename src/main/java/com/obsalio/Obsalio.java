/*
 * Holds the one component that every SDK service, receiver and screen reads through
 * getObsalioComponent, and offers the public calls that go through its request sender. init must
 * run first; until then public calls log or report an error, and services and receivers return
 * early. The instance the component supplies hears lifecycle and network events. Opening the app
 * asks for an app config, and its arrival reschedules the behaviour alarm and redoes the location
 * work. Each activity change may show a stored in-app message or perform a stored popup's action.
 */
package com.obsalio;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Entry point of the SDK. Obsalio.init builds the SDK's objects; requests then go as JSON to the
 * server at the system property obsalio.url, and their answers are delivered on the main thread.
 */
public class Obsalio implements NetworkManager.OnNetworkResponseListener, ObsalioLifeCycleManager.Listener {

    private static final Logger LOGGER = new Logger();
    private static ObsalioDaggerComponent obsalioComponent;

    Obsalio() {
    }

    /**
     * Call once, from the Application's onCreate: registers for push with the given sender id,
     * follows the app's activities and starts location operations where allowed.
     */
    public static void init(Application application, String gcmSenderId) {
        // A second call returns here, so the lifecycle callbacks are not registered twice and push
        // registration is not repeated.
        if (obsalioComponent != null) {
            return;
        }
        obsalioComponent = new DaggerObsalioDaggerComponent(new ObsalioDaggerModule(application.getApplicationContext()));
        // The lifecycle manager reports to the component's Obsalio instance, whose onOpen,
        // onActivityChanged and other Listener methods below then run.
        application.registerActivityLifecycleCallbacks(new ObsalioLifeCycleManager(obsalioComponent.obsalio()));
        obsalioComponent.pushManager().registerPush(application, gcmSenderId);
        // Passes false; a new app config and a location mode change call it again with true.
        obsalioComponent.locationManager().performOperations(application, false);
        logger().d("Obsalio initialized.");
    }

    static ObsalioDaggerComponent getObsalioComponent() {
        return obsalioComponent;
    }

    static Logger logger() {
        return LOGGER;
    }

    /**
     * Sends the user's profile; only the fields set on it are sent, less those the app config
     * marks private.
     */
    public static void updateUser(ObsalioUser user) {
        // Before init the profile is dropped with only a log line; nothing is kept for later.
        if (obsalioComponent == null) {
            logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        obsalioComponent.requestSender().sendRequestUser(user);
    }

    /**
     * Asks the server for the inbox page the filter describes. The callback gets either the inbox
     * or an error.
     */
    public static void fetchInbox(ObsalioInboxFilter filter, final ObsalioInbox.ObsalioInboxFetchCallback callback) {
        // Here the callback runs at once on the calling thread, with a null inbox and a general
        // error.
        if (obsalioComponent == null) {
            callback.onFetchInbox(null, ObsalioError.generalInstance("Call Obsalio.init() at your application class!"));
            return;
        }
        obsalioComponent.requestSender().sendRequestInbox(filter, new NetworkCallback() {
            @Override
            public void onResponse(String response, ObsalioError error) {
                if (error != null) {
                    callback.onFetchInbox(null, error);
                    return;
                }
                ObsalioInbox inbox;
                try {
                    // Malformed JSON throws here and becomes an invalid response error rather than
                    // reaching the app.
                    inbox = GsonUtil.gson().fromJson(response, ObsalioInbox.class);
                } catch (JsonParseException e) {
                    callback.onFetchInbox(null, ObsalioError.invalidResponseInstance());
                    return;
                }
                // A parse that yields null also counts as invalid, so the app gets exactly one of
                // inbox and error non-null.
                callback.onFetchInbox(inbox, inbox == null ? ObsalioError.invalidResponseInstance() : null);
            }
        });
    }

    /**
     * Loads the stored popup's page into an SDK web view screen: its URL, or else its template from
     * the server with the template parameters as the query. The popup, now shown, is dropped.
     */
    static void handleWebContent(WebView webView) {
        Popup popup = obsalioComponent.stateManager().getPopup();
        if (popup == null) {
            return;
        }
        // Removed before loading, so onActivityChanged finds no popup afterwards and does not
        // perform its action again.
        obsalioComponent.stateManager().removePopup();
        ObsalioActionWebView action = new ObsalioActionWebView(popup.getAction());

        // A plain WebViewClient keeps links opened inside this WebView instead of handing them to
        // another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(action.getWebViewUrl())) {
            webView.loadUrl(action.getWebViewUrl());
        } else if (!TextUtils.isEmpty(action.getWebViewTemplateId())) {
            // Example: template id t1 with parameters {lang=en} loads the base URL followed by
            // template/t1?lang=en; Uri.Builder encodes the id and each value.
            Uri.Builder uri = Uri.parse(System.getProperty("obsalio.url", "http://127.0.0.1:8089/obsalio/"))
                    .buildUpon().appendPath("template").appendPath(action.getWebViewTemplateId());
            if (action.getWebViewTemplateParams() != null) {
                for (Map.Entry<String, String> param : action.getWebViewTemplateParams().entrySet()) {
                    uri.appendQueryParameter(param.getKey(), param.getValue());
                }
            }
            webView.loadUrl(uri.build().toString());
        }
    }

    /**
     * A new app config moves the behaviour alarm to its interval and reselects the regions.
     */
    @Override
    public void onNetworkResponse(RequestSpec requestSpec, Object response, ObsalioError error) {
        // This listener only logs failures of any request; nothing here passes them on.
        if (error != null) {
            logger().d("Request %s failed: %s", requestSpec.getPath(), error.getMessage());
        } else if (response instanceof AppConfig) {
            StateManager stateManager = obsalioComponent.stateManager();
            // The request code returned by rescheduling is stored, so the state manager holds the
            // code of the current alarm.
            stateManager.putAlarmRequestCode(ObsalioBehaviorBroadcastReceiver.rescheduleAlarm(obsalioComponent.context(), (AppConfig) response));
            obsalioComponent.locationManager().performOperations(obsalioComponent.context(), true);
        }
    }

    @Override
    public void onForeground() {
        obsalioComponent.stateManager().setAppOnForeground(true);
    }

    @Override
    public void onBackground() {
        // Going to the background also clears the current activity, so the state manager keeps no
        // activity while the app is in the background.
        obsalioComponent.stateManager().setAppOnForeground(false);
        obsalioComponent.stateManager().setCurrentActivity(null);
    }

    /**
     * Each launch asks for the current app config.
     */
    @Override
    public void onOpen() {
        obsalioComponent.requestSender().sendRequestAppConfig();
    }

    @Override
    public void onClose() {
        logger().d("App closed.");
    }

    /**
     * A stored in-app message or popup is shown on the next activity that allows it.
     */
    @Override
    public void onActivityChanged(Activity activity) {
        StateManager stateManager = obsalioComponent.stateManager();
        stateManager.setCurrentActivity(activity);

        InAppMessage inAppMessage = stateManager.getInAppMessage();
        InAppMessageManager inAppMessageManager = obsalioComponent.inAppMessageManager();
        // The message stays stored after showing; isShown keeps a second copy from appearing when
        // the user moves to another activity while one is up.
        if (inAppMessage != null && stateManager.isAllowUIPresentation() && !inAppMessageManager.isShown()) {
            inAppMessageManager.show(activity, inAppMessage);
        }

        Popup popup = stateManager.getPopup();
        // This method leaves the popup stored; handleWebContent removes it when a web view screen
        // loads it.
        if (popup != null && stateManager.isAllowUIPresentation()) {
            obsalioComponent.actionManager().performAction(activity, popup.getAction());
        }
    }

    /**
     * Writes to logcat under the tag "Obsalio".
     */
    static class Logger {

        private static final String TAG = "Obsalio";

        void d(String message, Object... args) {
            // Formats only when arguments are given, so d("100%") logs 100% instead of failing in
            // String.format.
            Log.d(TAG, args.length == 0 ? message : String.format(message, args));
        }

        /**
         * Logs the JSON indented, or as it is when it does not parse.
         */
        void json(String json) {
            try {
                d(new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json)));
            } catch (JsonParseException e) {
                d(json);
            }
        }
    }
}
