/*
 * Reusable user journeys built on AppDriver: launching through the splash to MainActivity, typing
 * key by key, logging in, switching bottom tabs, picking from dialogs, and faking a location or a
 * push. Most steps end with settle, which advances the main looper by one second so that posted
 * and delayed work finishes before the next step. launchMain installs the manifest's content
 * providers first, so later steps can rely on them. logIn waits until SessionPrefs reports a
 * customer, while submitLogIn only taps and returns at once.
 */
package tr.com.cylatix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.time.Duration;
import tr.com.ckcamlibel.R;
import tr.com.cylatix.session.SessionPrefs;
import tr.com.cylatix.ui.help.HelpActivity;
import tr.com.cylatix.ui.main.MainActivity;
import tr.com.cylatix.ui.splash.SplashActivity;

/** The steps a person takes again and again: start the app, log in, open Help, read a list. */
public final class Flows {
    private Flows() {}

    public static void settle() {
        // idleFor moves the looper clock forward by one second and runs everything due in that
        // time. Unlike a plain idle, this also runs delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static MainActivity launchMain() throws Exception {
        return launchMain(null);
    }

    /** Starts the app from the launcher, or with the intent from outside when one is given. */
    public static MainActivity launchMain(android.content.Intent from) throws Exception {
        // Called on every launch, so the providers are created afresh before each splash.
        installProviders();
        // An outside intent goes through AppDriver.open, which resolves it as the system would.
        // The cast holds only when the intent resolves to the splash.
        SplashActivity splash = from == null ? AppDriver.launch() : (SplashActivity) AppDriver.open(from);
        MainActivity[] main = new MainActivity[1];
        // Waits until the splash starts MainActivity; if it never does, idleUntil throws after 15
        // seconds.
        AppDriver.idleUntil(() -> (main[0] = AppDriver.follow(splash, MainActivity.class)) != null, 15000);
        settle();
        return main[0];
    }

