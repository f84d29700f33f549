/*
 * Shows the password-reset success screen, whose close button is handed to
 * ForgotPasswordBackClickListener.
 */
package tr.com.cylatix.ui.forgotpassword

import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.view.CKButton
import tr.com.ckcamlibel.R

class PasswordResetSuccessFragment : BaseFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun bindViews(view: View) {
        requireView().findViewById<CKButton>(ViewIds.btn_close).setOnClickListener(ForgotPasswordBackClickListener(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_forgot_password_success
    }
}
