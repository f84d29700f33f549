/*
 * Binds a fixed list of campaign items to a RecyclerView with one view type, where each row is
 * inflated from item_campaign and filled by CampaignViewHolder.
 */
package tr.com.cylatix.ui.campaign

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.data.model.response.CampaignItem
import tr.com.ckcamlibel.R

class CampaignAdapter(context: Context,
                      private val campaigns: List<CampaignItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lazy, so the inflater is created on the first onCreateViewHolder and reused for every later
     * row.
     */
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    override fun getItemCount(): Int {
        return campaigns.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches rows itself; parent is still
        // passed so layout params come from it.
        val view: View = inflater.inflate(R.layout.item_campaign, parent, false)
        return CampaignViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CampaignViewHolder).bind(campaigns[position])
    }
}
