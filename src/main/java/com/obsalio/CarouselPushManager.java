/*
 * Builds the expanded view of a rich push notification in one of three layouts picked by the style
 * code: a slider, a carousel showing the current and next item, or a product-discovery grid of up
 * to six thumbnails. Each public build method decodes an ObsalioPushObject from the bundle, picks
 * a NotificationCompat.Builder and passes both to a style method. That method fills a RemoteViews,
 * loads images off the main thread and posts the notification through NotificationHelper. Each
 * arrow, image and thumbnail gets a broadcast PendingIntent carrying the bundle plus a target
 * index, which getCarouselCurrentStartIndex wraps back into range when read.
 */
package com.obsalio;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

class CarouselPushManager implements CarouselBuilder {

    /**
     * Bundle and intent-extra key for the carousel position; read by getCarouselCurrentStartIndex
     * and overwritten by getCarouselActionPendingIntent.
     */
    static String KEY_CAROUSEL_PUSH_START_INDEX = "key.carousel.start.index";
    /**
     * Lowest valid position; an index read below it wraps to the last item, and one past the end
     * wraps back to it.
     */
    static int CAROUSEL_PUSH_START_INDEX = 0;

    private final Context context;
    private final NotificationHelper notificationHelper;
    /**
     * Builders registered through build(Bundle, Builder), keyed by notification id, so a later
     * build(Bundle) for the same id reuses that builder instead of creating a new one.
     */
    private final Map<Integer, NotificationCompat.Builder> notificationMap;

    public CarouselPushManager(Context context, NotificationHelper notificationHelper) {

        this.context = context;
        this.notificationHelper = notificationHelper;
        this.notificationMap = new LinkedHashMap<>();
    }

    @SuppressLint("StaticFieldLeak")
    private void applyCarouselPushStyle(Bundle data, ObsalioPushObject pushObject, NotificationCompat.Builder builder) {

        ObsalioPushStyle pushStyle = pushObject.getPushStyle();

        // Held in a one-element array so the anonymous AsyncTask can adjust it; a captured local
        // would have to be effectively final.
        int[] carouselCurrentIndex = {getCarouselCurrentStartIndex(data, pushStyle)};

        int notificationId = data.getInt(ObsalioNotificationHelper.KEY_NOTIFICATION_ID);

        final ObsalioCarouselObject currentCarouselObject = pushStyle.getCarouselObjects().get(carouselCurrentIndex[0]);

        final RemoteViews bigContentViews = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.obsalio_carousel_notification_item);

        // The next item wraps to the first: with 3 items and current index 2, nextIndex is (2 + 1)
        // % 3 = 0.
        int nextIndex = (carouselCurrentIndex[0] + 1) % pushStyle.getCarouselObjects().size();

        final ObsalioCarouselObject nextCarouselObject = pushStyle.getCarouselObjects().get(nextIndex);

