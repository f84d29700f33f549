/*
 * Declares the notification work push handling relies on: turning a push bundle into a push object
 * and a builder, posting under an id, and recording which ids are showing.
 */
package com.obsalio;

import android.app.Notification;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

/**
 * Builds and posts push notifications and keeps track of which notification ids are showing.
 */
interface NotificationHelper {

    NotificationCompat.Builder createNotification(Bundle data, ObsalioPushObject pushObject, int notificationId);

    ObsalioPushObject createPushObjectFromBundle(Bundle data);

    boolean isNotificationActive(int notificationID);

    void notifyNotification(int notificationID, Notification notification);

    void setNotificationState(int notificationID, boolean active);
}
