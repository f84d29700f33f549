/*
 * Enrolls an existing installation for a customer whose Subscriptions pager has one page. The flow
 * goes from the tab's start button to EnrollActivity, enters the account id, answers two
 * verification questions, and returns to the pager, which must gain the new page and open it.
 * lastBillAmount reads the bill amount answer from the server's fastPayment call. SessionPrefs'
 * account id list shows whether the enrollment was stored.
 */
package tr.com.cylatix.ui.enroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import tr.com.ckcamlibel.R;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.session.SessionPrefs;
import tr.com.cylatix.ui.subscription.SubscriptionTest;

/** J40 enrolling an existing installation from the Subscriptions tab's first page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EnrollTest extends AgainstStubServer {
    @After
    public void close() {
        // Clears SubscriptionTest's static app state after each test.
        SubscriptionTest.closeApp();
    }

    /** The amount of the installation's latest bill, as its holder knows it from the paper bill. */
    private static String lastBillAmount(String accountId) throws Exception {
        // fastPayment is called with no token; the body names the account, and the reply's first
        // bill amount is returned as a string.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppDriver.PORT + "/GATEWAY/fastPayment.json").openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(("{\"accountId\":\"" + accountId + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject r = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        // Reads response.bills[0].amount; if any part is missing, Gson throws and the test fails.
        return r.getAsJsonObject("response").getAsJsonArray("bills").get(0).getAsJsonObject().get("amount").getAsString();
    }

    /**
     * Each question row holds its own R.id.edit_text, so index selects which question is answered.
     */
    private static void answer(ViewGroup questions, int index, String text) {
        ((TextView) questions.getChildAt(index).findViewById(R.id.edit_text)).setText(text);
    }

    @Test
    public void enrollingAnInstallationAddsItsPage() throws Exception {
        SubscriptionTest.openTab("10000000146", "Deneme12");
        ViewPager pager = SubscriptionTest.host.requireView().findViewById(ViewIds.view_pager);
        // One page before enrolling.
        assertEquals(1, pager.getAdapter().getCount());
        SubscriptionTest.host.requireView().findViewById(ViewIds.btn_start).performClick();
        EnrollActivity enroll = AppDriver.follow(SubscriptionTest.main, EnrollActivity.class);
        assertNotNull(enroll);

        ((TextView) enroll.findViewById(ViewIds.et_account_id)).setText("4000555555");
        enroll.findViewById(ViewIds.btn_go_on).performClick();
        // The questions container exists only after the account id is accepted, so its presence
        // ends the wait.
        AppDriver.idleUntil(() -> enroll.findViewById(ViewIds.ll_question_container) != null, 15000);
        ViewGroup questions = enroll.findViewById(ViewIds.ll_question_container);
        assertEquals(2, questions.getChildCount());
        TextInputLayout meter = questions.getChildAt(0).findViewById(R.id.input_layout);
        // Question 0 asks for the meter's last four digits; question 1 is the bill amount.
        assertEquals("Sayaç numaranızın son 4 hanesi", String.valueOf(meter.getHint()));

        // The amount is left empty: the form asks for it and sends nothing.
        answer(questions, 0, "5555");
        // With the amount left empty, Confirm sets that field's error and stores no account id.
        enroll.findViewById(ViewIds.btn_confirm_and_continue).performClick();
        TextInputLayout amount = questions.getChildAt(1).findViewById(R.id.input_layout);
        assertEquals("Lütfen Son faturanızın tutarı (TL, örn. 612,40) Giriniz.", String.valueOf(amount.getError()));
        assertTrue(SessionPrefs.INSTANCE.getAccountIds().isEmpty());

        answer(questions, 1, lastBillAmount("4000555555"));
        enroll.findViewById(ViewIds.btn_confirm_and_continue).performClick();
        // btn_display exists only on the success step.
        AppDriver.idleUntil(() -> enroll.findViewById(ViewIds.btn_display) != null, 15000);
        enroll.findViewById(ViewIds.btn_display).performClick();
        // Pressing btn_display finishes the activity.
        assertTrue(enroll.isFinishing());

        // Home re-initializes; the pager gets the new installation's page and opens on it.
        AppDriver.idleUntil(() -> pager.getAdapter().getCount() == 2, 15000);
        // The stored list now holds only the new installation.
        assertEquals(Arrays.asList("4000555555"), SessionPrefs.INSTANCE.getAccountIds());
        // The pager opens on index 1, the second of its two pages.
        assertEquals(1, pager.getCurrentItem());
        // Looks up the new installation's page; the result is not used.
        SubscriptionTest.page("4000555555");
    }
}
