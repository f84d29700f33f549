/*
 * Shows the application list: binding wires the back icon, opens the progress dialog and asks the
 * view model to load, leaving rendering and closing the dialog to ApplicationsObserver.
 */
package tr.com.cylatix.ui.applications

import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.view.CKImageView
import tr.com.ckcamlibel.R

class ApplicationFragment : BaseFragment() {

    companion object {
        fun newInstance(): ApplicationFragment {
            return ApplicationFragment()
        }
    }

    private val viewModel by lazy { getViewModel(ApplicationViewModel::class.java) }

    override fun getLayoutId() = R.layout.fragment_application

    override fun bindViews(view: View) {

        requireView().findViewById<CKImageView>(ViewIds.iv_back)
            .setOnClickListener(ApplicationsBackClickListener(this))

        showProgressDialog()

        viewModel.loadApplications()

        // Observing after the load call still works, since LiveData hands its latest value to an
        // observer once it becomes active.
        viewModel.applications.observe(viewLifecycleOwner, ApplicationsObserver(this, view))
    }
}
