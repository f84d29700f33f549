/*
 * Checks the main shell: the bottom tab bar, which fragment each tab shows, and the environment
 * switch behind the logo. Each test launches MainActivity afresh. Tab switches are asserted
 * through shownTab, which scans the support fragment manager for the fragment currently visible.
 * Tabs are changed with setSelectedItemId and settled before each check.
 */
package tr.com.cylatix.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import tr.com.ckcamlibel.R;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.Flows;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.session.SessionPrefs;
import tr.com.cylatix.ui.account.AccountHostFragment;
import tr.com.cylatix.ui.home.HomeFragment;
import tr.com.cylatix.ui.subscription.SubscriptionHostFragment;

/** J4 the main shell and its three tabs, J2 the staging endpoint switch and version label. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AgainstStubServer {
    private MainActivity main;

    @Before
    public void launch() throws Exception {
        main = Flows.launchMain();
    }

    private void settle() {
        Flows.settle();
    }

    /**
     * Returns the first visible fragment in manager order, or null when none is visible; the
     * checks rely on only the active tab's fragment being visible.
     */
    private Fragment shownTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    @Test
    public void tabBarShowsOnlyForACustomerAndSwitchesTheTabs() throws Exception {
        BottomNavigationView bar = main.findViewById(ViewIds.navigation);
        // For a guest the bar is hidden and the home fragment is shown.
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(shownTab() instanceof HomeFragment);

        // Logs in with a wrong password and waits for the error dialog by its text. The null check
        // comes first because no dialog exists until the response arrives.
        Flows.submitLogIn(main, ViewIds.et_id_number, ViewIds.et_password, "12345678950", "Yanlis12");
        AppDriver.idleUntil(() -> AppDriver.latestDialog() != null
                && AppDriver.visibleTexts(AppDriver.latestDialog().getWindow().getDecorView()).contains("hatalı"), 15000);
        AppDriver.latestDialog().dismiss();
        // The failed attempt stores no customer.
        assertFalse(SessionPrefs.INSTANCE.hasCustomer());

        Flows.logIn(main, "12345678950", "Sifre123");
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Ayşe Yılmaz", ((TextView) main.findViewById(ViewIds.tv_customer_name)).getText().toString());

        bar.setSelectedItemId(R.id.navigation_dashboard);
        settle();
        assertTrue(shownTab() instanceof SubscriptionHostFragment);
        // The tab's account comes from the server with the session token the login stored.
        AppDriver.idleUntil(() -> AppDriver.visibleTexts(shownTab().requireView()).contains("#4000123456"), 15000);
        bar.setSelectedItemId(R.id.navigation_notifications);
        settle();
        assertTrue(shownTab() instanceof AccountHostFragment);
        bar.setSelectedItemId(R.id.navigation_home);
        settle();
        assertTrue(shownTab() instanceof HomeFragment);
    }

    @Test
    public void stagingLogoPicksTheEnvironmentShownInTheVersionLabel() {
        TextView version = main.findViewById(ViewIds.tv_version);
        // Before anything is picked, the label carries the beta environment name.
        assertEquals("v1.1.0 - beta", version.getText().toString());

        main.findViewById(ViewIds.iv_logo).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        // Picks the second list entry. The endpoint name is stored at once, but the dialog only
        // closes after the main looper runs, hence the isShowing checks on both sides of settle.
        shadowOf(picker.getListView()).performItemClick(1);
        assertEquals("dev", SessionPrefs.INSTANCE.getEndpointName());
        assertTrue(picker.isShowing());
        settle();
        assertFalse(picker.isShowing());
        // The view model rebuilds the version text from the endpoint just chosen.
        assertEquals("v1.1.0 - dev", main.getViewModel(MainViewModel.class).getVersionInfo());
    }
}
