/*
 * End-to-end tests of the Account tab's rows, each starting from a reset stub server. The main
 * field always holds the current MainActivity. When the app restarts itself, reopened swaps in the
 * activity that the old one started, so tab, shown and openAccountRow keep acting on the newest
 * screen. Passwords and ids are typed through Flows, so the app's own input handling runs.
 */
package tr.com.cylatix.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import tr.com.ckcamlibel.R;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.CylaTixApp;
import tr.com.cylatix.Flows;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.session.SessionPrefs;
import tr.com.cylatix.stub.StubServer;
import tr.com.cylatix.ui.account.changepassword.ChangePasswordFragment;
import tr.com.cylatix.ui.home.HomeFragment;
import tr.com.cylatix.ui.main.MainActivity;

/** J3 endpoint override, J8 log out, J15 change password, J16 the push inbox: the Account tab's rows. */
@RunWith(RobolectricTestRunner.class)
public class AccountHostFragmentTest extends AgainstStubServer {
    /**
     * Reassigned by launchMain and reopened, so the helpers read this field rather than a local.
     */
    private MainActivity main;

    @Before
    public void reset() throws Exception {
        // Every test starts the stub server from its reset state.
        StubServer.reset();
    }

    private void settle() {
        Flows.settle();
    }

    private Fragment shown() {
        Fragment top = null;
        // Keeps the last visible fragment in the manager's list, rather than the first.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) top = f;
        return top;
    }

    private View tab(int item) {
        ((BottomNavigationView) main.findViewById(ViewIds.navigation)).setSelectedItemId(item);
        settle();
        // requireView fails if the selected tab's fragment has no view, and this throws if no
        // fragment is visible.
        return shown().requireView();
    }

    private void openAccountRow(int row) {
        tab(R.id.navigation_notifications).findViewById(row).performClick();
        settle();
    }

    private String text(TextView field) {
        return field.getText().toString();
    }

