/*
 * Reuses the shared signup form and reveals its corporate section after the base bindings are set.
 */
package tr.com.cylatix.ui.signup

import android.view.View

class SignupCorporateFragment : SignupFormFragment() {
    override fun bindViews(view: View) {
        super.bindViews(view)
        showCorporateForm()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance() = SignupCorporateFragment()
    }
}
