/*
 * Schedules a repeating broadcast alarm addressed to this app's own package and, on receipt,
 * applies behavior changes. newAlarm uses a fresh random request code, while rescheduleAlarm
 * reuses the code stored in StateManager when one exists. A matching code with FLAG_UPDATE_CURRENT
 * yields the same PendingIntent, so setRepeating replaces that alarm instead of adding a second
 * one. onReceive injects BehaviorManager first and only then acts.
 */
package com.obsalio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Random;

public class ObsalioBehaviorBroadcastReceiver extends BroadcastReceiver {
    /**
     * onReceive compares the incoming action with this string.
     */
    public static final String ACTION_PERIODIC_ALARM = "com.obsalio.receiver.intent.ALARM";

    BehaviorManager behaviorManager;

    /**
     * Precondition: Obsalio.getObsalioComponent() must be non-null, as it is dereferenced
     * directly. Returns the random request code so the caller can keep it and later address the
     * same PendingIntent.
     */
    static int newAlarm(Context context) {
        Intent alarmIntent = new Intent(ACTION_PERIODIC_ALARM);
        // Limiting the intent to this package means only a receiver in this app gets the alarm.
        alarmIntent.setPackage(context.getPackageName());

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int alarmCode = new Random().nextInt();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The first fire is fifteen minutes from now, and the cache expiration interval times 1000
        // gives milliseconds, so 3600 becomes 3,600,000 ms, or one hour; RTC does not wake a
        // sleeping device.
        long firstFire = System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES;
        final long interval = Obsalio.getObsalioComponent().stateManager().getAppConfig().getCacheExpirationInterval() * 1000;
        alarmManager.setRepeating(AlarmManager.RTC, firstFire, interval, pendingIntent);
        return alarmCode;
    }

    static int rescheduleAlarm(Context context, AppConfig newConfig) {
        final String alarmRequestCodeStr = Obsalio.getObsalioComponent().stateManager().getAlarmRequestCode();

        int alarmRequestCode;
        // With no stored code a new random one is drawn; otherwise the string is parsed, which
        // throws NumberFormatException if it is not an integer.
        if (TextUtils.isEmpty(alarmRequestCodeStr)) {
            alarmRequestCode = new Random().nextInt();
        } else {
            alarmRequestCode = Integer.valueOf(alarmRequestCodeStr);
        }

        Intent alarmIntent = new Intent(ACTION_PERIODIC_ALARM);
        alarmIntent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmRequestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        long firstFire = System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES;
        // The interval comes from the passed config, not from the one held by StateManager.
        final long interval = newConfig.getCacheExpirationInterval() * 1000;
        alarmManager.setRepeating(AlarmManager.RTC, firstFire, interval, pendingIntent);

        return alarmRequestCode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final ObsalioDaggerComponent obsalioComponent = Obsalio.getObsalioComponent();
        // Without the component, BehaviorManager cannot be injected, so the broadcast is dropped.
        if (obsalioComponent == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        obsalioComponent.inject(this);

        // Other actions are ignored after injection.
        if (intent.getAction().equals(ACTION_PERIODIC_ALARM)) {
            behaviorManager.applyBehaviorChanges();
        }
    }
}
