/*
 * Logs in by hand as a corporate customer on MainActivity, dismisses the consent reminder, opens
 * Help and then the applications list. It checks that the list holds a single pending application
 * and that clicking its row opens a detail dialog with the expected description and contract
 * account.
 */
package tr.com.cylatix.ui.applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.Flows;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.session.SessionPrefs;
import tr.com.cylatix.ui.help.HelpActivity;
import tr.com.cylatix.ui.main.MainActivity;

/** J24 a corporate customer's applications, from Account, Help. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationActivityTest extends AgainstStubServer {

    @Test
    public void pendingApplicationOpensItsDetail() throws Exception {
        MainActivity main = Flows.launchMain();
        main.findViewById(ViewIds.tv_corporate).performClick();
        // The corporate fields are visible only after the toggle, so the wait holds before the tax
        // number and password are set.
        AppDriver.idleUntil(() -> main.findViewById(ViewIds.ll_corporate).getVisibility() == android.view.View.VISIBLE, 5000);
        ((TextView) main.findViewById(ViewIds.et_tax_number)).setText("1234567890");
        ((TextView) main.findViewById(ViewIds.et_corporate_password)).setText("Kurum2024");
        main.findViewById(ViewIds.btn_login).performClick();
        // Login is complete once SessionPrefs holds a customer; settling then lets the reminder
        // dialog appear so it can be dismissed.
        AppDriver.idleUntil(() -> SessionPrefs.INSTANCE.hasCustomer(), 15000);
        Flows.settle();
        AppDriver.latestDialog().dismiss();   // the consent-update reminder this customer gets

        HelpActivity help = Flows.openHelp(main);
        help.findViewById(ViewIds.rl_applications).performClick();
        ApplicationActivity screen = AppDriver.follow(help, ApplicationActivity.class);
        assertNotNull(screen);
        RecyclerView list = screen.findViewById(ViewIds.recycler_view);
        android.view.View row = Flows.row(list, 0);
        // Exactly one application; the row's visible texts, each followed by a newline, are its
        // title and its status.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Güç Artırımı Başvurusu\nİnceleniyor\n", AppDriver.visibleTexts(row));

        // Clears Robolectric's record of shown dialogs, so latestDialog can only return the detail
        // dialog opened by the click and not an earlier one.
        ShadowDialog.reset();
        row.performClick();
        Dialog detail = AppDriver.latestDialog();
        String texts = AppDriver.visibleTexts(detail.getWindow().getDecorView());
        // Passing texts as the message puts the whole dialog text in the failure report.
        assertTrue(texts, texts.contains("Sözleşme gücünün 150 kW'a çıkarılması") && texts.contains("Sözleşme Hesap No: 4000200001"));
    }
}
