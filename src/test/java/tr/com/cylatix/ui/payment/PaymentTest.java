/*
 * Covers the guest quick-payment path: the account lookup, its unpaid bill, the hosted payment
 * page and the result screen. Before each test the stub server is reset, the app is launched from
 * the splash screen and the first Home menu entry is opened, which leaves the lookup screen in the
 * lookup field. openUnpaidBill and pay chain the shared steps. submitCard fetches the gateway page
 * over HTTP before paying through Flows.payOnPage. The local settle advances the main looper by
 * one simulated second instead of calling Flows.settle.
 */
package tr.com.cylatix.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.Flows;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.stub.StubServer;
import tr.com.cylatix.ui.main.MainActivity;
import tr.com.cylatix.ui.splash.SplashActivity;

/** J30 quick bill lookup from the home menu, J31 the hosted payment page, J32 the payment result. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends AgainstStubServer {
    private PaymentActivity lookup;

    /** From the launcher, a guest taps the home menu's "Hızlı Ödeme" and looks up account 4000555555. */
    @Before
    public void openLookup() throws Exception {
        StubServer.reset();
        SplashActivity splash = AppDriver.launch();
        // A one-element array, so the idleUntil lambda can store the activity it follows; the
        // condition is retried until the splash has started MainActivity.
        MainActivity[] main = new MainActivity[1];
        AppDriver.idleUntil(() -> (main[0] = AppDriver.follow(splash, MainActivity.class)) != null, 15000);
        settle();
        ViewGroup menu = main[0].findViewById(ViewIds.ll_item_container);
        // The first menu entry must be the quick-payment item, and its text is checked before it
        // is tapped.
        View fast = menu.getChildAt(0);
        assertTrue(AppDriver.visibleTexts(fast).contains("Hızlı Ödeme"));
        fast.performClick();
        lookup = AppDriver.follow(main[0], PaymentActivity.class);
        assertNotNull(lookup);
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String screen() {
        return AppDriver.visibleTexts(lookup.getWindow().getDecorView());
    }

    private void query(String accountId) {
        ((TextView) lookup.findViewById(ViewIds.et_account_id)).setText(accountId);
        lookup.findViewById(ViewIds.btn_query).performClick();
    }

    /** Looks the account up and opens its unpaid bill's detail. */
    private void openUnpaidBill() throws Exception {
        query("4000555555");
        // The masked owner name appears only once the lookup result has been shown.
        AppDriver.idleUntil(() -> screen().contains("Ca* Öz****"), 15000);
        ViewGroup bills = lookup.findViewById(ViewIds.ll_bills);
        // The looked-up account has exactly one unpaid bill.
        assertEquals(1, bills.getChildCount());
        bills.getChildAt(0).performClick();
        AppDriver.idleUntil(() -> screen().contains("4000555555") && screen().contains("Kira Ev"), 15000);
    }

    /** Taps Pay on the invoice detail and returns the payment page it opens (J31). */
    private PaymentActivity pay() {
        lookup.findViewById(ViewIds.btn_pay_bill).performClick();
        PaymentActivity page = AppDriver.follow(lookup, PaymentActivity.class);
        assertNotNull(page);
        return page;
    }

    /** What the WebView's browser does: loads the page, submits the card, and reports where it is sent. */
    private static void submitCard(PaymentActivity page, String card) throws Exception {
        WebView web = page.findViewById(ViewIds.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The WebView must point at the gateway with this bill's id, which ties the page to the
        // bill opened by openUnpaidBill.
        assertTrue(url, url.contains("/GATEWAY/pay?billId=F2026120004"));
        // Fetches the page over HTTP, as a browser would, to check that the gateway serves its
        // payment form before the card is submitted.
        HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Güvenli Ödeme"));
        Flows.payOnPage(page, card);
    }

    @Test
    public void lookupValidatesTheAccountIdAndListsItsUnpaidBills() throws Exception {
        // Four digits is below the five-digit minimum, so the field shows the error and no result
        // appears after settling.
        query("4000");
        TextInputLayout field = lookup.findViewById(ViewIds.til_account_id);
        assertEquals("Sözleşme hesap numarası en az 5 haneli olmalıdır.", String.valueOf(field.getError()));
        settle();
        assertFalse(screen().contains("Ca* Öz****"));

        openUnpaidBill();
        assertTrue(screen().contains("Fatura Özeti"));
    }

    @Test
    public void turningTheDeviceBackOnTheSearchStaysOnTheSearch() throws Exception {
        // Rebuilds the lookup from the same intent through an ActivityController, because only a
        // controller can drive the configuration change below.
        ActivityController<PaymentActivity> device = Robolectric.buildActivity(PaymentActivity.class, lookup.getIntent()).setup();
        lookup = device.get();
        query("4000555555");
        AppDriver.idleUntil(() -> screen().contains("Ca* Öz****"), 15000);
        lookup.findViewById(ViewIds.tv_another_search).performClick();
        settle();
        // Adding the landscape qualifier and calling configurationChange recreates the activity.
        // The detail fragment closed by tv_another_search must not come back.
        RuntimeEnvironment.setQualifiers("+land");
        device.configurationChange();
        lookup = device.get();
        settle();
        assertTrue(lookup.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof FastPaymentDetailFragment));
    }

    @Test
    public void declinedCardShowsTheFailureWithTheGatewayMessage() throws Exception {
        openUnpaidBill();
        PaymentActivity page = pay();
        submitCard(page, "4111111111110002");
        PaymentSuccessActivity result = AppDriver.follow(page, PaymentSuccessActivity.class);
        assertNotNull(result);
        // The payment page finishes once it hands over to the result screen.
        assertTrue(page.isFinishing());
        settle();
        assertEquals("Yetersiz bakiye", ((TextView) result.findViewById(ViewIds.tv_error_message)).getText().toString());
    }

    @Test
    public void paidBillLeavesTheLookupOnClose() throws Exception {
        openUnpaidBill();
        PaymentActivity page = pay();
        submitCard(page, "4111111111111111");
        PaymentSuccessActivity result = AppDriver.follow(page, PaymentSuccessActivity.class);
        assertNotNull(result);
        settle();
        result.findViewById(ViewIds.btn_close).performClick();
        assertTrue(result.isFinishing());
        // The lookup refetches: the bill is paid now, so the account has no unpaid bills.
        lookup.getSupportFragmentManager().popBackStackImmediate();
        AppDriver.idleUntil(() -> screen().contains("ödenmemiş fatura bulunmamaktadır"), 15000);
    }
}
