/*
 * Shows the campaign list. bindViews registers observers, shows a progress dialog and asks the
 * view model to load campaigns. When the response arrives, CampaignResponseObserver fills the
 * RecyclerView and dismisses that dialog.
 */
package tr.com.cylatix.ui.campaign

import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.util.navigator.transaction.AnimationType
import tr.com.cylatix.util.rxbus.CampaignEvent
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.view.CKImageView
import tr.com.ckcamlibel.R

class CampaignListFragment : BaseFragment() {

    private val viewModel: CampaignViewModel by lazy { getViewModel(CampaignViewModel::class.java) }

    init {
        this.animationType = AnimationType.IN_UP
    }

    companion object CampaignListFactory {

        fun newInstance(): CampaignListFragment {
            return CampaignListFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_campaign_list
    }

    override fun bindViews(view: View) {
        // Observers are attached first so that the posted response reaches
        // CampaignResponseObserver, which dismisses the progress dialog shown next.
        setupObservers()
        showProgressDialog()
        viewModel.loadCampaigns()

        requireView().findViewById<CKImageView>(ViewIds.iv_close).setOnClickListener(CampaignScreenCloseListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setupObservers() {

        EventBus.observe(CampaignEvent::class.java).subscribe(CampaignEventSubscriber(this))

        // Bound to viewLifecycleOwner, so this observer stops receiving once the fragment's view
        // is destroyed.
        viewModel.campaignResponse.observe(viewLifecycleOwner, CampaignResponseObserver(this))
    }
}
