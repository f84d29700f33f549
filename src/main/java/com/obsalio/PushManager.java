/*
 * Turns received push messages into notifications, dialogs, in-app messages or popups, and reports
 * each push's lifecycle to the server. handlePushMessage parses the bundle, applies the show-once
 * and delivery rules, then branches on push type. Notification types pass through
 * createBasicNotificationAndCallApplyStyle, which may load a large icon first, then
 * applyStyleToNotificationAndNotifyManager, which picks a style method. Each style method posts
 * through notifyManager, either directly or from an image-load callback, or hands off to
 * carouselBuilder. The open, button, carousel and dismiss handlers record ids in StateManager,
 * send events through RequestSender and run the push's action.
 */
package com.obsalio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import java.util.List;

/**
 * Keeps no mutable state of its own: all persistent flags, ids and stored messages live in
 * StateManager, and the seven collaborators are fixed at construction.
 */
class PushManager {

    static final String KEY_CLICKED_BUTTON_INDEX = "key.clicked.button.index";
    /**
     * Presence of this key in a bundle is what makes handlePushMessage treat it as a push to
     * render rather than only rebroadcast it.
     */
    static final String KEY_PUSH_DATA = "_nm";
    /**
     * KEY_SENDER_ID and KEY_TOKEN name the extras put into the RECEIVE and REGISTER broadcasts
     * sent by this class.
     */
    static final String KEY_SENDER_ID = "key.sender.id";
    static final String KEY_TOKEN = "key.token";

    /**
     * Source ids passed as pushState to StateManager's notification flags; isPushEnabled needs
     * both the system flag (0) and the app flag (1) to be on.
     */
    static final int PUSH_STATE_SOURCE_APP = 1;
    static final int PUSH_STATE_SOURCE_SYSTEM = 0;

    private final StateManager stateManager;
    private final ActionPerformer actionPerformer;
    private final RequestSender requestSender;
    private final InAppMessageProvider inAppMessageProvider;
    private final CarouselBuilder carouselBuilder;
    private final ImageFetcher imageFetcher;
    private final NotificationHelper notificationHelper;

    PushManager(StateManager stateManager,
                ActionPerformer actionPerformer,
                RequestSender requestSender,
                InAppMessageProvider inAppMessageProvider,
                CarouselBuilder carouselBuilder,
                ImageFetcher imageFetcher,
                NotificationHelper notificationHelper) {
        this.stateManager = stateManager;
        this.actionPerformer = actionPerformer;
        this.requestSender = requestSender;
        this.inAppMessageProvider = inAppMessageProvider;
        this.carouselBuilder = carouselBuilder;
        this.imageFetcher = imageFetcher;
        this.notificationHelper = notificationHelper;
    }

    /**
     * Fills a custom layout and posts it at once. Each image comes back from
     * GlideUtil.loadImageBitmap as a Bitmap in the same call, so posting happens only after every
     * requested image has returned. An empty path, text or colour leaves that view as the layout
     * defines it.
     */
    private void applyStyleBanner(Context context, ObsalioPushObject pushObject, final NotificationCompat.Builder builder) {
        RemoteViews contentView = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.obsalio_banner_notification_item);
        ObsalioPushStyle pushStyle = pushObject.getPushStyle();

        if (!TextUtils.isEmpty(pushStyle.getBackgroundImagePath())) {
            contentView.setImageViewBitmap(R.id.ivBanner, GlideUtil.loadImageBitmap(context, pushStyle.getBackgroundImagePath()));
        }
        if (!TextUtils.isEmpty(pushStyle.getLeftBannerImagePath())) {
            contentView.setImageViewBitmap(R.id.ivLeft, GlideUtil.loadImageBitmap(context, pushStyle.getLeftBannerImagePath()));
        }
        if (!TextUtils.isEmpty(pushStyle.getRightBannerImagePath())) {
            contentView.setImageViewBitmap(R.id.ivRight, GlideUtil.loadImageBitmap(context, pushStyle.getRightBannerImagePath()));
        }
        if (!TextUtils.isEmpty(pushStyle.getMiddleBannerImagePath())) {
            contentView.setImageViewBitmap(R.id.ivMiddle, GlideUtil.loadImageBitmap(context, pushStyle.getMiddleBannerImagePath()));
        }

