/*
 * Launches SplashActivity and checks where it goes next: to MainActivity, to an update dialog that
 * cannot be cancelled, or to EndPointActivity after an alert. The server's answer is steered
 * through the system properties stub.minVersion and stub.initError, which clearKnobs removes after
 * every test. Each test idles the looper until the splash starts an activity or shows a dialog,
 * for up to 15000 ms, and then inspects the Intent or the dialog.
 */
package tr.com.cylatix.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import com.inomera.endpoint.menu.EndPointActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tr.com.ckcamlibel.R;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.ui.main.MainActivity;

/** J1: launch, initialization from the server and the forced-update gate. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AgainstStubServer {

    @After
    public void clearKnobs() {
        // System properties are JVM-wide and outlive the test, so they are cleared here to keep
        // one test's server behaviour from reaching the next.
        System.clearProperty("stub.minVersion");
        System.clearProperty("stub.initError");
    }

    @Test
    public void upToDateAppOpensMainAndFinishesTheSplash() throws Exception {
        SplashActivity splash = AppDriver.launch();
        // The lambda stores the Intent it polls in a one-element array, since captured locals must
        // be effectively final; getNextStartedActivity removes the Intent, so it has to be kept
        // when it is first seen.
        Intent[] next = new Intent[1];
        AppDriver.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 15000);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The splash must finish, so back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void minimumAboveTheAppBlocksWithANonCancelableUpdateDialog() throws Exception {
        // "1.2" has two digits, so it counts as 120 against the app's 110.
        System.setProperty("stub.minVersion", "1.2");
        SplashActivity splash = AppDriver.launch();
        AppDriver.idleUntil(() -> AppDriver.latestDialog() != null, 15000);
        Dialog dialog = AppDriver.latestDialog();
        // Cancelling is refused, so back cannot get past the update gate.
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(AppDriver.visibleTexts(dialog.getWindow().getDecorView())
                .contains(splash.getString(R.string.warn_need_update)));
        assertFalse(splash.isFinishing());
        // While the dialog is up, nothing has been started and the splash stays open.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The update button starts an ACTION_VIEW intent, and the dialog stays showing, so the app
        // is still blocked afterwards.
        dialog.findViewById(ViewIds.btn_go_back).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void minimumBelowTheAppLetsItIn() throws Exception {
        // 1.0.9 is below the app's version, so the launch goes on to MainActivity.
        System.setProperty("stub.minVersion", "1.0.9");
        SplashActivity splash = AppDriver.launch();
        Intent[] next = new Intent[1];
        AppDriver.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 15000);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void initializationErrorShowsTheAlertThenTheEndpointPicker() throws Exception {
        System.setProperty("stub.initError", "Sistem bakımda.");
        SplashActivity splash = AppDriver.launch();
        Intent[] next = new Intent[1];
        AppDriver.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 15000);
        // An initialization error leads to the endpoint picker rather than MainActivity.
        assertEquals(EndPointActivity.class.getName(), next[0].getComponent().getClassName());
        Dialog dialog = AppDriver.latestDialog();
        assertNotNull(dialog);
        // The alert shows the server's own error text.
        assertTrue(AppDriver.visibleTexts(dialog.getWindow().getDecorView()).contains("Sistem bakımda."));
    }
}
