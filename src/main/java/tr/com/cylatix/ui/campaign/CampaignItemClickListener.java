/*
 * Click handler for a campaign row. It posts the row's item on the shared bus as a CampaignEvent,
 * and CampaignEventSubscriber turns that into the detail screen.
 */
package tr.com.cylatix.ui.campaign;

import android.view.View;

import tr.com.cylatix.data.model.response.CampaignItem;
import tr.com.cylatix.util.rxbus.CampaignEvent;
import tr.com.cylatix.util.rxbus.EventBus;

final class CampaignItemClickListener implements View.OnClickListener {
    final CampaignItem item;

    CampaignItemClickListener(CampaignItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        EventBus.INSTANCE.post(new CampaignEvent(item));
    }
}
