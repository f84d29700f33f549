/*
 * Builds and posts push notifications from an ObsalioPushObject and keeps their active state in
 * StateManager. createNotification picks a channel from the sound and vibration settings and sets
 * the title, text and icon. It wires open, dismiss and per-button broadcasts that carry the push
 * data, then applies sound, vibration and lights: on Oreo and later through a NotificationChannel
 * it registers, otherwise through builder defaults. notifyNotification posts the result and marks
 * the id active.
 */
package com.obsalio;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;

import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

class ObsalioNotificationHelper extends ContextWrapper implements NotificationHelper {

    static final String KEY_NOTIFICATION_ID = "key.notification.id";
    static final AtomicInteger NOTIFICATION_ID = new AtomicInteger(1);

    private final StateManager stateManager;
    private final Context context;
    private final Gson gson;
    private final NotificationManager notificationManager;

    public ObsalioNotificationHelper(Context base, StateManager stateManager, Gson gson) {
        super(base);
        this.context = base;
        this.stateManager = stateManager;
        this.gson = gson;
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    @SuppressLint({"NewApi", "WrongConstant"})
    public NotificationCompat.Builder createNotification(Bundle data, ObsalioPushObject pushObject, int notificationId) {

        ObsalioPushStyle pushStyle = pushObject.getPushStyle();
        Random random = new Random();
        // Written into the caller's bundle before it is copied into the intents below, so the
        // receivers can tell which notification fired.
        data.putInt(KEY_NOTIFICATION_ID, notificationId);

        // Channel choice: no sound plus vibrate with permission selects the vibrate-only channel;
        // no sound and no vibrate selects the silent channel; sound plus vibrate with permission
        // selects the id from getOnlySoundChannelId; every other case, for example sound without
        // vibrate, keeps this default id.
        String channelId = ObsalioUtils.getChannelId(context);
        String channelName = "default";
        if (TextUtils.isEmpty(pushStyle.getSound()) && pushStyle.shouldVibrate() && ObsalioUtils.doesHaveVibratePermission(context)) {
            channelId = ObsalioUtils.getOnlyVibrateChannelId(context);
            channelName = "vibrate";
        } else if (TextUtils.isEmpty(pushStyle.getSound()) && !pushStyle.shouldVibrate()) {
            channelId = ObsalioUtils.getSilentChannelId(context);
            channelName = "sound";
        } else if (!TextUtils.isEmpty(pushStyle.getSound()) && pushStyle.shouldVibrate() && ObsalioUtils.doesHaveVibratePermission(context)) {
            channelId = ObsalioUtils.getOnlySoundChannelId(context);
            channelName = "sound&vibrate";
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(TextUtils.isEmpty(pushStyle.getContentTitle()) ?
                        ObsalioUtils.getApplicationTitle(context) :
                        pushStyle.getContentTitle())
                .setContentText(pushStyle.getContentText())
                .setSmallIcon(ObsalioUtils.getSmallIconId(context, pushStyle.getSmallIconName()))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);

        String packageName = context.getPackageName();

        Intent openIntent = new Intent("com.obsalio.push.intent.OPEN");
        openIntent.putExtras(data);
        openIntent.setPackage(packageName);

        Intent dismissIntent = new Intent("com.obsalio.push.intent.DISMISS");
        dismissIntent.putExtras(data);
        dismissIntent.setPackage(packageName);

        // Random request codes keep each PendingIntent distinct, because extras take no part in
        // PendingIntent matching; with FLAG_UPDATE_CURRENT a shared code would overwrite the
        // extras of another notification's intent.
        builder.setContentIntent(
                PendingIntent.getBroadcast(
                        context,
                        random.nextInt(),
                        openIntent, PendingIntent.FLAG_UPDATE_CURRENT
                ));
        builder.setDeleteIntent(
                PendingIntent.getBroadcast(
                        context,
                        random.nextInt(),
                        dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT
                ));

        // A foreground app also gets high priority, matching the channel importance chosen below
        // on Oreo.
        if (pushStyle.isHighPriority() || stateManager.isAppOnForeground())
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // ends the build.
        if (!TextUtils.isEmpty(pushStyle.getAccentColor()))
            builder.setColor(Color.parseColor(pushStyle.getAccentColor()));

        if (!TextUtils.isEmpty(pushStyle.getSubText()))
            builder.setSubText(pushStyle.getSubText());

        // From Oreo on, sound, vibration and lights belong to the channel; the else branch sets
        // them on the builder instead.
        if (ObsalioUtils.isVersionOreo()) {

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            if (pushStyle.isHighPriority() || stateManager.isAppOnForeground())
                importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);

            // If the sound name resolves to no URI, the channel's sound is left unset.
            if (!TextUtils.isEmpty(pushStyle.getSound())) {
                Uri uri = ObsalioUtils.getSoundUri(context, pushStyle.getSound());
                if (uri != null) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build();
                    notificationChannel.setSound(uri, audioAttributes);
                }
            } else {
                // An empty sound name gives a channel with no sound at all, rather than the system
                // default.
                notificationChannel.setSound(null, null);
            }

            if (pushStyle.shouldVibrate()) {
                if (ObsalioUtils.doesHaveVibratePermission(context))
                    notificationChannel.enableVibration(true);
                else {
                    Obsalio.logger().d("Vibration has been requested for push notification but app DOES NOT have vibrate permission!");
                }
            }

            notificationChannel.enableLights(true);

            if (!TextUtils.isEmpty(pushStyle.getLightColor()))
                notificationChannel.setLightColor(Color.parseColor(pushStyle.getLightColor()));

            // The channel is registered before the builder is returned, so posting on channelId
            // finds it.
            notificationManager.createNotificationChannel(notificationChannel);

        } else {

            // Worked example: a sound name that resolves to no URI, vibrate with permission and no
            // light colour give DEFAULT_SOUND | DEFAULT_VIBRATE | DEFAULT_LIGHTS.
            int defaults = 0;

            if (!TextUtils.isEmpty(pushStyle.getSound())) {
                Uri uri = ObsalioUtils.getSoundUri(context, pushStyle.getSound());
                if (uri != null) {
                    builder.setSound(uri);
                } else {
                    defaults = NotificationCompat.DEFAULT_SOUND;
                }
            }

            if (pushStyle.shouldVibrate()) {
                if (ObsalioUtils.doesHaveVibratePermission(context))
                    defaults |= NotificationCompat.DEFAULT_VIBRATE;
                else {
                    Obsalio.logger().d("Vibration has been requested for push notification but app DOES NOT have vibrate permission!");
                }
            }

            if (!TextUtils.isEmpty(pushStyle.getLightColor()))
                builder.setLights(Color.parseColor(pushStyle.getLightColor()), 1000, 10000);
            else
                defaults |= NotificationCompat.DEFAULT_LIGHTS;

            builder.setDefaults(defaults);

        }