        // Both bitmaps load on a worker thread in doInBackground; onPostExecute then fills the
        // views and posts the notification on the main thread.
        new AsyncTask<Void, Void, ArrayList<Bitmap>>() {
            @Override
            protected ArrayList<Bitmap> doInBackground(Void... voids) {

                ArrayList<Bitmap> results = new ArrayList<>();

                Bitmap currentImage = GlideUtil.loadImageBitmap(context, currentCarouselObject.getPicturePath(), PushImageFetcher.CAROUSEL_PICTURE_WIDTH, PushImageFetcher.CAROUSEL_PICTURE_HEIGHT);

                Bitmap nextImage = GlideUtil.loadImageBitmap(context, pushStyle.getCarouselObjects().get(nextIndex).getPicturePath(), PushImageFetcher.CAROUSEL_PICTURE_WIDTH, PushImageFetcher.CAROUSEL_PICTURE_HEIGHT);

                results.add(currentImage);
                results.add(nextImage);

                return results;
            }

            @Override
            protected void onPostExecute(ArrayList<Bitmap> bitmaps) {
                super.onPostExecute(bitmaps);

                // Index 0 is the current item's image and index 1 the next item's, matching the
                // order doInBackground added them.
                bigContentViews.setImageViewBitmap(R.id.ivImageCurrent, bitmaps.get(0));

                if (!TextUtils.isEmpty(currentCarouselObject.getContextTitle())) {
                    bigContentViews.setTextViewText(R.id.tvTitleCurrent, currentCarouselObject.getContextTitle());
                }

                if (!TextUtils.isEmpty(currentCarouselObject.getContextText())) {
                    bigContentViews.setTextViewText(R.id.tvContentCurrent, currentCarouselObject.getContextText());
                }

                bigContentViews.setImageViewBitmap(R.id.ivImageNext, bitmaps.get(1));

                if (!TextUtils.isEmpty(nextCarouselObject.getContextTitle())) {
                    bigContentViews.setTextViewText(R.id.tvTitleNext, nextCarouselObject.getContextTitle());
                }

                if (!TextUtils.isEmpty(nextCarouselObject.getContextText())) {
                    bigContentViews.setTextViewText(R.id.tvContentNext, nextCarouselObject.getContextText());
                }

                // The index is moved to current + 1 for the NEXT intent, moved back, moved to
                // current - 1 for PREV, then restored so OPEN uses the current item. Values can
                // fall outside the list. For example, with 3 items NEXT from 2 carries 3 and PREV
                // from 0 carries -1, which getCarouselCurrentStartIndex turns into 0 and 2.
                carouselCurrentIndex[0] += 1;

                bigContentViews.setOnClickPendingIntent(R.id.ivNext, getCarouselActionPendingIntent(data, "com.obsalio.push.intent.carousel.NEXT", carouselCurrentIndex[0]));

                carouselCurrentIndex[0] -= 1;

                carouselCurrentIndex[0] -= 1;

                bigContentViews.setOnClickPendingIntent(R.id.ivPrev, getCarouselActionPendingIntent(data, "com.obsalio.push.intent.carousel.PREV", carouselCurrentIndex[0]));

                carouselCurrentIndex[0] += 1;

                bigContentViews.setOnClickPendingIntent(R.id.ivImageCurrent, getCarouselActionPendingIntent(data, "com.obsalio.push.intent.carousel.OPEN", carouselCurrentIndex[0]));

                // Tapping the next item's image opens that item directly, using the already
                // wrapped nextIndex.
                bigContentViews.setOnClickPendingIntent(R.id.ivImageNext, getCarouselActionPendingIntent(data, "com.obsalio.push.intent.carousel.OPEN", nextIndex));

                notifyManager(bigContentViews, builder, notificationId);

                bitmaps.clear();
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void applyProductDiscoveryPushStyle(Bundle data, ObsalioPushObject pushObject, NotificationCompat.Builder builder) {

        ObsalioPushStyle pushStyle = pushObject.getPushStyle();

        int carouselCurrentIndex = getCarouselCurrentStartIndex(data, pushStyle);

        int notificationId = data.getInt(ObsalioNotificationHelper.KEY_NOTIFICATION_ID);

        final RemoteViews bigContentViews = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.obsalio_product_discovery_notification_item);

        // Clears the thumbnail container first so the grid holds only the thumbnails added below.
        bigContentViews.removeAllViews(R.id.glThumps);

        final int size;

        // Caps the grid at six items: 9 items give size 6, 4 items give size 4.
        if (pushStyle.getCarouselObjects().size() >= 6) {
            size = 6;
        } else {
            size = pushStyle.getCarouselObjects().size();
        }

        new AsyncTask<Void, Void, ArrayList<Bitmap>>() {

            @Override
            protected ArrayList<Bitmap> doInBackground(Void... voids) {

                ArrayList<Bitmap> results = new ArrayList<>();

                // Loads the first size pictures in list order, so bitmaps.get(i) matches
                // carouselObjects.get(i) in onPostExecute.
                for (int i = 0; i < size; i++) {
                    ObsalioCarouselObject carouselObject = pushStyle.getCarouselObjects().get(i);
                    Bitmap bitmap = GlideUtil.loadImageBitmap(context, carouselObject.getPicturePath(), PushImageFetcher.PRODUCT_DISCOVERY_PICTURE_WIDTH, PushImageFetcher.PRODUCT_DISCOVERY_PICTURE_HEIGHT);
                    results.add(bitmap);
                }
                return results;
            }

            @Override
            protected void onPostExecute(ArrayList<Bitmap> bitmaps) {
                super.onPostExecute(bitmaps);

                for (int i = 0; i < size; i++) {

                    ObsalioCarouselObject currentCarouselObject = pushStyle.getCarouselObjects().get(i);

                    // Only the item at the current index fills the large image, texts and buy
                    // button and gets a highlighted thumbnail; every other item adds a plain
                    // thumbnail.
                    if (i == carouselCurrentIndex) {

                        // A null bitmap leaves the layout's own image in place.
                        if (bitmaps.get(i) != null) {
                            bigContentViews.setImageViewBitmap(R.id.ivImage, bitmaps.get(i));
                        }

                        if (!TextUtils.isEmpty(currentCarouselObject.getContextTitle())) {
                            bigContentViews.setTextViewText(R.id.tvTitle, currentCarouselObject.getContextTitle());
                        }

                        if (!TextUtils.isEmpty(currentCarouselObject.getContextText())) {
                            bigContentViews.setTextViewText(R.id.tvContent, currentCarouselObject.getContextText());
                        }

                        if (!TextUtils.isEmpty(currentCarouselObject.getButtonText())) {
                            bigContentViews.setTextViewText(R.id.tvBuy, currentCarouselObject.getButtonText());
                        }

                        if (!TextUtils.isEmpty(currentCarouselObject.getButtonBackgroundColor())) {
                            // Color.parseColor throws IllegalArgumentException on an unrecognised
                            // color string; the button then keeps the layout's own background.
                            try {
                                bigContentViews.setInt(R.id.tvBuy, "setBackgroundColor", Color.parseColor(currentCarouselObject.getButtonBackgroundColor()));
                            } catch (IllegalArgumentException e) {
                            }
                        }
                        // Both the large image and the buy area send OPEN with this item's index.
                        bigContentViews.setOnClickPendingIntent(R.id.ivImage, getCarouselActionPendingIntent(data, "com.obsalio.push.intent.carousel.OPEN", i));
                        bigContentViews.setOnClickPendingIntent(R.id.rlBuy, getCarouselActionPendingIntent(data, "com.obsalio.push.intent.carousel.OPEN", i));
                        bigContentViews.addView(R.id.glThumps, createProductDiscoveryThumpItem(data, bitmaps.get(i), i, true));
                    } else {
                        bigContentViews.addView(R.id.glThumps, createProductDiscoveryThumpItem(data, bitmaps.get(i), i, false));
                    }
                }
                notifyManager(bigContentViews, builder, notificationId);
                bitmaps.clear();
            }
        }.execute();
    }

    /**
     * Unlike the other styles, sets the title, text and navigation intents right away and loads
     * only the current item's picture, posting the notification from the Glide listener.
     */
    private void applySliderPushStyle(Bundle data, ObsalioPushObject pushObject, NotificationCompat.Builder builder) {

        ObsalioPushStyle pushStyle = pushObject.getPushStyle();

        int carouselCurrentIndex = getCarouselCurrentStartIndex(data, pushStyle);

        int notificationId = data.getInt(ObsalioNotificationHelper.KEY_NOTIFICATION_ID);

        ObsalioCarouselObject currentCarouselObject = pushStyle.getCarouselObjects().get(carouselCurrentIndex);

        final RemoteViews bigContentViews = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.obsalio_slider_notification_item);

        bigContentViews.setImageViewResource(R.id.ivAppIcon, ObsalioUtils.getSmallIconId(context, pushStyle.getSmallIconName()));

        // Falls back to the application title when the push has no content title.
        if (!TextUtils.isEmpty(pushStyle.getContentTitle())) {
            bigContentViews.setTextViewText(R.id.tvTitle, pushStyle.getContentTitle());
        } else {
            bigContentViews.setTextViewText(R.id.tvTitle, ObsalioUtils.getApplicationTitle(context));
        }

        bigContentViews.setTextViewText(R.id.tvContent, pushStyle.getContentText());

        // Same +1, -1, restore sequence as the carousel: NEXT carries current + 1, PREV current -
        // 1 and OPEN the current index, with wrapping left to getCarouselCurrentStartIndex.
        carouselCurrentIndex += 1;

        bigContentViews.setOnClickPendingIntent(R.id.ivNext, getCarouselActionPendingIntent(data, "com.obsalio.push.intent.carousel.NEXT", carouselCurrentIndex));

        carouselCurrentIndex -= 1;

        carouselCurrentIndex -= 1;

        bigContentViews.setOnClickPendingIntent(R.id.ivPrev, getCarouselActionPendingIntent(data, "com.obsalio.push.intent.carousel.PREV", carouselCurrentIndex));

        carouselCurrentIndex += 1;

        bigContentViews.setOnClickPendingIntent(R.id.ivImage, getCarouselActionPendingIntent(data, "com.obsalio.push.intent.carousel.OPEN", carouselCurrentIndex));

        GlideUtil.downloadImageWithListener(context, currentCarouselObject.getPicturePath(), new RequestListener<Bitmap>() {
            // On a failed load nothing is posted from here; returning false lets Glide carry on
            // with its normal failure handling.
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                // The notification is posted only once the picture has arrived.
                bigContentViews.setImageViewBitmap(R.id.ivImage, resource);

                notifyManager(bigContentViews, builder, notificationId);
                return false;
            }
        }, PushImageFetcher.BIG_PICTURE_WIDTH, PushImageFetcher.BIG_PICTURE_HEIGHT);
    }

    private void build(Bundle data, ObsalioPushObject pushObject, NotificationCompat.Builder builder) {

        // Style codes 2, 3 and 4 pick slider, carousel and product discovery; any other code
        // leaves the notification unposted by this class.
        switch (pushObject.getPushStyle().getPushStyle()) {
            case 2:
                applySliderPushStyle(data, pushObject, builder);
                break;
            case 4:
                applyProductDiscoveryPushStyle(data, pushObject, builder);
                break;
            case 3:
                applyCarouselPushStyle(data, pushObject, builder);
                break;
            default:
                break;
        }
    }

    /**
     * Builds one grid thumbnail: the selected item gets grey corner frames and the others
     * transparent ones, and tapping it broadcasts ITEM with the item's index.
     */
    private RemoteViews createProductDiscoveryThumpItem(Bundle data, Bitmap picture, int index, boolean isSelected) {

        final RemoteViews item = new RemoteViews(context.getPackageName(), R.layout.obsalio_product_discovery_notification_thump_item);

        if (isSelected) {

            item.setInt(R.id.flLeftCorner, "setBackgroundColor", Color.parseColor("#C1C1C1"));
            item.setInt(R.id.flRightCorner, "setBackgroundColor", Color.parseColor("#C1C1C1"));
        } else {
            item.setInt(R.id.flLeftCorner, "setBackgroundColor", Color.TRANSPARENT);
            item.setInt(R.id.flRightCorner, "setBackgroundColor", Color.TRANSPARENT);
        }

        // Without a bitmap the thumbnail keeps the layout's default image.
        if (picture != null) {
            item.setImageViewBitmap(R.id.ivItemImage, picture);
        }

        item.setOnClickPendingIntent(R.id.ivItemImage, getCarouselActionPendingIntent(data, "com.obsalio.push.intent.carousel.ITEM", index));

        return item;
    }

    /**
     * Writes the index into the shared data bundle before copying it into the intent, so each
     * PendingIntent keeps the index it was built with while the bundle keeps only the last one
     * written.
     */
    private PendingIntent getCarouselActionPendingIntent(Bundle data, String action, int index) {

        Intent intent = new Intent(action);

        data.putInt(KEY_CAROUSEL_PUSH_START_INDEX, index);

        intent.putExtras(data);
        // Restricts the broadcast to receivers in this app's own package.
        intent.setPackage(context.getPackageName());

        // A random request code keeps intents with the same action apart: Android matches
        // PendingIntents on action and request code, not extras, and with FLAG_UPDATE_CURRENT a
        // match would have its index replaced.
        return PendingIntent.getBroadcast(
                context,
                new Random().nextInt(), // Request Code
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Bundle.getInt returns 0 when the key is absent, so a first build starts at item 0. With 5
     * items, -1 gives 4, 5 gives 0 and 3 stays 3.
     */
    private int getCarouselCurrentStartIndex(Bundle data, ObsalioPushStyle pushStyle) {

        int startIndex = data.getInt(KEY_CAROUSEL_PUSH_START_INDEX);

        if (startIndex < CAROUSEL_PUSH_START_INDEX) {
            return pushStyle.getCarouselObjects().size() - 1;
        } else {

            if (startIndex >= pushStyle.getCarouselObjects().size()) {
                return CAROUSEL_PUSH_START_INDEX;
            } else {
                return startIndex;
            }
        }
    }

    private void notifyManager(RemoteViews bigContentViews, NotificationCompat.Builder builder, int notificationId) {

        // When this id is already shown, the update is marked alert-once so refreshing the view
        // does not sound or vibrate again.
        if (notificationHelper.isNotificationActive(notificationId)) {
            builder.setOnlyAlertOnce(true);
        }

        Notification launchNotification = builder.build();
        // The expanded layout is set on the built Notification's bigContentView field, replacing
        // whatever the builder produced for it.
        launchNotification.bigContentView = bigContentViews;

        notificationHelper.notifyNotification(notificationId, launchNotification);
    }

    @Override
    public void build(Bundle data) {

        int notificationId = data.getInt(ObsalioNotificationHelper.KEY_NOTIFICATION_ID);

        ObsalioPushObject pushObject = notificationHelper.createPushObjectFromBundle(data);

        if (pushObject == null) {
            return;
        }

        // Reuses a builder registered for this id by the two-argument build; otherwise asks
        // NotificationHelper for a new one, which is not stored in notificationMap.
        NotificationCompat.Builder builder = notificationMap.containsKey(notificationId)?notificationMap.get(notificationId):notificationHelper.createNotification(data, pushObject, notificationId);

        build(data, pushObject, builder);
    }

    @Override
    public void build(Bundle data, NotificationCompat.Builder builder) {

        int notificationId = data.getInt(ObsalioNotificationHelper.KEY_NOTIFICATION_ID);

        ObsalioPushObject pushObject = notificationHelper.createPushObjectFromBundle(data);

        if (pushObject == null) {
            return;
        }

        // Stores the caller's builder so later single-argument builds for the same notification id
        // reuse it.
        notificationMap.put(notificationId, builder);

        build(data, pushObject, builder);
    }
}
