/*
 * Shows the subscription questions as a form that grows and shrinks with the answers. The address
 * and questions responses arrive as parcelable arguments. bindViews reads them, passes the
 * questions and dropDownListener to addQuestionsToForm, and wires the continue button. Each
 * question view carries its QuestionItem as its tag. When a drop-down answer is picked, the
 * listener first removes the follow-ups that hang below that question, then inserts the answer's
 * extra question, if any, right below it.
 */
package tr.com.cylatix.ui.newsubscription

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.AnswerItem
import tr.com.cylatix.data.model.response.QuestionItem
import tr.com.cylatix.data.model.response.SubscriptionAddressResponse
import tr.com.cylatix.data.model.response.SubscriptionQuestionsResponse
import tr.com.cylatix.ui.base.BaseQuestionFragment
import tr.com.cylatix.util.decoration.QuestionViewFactory
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.ToolbarState
import tr.com.cylatix.view.CKButton
import tr.com.ckcamlibel.R

class SubscriptionQuestionsFragment : BaseQuestionFragment() {

    companion object Factory {

        /**
         * These bundle keys are shared by newInstance and bindViews, which must write and read the
         * same strings.
         */
        private var KEY_ADDRESS_RESPONSE = "key.address.response"
        private var KEY_QUESTIONS_RESPONSE = "key.question.response"

        fun newInstance(subscriptionAddressResponse: SubscriptionAddressResponse, subscriptionQuestionsResponse: SubscriptionQuestionsResponse): SubscriptionQuestionsFragment {
            val fragment = SubscriptionQuestionsFragment()

            val bundle = Bundle()
            bundle.putParcelable(KEY_ADDRESS_RESPONSE, subscriptionAddressResponse)
            bundle.putParcelable(KEY_QUESTIONS_RESPONSE, subscriptionQuestionsResponse)
            fragment.arguments = bundle

            return fragment
        }
    }

    var subscriptionAddressResponse: SubscriptionAddressResponse? = null
        private set

    var subscriptionQuestionsResponse: SubscriptionQuestionsResponse? = null
        private set

    /**
     * Holds the question whose drop-down answer changed most recently; dropDownListener sets it on
     * each pick.
     */
    var questionItem: QuestionItem? = null

    private var selectedView: View? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stores the chosen answer as nextQuestionAnswerId on the picked view's QuestionItem. It then
     * clears that question's old follow-ups before anything new is inserted, so switching answers
     * does not leave the previous branch on screen.
     */
    private val dropDownListener: (String, AnswerItem?, View?) -> Unit = { query, answerItem, view ->
        selectedView = view
        questionItem = selectedView?.tag as QuestionItem
        questionItem?.nextQuestionAnswerId = answerItem?.answer
        removeQuestionViews(requireView().findViewById<LinearLayout>(ViewIds.ll_question_container).indexOfChild(selectedView) + 1, questionItem?.id)

        if (answerItem?.hasExtraQuestion == true && answerItem.question != null) {
            // Linking the extra question to its parent lets a later removeQuestionViews call for
            // that parent find and remove it.
            answerItem.question?.parentQuestionId = questionItem?.id
            // The insert index is the picked view's position plus one, so a pick at index 2 puts
            // the follow-up at index 3, directly below its parent.
            requireView().findViewById<LinearLayout>(ViewIds.ll_question_container).addView(QuestionViewFactory.createItemView(context!!, answerItem.question, requireView().findViewById<LinearLayout>(ViewIds.ll_question_container)), requireView().findViewById<LinearLayout>(ViewIds.ll_question_container).indexOfChild(selectedView) + 1)
        }
    }

    // Removes, from startIndex on, the question views whose parent is parentId, together with their own follow-ups
    private fun removeQuestionViews(startIndex: Int, parentId: String?) {
        // If the picked view is the last child, there is nothing after it to remove.
        if (requireView().findViewById<LinearLayout>(ViewIds.ll_question_container).childCount <= startIndex) return

        var currentIndex = startIndex

        // currentIndex advances only past a kept view, because each removal shifts the next view
        // into the same index. Every child's tag must be a QuestionItem, or the cast throws.
        while (requireView().findViewById<LinearLayout>(ViewIds.ll_question_container).childCount > currentIndex) {
            val questionItem = requireView().findViewById<LinearLayout>(ViewIds.ll_question_container).getChildAt(currentIndex).tag as QuestionItem
            if (questionItem.parentQuestionId.equals(parentId)) {
                requireView().findViewById<LinearLayout>(ViewIds.ll_question_container).removeViewAt(currentIndex)
                // This recursion at the same index removes the removed question's own follow-ups.
                // For example, [A, B(A), C(B), D(none)] with parent A ends as [A, D].
                removeQuestionViews(currentIndex, questionItem.id)
            } else {
                currentIndex++
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subscription_question_list
    }

    override fun bindViews(view: View) {
        EventBus.post(ToolbarState(getString(R.string.new_subscription_operations)))

        // Without arguments, neither response is set, the form stays empty, and a continue click
        // would throw on its !! reads.
        arguments?.let {
            subscriptionQuestionsResponse = it.getParcelable(KEY_QUESTIONS_RESPONSE)
            subscriptionAddressResponse = it.getParcelable(KEY_ADDRESS_RESPONSE)
            subscriptionQuestionsResponse?.questions?.let {
                addQuestionsToForm(requireView().findViewById(ViewIds.ll_question_container), it, dropDownListener)
            }
        }

        // The listener reads this fragment's responses and answers at click time, not when it is
        // attached.
        requireView().findViewById<CKButton>(ViewIds.btn_go_on).setOnClickListener(SubscriptionNextClickListener(this))
    }

    override fun onInteractionReady() {
        super.onInteractionReady()
        // The toolbar title from bindViews is posted again after the base class's
        // onInteractionReady runs.
        EventBus.post(ToolbarState(getString(R.string.new_subscription_operations)))
    }
}
