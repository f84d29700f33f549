/*
 * Robolectric tests that run the whole app against a local stub server and check the push SDK's
 * behaviour. They cover token registration, posted notifications, open and dismiss reports,
 * popups, in-app messages, geofence events, the periodic config alarm and sending the user after a
 * profile save. Each test starts from a reset stub server. Afterwards, the SDK's static component
 * and the stub's system properties are cleared, so the next test starts the SDK from scratch.
 * Helpers build push payloads, find posted notifications by their text, check what the server
 * received, and run the jobs and services the SDK scheduled.
 */
package com.obsalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.Flows;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.stub.StubServer;
import tr.com.cylatix.ui.campaign.CampaignActivity;
import tr.com.cylatix.ui.main.MainActivity;

/** J48-J54: the push SDK as CylaTixApp starts it, against the stand-in push server. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AgainstStubServer {
    /**
     * The Robolectric application. Its shadow records the activities, services and broadcasts
     * started, which the tests read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        // Clears what the stub server has recorded, so the received checks see only this test's
        // requests.
        StubServer.reset();
    }

    /** The process ends, as between two runs on a device: the next start initializes the SDK afresh. */
    @After
    public void endProcess() throws Exception {
        // The field is private, so it is reached by reflection. Because it is static, null is
        // passed as the instance when it is cleared.
        java.lang.reflect.Field component = Obsalio.class.getDeclaredField("obsalioComponent");
        component.setAccessible(true);
        component.set(null, null);
        // Some tests set these properties to change what the stub serves. Clearing them keeps
        // later tests on the default seed and config.
        System.clearProperty("stub.privateProfileInfo");
        System.clearProperty("stub.seed");
    }

    private void deliver(String id, int type, String members) {
        // The members are spliced in as raw JSON, so they must be well-formed key-value pairs
        // without outer braces. For id P7 and type 1 this gives pushId P7, pushInstanceId P7-1 and
        // pushType 1.
        Flows.deliverPush("{\"pushId\":\"" + id + "\",\"pushInstanceId\":\"" + id + "-1\",\"pushType\":" + type + "," + members + "}");
    }

    private Notification posted(String text) {
        // Returns the first posted notification whose text extra equals the given text, or null if
        // none matches yet, so callers can poll it inside idleUntil.
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
        }
        return null;
    }

    private static boolean received(String json) {
        // A substring check on what the stub recorded, so a test can match a fragment of a request
        // body instead of the whole body.
        return StubServer.pushReceived().contains(json);
    }

    private static StateManager state() {
        // Reads from the SDK's current static component, so the state always belongs to the latest
        // start.
        return Obsalio.getObsalioComponent().stateManager();
    }

    /** The page of the web view screen the SDK started last, opened as the system would. */
    private String pageShown() {
        // Lets queued work finish, takes the next started activity, checks that it is the web view
        // popup, sets it up and returns the URL its web view loaded last. Each call consumes one
        // started activity.
        Flows.settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ObsalioActivityWebViewPopup.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ObsalioActivityWebViewPopup.class, next).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.obsalio_web_view)).getLastLoadedUrl();
    }

    @Test
    public void theTokenIsRegisteredOnStartAndNotSentAgainOnTheNextStart() throws Exception {
        Flows.launchMain();
        runRegistrationJob();
        // Polls for up to 15 s until a request holding the device token has reached the stub; the
        // token is read from SDK state on every poll.
        AppDriver.idleUntil(() -> received("\"device\":{\"token\":\"" + state().getGcmToken() + "\"}"), 15000);
        // Kept so it can be compared with the token after the second start.
        String token = state().getGcmToken();
        Thread.sleep(500);
        Flows.settle();   // the answer comes in and the SDK lets the kept request go
        Thread.sleep(500);

        // The second start: the stub's records are cleared, the SDK component is dropped, the
        // application is created again and the registration job runs once more.
        StubServer.reset();
        endProcess();
        app.onCreate();   // the next start of the app
        runRegistrationJob();
        Thread.sleep(1000);
        Flows.settle();
        assertEquals(token, state().getGcmToken());
        // No request containing the word token reached the stub after the reset, so the stored
        // token was not sent again.
        assertFalse(received("token"));
        List<String> told = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.obsalio.push.intent.REGISTER".equals(i.getAction())) told.add(i.getStringExtra(PushManager.KEY_TOKEN));
        }
        // The register broadcast still goes out on both starts, each time with the same token.
        assertEquals(List.of(token, token), told);
    }

    /** The system runs the job the SDK scheduled once the network is there. */
    private void runRegistrationJob() {
        // Takes the first pending job, checks that it is the registration job service, and runs
        // its start directly with null parameters instead of waiting for the scheduler.
        JobInfo job = app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        assertEquals(ObsalioGcmRegistrationJobService.class.getName(), job.getService().getClassName());
        Robolectric.buildService(ObsalioGcmRegistrationJobService.class).create().get().onStartJob(null);
    }

    @Test
    public void aTextAndABigPicturePushPostTheirOwnNotificationsUnderAConfigWithAPrivateField() throws Exception {
        // Makes the stub serve a config whose private profile list holds msisdn. The test waits
        // until the SDK has stored that config before delivering anything.
        System.setProperty("stub.privateProfileInfo", "msisdn");
        Flows.launchMain();
        AppDriver.idleUntil(() -> state().getAppConfig().getPrivateProfileInfoList().contains("msisdn"), 15000);
        // Both pushes are delivered while picture loads are held, so the text push cannot depend
        // on the picture push finishing first.
        Glide.with(app).pauseRequests();   // the picture is slow to come
        deliver("P5", 1, "\"pushStyle\":{\"pushStyle\":1,\"contentTitle\":\"Kampanya\",\"contentText\":\"Yeni tarifeler\","
                + "\"bigPicturePath\":\"android.resource://tr.com.ckcamlibel/drawable/ic_launcher\"}");
        deliver("P6", 1, "\"pushStyle\":{\"contentTitle\":\"Fatura\",\"contentText\":\"Yeni faturanız oluştu\"}");
        Glide.with(app).resumeRequests();
        // Each notification is found by its text and must keep its own title.
        AppDriver.idleUntil(() -> posted("Yeni tarifeler") != null && posted("Yeni faturanız oluştu") != null, 15000);
        assertEquals("Kampanya", posted("Yeni tarifeler").extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fatura", posted("Yeni faturanız oluştu").extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Notification.BigPictureStyle.class.getName(), posted("Yeni tarifeler").extras.getString(Notification.EXTRA_TEMPLATE));
        // The small icon must be the app's launcher drawable.
        assertEquals(tr.com.ckcamlibel.R.drawable.ic_launcher, posted("Yeni tarifeler").getSmallIcon().getResId());
    }

    @Test
    public void openingANotificationReportsItAndOpensItsPageAndDismissingOneReportsIt() throws Exception {
        Flows.launchMain();
        // P7 carries a template action with one parameter; P8 carries only text.
        deliver("P7", 1, "\"pushAction\":{\"tid\":\"anket\",\"tprms\":{\"ad\":\"Ayşe\"}},\"pushStyle\":{\"contentText\":\"Ankete katılın\"}");
        deliver("P8", 1, "\"pushStyle\":{\"contentText\":\"Bakım duyurusu\"}");
        // Sending the content intent does what a tap on the notification does. The page URL then
        // carries the parameter value percent-encoded in UTF-8.
        posted("Ankete katılın").contentIntent.send();
        assertTrue(pageShown().endsWith("/obsalio/template/anket?ad=Ay%C5%9Fe"));
        // Sending the delete intent does what swiping the notification away does.
        posted("Bakım duyurusu").deleteIntent.send();
        // The open report carries the instance id; the dismiss report carries only the push id.
        AppDriver.idleUntil(() -> received("{\"pushId\":\"P7\",\"pushInstanceId\":\"P7-1\",\"code\":\"pushOpen\"}")
                && received("{\"pushId\":\"P8\",\"code\":\"pushDismiss\"}"), 15000);
    }

    @Test
    public void popupsShowInFrontOrOnReturnAndInAppMessagesBroadcast() throws Exception {
        MainActivity main = Flows.launchMain();
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        // A type 3 push with a uri starts the app's activity for that link. The test launches that
        // activity and checks that the campaign screen follows.
        deliver("P13", 3, "\"pushAction\":{\"uri\":\"cylatix://ckplus\"}");
        Flows.settle();
        MainActivity linked = Flows.launchMain(shadowOf(app).getNextStartedActivity());
        assertNotNull(AppDriver.follow(linked, CampaignActivity.class));
        device.callActivityOnPause(linked);   // the link is followed once
        device.callActivityOnResume(linked);
        // Pausing and resuming again starts nothing new.
        assertNull(shadowOf(app).getNextStartedActivity());

        // A type 3 push with a template id shows its page at once while the app is in front.
        deliver("P9", 3, "\"pushAction\":{\"tid\":\"hosgeldin\"}");
        assertTrue(pageShown().endsWith("/template/hosgeldin"));

        for (Activity a : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))) {
            device.callActivityOnPause(a);   // Home: the app goes to the background
            device.callActivityOnStop(a);
        }
        // With every resumed activity paused and stopped, the push starts nothing. Its
        // popupExpirationTime of 3600 keeps it until the app returns.
        deliver("P10", 3, "\"pushAction\":{\"tid\":\"kampanya\"},\"popupExpirationTime\":3600");
        assertNull(shadowOf(app).getNextStartedActivity());
        device.callActivityOnRestart(main);
        device.callActivityOnStart(main);
        device.callActivityOnResume(main);
        // Bringing the main activity back through restart, start and resume shows the kept popup.
        assertTrue(pageShown().endsWith("/template/kampanya"));
        device.callActivityOnPause(main);   // shown once
        device.callActivityOnResume(main);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Type 10 pushes appear inside the main activity's content view. The first is tapped, and
        // the second is closed with its close-mark button.
        deliver("P11", 10, "\"inAppMessageAction\":{\"title\":\"Fırsat\",\"text\":\"Otomatik ödeme\"},\"popupExpirationTime\":60");
        Flows.settle();
        Flows.withText(main.findViewById(android.R.id.content), "Fırsat").performClick();
        Flows.settle();
        deliver("P12", 10, "\"inAppMessageAction\":{\"title\":\"Anket\",\"text\":\"Görüşünüz\"},\"popupExpirationTime\":60");
        Flows.settle();
        Flows.withText(Flows.withText(main.findViewById(android.R.id.content), "Anket"), "\u2715").performClick();
        StringBuilder told = new StringBuilder();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // Keeps each in-app broadcast action from its 26th character on and joins them with
            // spaces, so the order of events can be compared as one string.
            if (String.valueOf(i.getAction()).startsWith("com.obsalio.inapp.")) told.append(i.getAction().substring(25)).append(' ');
        }
        // The first message is shown and then opened; the second is shown and then dismissed.
        assertEquals("SHOWN OPENED SHOWN DISMISSED ", told.toString());
    }

    /** An in-app message without a time to live stays; one closed early takes no later message with it when its time ends. */
    @Test
    public void inAppMessagesStayUntilClosedOrTheirOwnTimeToLiveEnds() throws Exception {
        MainActivity main = Flows.launchMain();
        View content = main.findViewById(android.R.id.content);
        // P15 has no popupExpirationTime and is closed by hand.
        deliver("P15", 10, "\"inAppMessageAction\":{\"title\":\"Duyuru\",\"text\":\"Bakım çalışması\"}");
        Thread.sleep(300);
        Flows.settle();
        Flows.withText(Flows.withText(content, "Duyuru"), "\u2715").performClick();
        Flows.settle();
        // P16 lives 2 s and is closed well before that.
        deliver("P16", 10, "\"inAppMessageAction\":{\"title\":\"Fırsat\",\"text\":\"Otomatik ödeme\"},\"popupExpirationTime\":2");
        Flows.settle();
        Flows.withText(Flows.withText(content, "Fırsat"), "\u2715").performClick();
        Flows.settle();
        deliver("P17", 10, "\"inAppMessageAction\":{\"title\":\"Anket\",\"text\":\"Görüşünüz\"},\"popupExpirationTime\":60");
        Thread.sleep(2500);   // the closed message's time to live ends
        Flows.settle();
        // P17, which lives 60 s, must still be on screen after P16's 2 s are over.
        assertNotNull(Flows.withText(content, "Anket"));
    }

    /** A popup closed with back leaves the close broadcast of later pages alone (no clearing of the app's web cache). */
    @Test
    public void aClosedPopupNoLongerAnswersTheCloseBroadcast() throws Exception {
        Flows.launchMain();
        deliver("P18", 3, "\"pushAction\":{\"tid\":\"duyuru\"}");
        Flows.settle();
        ActivityController<ObsalioActivityWebViewPopup> popup =
                Robolectric.buildActivity(ObsalioActivityWebViewPopup.class, shadowOf(app).getNextStartedActivity()).setup();
        WebView page = popup.get().findViewById(R.id.obsalio_web_view);
        // Back closes the popup, and the controller then runs it through to destroyed.
        popup.get().onBackPressed();
        popup.pause().stop().destroy();
        // sendBroadcastSync delivers at once to the receivers still registered, and the closed
        // popup's web view must not clear its cache.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("com.obsalio.web.content.CLOSE"));
        assertFalse(shadowOf(page).wasClearCacheCalled());
    }

    /** A colour that Android cannot read leaves the layout's own colour; the push is still posted. */
    @Test
    public void pushesWithAColourAndroidCannotReadAreStillPosted() throws Exception {
        Flows.launchMain();
        // The carousel push (style 4) and the banner push (style 5) put the same unreadable colour
        // name in different fields. Each only has to be posted within 15 s.
        deliver("P19", 1, "\"pushStyle\":{\"pushStyle\":4,\"contentText\":\"Yeni ürünler\",\"carouselObjects\":[{\"id\":\"U1\","
                + "\"picturePath\":\"android.resource://tr.com.ckcamlibel/drawable/ic_launcher\",\"contextTitle\":\"Akıllı sayaç\","
                + "\"buttonText\":\"Satın al\",\"buttonBackgroundColor\":\"orange\"}]}");
        AppDriver.idleUntil(() -> posted("Yeni ürünler") != null, 15000);
        deliver("P20", 1, "\"pushStyle\":{\"pushStyle\":5,\"contentText\":\"Kesinti duyurusu\",\"bannerText\":\"Yarın 10:00-12:00\",\"textColor\":\"orange\"}");
        AppDriver.idleUntil(() -> posted("Kesinti duyurusu") != null, 15000);
    }

    /**
     * Location allowed and on, the device about 5 km north of the config's region G1: after a config
     * push, walking into G1 and staying sends its enter event, walking out its exit event.
     */
    @Test
    public void walkingIntoAndOutOfARegionSendsItsEvents() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The device starts 0.045° of latitude north of G1, about 5 km.
        Flows.moveDevice(39.9784, 32.8597);
        Flows.launchMain();
        // Waits for config version 1 before a type 8 push names version 2.
        AppDriver.idleUntil(() -> state().getAppConfig().getVersion() == 1, 15000);
        deliver("P14", 8, "\"appConfigVersion\":2");
        Thread.sleep(500);
        Flows.settle();
        // Moves 0.045° south, into G1.
        Flows.moveDevice(39.9334, 32.8597);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));   // stays: the region's loitering delay
        // Runs the geofence service on the transition intent the SDK started.
        runGeofenceService();
        AppDriver.idleUntil(() -> received("{\"geofenceId\":\"G1\",\"enter\":true,\"code\":\"geofence\"}"), 15000);
        // Back at the starting point, outside G1, which must produce the exit event.
        Flows.moveDevice(39.9784, 32.8597);
        runGeofenceService();
        AppDriver.idleUntil(() -> received("{\"geofenceId\":\"G1\",\"enter\":false,\"code\":\"geofence\"}"), 15000);
    }

    /**
     * The config holds 101 regions: B1, 2 km around the device, 99 small ones 1 to 1.5 km south of it
     * and G1. Walking 1.7 km north, still inside B1, the SDK chooses the regions again and sends B1's
     * enter event once the device has stayed.
     */
    @Test
    public void withMoreRegionsThanThePlatformKeepsTheRegionAroundTheDeviceIsFollowed() throws Exception {
        // Reads the default seed, appends B1 and 99 small regions to its region list, writes the
        // result to a temporary file, and points stub.seed at that file before resetting the stub.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray regions = seed.getAsJsonObject("pushConfig").getAsJsonArray("geofences");
        regions.add(JsonParser.parseString("{\"id\":\"B1\",\"latitude\":39.9784,\"longitude\":32.8597,\"radius\":2000}"));
        for (int i = 0; i < 99; i++) {
            // Region i lies 0.009° + i × 0.00004° south of the device: region 0 about 1.0 km away,
            // region 98 about 1.43 km, each with a 50 m radius.
            regions.add(JsonParser.parseString("{\"id\":\"S" + i + "\",\"latitude\":" + (39.9694 - i * 0.00004) + ",\"longitude\":32.8597,\"radius\":50}"));
        }
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.seed", file.toString());
        StubServer.reset();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Flows.moveDevice(39.9784, 32.8597);
        Flows.launchMain();
        // 101 = the seed's one region + B1 + the 99 small ones.
        AppDriver.idleUntil(() -> state().getAppConfig().getGeofences().size() == 101, 15000);
        Thread.sleep(500);
        Flows.settle();
        // 0.0153° north is about 1.7 km, which is still inside B1's 2000 m radius.
        Flows.moveDevice(39.9937, 32.8597);
        runGeofenceService();   // the device left the region that holds it to the chosen regions
        Thread.sleep(500);
        Flows.settle();
        // The device stays 21 s; the service then runs again for B1's transition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        runGeofenceService();
        AppDriver.idleUntil(() -> received("{\"geofenceId\":\"B1\",\"enter\":true,\"code\":\"geofence\"}"), 15000);
    }

    /** The system runs the geofence service that the SDK's PendingIntent started (other services started before it pass). */
    private void runGeofenceService() {
        Intent transition;
        // Skips started services until one is the geofence service. If none is left,
        // getNextStartedService returns null and the test fails with a NullPointerException.
        do {
            transition = shadowOf(app).getNextStartedService();
        } while (!ObsalioGeofenceService.class.getName().equals(transition.getComponent().getClassName()));
        Robolectric.buildService(ObsalioGeofenceService.class, transition).create().get().onHandleIntent(transition);
    }

    @Test
    public void theBehaviourAlarmFetchesAndStoresTheServedConfig() throws Exception {
        Flows.launchMain();
        AppDriver.idleUntil(() -> state().getAppConfig().getVersion() == 1, 15000);
        System.setProperty("stub.privateProfileInfo", "msisdn");   // the platform's config changes
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());   // the served config moved the alarm, not added one
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The only alarm's PendingIntent must carry the behaviour receiver's periodic action.
        assertEquals(ObsalioBehaviorBroadcastReceiver.ACTION_PERIODIC_ALARM, shadowOf(alarm.operation).getSavedIntent().getAction());
        // Firing the alarm delivers that intent. The SDK must then fetch the changed config and
        // store msisdn in its private profile list.
        alarms.fireAlarm(alarm);
        AppDriver.idleUntil(() -> state().getAppConfig().getPrivateProfileInfoList().contains("msisdn"), 15000);
    }

    @Test
    public void savingANewEmailOnTheProfileSendsTheUserToThePushServer() throws Exception {
        MainActivity main = Flows.launchMain();
        // Logs in first. The profile screen is then reached through the notifications tab and the
        // account row.
        Flows.logIn(main, "10000000146", "Deneme12");
        ((BottomNavigationView) main.findViewById(ViewIds.navigation)).setSelectedItemId(tr.com.ckcamlibel.R.id.navigation_notifications);
        Flows.settle();
        main.findViewById(ViewIds.rl_account).performClick();
        // Waits until the phone list has at least one row before the email is edited.
        AppDriver.idleUntil(() -> main.findViewById(ViewIds.ll_phone_container) != null
                && ((ViewGroup) main.findViewById(ViewIds.ll_phone_container)).getChildCount() > 0, 15000);
        ((TextView) main.findViewById(ViewIds.et_email)).setText("ayse.yilmaz@example.com");
        // The agreement box is ticked before saving.
        main.findViewById(ViewIds.cb_agreement).performClick();
        main.findViewById(ViewIds.btn_save_changes).performClick();
        // Passes once the push server has received the new email in a request.
        AppDriver.idleUntil(() -> received("\"email\":\"ayse.yilmaz@example.com\""), 15000);
    }
}
