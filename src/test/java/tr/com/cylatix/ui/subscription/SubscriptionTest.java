/*
 * Exercises the Subscriptions tab: the pager of installation pages, each page's summary, invoice
 * and consumption segments, stopping tracking, and downloading or sharing the invoice PDF. The
 * static helpers openTab, page, withText, segment, screen, settle and closeApp share main, shell
 * and host. openTab sets these fields and closeApp tears the activity down, so other tests can
 * drive the same tab with the same helpers. Before each test, logIn opens the tab as one customer,
 * and close destroys the activity afterwards. The download tests take the DownloadManager's part
 * themselves: they find the queued request, fetch its URL with its headers, write the file,
 * broadcast completion, and then read the Intent the app starts.
 */
package tr.com.cylatix.ui.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import tr.com.ckcamlibel.R;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.Flows;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.session.SessionPrefs;
import tr.com.cylatix.stub.StubServer;
import tr.com.cylatix.ui.main.MainActivity;
import tr.com.cylatix.ui.splash.SplashActivity;

/**
 * J33 the installations pager, J34 summary and contract, J35 invoices and chart, J36 consumption, J37 invoice detail,
 * J38 the invoice PDF, J41 stop tracking an installation.
 */
/* A tall screen, so the summary's rows are all laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SubscriptionTest extends AgainstStubServer {
    /**
     * Public and static so that helpers called from other test classes reach the activity that
     * openTab built.
     */
    public static MainActivity main;
    /**
     * Kept so that closeApp can run the activity through pause, stop and destroy.
     */
    private static ActivityController<MainActivity> shell;
    /**
     * The tab's host fragment; openTab finds it by scanning the activity's fragments once the tab
     * is selected.
     */
    public static SubscriptionHostFragment host;

    /** Launches, logs in as the given customer and opens the Subscriptions tab. */
    public static void openTab(String id, String password) throws Exception {
        // The server reset comes before the launch, so the splash's first calls already go to the
        // reset server.
        StubServer.reset();
        SplashActivity splash = AppDriver.launch();
        // peek leaves the Intent in place, so getNextStartedActivity on the next line can still
        // hand it to buildActivity.
        AppDriver.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000);
        // MainActivity is built from the splash's own Intent, so it gets whatever the splash put
        // into it; setup takes it through create, start and resume.
        shell = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        main = shell.get();
        settle();
        Flows.logIn(main, id, password);
        ((BottomNavigationView) main.findViewById(ViewIds.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        settle();
        // Cleared first so a host from an earlier opening is never reused; the loop keeps the last
        // match, and the assertion fails if the tab never attached.
        host = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubscriptionHostFragment) host = (SubscriptionHostFragment) f;
        }
        assertNotNull(host);
    }

    /** Closes the main screen, so its tabs stop listening to the app's events. */
    public static void closeApp() {
        // The lifecycle must go pause, then stop, then destroy, as on a device.
        shell.pause().stop().destroy();
        settle();
    }

    public static void settle() {
        // Moves the looper's clock one second ahead and runs everything due by then, including
        // posts delayed by up to a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static String screen() {
        return AppDriver.visibleTexts(main.getWindow().getDecorView());
    }

    /** The pager's page for the account, once its summary has arrived. */
    public static SubscriptionFragment page(String accountId) throws Exception {
        // A one-element array holds the match, because the lambda cannot assign to a local
        // variable.
        SubscriptionFragment[] found = new SubscriptionFragment[1];
        AppDriver.idleUntil(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                // Several pages can be alive at once in the pager, so the account argument picks
                // one; its view must also show "#" plus the id, which appears only once its
                // summary has loaded.
                if (f instanceof SubscriptionFragment && accountId.equals(f.requireArguments().getString("account.id"))
                        && f.getView() != null && AppDriver.visibleTexts(f.getView()).contains("#" + accountId)) {
                    found[0] = (SubscriptionFragment) f;
                }
            }
            return found[0] != null;
        }, 15000);
        return found[0];
    }

    /** The visible view whose text is the given one, or null. */
    public static View withText(View v, String text) {
        // Hidden views and everything under them are skipped. The search is depth-first in child
        // order, so the first visible match wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void segment(SubscriptionFragment page, int id) {
        ((RadioGroup) page.requireView().findViewById(ViewIds.segmented_controller)).check(id);
        settle();
    }

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each one starts on a fresh tab for this customer.
        openTab("12345678950", "Sifre123");
    }

    @After
    public void close() {
        closeApp();
    }

    private TextView title() {
        return host.requireView().findViewById(ViewIds.tv_subscription_title);
    }

    @Test
    public void pagerOpensOnTheFirstInstallationAndPagesToTheNext() throws Exception {
        ViewPager pager = host.requireView().findViewById(ViewIds.view_pager);
        // The adapter holds one more item than the customer has installations: two accounts give 3
        // here, and stopping one in stopTrackingAsksFirstThenDropsThePage leaves 2. The first
        // installation is item 1.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        page("4000123456");
        assertEquals("Ev", title().getText().toString());
        host.requireView().findViewById(ViewIds.arrow_right).performClick();
        settle();
        assertEquals(2, pager.getCurrentItem());
        page("4000123457");
        // The title follows the page change asynchronously, so it is polled rather than read at
        // once.
        AppDriver.idleUntil(() -> "Yazlık".equals(title().getText().toString()), 15000);
        // On the last item the right arrow is hidden.
        assertEquals(View.GONE, host.requireView().findViewById(ViewIds.arrow_right).getVisibility());
    }

    @Test
    public void summaryShowsStatusAndContractRowsWithTheButtons() throws Exception {
        String text = AppDriver.visibleTexts(page("4000123456").requireView());
        for (String s : new String[]{"Atatürk Mah. Çınar Sok.", "Aktif", "Borcu Var", "Sözleşme Bilgileri", "Sayaç No", "71234589",
                "Mesken - Tek Zamanlı", "Tesisat Takibini Bırak", "Aboneliği Sonlandır"}) {
            // The failure message carries the whole screen text, so a missing string can be seen
            // in context.
            assertTrue(s + " in\n" + text, text.contains(s));
        }
    }

    @Test
    public void invoicesSegmentChartsTheBillsAndStylesTheOverdueRow() throws Exception {
        SubscriptionFragment page = page("4000123456");
        segment(page, R.id.invoice_list);
        BarChart chart = page.requireView().findViewById(ViewIds.bill_chart);
        assertEquals(View.VISIBLE, chart.getVisibility());
        BarDataSet bars = (BarDataSet) chart.getData().getDataSets().get(0);
        // One bar per bill in the data set: 6 bars.
        assertEquals(6, bars.getValues().size());
        RecyclerView rows = page.requireView().findViewById(ViewIds.recycler_view);
        // The list's count, 7, is one more than the chart's 6 bars.
        assertEquals(7, rows.getAdapter().getItemCount());
        String overdue = AppDriver.visibleTexts(rows.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(overdue, overdue.contains("TL") || overdue.contains(","));
        // The row at position 2 is the overdue one; its amount must use the c_error color.
        assertEquals(page.getResources().getColor(R.color.c_error),
                ((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(ViewIds.tv_amount)).getCurrentTextColor());
    }

    @Test
    public void consumptionSegmentLoadsTheReport() throws Exception {
        SubscriptionFragment page = page("4000123456");
        segment(page, R.id.consumption_report);
        // The report is loaded separately after the segment switch, so the wait polls for its
        // heading.
        AppDriver.idleUntil(() -> AppDriver.visibleTexts(page.requireView()).contains("Son 6 Dönem Tüketim"), 15000);
        CombinedChart chart = page.requireView().findViewById(ViewIds.consumption_chart);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertTrue(AppDriver.visibleTexts(page.requireView()).contains("kWh"));
    }

    @Test
    public void stopTrackingAsksFirstThenDropsThePage() throws Exception {
        ViewPager pager = host.requireView().findViewById(ViewIds.view_pager);
        host.requireView().findViewById(ViewIds.arrow_right).performClick();
        settle();
        SubscriptionFragment page = page("4000123457");
        withText(page.requireView(), "Tesisat Takibini Bırak").performClick();
        AlertDialog confirm = (AlertDialog) AppDriver.latestDialog();
        assertTrue(AppDriver.visibleTexts(confirm.getWindow().getDecorView()),
                AppDriver.visibleTexts(confirm.getWindow().getDecorView()).contains(main.getString(R.string.subscription_warn_cancel_tracking)));
        // "Hayır" keeps the installation.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Declining keeps all three items; here the positive button is the refusing one, and the
        // negative button confirms, as below.
        assertEquals(3, pager.getAdapter().getCount());

        // The same page and button are used again, since declining left the page in place.
        withText(page.requireView(), "Tesisat Takibini Bırak").performClick();
        ((AlertDialog) AppDriver.latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Confirming calls the server; the wait ends when the adapter shrinks from 3 to 2.
        AppDriver.idleUntil(() -> pager.getAdapter().getCount() == 2, 15000);
        // The session's stored accounts keep only the other installation.
        assertEquals(Arrays.asList("4000123456"), SessionPrefs.INSTANCE.getAccountIds());
    }

    /** As on a phone, the public Downloads folder lies in the external storage the FileProvider shares; opens a bill. */
    private void openBill() throws Exception {
        // The directory above Downloads becomes the external storage root, so Downloads sits at
        // its top level.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Each test is a new process: FileProvider reads its roots again instead of the last test's (a static cache).
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // setAccessible lets the test read the field whatever its access modifier; get(null) reads
        // it as a static.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        SubscriptionFragment page = page("4000123456");
        segment(page, R.id.invoice_list);
        ((RecyclerView) page.requireView().findViewById(ViewIds.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.idleUntil(() -> screen().contains("Fatura Özeti"), 15000);
    }

    /** What the DownloadManager does: fetches the request with its headers into the file, then reports it. */
    private File completeDownload() throws Exception {
        DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Ids are tried from 0 upward, so the lowest id with a queued request is taken, whatever
        // id the shadow assigned.
        long id = 0;
        while (shadowOf(dm).getRequest(id) == null) id++;
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        // The app must ask for this bill's PDF from the local server on AppDriver.PORT.
        assertEquals("http://127.0.0.1:" + AppDriver.PORT + "/GATEWAY/billPdf.json?billId=F2026120001", request.getUri().toString());
        HttpURLConnection c = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        // The request's own headers are copied onto the connection, so the server gets the same
        // request the app built.
        for (Pair<String, String> h : request.getRequestHeaders()) c.setRequestProperty(h.first, h.second);
        File file = new File(request.getDestination().getPath());
        // The destination name is fixed per bill, so the same file is written on every download.
        assertEquals("ORNEK-GUC-F2026120001.pdf", file.getName());
        // Parent folders are created here, so the write does not fail on a fresh external storage
        // root.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), c.getInputStream().readAllBytes());
        // The broadcast carries the request's id, so the app can match it to the download it
        // started.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        settle();
        return file;
    }

    @Test
    public void downloadAsksForStorageThenOpensTheInvoicePdf() throws Exception {
        openBill();
        main.findViewById(ViewIds.iv_download).performClick();
        // Without the permission the first click only asks for it and starts no download; the
        // grant and a second click follow.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(ViewIds.iv_download).performClick();
        assertEquals(main.getString(R.string.invoice_download_message), ShadowToast.getTextOfLatestToast());
        File file = completeDownload();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = shadowOf(main).getNextStartedActivity();
        assertNotNull(chooser);
        // The chooser wraps the actual view Intent, which must be typed as a PDF.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        // A PDF file begins with the bytes %PDF, so this shows that the server's body was written
        // to the file.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).startsWith("%PDF"));
    }

    /** Back from the bill, opened again, downloaded again: the bill left behind no longer rewrites the download. */
    @Test
    public void downloadAfterReopeningTheBillOpensThePdfWithoutAnError() throws Exception {
        // Granted up front, so every click downloads at once without asking.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openBill();
        main.findViewById(ViewIds.iv_download).performClick();
        completeDownload();
        // Leaving the bill and opening it again creates a new detail screen for the second
        // download.
        main.findViewById(ViewIds.iv_back).performClick();
        settle();
        openBill();
        main.findViewById(ViewIds.iv_download).performClick();
        File file = completeDownload();
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).startsWith("%PDF"));
        // The latest toast is still the download message, so the second download raised no error.
        assertEquals(main.getString(R.string.invoice_download_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareDownloadsTheInvoicePdfThenSendsTheFile() throws Exception {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openBill();
        main.findViewById(ViewIds.iv_share_file).performClick();
        File file = completeDownload();

        Intent send = shadowOf(main).getNextStartedActivity();
        while (send != null && !Intent.ACTION_SEND.equals(send.getAction())) send = shadowOf(main).getNextStartedActivity();
        assertNotNull(send);
        assertEquals("application/pdf", send.getType());
        android.net.Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream ends with the downloaded file's name, so the file sent is the one just
        // written.
        assertEquals(file.getName(), stream.getLastPathSegment());
    }
}
