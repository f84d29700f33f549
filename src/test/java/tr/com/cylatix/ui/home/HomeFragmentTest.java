/*
 * Exercises the home screen's login form, its unpaid-bill carousel and the account links on its
 * cards. Before each test the stub server is reset and MainActivity is relaunched, and after each
 * test the activity is closed. This means a test that pays bills does not leave the next test with
 * fewer cards. The private settle and type helpers forward to Flows, which the tests also use to
 * log in and to follow started activities. Where child views must be inspected, the carousel is
 * measured and laid out by hand.
 */
package tr.com.cylatix.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tr.com.ckcamlibel.R;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.CylaTixApp;
import tr.com.cylatix.Flows;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.data.model.response.DashboardDisplayType;
import tr.com.cylatix.session.SessionPrefs;
import tr.com.cylatix.stub.StubServer;
import tr.com.cylatix.ui.main.MainActivity;
import tr.com.cylatix.ui.payment.PaymentActivity;
import tr.com.cylatix.ui.payment.PaymentSuccessActivity;

/** J5 log in (corporate tab), J6 the unpaid-bill carousel, J7 the server's menu shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AgainstStubServer {
    private MainActivity main;

    @Before
    public void launch() throws Exception {
        // Needed because addAccountCardShowsItsActionAfterAPaidUpCustomerLogsOut pays both bills;
        // without a reset, billCarouselShowsEachUnpaidBillAndPaysIt would no longer see two cards.
        StubServer.reset();
        main = Flows.launchMain();
    }

    @After
    public void close() {
        Flows.close(main);
    }

    private void settle() {
        Flows.settle();
    }

    private void type(int id, String text) {
        Flows.type(main.findViewById(id), text);
    }

    @Test
    public void corporateTabLogsInWithTheTaxNumberOnceThePasswordIsLongEnough() throws Exception {
        main.findViewById(ViewIds.tv_corporate).performClick();
        // The switch to the corporate tab is not immediate, so the test waits up to 5000 ms for
        // the corporate form to show while the individual form is gone.
        AppDriver.idleUntil(() -> main.findViewById(ViewIds.ll_corporate).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, main.findViewById(ViewIds.ll_individual).getVisibility());

        type(ViewIds.et_tax_number, "1234567890");
        // A five-character password, one below the minimum of 6 that the warning reports, so the
        // click is refused with the length error and no customer is stored.
        type(ViewIds.et_corporate_password, "Kur24");
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.iv_corporate_view_password).getVisibility());
        main.findViewById(ViewIds.btn_login).performClick();
        TextInputLayout password = main.findViewById(ViewIds.til_corporate_password);
        // The expected text is built from the same string resource with the bounds 6 and 12, so
        // changing the limits means changing both places.
        assertEquals(main.getString(R.string.warn_password_lentgh, 6, 12), String.valueOf(password.getError()));
        settle();
        assertFalse(SessionPrefs.INSTANCE.hasCustomer());

        // A nine-character password falls within 6 to 12, so this click logs in.
        type(ViewIds.et_corporate_password, "Kurum2024");
        main.findViewById(ViewIds.btn_login).performClick();
        AppDriver.idleUntil(() -> SessionPrefs.INSTANCE.hasCustomer(), 15000);
        settle();
        assertNull(password.getError());
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.navigation).getVisibility());
        assertEquals("Kurumsal", SessionPrefs.INSTANCE.getCustomer().getType());
        // The tax number is kept in preferences even though the field itself is cleared after
        // login.
        assertEquals("1234567890", CylaTixApp.Companion.getPreferences().getSavedTaxNumber());
        assertEquals("", ((TextView) main.findViewById(ViewIds.et_tax_number)).getText().toString());
    }

    @Test
    public void billCarouselShowsEachUnpaidBillAndPaysIt() throws Exception {
        Flows.logIn(main, "12345678950", "Sifre123");

        RecyclerView carousel = main.findViewById(ViewIds.recyclerview_invoice);
        assertEquals(View.VISIBLE, carousel.getVisibility());
        // Robolectric does not lay views out by itself. Measuring and laying out a 4000 by 1000
        // area makes the carousel create children for both cards, so children 0 and 1 match
        // adapter positions 0 and 1.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 4000, 1000);
        assertEquals(2, carousel.getAdapter().getItemCount());
        View current = carousel.getChildAt(0), overdue = carousel.getChildAt(1);
        String first = AppDriver.visibleTexts(current);
        assertTrue(first, first.contains("Ev") && first.contains("Atatürk Mah."));
        int red = ContextCompat.getColor(main, R.color.c_error);
        // Only the overdue card's due date uses the error colour; the current bill's due date does
        // not.
        assertTrue(red != ((TextView) current.findViewById(ViewIds.tv_invoice_due_date)).getCurrentTextColor());
        assertEquals(red, ((TextView) overdue.findViewById(ViewIds.tv_invoice_due_date)).getCurrentTextColor());

        // The card's account link jumps to that account's page in Subscriptions.
        BottomNavigationView bar = main.findViewById(ViewIds.navigation);
        // The Subscriptions pager is first set to page 0 and the bar is returned to Home, so
        // finding page 1 after the click proves the link moved the pager.
        bar.setSelectedItemId(R.id.navigation_dashboard);
        settle();
        ViewPager pager = main.findViewById(ViewIds.view_pager);
        pager.setCurrentItem(0);
        bar.setSelectedItemId(R.id.navigation_home);
        settle();
        overdue.findViewById(ViewIds.invoice_account_detail).performClick();
        settle();
        assertEquals(R.id.navigation_dashboard, bar.getSelectedItemId());
        assertEquals(1, pager.getCurrentItem());

        current.findViewById(ViewIds.invoice_pay_now).performClick();
        // Pay now starts PaymentActivity directly, and its extras must carry the gateway path with
        // the current card's bill id.
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(String.valueOf(pay.getExtras()).contains("/GATEWAY/pay?billId=F2026120001"));
    }

    @Test
    public void addAccountCardShowsItsActionAfterAPaidUpCustomerLogsOut() throws Exception {
        Flows.logIn(main, "12345678950", "Sifre123");
        RecyclerView carousel = main.findViewById(ViewIds.recyclerview_invoice);
        // Each pass pays the first card, so the awaited count drops from 2 to 1; shown copies
        // unpaid because the lambda needs an effectively final value.
        for (int unpaid = 2; unpaid > 0; unpaid--) {   // both unpaid bills, from the carousel's pay button
            int shown = unpaid;
            AppDriver.idleUntil(() -> carousel.getAdapter().getItemCount() == shown, 15000);
            Flows.row(carousel, 0).findViewById(ViewIds.invoice_pay_now).performClick();
            PaymentActivity page = AppDriver.follow(main, PaymentActivity.class);
            // This card number is the one that pays successfully, after which the result screen is
            // closed and the carousel refreshes.
            Flows.payOnPage(page, "4111111111111111");
            PaymentSuccessActivity result = AppDriver.follow(page, PaymentSuccessActivity.class);
            settle();
            result.findViewById(ViewIds.btn_close).performClick();
            settle();
        }
        // Once both bills are paid, the dashboard type changes, and the first card becomes the
        // no-unpaid-bill card with its footer hidden.
        AppDriver.idleUntil(() -> SessionPrefs.INSTANCE.getDashboard().getDashboardDisplayType() == DashboardDisplayType.BILL_NOT_EXIST, 15000);
        View paidUp = Flows.row(carousel, 0);
        assertTrue(AppDriver.visibleTexts(paidUp).contains("Ödenmemiş faturanız bulunmamaktadır"));
        assertEquals(View.GONE, paidUp.findViewById(ViewIds.ll_footer).getVisibility());

        ((BottomNavigationView) main.findViewById(ViewIds.navigation)).setSelectedItemId(R.id.navigation_notifications);
        settle();
        main.findViewById(ViewIds.rl_account_log_out).performClick();
        settle();
        // Logging out must bring back the login panel and the logo that were moved aside at login,
        // each within 0.1.
        assertEquals(0f, main.findViewById(ViewIds.rl_login).getX(), 0.1f);   // the panel slid out at log in comes back
        assertEquals(0f, main.findViewById(ViewIds.iv_logo).getTranslationX(), 0.1f);

        // A second customer with no installation gets the add-account card instead.
        Flows.logIn(main, "10000000146", "Deneme12");
        View card = Flows.row(carousel, 0);
        assertTrue(AppDriver.visibleTexts(card).contains("Henüz tesisatınız yok"));
        assertTrue(AppDriver.visibleTexts(card).contains(main.getString(R.string.add_account)));
    }
}
