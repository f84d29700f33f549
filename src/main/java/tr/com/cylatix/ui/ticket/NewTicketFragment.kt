/*
 * Builds a ticket form that grows as it is answered. The first questions come from the view model,
 * and picking a dropdown answer can insert a follow-up question directly below it or request one
 * from the server. Each question view in the container carries its QuestionItem as its tag, and
 * parentQuestionId links a follow-up to the question that produced it, so a changed answer can
 * first remove the old follow-up chain. Observers attached in bindViews send the loaded questions
 * and the create response back to this fragment.
 */
package tr.com.cylatix.ui.ticket

import android.view.View
import android.widget.LinearLayout
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.request.QuestionAnswerMapRequest
import tr.com.cylatix.data.model.request.QuestionAnswerPairRequest
import tr.com.cylatix.data.model.response.AnswerItem
import tr.com.cylatix.data.model.response.QuestionItem
import tr.com.cylatix.ui.base.BaseQuestionFragment
import tr.com.cylatix.ui.ticket.viewmodel.TicketQuestionViewModel
import tr.com.cylatix.util.decoration.QuestionViewFactory
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKImageView
import tr.com.ckcamlibel.R

class NewTicketFragment : BaseQuestionFragment() {

    companion object {
        fun newInstance(): NewTicketFragment {
            return NewTicketFragment()
        }
    }

    private val viewModel by lazy { getViewModel(TicketQuestionViewModel::class.java) }
    internal var selectedView: View? = null
    var ticketQuestionItem: QuestionItem? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_ticket;
    }

    /**
     * Observers are attached before loadTicketQuestions so the result is received;
     * TicketQuestionsObserver dismisses the progress dialog shown here.
     */
    override fun bindViews(view: View) {
        view.findViewById<CKImageView>(ViewIds.iv_back).setOnClickListener(BackClickListener(this))
        observeViewModel()
        showProgressDialog()
        viewModel.loadTicketQuestions()
        view.findViewById<CKButton>(ViewIds.btn_send).setOnClickListener(SendClickListener(this))
    }

    /**
     * Nothing is sent unless validateAnswers accepts the answers in the question container.
     */
    fun submitTicket() {
        val answerContainer = requireView().findViewById<LinearLayout>(ViewIds.ll_question_container)
        if (validateAnswers(answerContainer)) {
            showProgressDialog()
            val questionAnswerMapRequest = QuestionAnswerMapRequest(questionAnswerHashMap)
            viewModel.createTicket(questionAnswerMapRequest)
        }
    }

    private fun observeViewModel() {
        viewModel.ticketQuestions.observe(viewLifecycleOwner, TicketQuestionsObserver(this))
        viewModel.ticketQuestion.observe(viewLifecycleOwner, TicketQuestionObserver(this))
        viewModel.createTicketResponse.observe(viewLifecycleOwner, CreateTicketObserver(this))
    }

    // Removes the follow-up questions of the given parent question, including their own follow-ups
    private fun removeQuestionViewsFrom(startIndex: Int, parentQuestionId: String?) {
        // Every child of the container must carry a QuestionItem tag. A matching child is removed,
        // and the recursion runs again at the same index to strip that child's own follow-ups,
        // while other children are skipped. Example: [A, B(parent A), C(parent B), D] scanned from
        // index 1 for A removes B, then C, leaving [A, D].
        var index = startIndex
        val ll_question_container = requireView().findViewById<LinearLayout>(ViewIds.ll_question_container)
        if (ll_question_container.childCount <= startIndex) return

        while (ll_question_container.childCount > index) {
            val view = requireView().findViewById<LinearLayout>(ViewIds.ll_question_container).getChildAt(index)
            val currentQuestion = view.tag as QuestionItem

            if (currentQuestion.parentQuestionId.equals(parentQuestionId)) {
                requireView().findViewById<LinearLayout>(ViewIds.ll_question_container).removeViewAt(index)
                removeQuestionViewsFrom(index, currentQuestion.id)
            } else {
                index++
            }
        }
    }

    /**
     * Stores the chosen answer on the selected question, then clears the follow-ups below it so
     * that a changed answer never leaves the previous chain behind.
     */
    internal val dropDownListener = { questionId: String, answerItem: AnswerItem?, selectedItemView: View ->
        selectedView = selectedItemView

        val layout = requireView().findViewById<LinearLayout>(ViewIds.ll_question_container)
        ticketQuestionItem = selectedView?.tag as QuestionItem
        ticketQuestionItem?.nextQuestionAnswerId = answerItem?.answer
        val index = layout.indexOfChild(selectedView) + 1
        removeQuestionViewsFrom(index, ticketQuestionItem?.id)

        if (answerItem?.hasExtraQuestion == true) {
            val question = answerItem.question
            if (question != null) {
                // Setting the parent id is what lets a later answer change find and remove this
                // inline follow-up.
                question.parentQuestionId = ticketQuestionItem?.id
                requireView().findViewById<LinearLayout>(ViewIds.ll_question_container)
                        .addView(QuestionViewFactory.createItemView(context!!,
                                question,
                                requireView().findViewById(ViewIds.ll_question_container)),
                                requireView().findViewById<LinearLayout>(ViewIds.ll_question_container).indexOfChild(selectedView) + 1)
            } else {
                // When the answer has no inline question, the follow-up is fetched through the
                // view model, and the progress dialog covers the wait.
                showProgressDialog()
                viewModel.requestTicketQuestion(QuestionAnswerPairRequest(questionId, answerItem.answer))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
