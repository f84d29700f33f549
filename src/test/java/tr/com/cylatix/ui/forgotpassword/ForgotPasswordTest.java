/*
 * Walks the forgotten-password flow from the Home login form. It covers ID validation, the lookup
 * that locks the ID field and offers phones, a reset that needs a picked phone, the success page,
 * and a login with the temporary password. A second test destroys a closed ForgotPasswordActivity
 * while keeping its title TextView. It then checks that a later NewSubscriptionActivity's title is
 * not written into that view.
 */
package tr.com.cylatix.ui.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.Flows;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.session.SessionPrefs;
import tr.com.cylatix.ui.main.MainActivity;
import tr.com.cylatix.ui.newsubscription.NewSubscriptionActivity;

/** J11 resetting a forgotten password from the Home login form. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends AgainstStubServer {

    @Test
    public void resetSendsANewPasswordToAPickedPhone() throws Exception {
        MainActivity main = Flows.launchMain();
        main.findViewById(ViewIds.tv_forgot_password).performClick();
        ForgotPasswordActivity screen = AppDriver.follow(main, ForgotPasswordActivity.class);
        Flows.settle();
        // The individual form is shown first in the activity.
        View form = Flows.shown(screen, IndividualFragment.class).requireView();

        // A short T.C. number is refused before any call.
        ((TextView) form.findViewById(ViewIds.et_id_number)).setText("1234567");
        // Seven digits are refused locally with warn_invalid_person_id_number.
        form.findViewById(ViewIds.btn_search).performClick();
        assertEquals(screen.getString(tr.com.ckcamlibel.R.string.warn_invalid_person_id_number),
                String.valueOf(((TextInputLayout) form.findViewById(ViewIds.til_id_number)).getError()));

        ((TextView) form.findViewById(ViewIds.et_id_number)).setText("12345678950");
        form.findViewById(ViewIds.btn_search).performClick();
        // The reset button appears once the server finds the customer, and from then on the ID
        // field is disabled.
        AppDriver.idleUntil(() -> form.findViewById(ViewIds.btn_reset_password).getVisibility() == View.VISIBLE, 15000);
        assertFalse(form.findViewById(ViewIds.et_id_number).isEnabled());

        // Reset without a phone picked: the app asks for one.
        form.findViewById(ViewIds.btn_reset_password).performClick();
        // Settling lets the toast show before it is read.
        Flows.settle();
        assertEquals("Lütfen bir telefon numarası seçiniz.", ShadowToast.getTextOfLatestToast());

        Flows.pick(form.findViewById(ViewIds.phone_picker), 1);
        // After picking index 1, the picker shows that phone masked, with only its last four
        // digits in clear.
        assertEquals("*(***) *** 6543", ((TextView) form.findViewById(ViewIds.phone_picker)).getText().toString());
        form.findViewById(ViewIds.btn_reset_password).performClick();
        // The success fragment is shown after the server accepts the reset.
        AppDriver.idleUntil(() -> Flows.shown(screen, PasswordResetSuccessFragment.class) != null, 15000);
        Flows.shown(screen, PasswordResetSuccessFragment.class).requireView().findViewById(ViewIds.btn_close).performClick();
        Flows.settle();
        // Closing the success page finishes the whole activity.
        assertTrue(screen.isFinishing());

        // The server now takes the temporary password it texted.
        Flows.logIn(main, "12345678950", "Gecici123");
        // A stored customer shows that the texted temporary password logs in.
        assertNotNull(SessionPrefs.INSTANCE.getCustomer());
    }

    @Test
    public void aClosedScreenTakesNoTitleOfALaterOne() throws Exception {
        MainActivity main = Flows.launchMain();
        main.findViewById(ViewIds.tv_forgot_password).performClick();
        // Builds the started activity by hand from the intent main launched, so the test holds its
        // controller and can drive its lifecycle.
        ActivityController<ForgotPasswordActivity> opened =
                Robolectric.buildActivity(ForgotPasswordActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        opened.get().findViewById(ViewIds.iv_close).performClick();
        opened.pause().stop().destroy();   // as the system ends a finished screen
        // The title view is read after destruction and kept to be checked later.
        TextView title = opened.get().findViewById(ViewIds.tv_fragment_title);
        String closedTitle = title.getText().toString();

        // The new-subscription screen posts its own title when it opens.
        Flows.logIn(main, "10000000146", "Deneme12");
        // Logs in and opens the new-subscription screen from the Home menu.
        Flows.withText(main.findViewById(ViewIds.ll_item_container), "Yeni Abonelik").performClick();
        assertNotNull(AppDriver.follow(main, NewSubscriptionActivity.class));
        Flows.settle();
        // The destroyed screen's title text is unchanged.
        assertEquals(closedTitle, title.getText().toString());
    }
}
