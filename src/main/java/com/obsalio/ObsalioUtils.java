/*
 * Static helpers with no state, each called with a Context. They derive channel ids from the
 * package name, check permissions and location settings, and look up the app's own drawable and
 * raw resources by name, giving 0, null or a fallback when nothing matches.
 */
package com.obsalio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * Lookups the SDK needs from the device and the app: notification channels, icons and sounds by
 * the names a push carries, permissions and location settings.
 */
class ObsalioUtils {

    /**
     * Channel ids are prefixed with the package name, so each app using the SDK has its own.
     */
    static String getChannelId(Context context) {
        return context.getPackageName() + ".obsalio.default";
    }

    /**
     * Each of the four ids adds its own suffix to the package name: package com.example.app gives
     * com.example.app.obsalio.vibrate here.
     */
    static String getOnlyVibrateChannelId(Context context) {
        return context.getPackageName() + ".obsalio.vibrate";
    }

    static String getSilentChannelId(Context context) {
        return context.getPackageName() + ".obsalio.silent";
    }

    static String getOnlySoundChannelId(Context context) {
        return context.getPackageName() + ".obsalio.sound";
    }

    static boolean doesHaveVibratePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED;
    }

    static boolean doesHaveLocationPermission(Context context) {
        // Only fine location counts; an app with coarse location alone gets false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On when either the GPS or the network provider is enabled.
     */
    static boolean isLocationSettingOn(Context context) {
        android.location.LocationManager locationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as off.
        return locationManager != null
                && (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER));
    }

    /**
     * The Play services location library is optional for the app; geofencing needs it.
     */
    static boolean isLocationLibraryAvailable() {
        try {
            // Looks the class up by name, so nothing fails to link when the library is absent.
            Class.forName("com.google.android.gms.location.LocationServices");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Oreo is API 26; true on it and every later version.
     */
    static boolean isVersionOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    static String getApplicationTitle(Context context) {
        // Loads the label from the application info, resolving a string resource if it has one.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The drawable of the app with the given name; the app's own icon when the name is empty or
     * unknown, as a notification must have a small icon.
     */
    static int getSmallIconId(Context context, String smallIconName) {
        int iconId = getDrawableId(context, smallIconName);
        // getIdentifier gives 0 for an unknown name, and getDrawableId gives 0 for an empty one;
        // both fall back to the app icon.
        return iconId != 0 ? iconId : context.getApplicationInfo().icon;
    }

    /**
     * 0, no icon, when the name is empty or unknown.
     */
    static int getActionIconId(Context context, String actionIconName) {
        return getDrawableId(context, actionIconName);
    }

    /**
     * A raw resource of the app, named with or without its file extension ("ding" or "ding.mp3");
     * null when there is none.
     */
    static Uri getSoundUri(Context context, String sound) {
        // Everything from the first dot is cut, so ding.mp3 and ding both look up raw/ding, and
        // a.b.mp3 looks up a.
        int soundId = context.getResources().getIdentifier(sound.split("\\.")[0], "raw", context.getPackageName());
        if (soundId == 0) {
            return null;
        }
        // Refers to the resource by its numeric id under the app's package.
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId);
    }

    private static int getDrawableId(Context context, String name) {
        // Null or empty names skip the lookup and give 0, the value getIdentifier also returns
        // when nothing matches.
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
