/*
 * Submits the verification answers. Only when validateAnswers accepts the question container does
 * it show progress and send the lookup response's accountId and saType together with the collected
 * answers.
 */
package tr.com.cylatix.ui.enroll

import android.view.View
import kotlinx.android.synthetic.main.fragment_enroll_verify.*
import tr.com.cylatix.data.model.request.SubscriptionSaveRequest

class VerifyClickListener(private val enrollVerifyFragment: EnrollVerifyFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If validation fails, nothing is sent and no dialog is shown.
        if (enrollVerifyFragment.validateAnswers(enrollVerifyFragment.ll_question_container)) {
            enrollVerifyFragment.showProgressDialog()
            enrollVerifyFragment.viewModel.enrollVerify(SubscriptionSaveRequest(
                    accountId = enrollVerifyFragment.enrollReadResponse.accountId,
                    saType = enrollVerifyFragment.enrollReadResponse.saType,
                    answers = enrollVerifyFragment.answers
            ))
        }
    }
}
