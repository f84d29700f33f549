/*
 * Reuses the shared signup form and reveals its individual section once the base form's views have
 * been bound.
 */
package tr.com.cylatix.ui.signup

import android.view.View

class SignupIndividualFragment : SignupFormFragment() {

    override fun bindViews(view: View) {
        super.bindViews(view)
        showIndividualForm()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance() = SignupIndividualFragment()
    }
}
