/*
 * Tests the service-point screens as a guest who reaches them through Home's help menu. Opening
 * the closest-point row makes the fragment ask for location permission, and answerPermission feeds
 * it the person's choice. If permission is refused, the screen offers city and county pickers. If
 * it is allowed, the list is ordered nearest first from the position set by Flows.moveDevice. The
 * detail shows the point on a map and builds directions that start at the device.
 */
package tr.com.cylatix.ui.servicepoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tr.com.cylatix.AgainstStubServer;
import tr.com.cylatix.AppDriver;
import tr.com.cylatix.Flows;
import tr.com.cylatix.ViewIds;
import tr.com.cylatix.ui.help.HelpActivity;
import tr.com.cylatix.ui.main.MainActivity;

/** J22 service points, nearest first or by city and county, J23 a service point's detail, for a guest from the Home menu. */
@RunWith(RobolectricTestRunner.class)
public class ServicePointTest extends AgainstStubServer {
    private ServicePointActivity screen;
    private RecyclerView list;

    /** Home menu "Yardım", then "closest service point", which asks for the location permission. */
    @Before
    public void openHelp() throws Exception {
        MainActivity main = Flows.launchMain();
        Flows.withText(main.findViewById(ViewIds.ll_item_container), "Yardım").performClick();
        HelpActivity help = AppDriver.follow(main, HelpActivity.class);
        assertNotNull(help);
        Flows.settle();
        help.findViewById(ViewIds.rl_closest_point).performClick();
        screen = AppDriver.follow(help, ServicePointActivity.class);
        Flows.settle();
        list = screen.findViewById(ViewIds.recycler_view);
    }

    /** The person answers the permission dialog. */
    private void answerPermission(boolean allow) {
        // Reads the permissions the fragment asked for, and grants them on the application only
        // when allowing, so later permission checks agree with the answer.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        if (allow) shadowOf(screen.getApplication()).grantPermissions(asked);
        int answer = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // The result goes straight to the fragment, with every entry of the result array carrying
        // the same answer.
        Flows.shown(screen, ServicePointFragment.class).onRequestPermissionsResult(100, asked, new int[] {answer, answer});
    }

    private String name(int row) throws Exception {
        return ((TextView) Flows.row(list, row).findViewById(ViewIds.tv_name)).getText().toString();
    }

    @Test
    public void refusedLocationGivesCityAndCountyPickers() throws Exception {
        answerPermission(false);
        // Reaching row 2 requires the unfiltered list to hold at least three points before any
        // filter is applied.
        Flows.row(list, 2);
        assertEquals(View.GONE, screen.findViewById(ViewIds.til_county_picker).getVisibility());
        Flows.pick(screen.findViewById(ViewIds.city_picker), 0);
        // The county picker stays hidden until a city is picked.
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.til_county_picker).getVisibility());
        RecyclerView.Adapter<?> before = list.getAdapter();
        Flows.pick(screen.findViewById(ViewIds.county_picker), 1);
        // The adapter is replaced when filtered results arrive, so a different adapter instance
        // signals that the county filter has taken effect.
        AppDriver.idleUntil(() -> list.getAdapter() != before, 15000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Kıyı İrtibat Bürosu", name(0));
    }

    @Test
    public void allowedLocationListsTheNearestFirst() throws Exception {
        // The device position is set before granting, so the nearest-first order is computed from
        // it.
        Flows.moveDevice(39.92, 32.85);
        answerPermission(true);
        assertEquals("Yaylacık Hizmet Noktası", name(0));
        // No dialog is raised when location is allowed.
        assertNull(AppDriver.latestDialog());
    }

    @Test
    public void detailShowsThePointOnTheMapAndDirectionsFromTheDevice() throws Exception {
        Flows.moveDevice(40.239, 28.949);
        answerPermission(true);
        Flows.row(list, 0).performClick();
        Flows.settle();
        ServicePointDetailFragment detail = Flows.shown(screen, ServicePointDetailFragment.class);
        String texts = AppDriver.visibleTexts(detail.requireView());
        assertTrue(texts, texts.contains("Kıyı İrtibat Bürosu") && texts.contains("09:00 - 16:00") && texts.contains("Fatura Ödeme"));
        assertNull(AppDriver.latestDialog());

        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) detail.getChildFragmentManager().findFragmentByTag("mapFragment")).getMapAsync(m -> map[0] = m);
        Flows.settle();
        assertEquals(1, map[0].getMarkers().size());
        MarkerOptions marker = map[0].getMarkers().get(0);
        assertEquals("Kıyı İrtibat Bürosu", marker.getTitle());
        assertEquals(40.2401, marker.getPosition().latitude, 1e-9);
        assertEquals(28.9502, marker.getPosition().longitude, 1e-9);
        assertEquals(40.2401, map[0].getCameraPosition().target.latitude, 1e-9);
        // The camera centres on the marker's latitude at exactly zoom 17.
        assertEquals(17f, map[0].getCameraPosition().zoom, 0f);

        detail.requireView().findViewById(ViewIds.btn_get_directions).performClick();
        Intent maps = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // saddr carries the device position with six decimals, so 40.239 becomes 40.239000; daddr
        // starts with the point's latitude.
        assertTrue(maps.getDataString(), maps.getDataString().contains("saddr=40.239000,28.949000") && maps.getDataString().contains("daddr=40.24"));
    }
}
