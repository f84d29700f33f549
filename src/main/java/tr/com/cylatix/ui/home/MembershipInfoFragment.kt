/*
 * Binds fragment_membership_info: the back icon returns to the previous screen and the sign-up
 * button pushes a SignupContainerFragment.
 */
package tr.com.cylatix.ui.home

import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.ui.signup.SignupContainerFragment
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKImageView
import tr.com.ckcamlibel.R

/**
 * Tells about membership and leads to the sign-up form.
 */
class MembershipInfoFragment : BaseFragment() {
    companion object {
        fun newInstance(): MembershipInfoFragment = MembershipInfoFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_membership_info

    override fun bindViews(view: View) {
        view.findViewById<CKImageView>(ViewIds.iv_back).setOnClickListener { navigateBack() }
        view.findViewById<CKButton>(ViewIds.btn_signup).setOnClickListener {
            // A fresh SignupContainerFragment is made on every tap, so no state from an earlier
            // sign-up screen instance is reused.
            startFragment(SignupContainerFragment())
        }
    }
}