        if (!TextUtils.isEmpty(pushStyle.getBannerText())) {
            contentView.setTextViewText(R.id.tvBanner, pushStyle.getBannerText());
        }
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse; the text
        // then keeps the layout's own colour.
        if (!TextUtils.isEmpty(pushStyle.getTextColor())) {
            try {
                contentView.setInt(R.id.tvBanner, "setTextColor", Color.parseColor(pushStyle.getTextColor()));
            } catch (IllegalArgumentException e) {
            }
        }
        // A size of 0 counts as unset; any other value, negative included, is passed to
        // TextView.setTextSize.
        if (pushStyle.getTextFontSize() != 0) {
            contentView.setFloat(R.id.tvBanner, "setTextSize", pushStyle.getTextFontSize());
        }

        // The style code chose this branch, so the builder is posted with the custom collapsed
        // view and no NotificationCompat style set here.
        builder.setCustomContentView(contentView);
        notifyManager(builder);
    }

    /**
     * Loads the picture asynchronously and posts only from the listener, so this method returns
     * before anything is shown. On a failed load it falls back to applyStyleBigText, so the push
     * still appears, as text.
     */
    private void applyStyleBigPicture(final Context context, final ObsalioPushStyle pushStyle, final NotificationCompat.Builder builder) {
        final NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        // Passing null hides the large icon while the notification is expanded, leaving the
        // picture alone.
        bigPictureStyle.bigLargeIcon(null);

        if (!TextUtils.isEmpty(pushStyle.getBigContentTitle())) {
            bigPictureStyle.setBigContentTitle(pushStyle.getBigContentTitle());
        }

        // The content text becomes the summary only when no sub text is given; with a sub text
        // present the summary stays unset.
        if (TextUtils.isEmpty(pushStyle.getSubText())) {
            bigPictureStyle.setSummaryText(pushStyle.getContentText());
        }

        imageFetcher.fetchBigPicture(pushStyle.getBigPicturePath(), new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                                        boolean isFirstResource) {
                Obsalio.logger().d("Push image cannot be downloaded. Simple text push will be shown!");
                applyStyleBigText(context, pushStyle, builder);

                // Returning false lets Glide go on with its usual handling of the target after
                // this listener runs.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target,
                                           DataSource dataSource, boolean isFirstResource) {
                bigPictureStyle.bigPicture(bitmap);
                builder.setStyle(bigPictureStyle);
                notifyManager(builder);
                return false;
            }
        });
    }

    /**
     * Also serves as the fallback for a failed big picture load. The expanded text prefers the big
     * content text and falls back to the content text, which
     * createBasicNotificationAndCallApplyStyle has already checked is non-empty, so the text is
     * never empty. Posts in the same call.
     */
    private void applyStyleBigText(Context context, ObsalioPushStyle pushStyle, NotificationCompat.Builder builder) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        if (!TextUtils.isEmpty(pushStyle.getBigContentTitle())) {
            bigTextStyle.setBigContentTitle(pushStyle.getBigContentTitle());
        }

        bigTextStyle.bigText(
                !TextUtils.isEmpty(pushStyle.getBigContentText())
                        ? pushStyle.getBigContentText()
                        : pushStyle.getContentText()
        );

        builder.setStyle(bigTextStyle);
        notifyManager(builder);
    }

    /**
     * Waits for all carousel images, then hands the original bundle and the builder to
     * carouselBuilder.build. No notifyManager call happens in this method, so any posting for this
     * style happens inside the builder.
     */
    private void applyStyleCarousel(final Bundle data, Context context, final ObsalioPushObject pushObject, final NotificationCompat.Builder builder) {
        imageFetcher.fetchCarouselPictures(pushObject.getPushStyle().getCarouselObjects(), new PushImageFetcher.AllCompletedListener() {
            @Override
            public void onCompleted() {
                // The list is read again once the fetch completes; with zero items the builder is
                // never called and this path shows nothing.
                if (pushObject.getPushStyle().getCarouselObjects().size() != 0) {
                    carouselBuilder.build(data, builder);
                }
            }
        });
    }

    /**
     * Same flow as the carousel style, with the product discovery fetch, and built by the same
     * carouselBuilder.
     */
    private void applyStyleProductDiscovery(final Bundle data, Context context, final ObsalioPushObject pushObject, final NotificationCompat.Builder builder) {
        imageFetcher.fetchProductDiscoveryPictures(pushObject.getPushStyle().getCarouselObjects(), new PushImageFetcher.AllCompletedListener() {
            @Override
            public void onCompleted() {
                if (pushObject.getPushStyle().getCarouselObjects().size() != 0) {
                    carouselBuilder.build(data, builder);
                }
            }
        });
    }

    /**
     * Same flow as the carousel style, with the slider fetch, and built by the same
     * carouselBuilder.
     */
    private void applyStyleSlider(final Bundle data, Context context, final ObsalioPushObject pushObject, final NotificationCompat.Builder builder) {
        imageFetcher.fetchSliderPictures(pushObject.getPushStyle().getCarouselObjects(), new PushImageFetcher.AllCompletedListener() {
            @Override
            public void onCompleted() {
                if (pushObject.getPushStyle().getCarouselObjects().size() != 0) {
                    carouselBuilder.build(data, builder);
                }
            }
        });
    }

    /**
     * Chooses the style by its numeric code: 1 big picture, 2 slider, 3 carousel, 4 product
     * discovery, 5 banner. Any other code gets big text; for example a code of 0 or 7 falls to
     * default.
     */
    private void applyStyleToNotificationAndNotifyManager(Bundle data, Context context, ObsalioPushObject pushObject, final NotificationCompat.Builder builder) {
        ObsalioPushStyle pushStyle = pushObject.getPushStyle();

        switch (pushStyle.getPushStyle()) {
            case 2: // slider
                applyStyleSlider(data, context, pushObject, builder);
                break;
            case 3: // carousel
                applyStyleCarousel(data, context, pushObject, builder);
                break;
            case 1: // big picture
                applyStyleBigPicture(context, pushStyle, builder);
                break;
            case 5: // banner
                applyStyleBanner(context, pushObject, builder);
                break;
            case 4: // product discovery
                applyStyleProductDiscovery(data, context, pushObject, builder);
                break;
            default:
                applyStyleBigText(context, pushStyle, builder);
                break;
        }
    }

    /**
     * Returns without showing anything when the style is missing or its content text is empty.
     * Otherwise it builds the base notification and continues to the style step either right away
     * or from the large-icon callback. A failed icon load still goes on to the style step, only
     * without the icon.
     */
    private void createBasicNotificationAndCallApplyStyle(final Context context, final Bundle data, final ObsalioPushObject pushObject) {
        ObsalioPushStyle pushStyle = pushObject.getPushStyle();
        if (pushStyle == null || TextUtils.isEmpty(pushStyle.getContentText())) {
            return;
        }

        // Each notification takes the next counter value; the builder keeps it, and notifyManager
        // posts under it.
        final NotificationCompat.Builder builder = notificationHelper.createNotification(data, pushObject, ObsalioNotificationHelper.NOTIFICATION_ID.incrementAndGet());
        // notifyManager later reads the posting id from this extra, and the value placed here is
        // taken from the incoming data bundle.
        builder.getExtras().putInt(ObsalioNotificationHelper.KEY_NOTIFICATION_ID, data.getInt(ObsalioNotificationHelper.KEY_NOTIFICATION_ID));
        if (!TextUtils.isEmpty(pushStyle.getLargeIconPath())) {
            imageFetcher.fetchLargeIcon(pushStyle.getLargeIconPath(), new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    applyStyleToNotificationAndNotifyManager(data, context, pushObject, builder);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    builder.setLargeIcon(bitmap);
                    applyStyleToNotificationAndNotifyManager(data, context, pushObject, builder);
                    return false;
                }
            });
        } else {
            applyStyleToNotificationAndNotifyManager(data, context, pushObject, builder);
        }
    }

    /**
     * Posts under the id the builder was created with, even when another push has taken a newer
     * one since.
     */
    private void notifyManager(NotificationCompat.Builder builder) {
        // Every style path that posts ends here, so each posts under whatever id this extra holds.
        notificationHelper.notifyNotification(builder.getExtras().getInt(ObsalioNotificationHelper.KEY_NOTIFICATION_ID), builder.build());
    }

    /**
     * Sends a copy of the push data plus the sender id. The copy keeps KEY_SENDER_ID out of the
     * caller's bundle, and setPackage limits delivery to this app's own receivers.
     */
    private void sendPushReceivedBroadcast(Context context, String senderId, Bundle data) {
        Bundle extras = new Bundle(data);
        extras.putString(KEY_SENDER_ID, senderId);

        Intent intent = new Intent("com.obsalio.push.intent.RECEIVE");
        intent.putExtras(extras);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Only a change from on to off writes the flag and tells the server; calling it again while
     * off sends nothing.
     */
    void disablePush(int pushState) {
        if (stateManager.getNotificationState(pushState)) {
            stateManager.putNotificationState(pushState, false);
            requestSender.sendRequestPushDisable(pushState);
        }
    }

    /**
     * Only a change from off to on writes the flag and tells the server; repeated calls while on
     * send nothing.
     */
    void enablePush(int pushState) {
        if (!stateManager.getNotificationState(pushState)) {
            stateManager.putNotificationState(pushState, true);
            requestSender.sendRequestPushEnable(pushState);
        }
    }

    /**
     * Handles a tap on one carousel item. It removes the notification, closes the notification
     * shade, records the push ids, reports the open with the item's id, runs that item's action,
     * then clears cached images and marks the notification inactive. index has to lie within the
     * carousel list, since List.get throws IndexOutOfBoundsException otherwise.
     */
    void handleCarouselPushOpen(Context context, ObsalioPushObject pushObject, int notificationId, int index) {
        if (pushObject == null) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        // Closing system dialogs collapses the notification shade so the result of the action is
        // in view.
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        stateManager.updatePushIdAndPushInstanceId(pushObject.getPushId(), pushObject.getPushInstanceId());

        // The item is taken from the carousel list of the push object passed in, by position.
        ObsalioCarouselObject carouselObject = pushObject.getPushStyle().getCarouselObjects().get(index);
        requestSender.sendRequestEvent(new EventPushOpen(pushObject.getPushId(), pushObject.getPushInstanceId(), carouselObject.getId()));

        actionPerformer.performAction(context, carouselObject.getAction());

        imageFetcher.clearCache(pushObject.getPushId());
        notificationHelper.setNotificationState(notificationId, false);

        Obsalio.logger().d("Send carousel push opened event.");
    }

    /**
     * Registers the token with the server only when it arrives for the stored sender id and
     * differs from the stored token; a second delivery of the same token sends nothing. The
     * REGISTER broadcast goes out in every case, including for other sender ids.
     */
    void handleGcmToken(Context context, String senderId, String token) {
        final String gcmToken = stateManager.getGcmToken();
        if (TextUtils.equals(senderId, stateManager.getGcmSenderId()) && !TextUtils.equals(gcmToken, token)) {
            Obsalio.logger().d("GCM registration succeeded.\n Token = %s", token);
            stateManager.putGcmToken(token);
            requestSender.sendRequestPushRegister(token);
        }

        final Bundle bundle = new Bundle();
        bundle.putString(PushManager.KEY_SENDER_ID, senderId);
        bundle.putString(PushManager.KEY_TOKEN, token);

        Intent intent = new Intent("com.obsalio.push.intent.REGISTER");
        intent.putExtras(bundle);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Same sequence as a carousel tap, but it reports the button's id and runs the button's
     * action. This path does not clear the image cache.
     */
    void handlePushButtonClicked(Context context, ObsalioPushObject pushObject, ObsalioInteractiveAction obsalioInteractiveAction, int notificationId) {
        if (pushObject == null) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        stateManager.updatePushIdAndPushInstanceId(pushObject.getPushId(), pushObject.getPushInstanceId());

        requestSender.sendRequestEvent(new EventPushOpen(pushObject.getPushId(), pushObject.getPushInstanceId(), obsalioInteractiveAction.getId()));

        actionPerformer.performAction(context, obsalioInteractiveAction.getAction());
        notificationHelper.setNotificationState(notificationId, false);

        Obsalio.logger().d("Send push opened event for action button click.");
    }

    /**
     * Reports the dismissal with only the push id, then clears cached images and marks the
     * notification inactive; the stored push ids are left as they are.
     */
    void handlePushDismiss(ObsalioPushObject pushObject, int notificationId) {
        if (pushObject == null) {
            return;
        }

        requestSender.sendRequestEvent(new EventPushDismiss(pushObject.getPushId()));

        imageFetcher.clearCache(pushObject.getPushId());
        notificationHelper.setNotificationState(notificationId, false);

        Obsalio.logger().d("Send push dismissed event.");
    }

    /**
     * Entry point for every received message. A bundle without KEY_PUSH_DATA is only passed on as
     * a broadcast, and a payload that fails to parse is dropped without any event.
     */
    void handlePushMessage(Context context, String senderId, final Bundle bundle) {
        if (!bundle.containsKey(KEY_PUSH_DATA)) {
            sendPushReceivedBroadcast(context, senderId, bundle);
            return;
        }

        ObsalioPushObject pushObject = notificationHelper.createPushObjectFromBundle(bundle);
        if (pushObject == null) {
            return;
        }

        Obsalio.logger().json(bundle.getString(KEY_PUSH_DATA));

        // Only the single last-shown id is compared, so only an immediate repeat is blocked:
        // pushes A, B, A show A twice. The id is stored before display, so a repeat is dropped
        // even if the first copy was never shown, for example because its content text was empty.
        if (pushObject.isShowOnce()) {
            String lastPushID = stateManager.getLastShownPushId();
            if (TextUtils.equals(lastPushID, pushObject.getPushId())) {
                return;
            }

            stateManager.putLastShownPushId(pushObject.getPushId());
        }

        // The receipt is reported before the type switch, so it goes out even for types the switch
        // ignores.
        if (pushObject.isDeliveryRequested()) {
            requestSender.sendRequestEvent(new EventPushReceive(pushObject.getPushId()));
            Obsalio.logger().d("Send push received event.");
        }

        switch (pushObject.getPushType()) {
            case 1: // normal
            case 2: // interactive
                stateManager.updatePushIdAndPushInstanceId(pushObject.getPushId(), pushObject.getPushInstanceId());
                createBasicNotificationAndCallApplyStyle(context, bundle, pushObject);

                // The broadcast follows right after the notification is started, which may still
                // be waiting on image loads at this point.
                sendPushReceivedBroadcast(context, senderId, bundle);
                Obsalio.logger().d("Show push notification.");
                break;

            case 10: // in-app message
                InAppMessage inAppMessage = new InAppMessage(pushObject.getInAppMessageAction(),
                    pushObject.getPushId(), pushObject.getPushInstanceId(), pushObject.getPushAction(), pushObject.getPopupExpirationTime());
                // The message is stored before the visibility check, so one that cannot be shown
                // now stays available for a later presentation.
                stateManager.putInAppMessage(inAppMessage);

                // Shown at once only when the app is in the foreground, UI presentation is allowed
                // and no other in-app message is on screen.
                if (stateManager.isAppOnForeground() && stateManager.isAllowUIPresentation() && !inAppMessageProvider.isShown()) {
                    inAppMessageProvider.show(context, inAppMessage);
                    Obsalio.logger().d("Present in-app message.");
                } else {
                    Obsalio.logger().d("Store in-app message for future presentation.");
                }
                break;

            case 3: // popup
                Popup popup = new Popup(pushObject.getPushId(), pushObject.getPushInstanceId(), pushObject.getPushAction(), pushObject.getPopupExpirationTime());
                stateManager.putPopup(popup);

                // A popup allowed on the home screen is shown regardless of app state; any other
                // popup needs the app in the foreground with UI presentation allowed.
                if (popup.canPopupOnHome() || (stateManager.isAppOnForeground() && stateManager.isAllowUIPresentation())) {
                    actionPerformer.performAction(context, pushObject.getPushAction());
                    Obsalio.logger().d("Present popup.");
                } else {
                    Obsalio.logger().d("Store popup for future presentation.");
                }
                break;

            case 6: // silent
                sendPushReceivedBroadcast(context, senderId, bundle);
                Obsalio.logger().d("Silent push received.");
                break;

            case 8: // config
                // Asks for new config only when the pushed version is strictly newer; equal
                // versions, such as 5 and 5, do nothing.
                if (stateManager.getAppConfigVersion() < pushObject.getAppConfigVersion()) {
                    requestSender.sendRequestAppConfig();
                }
                Obsalio.logger().d("Config push received.");
                break;

            default:
                break;
        }
    }

    /**
     * Runs a push's effect directly instead of posting a notification. Normal pushes run their
     * action; interactive pushes show a dialog whose buttons run the chosen action. Other types do
     * nothing. builder.show() needs a context that can display a dialog.
     */
    @SuppressLint("SwitchIntDef")
    void handlePushObject(final Context context, final ObsalioPushObject pushObject) {
        switch (pushObject.getPushType()) {
            case 1: // normal
                actionPerformer.performAction(context, pushObject.getPushAction());
                break;

            case 2: // interactive
                final List<ObsalioInteractiveAction> actions = pushObject.getInteractiveActions();
                // Without any actions an interactive push behaves like a normal one.
                if (actions == null || actions.isEmpty()) {
                    actionPerformer.performAction(context, pushObject.getPushAction());
                    break;
                }

                final ObsalioPushStyle pushStyle = pushObject.getPushStyle();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                if (!TextUtils.isEmpty(pushStyle.getContentTitle())) {
                    builder.setTitle(pushStyle.getContentTitle());
                }

                // The dialog message follows the same big-text-then-content-text fallback as the
                // big text notification style.
                builder.setMessage(
                        !TextUtils.isEmpty(pushStyle.getBigContentText())
                                ? pushStyle.getBigContentText()
                                : pushStyle.getContentText()
                );

                final ObsalioInteractiveAction firstAction = actions.get(0);
                builder.setPositiveButton(firstAction.getActionTitle(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        actionPerformer.performAction(context, firstAction.getAction());
                    }
                });

                // A second button is added only when there are exactly two actions; with three or
                // more, only the first gets a button.
                if (actions.size() == 2) {
                    final ObsalioInteractiveAction secondAction = actions.get(1);
                    builder.setNegativeButton(secondAction.getActionTitle(), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            actionPerformer.performAction(context, secondAction.getAction());
                        }
                    });
                }

                builder.show();
                break;

            default:
                break;
        }
    }

    /**
     * Handles a tap on the notification itself. It records ids, reports the open without an item
     * id, runs the push action and clears cached images. This method neither cancels the
     * notification nor changes its stored state.
     */
    void handlePushOpen(Context context, ObsalioPushObject pushObject) {
        if (pushObject == null) {
            return;
        }

        stateManager.updatePushIdAndPushInstanceId(pushObject.getPushId(), pushObject.getPushInstanceId());
        requestSender.sendRequestEvent(new EventPushOpen(pushObject.getPushId(), pushObject.getPushInstanceId()));
        actionPerformer.performAction(context, pushObject.getPushAction());

        imageFetcher.clearCache(pushObject.getPushId());

        Obsalio.logger().d("Send push opened event.");
    }

    boolean isPushEnabled() {
        // True only when both source flags are on; either one off makes pushes count as disabled.
        return stateManager.getNotificationState(PUSH_STATE_SOURCE_SYSTEM) && stateManager.getNotificationState(PUSH_STATE_SOURCE_APP);
    }

    /**
     * Stores the sender id first so handleGcmToken can compare against it when the token arrives.
     * When isVersionOreo returns true, registration runs as a scheduled job; otherwise it runs as
     * a started service.
     */
    void registerPush(Context context, String senderId) {
        stateManager.putGcmSenderId(senderId);
        if (ObsalioUtils.isVersionOreo()) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(
                    ObsalioGcmRegistrationJobService.newJobInfo(context, ObsalioNotificationHelper.NOTIFICATION_ID.get())
            );
        } else {
            context.startService(ObsalioGcmRegistrationService.newIntent(context));
        }

        // The alarm is created once: while a request code is stored, later calls skip this step.
        if (TextUtils.isEmpty(stateManager.getAlarmRequestCode())) {
            int requestCode = ObsalioBehaviorBroadcastReceiver.newAlarm(context);
            stateManager.putAlarmRequestCode(requestCode);
        }
    }

}
