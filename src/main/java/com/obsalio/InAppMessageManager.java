/*
 * Displays in-app messages over the current activity and reports what happens to them. show builds
 * an InAppMessageView and passes the nested UIHandler to it as its listener. The view's shown,
 * open and dismiss callbacks each store the view in the handler and post an add or remove message
 * to the main looper, so the view hierarchy is only changed on the main thread. When the message
 * has an id, the callback also sends a request event, and every callback broadcasts the message as
 * JSON inside the app's own package. A single-thread scheduler removes a shown message once its
 * time to live, in seconds, has passed.
 */
package com.obsalio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class InAppMessageManager implements InAppMessageProvider {

    private final ActionPerformer actionPerformer;
    private final RequestSender requestSender;
    private final StateManager stateManager;
    private final ImageFetcher imageFetcher;
    private final Gson gson;
    private final UIHandler uiHandler;
    /**
     * One thread runs every time-to-live task, and each task only posts REMOVE_VIEW, so the
     * removal itself still runs on the main thread.
     */
    private final ScheduledExecutorService scheduler;

    InAppMessageManager(ActionPerformer actionPerformer, RequestSender requestSender, StateManager stateManager,
                        ImageFetcher imageFetcher, Gson gson) {

        this.actionPerformer = actionPerformer;
        this.requestSender = requestSender;
        this.stateManager = stateManager;
        this.imageFetcher = imageFetcher;
        // The handler is bound to the main looper, so handleMessage, and with it every add and
        // remove of the view, runs on the UI thread no matter which thread posts.
        uiHandler = new UIHandler(Looper.getMainLooper());
        scheduler = Executors.newSingleThreadScheduledExecutor();
        this.gson = gson;
    }

    @Override
    public boolean isShown() {

        // Before any message has been shown the handler holds no view, which counts as not shown;
        // after that the result is the view's own isShown, which is false once the view is
        // detached.
        if (uiHandler.getInAppMessageView() == null) {
            return false;
        }
        return uiHandler.getInAppMessageView().isShown();
    }

    @Override
    public void show(Context context, InAppMessage inAppMessage) {

        // Without a current activity there is nowhere to attach the view, so the call is dropped
        // without logging.
        if (stateManager.getCurrentActivity() == null) {
            return;
        }

        stateManager.removeInAppMessage();

        // Within this class the view only reaches the activity's content through ADD_VIEW, which
        // onShown posts; building and inflating it here does not add it.
        InAppMessageView inAppMessageView = new InAppMessageView(
                context, inAppMessage, imageFetcher, uiHandler, stateManager.getCurrentActivity());

        inAppMessageView.inflate();
    }

    /**
     * One handler is shared by every view this manager creates. It keeps only the latest view and
     * the latest time-to-live task, so a newer message replaces the one both of them act on.
     */
    class UIHandler extends Handler implements InAppMessageView.OnVisibilityChangedListener, Callable<InAppMessageView> {

        private static final int ADD_VIEW = 0;
        private static final int REMOVE_VIEW = 1;

        private InAppMessageView inAppMessageView;
        private Future<InAppMessageView> timeToLiveRemoval;

        UIHandler(Looper looper) {
            super(looper);
        }

        /**
         * The scheduler runs this when a time to live expires. It does not touch the view directly
         * but posts REMOVE_VIEW, and it returns whichever view the field holds at that moment.
         */
        @Override
        public InAppMessageView call() throws Exception {
            sendEmptyMessage(REMOVE_VIEW);

            return inAppMessageView;
        }

        InAppMessageView getInAppMessageView() {
            return inAppMessageView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The messages carry no view, so both cases act on whatever view the field holds when
            // the message is handled, which can be newer than when it was posted.
            switch (msg.what) {
                case ADD_VIEW:
                    addView();
                    break;
                case REMOVE_VIEW:
                    removeView();
                    break;
            }
        }

        void setInAppMessageView(InAppMessageView inAppMessageView) {
            this.inAppMessageView = inAppMessageView;
        }

        @Override
        public void onDismiss(InAppMessageView inAppMessageView, InAppMessage inAppMessage) {
            // The view is stored before posting so removeView finds this view and not an earlier
            // one.
            setInAppMessageView(inAppMessageView);
            sendEmptyMessage(REMOVE_VIEW);

            // A message with a null or empty id sends no request event, but the broadcast below
            // still goes out.
            if (!TextUtils.isEmpty(inAppMessage.getId()))
                requestSender.sendRequestEvent(new EventPopupDismiss(inAppMessage.getId(), inAppMessage.getInstanceId()));

            sendActionBroadcast(inAppMessageView.getContext(), ObsalioInAppMessageBroadcastReceiver.ACTION_INAPP_MESSAGE_DISMISSED, inAppMessage);
        }

        @Override
        public void onOpen(InAppMessageView inAppMessageView, InAppMessage inAppMessage) {
            setInAppMessageView(inAppMessageView);
            sendEmptyMessage(REMOVE_VIEW);

            // The action runs with the view's context before the open event and the broadcast are
            // sent.
            actionPerformer.performAction(inAppMessageView.getContext(), inAppMessage.getAction());

            if (!TextUtils.isEmpty(inAppMessage.getId()))
                requestSender.sendRequestEvent(new EventPushOpen(inAppMessage.getId()));

            sendActionBroadcast(inAppMessageView.getContext(), ObsalioInAppMessageBroadcastReceiver.ACTION_INAPP_MESSAGE_OPENED, inAppMessage);
        }

        @Override
        public void onShown(InAppMessageView inAppMessageView, InAppMessage inAppMessage) {
            setInAppMessageView(inAppMessageView);
            sendEmptyMessage(ADD_VIEW);

            // An earlier message's pending removal would remove this view, so it is cancelled. A
            // message without a time to live stays until it is opened or dismissed.
            if (timeToLiveRemoval != null) {
                timeToLiveRemoval.cancel(false);
            }
            if (inAppMessage.getTimeToLive() != null) {
                timeToLiveRemoval = scheduler.schedule(this, inAppMessage.getTimeToLive(), TimeUnit.SECONDS);
            }

            if (!TextUtils.isEmpty(inAppMessage.getId())) {
                // Only a message with an id updates the stored push id and instance id and sends
                // the shown event.
                stateManager.updatePushIdAndPushInstanceId(inAppMessage.getId(), inAppMessage.getInstanceId());
                requestSender.sendRequestEvent(new EventPopupShown(inAppMessage.getId(), inAppMessage.getInstanceId()));
            }

            sendActionBroadcast(inAppMessageView.getContext(), ObsalioInAppMessageBroadcastReceiver.ACTION_INAPP_MESSAGE_SHOWN, inAppMessage);
        }

        private void addView() {
            try {
                // The view is tagged with the activity it joins, so removeView detaches it from
                // that activity even if a different one has become current.
                View contentView = stateManager.getCurrentActivity().findViewById(android.R.id.content);
                if (contentView instanceof ViewGroup) {
                    inAppMessageView.setTag(stateManager.getCurrentActivity());
                    ((ViewGroup) contentView).addView(inAppMessageView, inAppMessageView.generateLayoutParams());
                }
            } catch (Exception e) {
                // Failures such as a missing current activity, or a view that already has a
                // parent, are only logged and the message stays off screen.
                Obsalio.logger().d("Add InAppMessageView failed.");
            }
        }

        private void removeView() {
            try {
                // A view that was never added has no tag, so activity is null and the resulting
                // exception is caught and logged below.
                Activity activity = (Activity) inAppMessageView.getTag();
                View contentView = activity.findViewById(android.R.id.content);
                if (contentView instanceof ViewGroup) {
                    ((ViewGroup) contentView).removeView(inAppMessageView);
                }
            } catch (Exception e) {
                Obsalio.logger().d("Remove InAppMessageView failed.");
            }
        }

        private void sendActionBroadcast(Context context, String broadcastAction, InAppMessage inAppMessage) {
            // setPackage limits delivery to receivers in this app, and the whole message is
            // serialized with the shared Gson under the receiver's key.
            Intent intent = new Intent(broadcastAction);
            intent.putExtra(ObsalioInAppMessageBroadcastReceiver.IN_APP_MESSAGE_KEY, gson.toJson(inAppMessage));
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
