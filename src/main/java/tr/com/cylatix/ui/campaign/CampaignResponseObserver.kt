/*
 * On each campaign response, installs a new CampaignAdapter and a vertical LinearLayoutManager on
 * the list fragment's RecyclerView, then dismisses the progress dialog the fragment showed before
 * loading.
 */
package tr.com.cylatix.ui.campaign

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.CampaignResponse

class CampaignResponseObserver(private val fragment: CampaignListFragment) : Observer<CampaignResponse> {

    override fun onChanged(response: CampaignResponse) {

        //Set recyclerview and its items
        val recyclerView = fragment.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        // Needs the fragment's view to exist; the LiveData is observed with viewLifecycleOwner, so
        // onChanged runs only while it does.
        val context = fragment.view!!.context
        val list = response.campaigns

        recyclerView.adapter = CampaignAdapter(context, list)

        recyclerView.layoutManager = LinearLayoutManager(fragment.activity,
                                                         LinearLayoutManager.VERTICAL, false)
        fragment.dismissProgressDialog()
    }
}
