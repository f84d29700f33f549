/*
 * Walks the new-subscription wizard from Home's menu in a single test. It covers a rejected
 * service number, the premise found for a known number, its question form, the approval step and
 * the closing screen. Each step is a fragment inside NewSubscriptionActivity. The test waits with
 * idleUntil until Flows.shown finds the next fragment, then settles before reading its views.
 */
package tr.com.cylatix.ui.newsubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tr.com.ckcamlibel.R;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.Flows;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.ui.main.MainActivity;

/** J43 finding the premise, J44 its questions and approval, J45 the closing screen; from Home's "Yeni Abonelik". */
@RunWith(RobolectricTestRunner.class)
public class NewSubscriptionTest extends AgainstStubServer {
    @Test
    public void unknownNumberIsRefusedThenAPremiseIsAppliedFor() throws Exception {
        MainActivity main = Flows.launchMain();
        Flows.logIn(main, "12345678950", "Sifre123");
        Flows.withText(main.findViewById(ViewIds.ll_item_container), "Yeni Abonelik").performClick();
        NewSubscriptionActivity wizard = AppDriver.follow(main, NewSubscriptionActivity.class);
        Flows.settle();

        TextView serviceNo = wizard.findViewById(ViewIds.et_service_no);
        // This number has no premise, so continuing raises an error dialog that must be dismissed
        // before the field is retyped.
        Flows.type(serviceNo, "S-999999");
        wizard.findViewById(ViewIds.btn_go_on).performClick();
        Flows.dialogShowing("Girdiğiniz numaraya ait tesisat bulunamadı.").dismiss();
        Flows.type(serviceNo, "S-200100");
        wizard.findViewById(ViewIds.btn_go_on).performClick();
        AppDriver.idleUntil(() -> Flows.shown(wizard, InformationVerifyFragment.class) != null, 15000);
        Flows.settle();
        assertTrue(AppDriver.visibleTexts(wizard.findViewById(ViewIds.tv_address)).contains("Bahçe Mah. Gül Sok."));
        wizard.findViewById(ViewIds.btn_verify).performClick();
        AppDriver.idleUntil(() -> Flows.shown(wizard, SubscriptionQuestionsFragment.class) != null, 15000);
        Flows.settle();

        View form = Flows.shown(wizard, SubscriptionQuestionsFragment.class).requireView();
        ViewGroup questions = form.findViewById(ViewIds.ll_question_container);
        // Questions are addressed by position: row 0 is a radio group, row 1 is a list whose first
        // option is picked, and row 2 is a date field identified by its hint.
        Flows.withText(questions.getChildAt(0).findViewById(R.id.radioGroup), "Mesken").performClick();
        Flows.pick(questions.getChildAt(1).findViewById(R.id.edit_text), 0);
        assertEquals("Taşınma tarihi", String.valueOf(((TextInputLayout) questions.getChildAt(2).findViewById(R.id.input_layout)).getHint()));
        TextView moveIn = questions.getChildAt(2).findViewById(R.id.edit_text);
        // The month argument is zero-based, so 0 means January; the field then shows 15.1.2027,
        // with no leading zeros.
        Flows.pickDate(moveIn, 2027, 0, 15);
        assertEquals("15.1.2027", moveIn.getText().toString());
        form.findViewById(ViewIds.btn_go_on).performClick();
        Flows.settle();

        View approve = Flows.shown(wizard, SubscriptionApproveFragment.class).requireView();
        // The checkbox is ticked before approving.
        approve.findViewById(R.id.checkbox).performClick();
        approve.findViewById(ViewIds.btn_approve).performClick();
        AppDriver.idleUntil(() -> Flows.shown(wizard, SubscriptionSuccessFragment.class) != null, 15000);
        Flows.settle();
        String done = AppDriver.visibleTexts(Flows.shown(wizard, SubscriptionSuccessFragment.class).requireView());
        // The closing text must carry both the tracking-number sentence and the amount.
        assertTrue(done, done.contains("takip numarası ile alınmıştır") && done.contains("620,00 TL"));
    }
}
