/*
 * Drives the help hub as a logged-in customer and checks what each row does. The @Before method
 * logs in through the main screen and opens Help, so every test starts on a fresh HelpActivity
 * held in the help field. Rows that open new screens are followed with AppDriver.follow. Content
 * fetched from the server arrives asynchronously, so it is awaited with idleUntil before any
 * assertion. Intents aimed at other apps are read back through the Robolectric shadow of the
 * activity instead of being launched.
 */
package tr.com.cylatix.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.Flows;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.ui.faq.FAQActivity;
import tr.com.cylatix.ui.main.MainActivity;
import tr.com.cylatix.ui.web.WebFragment;

/** J17 the help hub from the Account tab, J18 call center, J19 about us, J20 FAQ, J21 transparent bill. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest extends AgainstStubServer {
    private HelpActivity help;

    /** Logs in from Home, opens the Account tab and taps Help. */
    @Before
    public void openHelp() throws Exception {
        MainActivity main = Flows.launchMain();
        Flows.logIn(main, "12345678950", "Sifre123");
        help = Flows.openHelp(main);
        assertNotNull(help);
    }

    @Test
    public void hubShowsEveryRowToACustomer() {
        // All visible texts under the decor view are joined and passed as the assertion message,
        // so a failure shows what the hub displayed.
        String rows = AppDriver.visibleTexts(help.getWindow().getDecorView());
        assertEquals(View.VISIBLE, help.findViewById(ViewIds.rl_applications).getVisibility());
        assertEquals(View.VISIBLE, help.findViewById(ViewIds.rl_ticket).getVisibility());
        assertTrue(rows, rows.contains("Şeffaf Fatura"));
    }

    @Test
    public void callCenterAsksFirstThenDials() {
        // Clears the dialogs recorded so far, so latestDialog returns the confirmation opened by
        // this click and not one left over from login.
        ShadowDialog.reset();
        help.findViewById(ViewIds.rl_call_callcenter).performClick();
        AlertDialog ask = (AlertDialog) AppDriver.latestDialog();
        assertTrue(AppDriver.visibleTexts(ask.getWindow().getDecorView()).contains("Çağrı merkezimiz aranacaktır."));
        // The negative button must cancel: after settling, no activity has been started.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Flows.settle();
        assertNull(shadowOf(help).getNextStartedActivity());
        // The row is clicked again to reopen the confirmation, and this time the positive button
        // is pressed, which produces the dial intent.
        help.findViewById(ViewIds.rl_call_callcenter).performClick();
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flows.settle();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getData().toString());
    }

    @Test
    public void aboutUsShowsTheServerTextAndOpensItsLink() throws Exception {
        help.findViewById(ViewIds.rl_about_us).performClick();
        AboutUsActivity about = AppDriver.follow(help, AboutUsActivity.class);
        // The title stays empty until the server response is bound, so the test polls for up to
        // 15000 ms before comparing texts.
        AppDriver.idleUntil(() -> ((TextView) about.findViewById(ViewIds.tv_title)).getText().length() > 0, 15000);
        assertEquals("Çamlıbel Elektrik Dağıtım", ((TextView) about.findViewById(ViewIds.tv_title)).getText().toString());
        assertTrue(((TextView) about.findViewById(ViewIds.tv_description)).getText().toString().startsWith("Çamlıbel Elektrik Dağıtım A.Ş., bölgesindeki"));
        TextView link = about.findViewById(ViewIds.tv_link);
        assertEquals("Web sitemiz", link.getText().toString());
        // Clicking the link loads its address into the screen's own WebView, and the shadow
        // records it as the last loaded URL.
        link.performClick();
        Flows.settle();
        assertEquals("https://www.example.com", shadowOf((android.webkit.WebView) about.findViewById(ViewIds.webview)).getLastLoadedUrl());
    }

    @Test
    public void faqCardsOpenToQuestionsThatOpenToAnswers() throws Exception {
        help.findViewById(ViewIds.rl_faq).performClick();
        FAQActivity faq = AppDriver.follow(help, FAQActivity.class);
        AppDriver.idleUntil(() -> AppDriver.visibleTexts(faq.getWindow().getDecorView()).contains("Fatura ve Ödeme"), 15000);
        String before = AppDriver.visibleTexts(faq.getWindow().getDecorView());
        // Before any card is opened, the category titles are visible but no question text is.
        assertTrue(before, before.contains("Üyelik") && !before.contains("Faturamı nasıl öderim?"));
        faq.findViewById(ViewIds.rl_detail_header).performClick();
        TextView answer = faq.findViewById(ViewIds.tv_detail_description);
        assertTrue(AppDriver.visibleTexts(faq.getWindow().getDecorView()).contains("Faturamı nasıl öderim?"));
        // Opening a card shows its questions, but the answer view stays hidden until its question
        // key is tapped.
        assertFalse(answer.isShown());
        faq.findViewById(ViewIds.tv_detail_key).performClick();
        assertTrue(answer.isShown());
        assertTrue(answer.getText().toString().contains("Hemen Öde butonu"));
    }

    @Test
    public void transparentBillOpensTheUrlTheLoginGave() {
        // The loaded address is the one the login response supplied, so this test depends on the
        // login done in openHelp.
        help.findViewById(ViewIds.rl_transparent_bill).performClick();
        Flows.settle();
        Fragment web = Flows.shown(help, WebFragment.class);
        assertNotNull(web);
        assertEquals("https://www.example.com/seffaf-fatura",
                shadowOf((android.webkit.WebView) web.requireView().findViewById(ViewIds.webview)).getLastLoadedUrl());
    }

    /**
     * Delegates to JUnit because only the other assertions are statically imported in this class.
     */
    private static void assertNull(Object o) {
        org.junit.Assert.assertNull(o);
    }
}
