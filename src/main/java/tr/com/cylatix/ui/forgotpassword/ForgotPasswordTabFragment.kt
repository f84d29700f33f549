/*
 * Hosts the forgot-password pager and a segmented control that switches its two pages, opening on
 * the corporate page when asked to. An optional action string travels through the fragment
 * arguments. bindViews subscribes to PasswordResetEvent, attaches the pager adapter, then wires
 * the tab listener before reading that action.
 */
package tr.com.cylatix.ui.forgotpassword

import android.os.Bundle
import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.PasswordResetEvent
import tr.com.cylatix.view.CKViewPager
import tr.com.cylatix.view.segmentedradiobutton.CKSegmentedRadioGroup
import tr.com.ckcamlibel.R

class ForgotPasswordTabFragment : BaseFragment() {
    companion object {
        fun newInstance(action: String?): ForgotPasswordTabFragment {
            val fragment = ForgotPasswordTabFragment()
            val args = Bundle()
            args.putString(ForgotPasswordActivity.getPageKey(), action)
            fragment.arguments = args
            return fragment
        }
    }

    private fun subscribeToEvents() {

        // The subscription is held in compositeDisposable so it is disposed together with the
        // fragment's other subscriptions.
        compositeDisposable.addAll(
            EventBus.instance.observe(PasswordResetEvent::class.java)
                .subscribe(
                    ForgotPasswordSuccessSubscriber(this)
                )
        )
    }

     override fun onDestroyView() {
         super.onDestroyView()
     }

    override fun bindViews(view: View) {
        subscribeToEvents()
        // childFragmentManager makes the page fragments children of this fragment rather than of
        // the activity.
        requireView().findViewById<CKViewPager>(ViewIds.view_pager).adapter = ForgotPasswordPagerAdapter(childFragmentManager)
        val segmentedControl: CKSegmentedRadioGroup = requireView().findViewById(ViewIds.segmented_controller)

        // The listener must be attached before the check call below, so that check moves the pager
        // to page 1.
        segmentedControl.setOnCheckedChangeListener(TabCheckedChangeListener(this))

        val action = arguments?.getString(ForgotPasswordActivity.getPageKey())
        // A null or any other action leaves the pager on its default first page.
        if (action != null && action == ForgotPasswordActivity.getCorporateTag()) {
            segmentedControl.check(R.id.corporate)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_forgot_password
    }
}
