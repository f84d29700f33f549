/*
 * Turns activity lifecycle callbacks into app-level events for a single Listener. counter tracks
 * started but not yet stopped activities: going from 0 to 1 means foreground, and dropping back to
 * 0 means background. isChangingConfigurations is set in onActivityPaused and cleared in
 * onActivityResumed, so the stop and start of a rotation are not reported. onOpen and onClose fire
 * only for a fresh launch and for the final finishing destroy.
 */
package com.obsalio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ObsalioLifeCycleManager implements Application.ActivityLifecycleCallbacks {

    interface Listener {

        void onForeground();

        void onBackground();

        void onOpen();

        void onClose();

        void onActivityChanged(Activity activity);
    }

    private Listener listener;
    private boolean isChangingConfigurations = false;
    private int counter = 0;

    public ObsalioLifeCycleManager(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Fires onOpen only for a fresh launch: no activity started, no configuration change
        // underway, and no restored state.
        if (counter == 0 && !isChangingConfigurations && savedInstanceState == null) {
            listener.onOpen();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // After a rotation the activity is not finishing, so no close is reported even though
        // counter is 0.
        if (counter == 0 && activity.isFinishing()) {
            listener.onClose();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Read at pause because the stop that follows a rotation checks this flag; for a rotation,
        // onActivityStopped drops counter to 0 without calling onBackground, and the recreated
        // activity's start skips onForeground.
        isChangingConfigurations = activity.isChangingConfigurations();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        listener.onActivityChanged(activity);
        isChangingConfigurations = false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (counter == 0 && !isChangingConfigurations) {
            listener.onForeground();
        }
        // Incremented after the check so the transition from 0 is what triggers foreground.
        counter++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        counter--;
        if (counter == 0 && !isChangingConfigurations) {
            listener.onBackground();
        }
    }
}
