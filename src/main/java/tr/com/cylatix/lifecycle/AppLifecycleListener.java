/*
 * Callbacks for app open, close, foreground, background and activity changes.
 */
package tr.com.cylatix.lifecycle;

import android.app.Activity;

public interface AppLifecycleListener {
    void onOpen();
    void onClose();
    void onForeground();
    void onBackground();
    void onActivityChanged(Activity activity);
}
