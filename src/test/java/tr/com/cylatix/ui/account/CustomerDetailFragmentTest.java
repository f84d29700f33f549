/*
 * Drives the account profile of MainActivity under Robolectric against StubServer. It covers a
 * corporate login that reaches the profile through a consent warning, KVKK consent rows and field
 * checks, a phone change confirmed by an SMS code after a resend, and a user deletion that ends
 * the session. Each test starts from a reset server and a MainActivity built in launch. The
 * helpers settle, shown and openProfile advance the main looper and return the topmost visible
 * fragment's view. serverAnswer calls the server directly, so a test can check what the server
 * stored after the UI acted.
 */
package tr.com.cylatix.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tr.com.ckcamlibel.R;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.Flows;
import tr.com.cylatix.CylaTixApp;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.session.SessionPrefs;
import tr.com.cylatix.stub.StubServer;
import tr.com.cylatix.ui.home.HomeFragment;
import tr.com.cylatix.ui.main.MainActivity;

/** J12 profile, contacts and KVKK consents; J13 confirming a change by SMS code; J14 deleting the user. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailFragmentTest extends AgainstStubServer {
    /**
     * Built afresh before every test; every view lookup and fragment search in this class goes
     * through it.
     */
    private MainActivity main;

    @Before
    public void launch() throws Exception {
        // Resets the server before launching, so every test begins from the same server data and
        // is not affected by consents, phones or deletions from earlier tests.
        StubServer.reset();
        main = Flows.launchMain();
    }

    private void settle(int seconds) {
        // Advances Robolectric's paused main looper by fake time, running posted tasks and delayed
        // callbacks that fall due within it, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private View shown() {
        // Keeps the last visible fragment in the manager's list and treats it as the one on top;
        // if none is visible, top stays null and requireView throws.
        Fragment top = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) top = f;
        return top.requireView();
    }

    /** Opens Account, then the profile, and waits for the server's details. */
    private View openProfile() throws Exception {
        ((BottomNavigationView) main.findViewById(ViewIds.navigation)).setSelectedItemId(R.id.navigation_notifications);
        // One second of fake time lets the tab switch and its fragment transaction finish before
        // the Account screen's row is clicked.
        settle(1);
        shown().findViewById(ViewIds.rl_account).performClick();
        // The phone container gets children only once the profile's details have been filled in,
        // so a non-empty container marks the profile as loaded; the wait gives up after the 15000
        // limit.
        AppDriver.idleUntil(() -> ((ViewGroup) shown().findViewById(ViewIds.ll_phone_container)).getChildCount() > 0, 15000);
        return shown();
    }

    private static CheckBox kvkk(View profile, int row) {
        // Each consent row is a child of ll_kvkk_container holding its own R.id.checkbox, so row
        // indexes follow the order in which the rows were added.
        return ((ViewGroup) profile.findViewById(ViewIds.ll_kvkk_container)).getChildAt(row).findViewById(R.id.checkbox);
    }

    @Test
    public void kvkkWarningLeadsToTheCorporateProfileWhoseConsentsAreSaved() throws Exception {
        // Switches the Home login form to its corporate fields; the wait below holds until
        // ll_corporate is visible.
        main.findViewById(ViewIds.tv_corporate).performClick();
        AppDriver.idleUntil(() -> main.findViewById(ViewIds.ll_corporate).getVisibility() == View.VISIBLE, 5000);
        Flows.logIn(main, ViewIds.et_tax_number, ViewIds.et_corporate_password, "1234567890", "Kurum2024");
        // A corporate login is answered with the customer_update_warning dialog, and its positive
        // button is what opens the profile.
        AlertDialog warning = (AlertDialog) AppDriver.latestDialog();
        assertTrue(AppDriver.visibleTexts(warning.getWindow().getDecorView()).contains(main.getString(R.string.customer_update_warning)));
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Checks for null first, because the shown fragment may not yet be the profile while it
        // opens.
        AppDriver.idleUntil(() -> shown().findViewById(ViewIds.ll_phone_container) != null
                && ((ViewGroup) shown().findViewById(ViewIds.ll_phone_container)).getChildCount() > 0, 15000);
        View profile = shown();
        assertEquals(View.VISIBLE, profile.findViewById(ViewIds.ll_corporate).getVisibility());
        assertEquals("Çamlıbel Tekstil A.Ş.", ((TextView) profile.findViewById(ViewIds.et_corporate_name)).getText().toString());
        assertEquals("1234567890", ((TextView) profile.findViewById(ViewIds.et_tax_number)).getText().toString());

        // Rows: commercial, its SMS and e-mail children, profiling. Children wait for their parent.
        assertFalse(kvkk(profile, 1).isEnabled());
        // Ticking the parent row enables its children; only row 1 is then ticked, so row 2 stays
        // off, which the wait after saving relies on.
        kvkk(profile, 0).setChecked(true);
        assertTrue(kvkk(profile, 1).isEnabled());
        kvkk(profile, 1).setChecked(true);

        TextView email = profile.findViewById(ViewIds.et_email);
        // An address without an at sign must be refused locally with warn_email_format when Save
        // is pressed.
        email.setText("muhasebe.camlibeltekstil.example.com");
        profile.findViewById(ViewIds.btn_save_changes).performClick();
        assertEquals(main.getString(R.string.warn_email_format),
                String.valueOf(((TextInputLayout) profile.findViewById(ViewIds.til_email)).getError()));

        // With a well-formed address and cb_agreement ticked, the next Save goes to the server.
        email.setText("muhasebe@camlibeltekstil.example.com");
        ((CheckBox) profile.findViewById(ViewIds.cb_agreement)).setChecked(true);
        profile.findViewById(ViewIds.btn_save_changes).performClick();
        settle(1);
        // The profile is re-read via shown() on each pass, and the wait holds until row 1 is
        // checked and row 2 unchecked, as saved.
        AppDriver.idleUntil(() -> kvkk(shown(), 1).isChecked() && !kvkk(shown(), 2).isChecked(), 15000);
        // The server now holds the consents: a fresh fetch shows them checked.
        assertTrue(serverAnswer("customerDetail", "", CylaTixApp.Companion.getSharedRepository().getRegion())
                .contains("\"prefKey\":\"commercialSms\",\"prompt\":\"SMS\",\"parentPrefKey\":\"commercial\",\"currentValue\":true"));
    }

    @Test
    public void newPhoneIsConfirmedWithTheSmsCodeAfterAResend() throws Exception {
        // Individual login with an ID number and password.
        Flows.logIn(main, ViewIds.et_id_number, ViewIds.et_password, "12345678950", "Sifre123");
        View profile = openProfile();
        // This customer starts with two phone rows; the confirmed new number later makes three.
        assertEquals(2, ((ViewGroup) profile.findViewById(ViewIds.ll_phone_container)).getChildCount());
        TextView phone = profile.findViewById(ViewIds.et_phone);
        ((CheckBox) profile.findViewById(ViewIds.cb_agreement)).setChecked(true);
        // This number is refused locally with warn_phone_format; the eleven-digit one set next
        // passes and opens the SMS dialog.
        phone.setText("4301112233");
        profile.findViewById(ViewIds.btn_save_changes).performClick();
        assertEquals(main.getString(R.string.warn_phone_format),
                String.valueOf(((TextInputLayout) profile.findViewById(ViewIds.til_phone)).getError()));

        phone.setText("05301112233");
        profile.findViewById(ViewIds.btn_save_changes).performClick();
        // The SMS dialog is recognised by its et_otp_value field, since another dialog could be
        // the latest one.
        AppDriver.idleUntil(() -> AppDriver.latestDialog() != null && AppDriver.latestDialog().findViewById(ViewIds.et_otp_value) != null, 15000);
        Dialog sms = AppDriver.latestDialog();
        // The prompt text must carry 4567.
        assertTrue(((TextView) sms.findViewById(ViewIds.tv_otp_text)).getText().toString().contains("4567"));
        // 121 seconds of fake time run the dialog's countdown out; afterwards btn_send is gone and
        // only btn_send_password, the resend, is left.
        settle(121);
        assertEquals(View.GONE, sms.findViewById(ViewIds.btn_send).getVisibility());
        sms.findViewById(ViewIds.btn_send_password).performClick();
        // A resend opens a new dialog object, so the wait requires a latest dialog that is not
        // sms.
        AppDriver.idleUntil(() -> AppDriver.latestDialog() != null && AppDriver.latestDialog() != sms
                && AppDriver.latestDialog().findViewById(ViewIds.et_otp_value) != null, 15000);

        Dialog again = AppDriver.latestDialog();
        assertEquals(View.VISIBLE, again.findViewById(ViewIds.btn_send).getVisibility());
        ((TextView) again.findViewById(ViewIds.et_otp_value)).setText("123456");
        // The code typed into et_otp_value is spread over per-digit boxes; for 123456, tv_pin6
        // shows 6.
        assertEquals("6", ((TextView) again.findViewById(ViewIds.tv_pin6)).getText().toString());
        again.findViewById(ViewIds.btn_send).performClick();
        // A third row appears only after the server accepts the code; the new row shows the number
        // without its leading zero.
        AppDriver.idleUntil(() -> ((ViewGroup) shown().findViewById(ViewIds.ll_phone_container)).getChildCount() == 3, 15000);
        assertTrue(AppDriver.visibleTexts(shown().findViewById(ViewIds.ll_phone_container)).contains("5301112233"));
    }

    @Test
    public void deletingTheUserEndsTheSessionAfterTheConfirmation() throws Exception {
        Flows.logIn(main, ViewIds.et_id_number, ViewIds.et_password, "10000000146", "Deneme12");
        // Captured now, while the session is live, so the server can be asked below whether it
        // still accepts this token.
        String token = CylaTixApp.Companion.getSharedRepository().getRegion();
        View profile = openProfile();

        profile.findViewById(ViewIds.tv_delete_user).performClick();
        AlertDialog confirm = (AlertDialog) AppDriver.latestDialog();
        assertTrue(AppDriver.visibleTexts(confirm.getWindow().getDecorView()).contains(main.getString(R.string.customer_warn_delete_user)));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();   // "Hayır"
        settle(1);
        // The positive button declines, so the customer stays in SessionPrefs.
        assertTrue(SessionPrefs.INSTANCE.hasCustomer());

        // The second attempt presses the negative button, which confirms the deletion.
        profile.findViewById(ViewIds.tv_delete_user).performClick();
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();   // "Evet"
        // Deletion finishes asynchronously; the wait holds until SessionPrefs no longer has a
        // customer.
        AppDriver.idleUntil(() -> !SessionPrefs.INSTANCE.hasCustomer(), 15000);
        settle(1);
        // Ending the session clears the repository's token and hides the bottom navigation.
        assertEquals("", CylaTixApp.Companion.getSharedRepository().getRegion());
        assertEquals(View.GONE, main.findViewById(ViewIds.navigation).getVisibility());
        // Same last-visible rule as shown(); after logout the top fragment must be HomeFragment.
        Fragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) home = f;
        assertTrue(home instanceof HomeFragment);
        // The old token is refused with code 401.
        assertTrue(serverAnswer("customerDetail", "", token).contains("\"code\":401"));
        // A login with the deleted user's own credentials is refused as well, which shows the user
        // was deleted and not only signed out.
        String login = "{\"personIdType\":\"TCKN\",\"personIdNumber\":\"10000000146\",\"password\":\"Deneme12\",\"customerClass\":\"INDIVIDUAL\"}";
        assertTrue(serverAnswer("login", login, "").contains("\"code\":401"));
    }

    /** What the stand-in server answers to a call made with the given session token. */
    static String serverAnswer(String name, String body, String token) throws Exception {
        // Calls /GATEWAY/<name>.json on the local port directly, bypassing the app; the token
        // header is sent even when it is empty.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppDriver.PORT + "/GATEWAY/" + name + ".json").openConnection();
        c.setRequestProperty("authenticationToken", token);
        // Without a body the request stays a GET; with setDoOutput and a written body,
        // HttpURLConnection sends a POST.
        if (!body.isEmpty()) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for HTTP error statuses, so the 401 checks pass only when the
        // refusal arrives as a code field inside a normal response body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
