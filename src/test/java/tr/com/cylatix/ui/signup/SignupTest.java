/*
 * Drives sign-up from the Home tab through the real screens of MainActivity, then confirms it with
 * an SMS code. openForm launches the app, walks through the info page and returns the individual
 * form's root view; it also stores the activity in main, which every later lookup reads, so it
 * must run first in each test. fill types all six fields and ticks the agreement. submit does the
 * same and then clicks sign up, waits for SmsVerificationFragment and returns its view. The tests
 * check that local validation keeps the request from going out, that the agreement page returns to
 * the form, and that a wrong code leaves no session while a resent code signs the customer in.
 */
package tr.com.cylatix.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.Flows;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.session.SessionPrefs;
import tr.com.cylatix.ui.main.MainActivity;
import tr.com.cylatix.ui.web.WebFragment;

/** J9 sign up from the Home tab, J10 its confirmation by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SignupTest extends AgainstStubServer {
    private MainActivity main;

    /**
     * Looks the id up under root rather than in the activity, so the field is taken from the form
     * page that was passed in.
     */
    private void type(View root, int id, String text) {
        Flows.type(root.findViewById(id), text);
    }

    /** Home "new membership", the info page's sign-up button, then the individual page of the form. */
    private View openForm() throws Exception {
        // main is set only here; submit and the tests read it, so they depend on openForm having
        // run first.
        main = Flows.launchMain();
        main.findViewById(ViewIds.tv_new_membership).performClick();
        // Each click starts a fragment change; settle lets it finish, so the next findViewById
        // sees the new page's views.
        Flows.settle();
        main.findViewById(ViewIds.btn_signup).performClick();
        Flows.settle();
        // The container must be on screen before the individual page inside it is looked up.
        SignupContainerFragment container = Flows.shown(main, SignupContainerFragment.class);
        assertNotNull(container);
        // The individual page is showing without a page being chosen, so its view holds the fields
        // that fill and submit type into.
        return Flows.shown(main, SignupIndividualFragment.class).requireView();
    }

    private void fill(View form, String tckn, String phone) {
        type(form, ViewIds.et_person_id_number, tckn);
        type(form, ViewIds.et_first_name, "Elif");
        type(form, ViewIds.et_last_name, "Kaya");
        type(form, ViewIds.et_password, "Yeni2024");
        type(form, ViewIds.et_phone_number, phone);
        type(form, ViewIds.et_email, "elif@example.com");
        // The label is clicked only when the box is unchecked, because a click toggles it; the
        // first test fills the same form twice, and the second fill leaves the box ticked.
        if (!((CheckBox) form.findViewById(ViewIds.cb_agreement)).isChecked()) form.findViewById(ViewIds.tv_agreement).performClick();
    }

    private View submit(View form, String tckn, String phone) throws Exception {
        fill(form, tckn, phone);
        form.findViewById(ViewIds.btn_signup).performClick();
        // Sign-up goes to the server, so the looper is idled until the SMS page is shown, for up
        // to 15000 ms; settle then lets that page lay out its texts and countdown.
        AppDriver.idleUntil(() -> Flows.shown(main, SmsVerificationFragment.class) != null, 15000);
        Flows.settle();
        return Flows.shown(main, SmsVerificationFragment.class).requireView();
    }

    @Test
    public void formChecksThePhoneThenSendsTheCodeToIt() throws Exception {
        View form = openForm();
        // 4441234567 does not start with 5, so the phone check rejects it before any request is
        // made.
        fill(form, "23456789012", "4441234567");
        form.findViewById(ViewIds.btn_signup).performClick();
        TextInputLayout phone = form.findViewById(ViewIds.til_phone_number);
        assertEquals("Lütfen 5 ile başlayan 10 haneli cep telefonu numarası giriniz.", String.valueOf(phone.getError()));
        // No SMS page means sign-up never reached the server.
        assertNull(Flows.shown(main, SmsVerificationFragment.class));

        // The agreement link opens the agreement in place; its close returns to the form.
        long now = android.os.SystemClock.uptimeMillis();
        // A real down/up pair at (20, 10) inside the label is used instead of performClick, which
        // fill uses to tick the box; this touch opens the agreement page.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            form.findViewById(ViewIds.tv_agreement).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 20, 10, 0));
        Flows.settle();
        Flows.shown(main, WebFragment.class).requireView().findViewById(ViewIds.iv_close).performClick();
        Flows.settle();
        // Closing the agreement must remove only the web page and must not finish the activity.
        assertFalse(main.isFinishing());
        assertNull(Flows.shown(main, WebFragment.class));
        assertNotNull(Flows.shown(main, SignupIndividualFragment.class));

        // The same form is reused with a valid number; fill skips the agreement click because the
        // box is already ticked.
        View otp = submit(form, "23456789012", "5321234567");
        // The code message shows the phone's last four digits, 4567 from 5321234567.
        assertTrue(((TextView) otp.findViewById(ViewIds.tv_otp_text)).getText().toString().contains("4567"));
        // The countdown reads m:ss starting with 1 or 2, so it began near two minutes and has not
        // yet run out.
        assertTrue(((TextView) otp.findViewById(ViewIds.tv_remaining_time)).getText().toString().matches("[12]:\\d\\d"));
    }

    @Test
    public void corporateNameWithADigitShowsWhy() throws Exception {
        openForm();
        // Switches the container to the corporate page, which has its own form fields.
        main.findViewById(ViewIds.corporate).performClick();
        Flows.settle();
        View form = Flows.shown(main, SignupCorporateFragment.class).requireView();
        type(form, ViewIds.et_tax_number, "1234567891");
        // The 2 in the name is what the corporate-name rule rejects.
        type(form, ViewIds.et_corporate_name, "Kaya 2 Enerji");
        type(form, ViewIds.et_password, "Kurum2024");
        type(form, ViewIds.et_phone_number, "5321234567");
        form.findViewById(ViewIds.btn_signup).performClick();
        Flows.settle();
        assertEquals("Şirket unvanı yalnızca harflerden oluşmalıdır.",
                String.valueOf(((TextInputLayout) form.findViewById(ViewIds.til_corporate_name)).getError()));
        // The error alone is shown; no code request has been made.
        assertNull(Flows.shown(main, SmsVerificationFragment.class));
    }

    @Test
    public void wrongCodeIsRefusedAndAResentCodeSignsIn() throws Exception {
        View otp = submit(openForm(), "34567890123", "5059876543");

        // Clears earlier dialogs so that dialogShowing finds the one raised by this approval.
        ShadowDialog.reset();
        type(otp, ViewIds.et_otp_value, "111111");
        otp.findViewById(ViewIds.btn_approve).performClick();
        Dialog error = Flows.dialogShowing("Doğrulama kodu hatalı");
        error.dismiss();
        // A refused code must not create a customer session.
        assertFalse(SessionPrefs.INSTANCE.hasCustomer());

        // After two minutes approve gives way to resend, which asks the server for a new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // idleFor moved the looper clock past the countdown, so approve is hidden and resend takes
        // its place.
        assertEquals(View.GONE, otp.findViewById(ViewIds.btn_approve).getVisibility());
        otp.findViewById(ViewIds.btn_send_password).performClick();
        // A new code is requested from the server; approve shows again once the fresh countdown
        // starts.
        AppDriver.idleUntil(() -> otp.findViewById(ViewIds.btn_approve).getVisibility() == View.VISIBLE, 15000);

        type(otp, ViewIds.et_otp_value, "123456");
        otp.findViewById(ViewIds.btn_approve).performClick();
        // The session gains a customer only after the server accepts the code, so the wait polls
        // hasCustomer.
        AppDriver.idleUntil(() -> SessionPrefs.INSTANCE.hasCustomer(), 15000);
        Flows.settle();
        assertEquals("Elif Kaya", SessionPrefs.INSTANCE.getCustomer().getDisplayName());
        // The stored customer and the name on the main screen must match, which shows the session
        // reached the UI.
        assertEquals("Elif Kaya", ((TextView) main.findViewById(ViewIds.tv_customer_name)).getText().toString());
    }
}
