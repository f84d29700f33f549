/*
 * Terminates a contract from an installation's page in the Subscriptions tab. It confirms the
 * warning, fills the CancelAccountActivity question form (a list choice, an IBAN, a phone and a
 * checkbox), checks the local phone validation and sends the form. It then asks the server for the
 * account's detail to see the pending termination. Navigation and shared state come from
 * SubscriptionTest's static helpers: openTab logs in and opens the tab, page finds an
 * installation's fragment, main is the activity, and closeApp runs after each test.
 */
package tr.com.cylatix.ui.cancelaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import tr.com.ckcamlibel.R;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.CylaTixApp;
import tr.com.cylatix.Flows;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.ui.subscription.SubscriptionFragment;
import tr.com.cylatix.ui.subscription.SubscriptionTest;

/** J42 terminating the contract from the installation's summary. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CancelAccountTest extends AgainstStubServer {
    @After
    public void close() {
        // Clears SubscriptionTest's static app state, so the next test starts fresh.
        SubscriptionTest.closeApp();
    }

    @Test
    public void cancellingTheContractSendsTheFormAndMarksTheInstallation() throws Exception {
        SubscriptionTest.openTab("12345678950", "Sifre123");
        SubscriptionFragment page = SubscriptionTest.page("4000123456");
        // The termination button is found by its label on the installation's page.
        SubscriptionTest.withText(page.requireView(), "Aboneliği Sonlandır").performClick();
        AlertDialog confirm = (AlertDialog) AppDriver.latestDialog();
        assertTrue(AppDriver.visibleTexts(confirm.getWindow().getDecorView()).contains(page.getString(R.string.subscription_warn_cancel)));
        // The negative button goes on to the form; follow then picks up the CancelAccountActivity
        // that was started.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SubscriptionTest.settle();
        CancelAccountActivity cancel = AppDriver.follow(SubscriptionTest.main, CancelAccountActivity.class);
        assertNotNull(cancel);

        // The header is filled from the server's answer, so the wait holds until the holder's name
        // appears.
        AppDriver.idleUntil(() -> AppDriver.visibleTexts(cancel.getWindow().getDecorView()).contains("Ayşe Yılmaz"), 15000);
        String head = AppDriver.visibleTexts(cancel.getWindow().getDecorView());
        assertTrue(head, head.contains("4000123456") && head.contains("Atatürk Mah. Çınar Sok."));
        ViewGroup form = cancel.findViewById(ViewIds.ll_question_container);
        // Four questions in order: a list choice, the IBAN, the phone and an agreement checkbox.
        assertEquals(4, form.getChildCount());
        form.getChildAt(0).findViewById(R.id.edit_text).performClick();
        // The first field opens a list dialog; clicking item 0 of its list view selects the first
        // option.
        shadowOf(((AlertDialog) AppDriver.latestDialog()).getListView()).performItemClick(0);
        SubscriptionTest.settle();
        // The IBAN's digits are typed; the field groups them as they come.
        TextView iban = form.getChildAt(1).findViewById(R.id.edit_text);
        Flows.type(iban, "330006100519786457841326");
        // The 24 digits are split into a group of 2, five groups of 4, and a final 2.
        assertEquals("33 0006 1005 1978 6457 8413 26", iban.getText().toString());
        form.getChildAt(3).findViewById(R.id.checkbox).performClick();

        // A phone number missing digits is refused before anything is sent.
        TextView phoneField = form.getChildAt(2).findViewById(R.id.edit_text);
        // Eight digits are too few, so Send only sets the phone field's error.
        Flows.type(phoneField, "53212345");
        cancel.findViewById(ViewIds.btn_send).performClick();
        TextInputLayout phone = form.getChildAt(2).findViewById(R.id.input_layout);
        assertEquals("Lütfen Cep Telefon Numarası giriniz.", String.valueOf(phone.getError()));

        // Ten digits pass; Send posts the form, and the wait holds for the dialog that reports the
        // application number.
        Flows.type(phoneField, "5321234567");
        cancel.findViewById(ViewIds.btn_send).performClick();
        AppDriver.idleUntil(() -> AppDriver.latestDialog() != null
                && AppDriver.visibleTexts(AppDriver.latestDialog().getWindow().getDecorView()).contains("başvuru numarası ile alınmıştır"), 15000);
        Dialog done = AppDriver.latestDialog();
        done.dismiss();
        SubscriptionTest.settle();
        // Dismissing the confirmation dialog finishes the activity.
        assertTrue(cancel.isFinishing());

        // The server holds the request: the installation's summary shows the pending termination.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppDriver.PORT + "/GATEWAY/accountDetail.json").openConnection();
        // Uses the app's own session token, so the server answers for this customer's account.
        c.setRequestProperty("authenticationToken", CylaTixApp.Companion.sessionManager().getAuthenticationToken());
        // With output enabled, this is a POST carrying the account id as a JSON body.
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write("{\"accountId\":\"4000123456\"}".getBytes(StandardCharsets.UTF_8));
        }
        // The account detail now includes the termination-request status.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Sonlandırma Talebi"));
    }
}
