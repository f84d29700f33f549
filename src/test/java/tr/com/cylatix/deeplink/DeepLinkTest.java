/*
 * Sends outside links and a push notification through the app's launch path against the stub
 * server, and checks which screen each one opens. Links are built as browsable VIEW intents. The
 * stub.minVersion property is cleared after each test, so the update-required case can't leak into
 * other tests.
 */
package tr.com.cylatix.deeplink;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tr.com.ckcamlibel.R;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.Flows;
import tr.com.cylatix.ui.campaign.CampaignActivity;
import tr.com.cylatix.ui.help.HelpActivity;
import tr.com.cylatix.ui.main.MainActivity;
import tr.com.cylatix.ui.newsubscription.NewSubscriptionActivity;
import tr.com.cylatix.ui.payment.PaymentActivity;
import tr.com.cylatix.ui.splash.SplashActivity;

/** J47 links from outside the app, through the splash; J50 a push whose action is a link. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends AgainstStubServer {

    @After
    public void clearKnobs() {
        System.clearProperty("stub.minVersion");
    }

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    @Test
    public void linksOpenTheirScreensAfterTheUpdateCheck() throws Exception {
        // Each launchMain passes through the splash, and follow then reads the next activity that
        // the resulting MainActivity started.
        assertNotNull(AppDriver.follow(Flows.launchMain(link("cylatix://ckplus")), CampaignActivity.class));
        MainActivity main = Flows.launchMain(link("cylatix://new.subscription"));
        // With no customer logged in, the subscription link shows the log-in warning and starts
        // nothing.
        Flows.dialogShowing(main.getString(R.string.warn_login_to_continue));
        assertNull(shadowOf(main).getNextStartedActivity());
        // A link the app doesn't recognise opens Help.
        assertNotNull(AppDriver.follow(Flows.launchMain(link("cylatix://bilinmeyen")), HelpActivity.class));
        // Logging in stores the customer, so a later launch with the same subscription link opens
        // that screen.
        Flows.logIn(main, "12345678950", "Sifre123");
        assertNotNull(AppDriver.follow(Flows.launchMain(link("cylatix://new.subscription")), NewSubscriptionActivity.class));

        // Once the server requires a newer version, the splash shows the update warning and starts
        // no activity, even for a valid link.
        System.setProperty("stub.minVersion", "1.2");
        SplashActivity splash = (SplashActivity) AppDriver.open(link("cylatix://ckplus"));
        Flows.dialogShowing(splash.getString(R.string.warn_need_update));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aPushLinkOpensItsScreenFromTheNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Flows.deliverPush("{pushId:'p9',pushType:1,pushAction:{uri:'cylatix://bill.payment'},pushStyle:{contentText:'Faturanız hazır'}}");
        // Sending the notification's content intent records a started activity on the application,
        // and launchMain takes that intent as its outside intent.
        shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).contentIntent.send();
        Flows.settle();
        MainActivity main = Flows.launchMain(shadowOf(app).getNextStartedActivity());
        assertNotNull(AppDriver.follow(main, PaymentActivity.class));
    }
}