        if (pushObject.getInteractiveActions() != null) {

            List<ObsalioInteractiveAction> obsalioInteractiveActions = pushObject.getInteractiveActions();

            for (int i = 0; i < obsalioInteractiveActions.size(); i++) {
                // putExtras copies the bundle, so each button intent keeps its own index even
                // though data is reused; data still holds the last index afterwards.
                data.putInt(PushManager.KEY_CLICKED_BUTTON_INDEX, i);

                Intent buttonIntent = new Intent("com.obsalio.push.intent.BUTTON");
                buttonIntent.putExtras(data);
                buttonIntent.setPackage(packageName);

                PendingIntent pendingIntent = PendingIntent.getBroadcast(
                        context,
                        random.nextInt(),
                        buttonIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

                ObsalioInteractiveAction obsalioInteractiveAction = obsalioInteractiveActions.get(i);
                builder.addAction(
                        ObsalioUtils.getActionIconId(context, obsalioInteractiveAction.getActionIconName()),
                        obsalioInteractiveAction.getActionTitle(),
                        pendingIntent
                );
            }
        }

        return builder;
    }

    @Override
    public ObsalioPushObject createPushObjectFromBundle(Bundle data) {
        // Gson returns null for a null payload; parse failures, including Errors, are logged and
        // also give null, so callers must check the result.
        String rawPayload = data.getString(PushManager.KEY_PUSH_DATA);

        try {
            return gson.fromJson(rawPayload, ObsalioPushObject.class);
        } catch (Exception exception) {
            Obsalio.logger().d("Create ObsalioPushObject from Bundle failed.");
        } catch (Error error) {
            Obsalio.logger().d("Create ObsalioPushObject from Bundle failed because of Android OS version.");
        }
        return null;
    }

    @Override
    public boolean isNotificationActive(int notificationID) {
        return stateManager.isNotificationActive(notificationID);
    }

    @Override
    public void notifyNotification(int notificationID, Notification notification) {
        // The id is recorded as active only after posting, and isNotificationActive reads this
        // same StateManager record.
        notificationManager.notify(notificationID, notification);
        setNotificationState(notificationID, true);
    }

    @Override
    public void setNotificationState(int notificationID, boolean active) {
        if (active)
            stateManager.putActiveNotification(notificationID);
        else
            stateManager.removeActiveNotification(notificationID);
    }
}