    /**
     * Creates the content providers the manifest declares, as a device does when the process starts
     * (Robolectric leaves them out); Picasso takes its context from its provider.
     */
    @SuppressWarnings("unchecked")
    public static void installProviders() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Each provider is created from its own manifest entry, so its authority and meta-data
        // come along with it.
        android.content.pm.ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA).providers;
        for (android.content.pm.ProviderInfo p : providers) {
            org.robolectric.Robolectric.buildContentProvider(
                    (Class<android.content.ContentProvider>) Class.forName(p.name)).create(p);
        }
    }

    /** Logs in on the individual tab of Home. */
    public static void logIn(MainActivity main, String id, String password) throws Exception {
        logIn(main, ViewIds.et_id_number, ViewIds.et_password, id, password);
    }

    /** Logs in with the given id and password fields of Home's form (individual or corporate tab). */
    public static void logIn(MainActivity main, int idField, int passwordField, String id, String password) throws Exception {
        submitLogIn(main, idField, passwordField, id, password);
        // Success is judged only by a customer being stored, so a refused login ends in
        // idleUntil's timeout error rather than a return.
        AppDriver.idleUntil(() -> SessionPrefs.INSTANCE.hasCustomer(), 15000);
        settle();
    }

    /** Fills Home's log-in fields and taps the log-in button. */
    public static void submitLogIn(MainActivity main, int idField, int passwordField, String id, String password) {
        type(main.findViewById(idField), id);
        type(main.findViewById(passwordField), password);
        // Clearing the recorded dialog makes latestDialog afterwards report only dialogs that this
        // login opens.
        org.robolectric.shadows.ShadowDialog.reset();
        main.findViewById(ViewIds.btn_login).performClick();
    }

    /** Account tab, then its Help row. */
    public static HelpActivity openHelp(MainActivity main) {
        ((BottomNavigationView) main.findViewById(ViewIds.navigation)).setSelectedItemId(R.id.navigation_notifications);
        settle();
        main.findViewById(ViewIds.rl_help).performClick();
        // follow uses up the next started intent, so the result is null if tapping Help started
        // nothing or started a different activity.
        HelpActivity help = AppDriver.follow(main, HelpActivity.class);
        settle();
        return help;
    }

    /** The visible fragment of the given type in the activity, or null. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return shown(activity.getSupportFragmentManager(), type);
    }

    /**
     * Searches depth-first. A visible fragment of the type is returned at once; otherwise each
     * visible fragment's child manager is searched, and hidden fragments are skipped together with
     * everything under them.
     */
    private static <T extends Fragment> T shown(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
            T inner = f.isVisible() ? shown(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Waits for a dialog on screen that shows the text. */
    public static android.app.Dialog dialogShowing(String text) throws Exception {
        // A dialog that is showing but lacks the text keeps the wait going, so a matching dialog
        // opened later is still found.
        AppDriver.idleUntil(() -> AppDriver.latestDialog() != null
                && AppDriver.visibleTexts(AppDriver.latestDialog().getWindow().getDecorView()).contains(text), 15000);
        return AppDriver.latestDialog();
    }

    /** The child of the container that shows the given text. */
    public static View withText(View container, String text) {
        // Only direct children are tried, in order, and the first whose visible texts contain the
        // string is returned. A container that isn't a ViewGroup fails the cast.
        android.view.ViewGroup group = (android.view.ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (AppDriver.visibleTexts(group.getChildAt(i)).contains(text)) return group.getChildAt(i);
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** Opens the picker's list and taps the item at the position. */
    public static void pick(View picker, int position) {
        picker.performClick();
        // The tap must open an AlertDialog with a list view, because the position indexes that
        // list.
        android.app.AlertDialog list = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        shadowOf(list.getListView()).performItemClick(position);
        settle();
    }

    /** Waits until the list has rows, lays them out, and returns the row at the position. */
    public static View row(RecyclerView list, int position) throws Exception {
        // Waits for more than position items; for example, position 0 needs a count of at least 1.
        // With no real window, the fixed 1080 by 4000 pixel measure and layout is what makes the
        // list bind its rows. A row beyond that height stays unbound, and findViewByPosition
        // returns null for it.
        AppDriver.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position, 15000);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Taps the field, empties it and types the text one key at a time, as the keyboard does: through its
     * filters and watchers.
     */
    public static void type(TextView field, String text) {
        field.requestFocus();
        // Clearing first makes the typed text replace any earlier content rather than append to
        // it.
        field.getEditableText().clear();
        android.view.inputmethod.InputConnection keys = field.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        // Each character is committed separately, so filters and watchers see the text grow one
        // key at a time.
        for (char c : text.toCharArray()) keys.commitText(String.valueOf(c), 1);
    }

    /** Taps the date field and picks the date (month from 0) in the dialog it opens, then OK. */
    public static void pickDate(TextView field, int year, int month, int day) {
        field.performClick();
        // latestDialog returns null unless a dialog is showing, so the calls below fail if the tap
        // opened no date picker.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) AppDriver.latestDialog();
        // The month counts from 0 as in Calendar, so month 11 is December.
        picker.updateDate(year, month, day);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The device (its GPS, switched on) is now at the place. */
    public static void moveDevice(double latitude, double longitude) {
        android.location.LocationManager device = org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.location.LocationManager.class);
        // GPS is switched on before the fix is simulated. The fix carries the current time, so it
        // reads as fresh.
        shadowOf(device).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(device).simulateLocation(here);
        settle();
    }

    /** Google's push delivery: the message's data as the extras of an intent to the SDK's listener service. */
    public static void deliverPush(String message) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The sender id comes from the app's own resources, and the message travels in the _nm
        // extra.
        android.content.Intent push = new android.content.Intent(app, com.obsalio.ObsalioGcmListenerService.class)
                .putExtra("from", app.getString(R.string.obsalio_sender_id)).putExtra("_nm", message);
        // handleIntent runs the service's work on the test thread before returning, so the
        // notification exists when this method ends.
        org.robolectric.Robolectric.buildIntentService(com.obsalio.ObsalioGcmListenerService.class, push).create().handleIntent();
    }

    /** What the payment page's browser does: sends the card from the page the WebView loaded, and follows the answer. */
    public static void payOnPage(tr.com.cylatix.ui.payment.PaymentActivity page, String card) throws Exception {
        android.webkit.WebView web = page.findViewById(ViewIds.webview);
        // The card is posted over a real HTTP connection to the last URL the WebView loaded, which
        // is a page served by the stub server.
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read and handed to
        // the page's client.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (java.io.OutputStream os = post.getOutputStream()) {
            os.write(("card=" + card + "&action=pay").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        org.junit.Assert.assertEquals(302, post.getResponseCode());
        // Handing the redirect target to the WebView's client as a page start mimics the browser
        // beginning to load it.
        shadowOf(web).getWebViewClient().onPageStarted(web, post.getHeaderField("Location"), null);
    }

    /** Closes the screen (pause, stop, destroy) as leaving it does, so its tabs stop listening to the app's events. */
    public static void close(android.app.Activity screen) {
        // The ActivityController is read from the shadow's controller field, which lets the test
        // drive the lifecycle of any activity it holds.
        org.robolectric.android.controller.ActivityController<?> controller =
                org.robolectric.util.ReflectionHelpers.getField(shadowOf(screen), "controller");
        controller.pause().stop().destroy();
        settle();
    }
}
