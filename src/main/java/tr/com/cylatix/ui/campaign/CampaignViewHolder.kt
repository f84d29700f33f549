/*
 * Fills one campaign row with its title and image and attaches a CampaignItemClickListener that
 * carries that item.
 */
package tr.com.cylatix.ui.campaign

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.CampaignItem
import tr.com.cylatix.util.extension.loadImage
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextView

class CampaignViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(campaignItem: CampaignItem) {
        itemView.findViewById<CKTextView>(ViewIds.tv_campaign_title).text = campaignItem.title
        itemView.findViewById<CKImageView>(ViewIds.iv_campaign_image).loadImage(campaignItem.imageUrl)
        // A new listener is set on every bind, so a recycled row always refers to the item it
        // currently shows.
        itemView.setOnClickListener(CampaignItemClickListener(campaignItem))
    }
}
