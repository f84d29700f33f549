/*
 * Static helpers that point the app's endpoint system properties at a local StubServer and start
 * it, launch or resolve activities under Robolectric, and flatten a view tree into the texts it
 * shows. The launch, open and follow methods all return activities that are already created and
 * resumed. idleUntil is the waiting loop every caller uses for replies that arrive on network
 * threads. startServer has to run before any activity that reads the endpoint properties is
 * launched.
 */
package tr.com.cylatix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import tr.com.cylatix.stub.StubServer;
import tr.com.cylatix.ui.splash.SplashActivity;

/** Drives the app as Robolectric hosts it: from the launcher, against the stand-in server. */
public final class AppDriver {
    /**
     * The port is 8089 unless the stub.port system property names another. Both URLs in
     * startServer and the server itself read this one constant, so they always agree.
     */
    public static final int PORT = Integer.getInteger("stub.port", 8089);

    private AppDriver() {}

    public static void startServer() throws Exception {
        // Both base URLs point at the same loopback port, one under /GATEWAY/ and one under
        // /obsalio/. They are set before the server starts listening.
        System.setProperty("endpoint.url", "http://127.0.0.1:" + PORT + "/GATEWAY/");
        System.setProperty("obsalio.url", "http://127.0.0.1:" + PORT + "/obsalio/");
        StubServer.start(PORT);
    }

    /** Runs the main looper until the condition holds, letting the network threads answer. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // Each pass first idles the main looper, so that posted callbacks run, and only then
        // checks the condition. The deadline is tested after the condition, so a timeout of 0
        // still makes one full pass; AppHost relies on this. The 20 ms sleep leaves background
        // threads time to post their results.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            Thread.sleep(20);
        }
    }

    public static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The activity an intent from outside the app resolves to, as the system picks it, created and resumed. */
    public static Activity open(Intent intent) throws Exception {
        // MATCH_DEFAULT_ONLY keeps only activities whose intent filter accepts CATEGORY_DEFAULT,
        // as an implicit start requires.
        android.content.pm.ResolveInfo found = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        if (found == null) throw new AssertionError("no activity for " + intent);
        // The resolved class is loaded by its name and built with the original intent, so the
        // activity still sees the intent's data and extras.
        return Robolectric.buildActivity(Class.forName(found.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
    }

    /** The activity the given one started next, created and resumed; null if none was started. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns. A second call on the same activity
        // therefore yields the following start or null, and an intent whose class doesn't match is
        // used up here as well.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) return null;
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public static Dialog latestDialog() {
        // Only a dialog that is still showing counts; a dismissed latest dialog is reported as
        // none.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The texts a person sees on the screen, in layout order, one line each. */
    public static String visibleTexts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // A view that isn't VISIBLE skips its whole subtree, so no text under a hidden parent is
        // collected.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Texts are trimmed, and those empty after trimming are dropped; for example "  Pay "
            // becomes the line "Pay".
            if (t != null && t.toString().trim().length() > 0) out.append(t.toString().trim()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
