/*
 * Builds the help menu: each row in fragment_help gets a click listener holding this fragment,
 * which opens a screen or shows an alert. The rows for applications and tickets are hidden when
 * the session has no customer.
 */
package tr.com.cylatix.ui.help

import android.view.View
import android.widget.RelativeLayout
import tr.com.cylatix.ViewIds
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.view.CKImageView
import tr.com.ckcamlibel.R

class HelpFragment : BaseFragment() {
    companion object {
        fun newInstance(): HelpFragment {
            val fragment = HelpFragment()
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_help

    override fun bindViews(view: View) {

        // Without a customer these two rows are set to GONE; their listeners are still attached
        // below, but a GONE view takes no clicks.
        if (!SessionPrefs.hasCustomer()) {
            requireView().findViewById<RelativeLayout>(ViewIds.rl_applications).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(ViewIds.rl_ticket).visibility = View.GONE
        }

        // The close icon and every row are wired the same way, so adding a row means a layout id
        // plus a listener that takes this fragment.
        requireView().findViewById<CKImageView>(ViewIds.iv_close).setOnClickListener(HelpBackClickListener(this))
        requireView().findViewById<RelativeLayout>(ViewIds.rl_about_us).setOnClickListener(OpenAboutUsListener(this))
        requireView().findViewById<RelativeLayout>(ViewIds.rl_closest_point).setOnClickListener(OpenServicePointListener(this))
        requireView().findViewById<RelativeLayout>(ViewIds.rl_applications).setOnClickListener(OpenApplicationListener(this))
        requireView().findViewById<RelativeLayout>(ViewIds.rl_faq).setOnClickListener(OpenFaqListener(this))
        requireView().findViewById<RelativeLayout>(ViewIds.rl_transparent_bill).setOnClickListener(OpenTransparentBillListener(this))
        requireView().findViewById<RelativeLayout>(ViewIds.rl_ticket).setOnClickListener(OpenTicketListener(this))
        requireView().findViewById<RelativeLayout>(ViewIds.rl_call_callcenter).setOnClickListener(CallCallCenterListener(this))
    }
}
