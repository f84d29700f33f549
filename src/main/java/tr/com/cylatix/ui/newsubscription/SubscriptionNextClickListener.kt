/*
 * Handles the continue button on the questions screen. If the answers in the question container
 * pass validation, it opens the approval fragment with everything collected so far.
 */
package tr.com.cylatix.ui.newsubscription

import android.widget.LinearLayout
import tr.com.cylatix.ViewIds

class SubscriptionNextClickListener(private val fragment: SubscriptionQuestionsFragment) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        val root = fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_question_container)
        if (fragment.validateAnswers(root)) {
            // Both responses must already have been read in bindViews, or the !! reads throw.
            fragment.startFragment(SubscriptionApproveFragment.newInstance(fragment.subscriptionAddressResponse!!, fragment.answers, fragment.subscriptionQuestionsResponse!!,fragment.questionAnswerList), true)
        }
    }
}