    @Test
    public void logOutAfterASignedInStartShowsTheLoginFormThatLogsInAnotherCustomer() throws Exception {
        main = Flows.launchMain();
        Flows.logIn(main, "12345678950", "Sifre123");
        // A second launch goes through the splash with the customer already stored, which
        // exercises the signed-in start.
        main = Flows.launchMain();   // the app starts again with the customer stored
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.navigation).getVisibility());
        Flows.row(main.findViewById(ViewIds.recyclerview_invoice), 0).performClick();   // leaves a bill on Home's stack
        tab(R.id.navigation_dashboard);
        View menu = main.findViewById(ViewIds.ll_item_container);
        assertTrue(AppDriver.visibleTexts(menu).contains("Yeni Abonelik"));

        // Logging out must clear the region, hide the bottom navigation and return to Home's login
        // form at x 0. The id typed earlier must stay in its field.
        openAccountRow(ViewIds.rl_account_log_out);
        assertEquals("Çıkış yaptınız.", ShadowToast.getTextOfLatestToast());
        assertEquals("", CylaTixApp.Companion.getSharedRepository().getRegion());
        assertEquals(View.GONE, main.findViewById(ViewIds.navigation).getVisibility());
        assertTrue(shown() instanceof HomeFragment);
        View login = main.findViewById(ViewIds.rl_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(0f, login.getX(), 0.1f);
        assertEquals(View.GONE, main.findViewById(ViewIds.recyclerview_invoice).getVisibility());
        assertEquals("12345678950", text(main.findViewById(ViewIds.et_id_number)));
        // The dashboard menu changes after logging out without the test stepping it, so the test
        // waits for the entry to disappear.
        AppDriver.idleUntil(() -> !AppDriver.visibleTexts(menu).contains("Yeni Abonelik"), 15000);

        // A different customer's login must bring the menu entry back, with one dashboard page and
        // that customer's own display name.
        Flows.logIn(main, "10000000146", "Deneme12");
        assertTrue(AppDriver.visibleTexts(menu).contains("Yeni Abonelik"));
        assertEquals(1, ((ViewPager) tab(R.id.navigation_dashboard).findViewById(ViewIds.view_pager)).getAdapter().getCount());
        assertEquals("Can Öztürk", text(tab(R.id.navigation_notifications).findViewById(ViewIds.tv_display_name)));
    }

    @Test
    public void savedEndpointAndTaxNumberReopenTheAppOnThemAndRemoveKeepsTheEndpoint() throws Exception {
        main = Flows.launchMain();
        Flows.logIn(main, "12345678950", "Sifre123");
        View account = tab(R.id.navigation_notifications);
        account.findViewById(ViewIds.prod).performClick();   // an environment's name stands for its server
        Flows.type(account.findViewById(R.id.edit_txt_tax_number), "9876543210");
        account.findViewById(ViewIds.btn_save).performClick();
        // Saving makes the old MainActivity start a new one, and reopened waits for it and
        // switches main to it.
        reopened();
        assertEquals("9876543210", text(main.findViewById(ViewIds.et_tax_number)));
        Flows.logIn(main, "12345678950", "Sifre123");

        account = tab(R.id.navigation_notifications);
        account.findViewById(ViewIds.test).performClick();
        // Choosing test puts the environment's name in the endpoint field. The test then replaces
        // it with a URL to the same stub port under localhost.
        assertEquals("test", text(account.findViewById(ViewIds.et_endpoint)));
        String url = "http://localhost:" + AppDriver.PORT + "/GATEWAY/";
        Flows.type(account.findViewById(ViewIds.et_endpoint), url);
        account.findViewById(ViewIds.btn_save).performClick();   // no tax number: nothing happens
        // The customer is still stored, so the save with no tax number left the session as it was.
        assertTrue(SessionPrefs.INSTANCE.hasCustomer());
        Flows.type(account.findViewById(R.id.edit_txt_tax_number), "1234567890");
        account.findViewById(ViewIds.btn_save).performClick();
        reopened();
        assertEquals("1234567890", text(main.findViewById(ViewIds.et_tax_number)));

        Flows.logIn(main, "12345678950", "Sifre123");   // the bills' pay links carry the host the server saw
        Flows.row(main.findViewById(ViewIds.recyclerview_invoice), 0).findViewById(ViewIds.invoice_pay_now).performClick();
        // The extras are compared as text, so the check passes wherever the localhost URL plus the
        // pay path appears in them.
        assertTrue(String.valueOf(shadowOf(main).getNextStartedActivity().getExtras()).contains(url + "pay?billId="));

        // Remove also restarts the app. Afterwards the tax number is empty, but the endpoint saved
        // above remains.
        openAccountRow(ViewIds.btn_remove);
        reopened();
        assertEquals("", text(main.findViewById(ViewIds.et_tax_number)));
        assertEquals(url, SessionPrefs.INSTANCE.getEndPoint());
    }

    private void reopened() throws Exception {
        MainActivity closed = main;
        AppDriver.idleUntil(() -> (main = AppDriver.follow(closed, MainActivity.class)) != null, 15000);
        settle();
    }

    @Test
    public void changePasswordRefusesASymbolThenTheServerTakesTheNewOne() throws Exception {
        main = Flows.launchMain();
        Flows.logIn(main, "10000000146", "Deneme12");
        openAccountRow(ViewIds.rl_change_password);
        View screen = shown().requireView();
        assertTrue(shown() instanceof ChangePasswordFragment);
        Flows.type(screen.findViewById(ViewIds.et_old_password), "Deneme12");
        // Typing the old password makes its show-password view visible.
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.ll_view_old_password).getVisibility());
        Flows.type(screen.findViewById(ViewIds.et_new_password), "Yeni-123");
        screen.findViewById(ViewIds.btn_save_password).performClick();
        // A hyphen in the new password fails the format check, and the failure appears as the
        // error on the new password's input layout.
        assertEquals(main.getString(R.string.warn_password_format),
                String.valueOf(((TextInputLayout) screen.findViewById(ViewIds.til_new_password)).getError()));

        Flows.type(screen.findViewById(ViewIds.et_new_password), "Yeni1234");
        // Clearing the recorded dialog means the wait below can only match the confirmation that
        // this save opens.
        ShadowDialog.reset();
        screen.findViewById(ViewIds.btn_save_password).performClick();
        AppDriver.idleUntil(() -> AppDriver.latestDialog() != null
                && AppDriver.visibleTexts(AppDriver.latestDialog().getWindow().getDecorView()).contains("Şifreniz başarıyla değiştirildi."), 15000);
        Dialog done = AppDriver.latestDialog();
        done.findViewById(ViewIds.btn_go_back).performClick();
        settle();
        // The confirmation's back button returns to the Account tab.
        assertTrue(shown() instanceof AccountHostFragment);
        String login = "{\"personIdType\":\"TCKN\",\"personIdNumber\":\"10000000146\",\"password\":\"%s\",\"customerClass\":\"INDIVIDUAL\"}";
        // Logging in directly against the server with each password shows the change reached it:
        // the new password gets code 200 and the old one gets 401.
        assertTrue(CustomerDetailFragmentTest.serverAnswer("login", String.format(login, "Yeni1234"), "").contains("\"code\":200"));
        assertTrue(CustomerDetailFragmentTest.serverAnswer("login", String.format(login, "Deneme12"), "").contains("\"code\":401"));
    }

    @Test
    public void pushInboxListsTheReceivedMessages() throws Exception {
        main = Flows.launchMain();
        Flows.logIn(main, "12345678950", "Sifre123");
        openAccountRow(ViewIds.rl_push_inbox);
        // Waits for the inbox adapter, then lays the list out at 1000 by 3000 pixels so its rows
        // bind and their texts can be read.
        AppDriver.idleUntil(() -> ((RecyclerView) shown().requireView().findViewById(ViewIds.recycler_view)).getAdapter() != null, 15000);
        RecyclerView list = shown().requireView().findViewById(ViewIds.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        String texts = AppDriver.visibleTexts(list);
        assertTrue(texts, texts.contains("Yeni faturanız oluştu") && texts.contains("planlı bakım"));
        // The empty-inbox view stays gone when messages exist.
        assertEquals(View.GONE, shown().requireView().findViewById(ViewIds.ll_empty_inbox).getVisibility());
    }
}
