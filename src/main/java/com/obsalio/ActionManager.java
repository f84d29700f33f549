/*
 * Turns a push action JSON into one effect, chosen by which members it has in a fixed order:
 * "uri", then "url" or "tid", then "event". It shares the stored popup with StateManager. The web
 * view screens read the action back from that popup, so the popup is left in place when a screen
 * will read it and removed otherwise. Activities start with FLAG_ACTIVITY_NEW_TASK because Android
 * requires it when the context is not an activity.
 */
package com.obsalio;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

/**
 * Carries out a push action by its members: "uri" opens the deep link, "url" or "tid" opens the web
 * view screen, "event" sends that event.
 */
class ActionManager implements ActionPerformer {

    private final StateManager stateManager;
    private final EventSender eventSender;

    ActionManager(StateManager stateManager, EventSender eventSender) {
        this.stateManager = stateManager;
        this.eventSender = eventSender;
    }

    @Override
    public void performAction(Context context, JsonObject action) {
        if (action == null) {
            return;
        }
        Popup popup = stateManager.getPopup();
        // JsonObject equality compares members, so an identical action from another source also
        // counts as the stored popup.
        boolean storedPopup = popup != null && action.equals(popup.getAction());
        boolean readByScreen = action.has("url") || action.has("tid");
        if (storedPopup && !readByScreen) {
            stateManager.removePopup();   // no screen reads this popup: performing it is showing it
        }

        // Only the first matching branch runs. For example, {"uri": …, "event": …} opens the deep
        // link and sends no event.
        if (action.has("uri")) {
            openDeepLink(context, new ObsalioActionDeepLink(action));
        } else if (readByScreen) {
            openWebView(context, new ObsalioActionWebView(action), storedPopup);
        } else if (action.has("event")) {
            eventSender.sendRequestEvent(new ObsalioActionSendEvent(action).getEventData());
        }
    }

    private void openDeepLink(Context context, ObsalioActionDeepLink deepLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, deepLink.getDeepLink());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When no installed app handles the link, the failure is only logged and the action
            // ends quietly.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Obsalio.logger().d("No activity found for deep link " + deepLink.getDeepLink());
        }
    }

    /**
     * The screen reads the action from the stored popup. A popup push has stored it already; for
     * any other push it is stored here without ids, so no popup event is sent for it. A page of a
     * template opens as a dialog, a plain URL as a screen, either full screen when asked.
     */
    private void openWebView(Context context, ObsalioActionWebView webView, boolean storedPopup) {
        if (!storedPopup) {
            stateManager.putPopup(new Popup(null, null, webView.getData(), null));
        }

        Class<?> screen;
        // Full screen is checked first, so a template page that asks for full screen opens as a
        // full screen, not as a dialog.
        if (webView.isWebViewFullScreen()) {
            screen = ObsalioActivityWebViewFullScreen.class;
        } else if (webView.getWebViewTemplateId() != null) {
            screen = ObsalioActivityWebViewPopup.class;
        } else {
            screen = ObsalioActivityWebView.class;
        }
        context.startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
