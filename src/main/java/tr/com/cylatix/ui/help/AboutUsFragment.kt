/*
 * Shows the about-us content: binding wires the back icon, shows a progress dialog, asks
 * AboutUsViewModel to load, and lets AboutUsObserver fill the views and dismiss the dialog.
 */
package tr.com.cylatix.ui.help

import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.view.CKImageView
import tr.com.ckcamlibel.R

class AboutUsFragment : BaseFragment() {
    companion object {
        fun newInstance(): AboutUsFragment {
            val fragment = AboutUsFragment()
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_about_us

    private val viewModel by lazy { getViewModel(AboutUsViewModel::class.java) }

    override fun bindViews(view: View) {

        requireView().findViewById<CKImageView>(ViewIds.iv_back).setOnClickListener(AboutUsBackClickListener(this))

        // Shown before loading starts; only AboutUsObserver dismisses it, once a response arrives.
        showProgressDialog()
        viewModel.loadAboutUs()
        viewModel.aboutUs.observe(this, AboutUsObserver(this))
    }
}
