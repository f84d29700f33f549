/*
 * Runs the first step of the corporate password reset. The user enters a tax number, and
 * SearchClickListener requests the linked phone numbers; PhoneNumberObserver then shows the picker
 * and the reset button. viewModel and phoneNumberList are internal so those listeners and
 * observers can reach them, and the companion also exposes them through static getters.
 */
package tr.com.cylatix.ui.forgotpassword

import android.view.View
import android.widget.LinearLayout
import tr.com.cylatix.ViewIds.btn_reset_password
import tr.com.cylatix.ViewIds.btn_search
import tr.com.cylatix.ViewIds.iv_clear
import tr.com.cylatix.ViewIds.ll_phone_picker
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKImageView
import tr.com.ckcamlibel.R

class ForgotPasswordFragment : BaseFragment() {
    companion object {

        fun newInstance(): ForgotPasswordFragment = ForgotPasswordFragment()

        @JvmStatic fun getViewModelOf(fragment: ForgotPasswordFragment) = fragment.viewModel
        @JvmStatic fun getPhoneNumberList(fragment: ForgotPasswordFragment) = fragment.phoneNumberList
    }

    internal val viewModel by lazy { getViewModel(ForgotPasswordViewModel::class.java) }
    internal var phoneNumberList: List<String>? = null

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the observers detach when the view is destroyed and are
        // added again on the next bindViews.
        viewModel.phoneNumberListResponse.observe(viewLifecycleOwner, PhoneNumberObserver(this))
        viewModel.resetPasswordResponse.observe(viewLifecycleOwner, ForgotPasswordRequestObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_forgot_password_corporate

    override fun bindViews(view: View) {
        observeViewModel()
        // The screen starts in its search state, with the picker and reset button hidden until
        // numbers arrive.
        requireView().findViewById<LinearLayout>(ll_phone_picker).visibility = View.GONE
        requireView().findViewById<CKButton>(btn_reset_password).visibility = View.GONE

        requireView().findViewById<CKButton>(btn_search).setOnClickListener(SearchClickListener(this))
        requireView().findViewById<CKButton>(btn_reset_password).setOnClickListener(ForgotPasswordSubmitClickListener(this))
        requireView().findViewById<CKImageView>(iv_clear).setOnClickListener(TaxResetClickListener(this))
    }
}
