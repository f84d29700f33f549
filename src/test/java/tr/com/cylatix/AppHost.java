/*
 * A JUnit test used as a runner. It waits up to 15 seconds for the splash either to start
 * MainActivity or to show a dialog. It then prints the visible texts of whichever activity
 * resulted, and of any dialog still showing.
 */
package tr.com.cylatix;

import android.app.Activity;
import android.app.Dialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tr.com.cylatix.ui.main.MainActivity;
import tr.com.cylatix.ui.splash.SplashActivity;

/**
 * The start command's runner (not a test): starts the stand-in server, launches the launcher
 * activity under Robolectric, lets the app run into MainActivity and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost extends AgainstStubServer {

    @Test
    public void run() throws Exception {
        SplashActivity splash = AppDriver.launch();
        Activity[] main = new Activity[1];
        // The followed activity is stored in a one-slot array because a lambda can only capture
        // effectively final locals.
        AppDriver.idleUntil(() -> (main[0] = AppDriver.follow(splash, MainActivity.class)) != null
                || AppDriver.latestDialog() != null, 15000);
        Activity shown = main[0] != null ? main[0] : splash;
        // The looper is pumped, the test sleeps, and the looper is pumped again. This lets work
        // from network threads arrive and render before the screen is read.
        AppDriver.idleUntil(() -> true, 0);
        Thread.sleep(1500);
        AppDriver.idleUntil(() -> true, 0);
        System.out.println("=== " + shown.getClass().getSimpleName() + " ===");
        System.out.print(AppDriver.visibleTexts(shown.getWindow().getDecorView()));
        Dialog dialog = AppDriver.latestDialog();
        if (dialog != null) {
            System.out.println("=== dialog ===");
            System.out.print(AppDriver.visibleTexts(dialog.getWindow().getDecorView()));
        }
    }
}
