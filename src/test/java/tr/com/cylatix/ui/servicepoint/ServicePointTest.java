package tr.com.cylatix.ui.servicepoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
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

/** J22 service points by city and county, J23 a service point's detail, for a guest from the Home menu. */
@RunWith(RobolectricTestRunner.class)
public class ServicePointTest extends AgainstStubServer {
    private ServicePointActivity screen;
    private RecyclerView list;

    /** Home menu "Yardım", then "closest service point"; the person refuses the location permission. */
    @Before
    public void openList() throws Exception {
        MainActivity main = Flows.launchMain();
        Flows.withText(main.findViewById(ViewIds.ll_item_container), "Yardım").performClick();
        HelpActivity help = AppDriver.follow(main, HelpActivity.class);
        assertNotNull(help);
        Flows.settle();
        help.findViewById(ViewIds.rl_closest_point).performClick();
        screen = AppDriver.follow(help, ServicePointActivity.class);
        Flows.settle();
        ServicePointFragment fragment = Flows.shown(screen, ServicePointFragment.class);
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        fragment.onRequestPermissionsResult(100, asked, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        list = screen.findViewById(ViewIds.recycler_view);
        Flows.row(list, 2);
    }

    @Test
    public void cityAndCountyNarrowTheList() throws Exception {
        assertEquals(View.GONE, screen.findViewById(ViewIds.til_county_picker).getVisibility());
        Flows.pick(screen.findViewById(ViewIds.city_picker), 0);
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.til_county_picker).getVisibility());
        RecyclerView.Adapter<?> before = list.getAdapter();
        Flows.pick(screen.findViewById(ViewIds.county_picker), 1);
        AppDriver.idleUntil(() -> list.getAdapter() != before, 15000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Kıyı İrtibat Bürosu", ((TextView) Flows.row(list, 0).findViewById(ViewIds.tv_name)).getText().toString());
    }

    @Test
    public void detailShowsHoursServicesAndDirections() throws Exception {
        Flows.row(list, 1).performClick();
        Flows.settle();
        ServicePointDetailFragment detail = Flows.shown(screen, ServicePointDetailFragment.class);
        assertNotNull(detail);
        String texts = AppDriver.visibleTexts(detail.requireView());
        assertTrue(texts, texts.contains("Kıyı İrtibat Bürosu") && texts.contains("09:00 - 16:00") && texts.contains("Fatura Ödeme"));
        detail.requireView().findViewById(ViewIds.btn_get_directions).performClick();
        Intent maps = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertTrue(maps.getDataString(), maps.getDataString().contains("daddr=40.24"));
    }
}
