package tr.com.cylatix.ui.campaign;

import tr.com.cylatix.util.rxbus.CampaignEvent;

/**
 * Receives CampaignEvent from the bus and opens the detail screen for the item it carries.
 */
final class CampaignEventSubscriber implements io.reactivex.functions.Consumer<CampaignEvent> {
    final CampaignListFragment screen;

    CampaignEventSubscriber(CampaignListFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void accept(CampaignEvent event) {
        // Unlike the other screens in these files, the boolean is passed explicitly as true rather
        // than left to its default.
        screen.startFragment(CampaignDetailFragment.Companion.newInstance(event.getCampaignItem()), true);
    }
}
