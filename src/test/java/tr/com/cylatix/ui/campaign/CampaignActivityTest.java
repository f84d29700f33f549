/*
 * Opens the campaigns screen from the Home menu as a guest, and checks the list of two campaigns
 * and their detail fragment. The @Before method shares the activity and the list with both tests.
 * The detail test opens the active campaign, goes back, opens the ended one, and closes the screen
 * from there.
 */
package tr.com.cylatix.ui.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import tr.com.cylatix.ui.main.MainActivity;

/** J28 the campaigns list from the Home menu, J29 a campaign's detail; as a guest. */
@RunWith(RobolectricTestRunner.class)
public class CampaignActivityTest extends AgainstStubServer {
    private CampaignActivity screen;
    private RecyclerView list;

    @Before
    public void openCampaigns() throws Exception {
        MainActivity main = Flows.launchMain();
        // The menu entry is found by its visible label inside ll_item_container.
        Flows.withText(main.findViewById(ViewIds.ll_item_container), "Kampanyalar").performClick();
        screen = AppDriver.follow(main, CampaignActivity.class);
        assertNotNull(screen);
        list = screen.findViewById(ViewIds.recycler_view);
        // Row 1 is fetched here and the result is dropped, so setup reaches the second row before
        // any test reads the list.
        Flows.row(list, 1);
    }

    @Test
    public void listShowsEveryCampaignByTitle() throws Exception {
        // Both campaigns are listed, each row showing only its title.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("E-Faturaya Geç, Kazan\n", AppDriver.visibleTexts(Flows.row(list, 0)));
        assertEquals("Yaz Tasarruf Haftası\n", AppDriver.visibleTexts(Flows.row(list, 1)));
    }

    @Test
    public void detailShowsTextQuestionsAndApplyOnlyWhileActive() throws Exception {
        Flows.row(list, 0).performClick();
        Flows.settle();
        CampaignDetailFragment detail = Flows.shown(screen, CampaignDetailFragment.class);
        View page = detail.requireView();
        String texts = AppDriver.visibleTexts(page);
        assertTrue(texts, texts.contains("E-faturaya geçen abonelerimize") && texts.contains("Sıkça Sorulanlar")
                && texts.contains("Kimler katılabilir?"));
        // The FAQ answer starts collapsed, and hidden text does not appear in visibleTexts.
        assertFalse(texts.contains("Tüm mesken aboneleri."));
        // Clicking the question expands its answer.
        page.findViewById(ViewIds.tv_detail_key).performClick();
        assertTrue(((TextView) page.findViewById(ViewIds.tv_detail_description)).isShown());
        // The active campaign offers btn_apply.
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.btn_apply).getVisibility());

        // Back returns from the detail fragment to the list within the same activity.
        screen.onBackPressed();
        Flows.settle();
        Flows.row(list, 1).performClick();
        Flows.settle();
        View ended = Flows.shown(screen, CampaignDetailFragment.class).requireView();
        assertEquals("Yaz Tasarruf Haftası", ((TextView) ended.findViewById(ViewIds.tv_campaign_title)).getText().toString());
        // The ended campaign hides btn_apply.
        assertEquals(View.GONE, ended.findViewById(ViewIds.btn_apply).getVisibility());
        ended.findViewById(ViewIds.iv_close).performClick();
        // iv_close finishes the whole activity, not only the detail fragment.
        assertTrue(screen.isFinishing());
    }
}
