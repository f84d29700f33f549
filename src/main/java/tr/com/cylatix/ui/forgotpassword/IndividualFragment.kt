/*
 * Runs the individual forgot-password page. It owns the shared view model and routes its two
 * responses to observer objects. It also wires the search, reset and clear controls to listener
 * objects that reach back into this fragment. The companion accessors let those collaborators read
 * the view model and the stored phone list.
 */
package tr.com.cylatix.ui.forgotpassword

import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKImageView
import tr.com.ckcamlibel.R

class IndividualFragment : BaseFragment() {
    companion object {
        fun newInstance(): IndividualFragment {
            return IndividualFragment()
        }

        /**
         * Static accessors give other classes access to the view model and phone list without
         * touching the fields directly.
         */
        @JvmStatic fun viewModelOf(fragment: IndividualFragment) = fragment.viewModel
        @JvmStatic fun getPhoneNumberList(fragment: IndividualFragment) = fragment.phoneNumberList
    }

    /**
     * Created on first access rather than at construction, so the fragment's view model lookup has
     * to be ready by then.
     */
    internal val viewModel: ForgotPasswordViewModel by lazy {
        getViewModel(ForgotPasswordViewModel::class.java)
    }


    private fun observeViewModel() {
        // Using viewLifecycleOwner removes these observers when the view is destroyed. bindViews
        // registers them again for each new view, so they do not pile up.
        viewModel.phoneNumberListResponse.observe(viewLifecycleOwner, IndividualPhoneNumberObserver(this))
        viewModel.resetPasswordResponse.observe(viewLifecycleOwner, ResetPasswordObserver(this))

    }

    /**
     * Starts as null and has no value until something assigns it.
     */
    internal var phoneNumberList: List<String>? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun bindViews(view: View) {
        observeViewModel()
        requireView().findViewById<CKButton>(ViewIds.btn_search).setOnClickListener(IndividualSearchClickListener(this))
        requireView().findViewById<CKButton>(ViewIds.btn_reset_password).setOnClickListener(ForgotPasswordPhoneSubmitClickListener(this))
        requireView().findViewById<CKImageView>(ViewIds.iv_clear).setOnClickListener(ClearClickListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_forgot_password_individual
    }
}
