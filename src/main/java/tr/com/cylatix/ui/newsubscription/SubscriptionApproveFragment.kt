/*
 * Builds the confirmation step of a new subscription from its arguments: info sections from the
 * address and questions responses, a summary of earlier answers, then any approval questions.
 * bindViews unpacks the arguments before anything reads the lateinit fields, registers the result
 * observer, and wires the approve button to ApproveClickListener, which reads this fragment's
 * internal fields. The view model sends the request, and ApproveResponseObserver navigates on the
 * result.
 */
package tr.com.cylatix.ui.newsubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.request.QuestionAnswerItem
import tr.com.cylatix.data.model.request.SubscriptionAnswerItem
import tr.com.cylatix.data.model.response.InfoMap
import tr.com.cylatix.data.model.response.QuestionItem
import tr.com.cylatix.data.model.response.SubscriptionAddressResponse
import tr.com.cylatix.data.model.response.SubscriptionQuestionsResponse
import tr.com.cylatix.ui.base.BaseQuestionFragment
import tr.com.cylatix.util.decoration.QuestionViewFactory
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.ToolbarState
import tr.com.cylatix.view.CKButton
import tr.com.ckcamlibel.R

class SubscriptionApproveFragment : BaseQuestionFragment() {

    internal val viewModel by lazy {
        getViewModel<SubscriptionApproveViewModel>()
    }
    private val inflater by lazy {
        LayoutInflater.from(context)
    }
    /**
     * Set only in bindViews from the arguments bundle; reading them before that, or with no
     * arguments, throws because they are lateinit.
     */
    internal lateinit var previousAnswers: ArrayList<SubscriptionAnswerItem>
    internal lateinit var previousQuestionAnswerList: ArrayList<QuestionAnswerItem>
    internal lateinit var subscriptionAddressResponse: SubscriptionAddressResponse
    private lateinit var subscriptionQuestionsResponse: SubscriptionQuestionsResponse
    /**
     * Stays null unless an info value map in the questions response has a matching key; the
     * request is then sent with a null phone number.
     */
    internal var phoneNumber: String? = null
    internal val allAnswers = arrayListOf<SubscriptionAnswerItem>()

    companion object {
        private val KEY_ANSWERS = "key.answers"
        private val KEY_QUESTIONS_RESPONSE = "key.question.response"
        private val KEY_QUESTION_ANSWER_LIST = "key.answer.list"
        // The address response uses the key shared with InformationVerifyFragment, so bindViews
        // must read it under that same key.
        fun newInstance(
            subscriptionAddressResponse: SubscriptionAddressResponse,
            answers: ArrayList<SubscriptionAnswerItem>,
            subscriptionQuestionsResponse: SubscriptionQuestionsResponse,
            questionAnswerList: ArrayList<QuestionAnswerItem>
        ): SubscriptionApproveFragment =
            SubscriptionApproveFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_ANSWERS, answers)
                    putParcelable(KEY_QUESTIONS_RESPONSE, subscriptionQuestionsResponse)
                    putParcelable(
                        InformationVerifyFragment.KEY_ADDRESS_RESPONSE,
                        subscriptionAddressResponse
                    )
                    putParcelableArrayList(KEY_QUESTION_ANSWER_LIST, questionAnswerList)
                }
            }
    }

    private fun observeApproveResponse() {
        viewModel.subscriptionApproveResponse.observe(
            viewLifecycleOwner,
            ApproveResponseObserver(this)
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_subscription_approve

    /**
     * The arguments must be unpacked first because every later step reads the lateinit fields;
     * blocks go into ll_info in this order: address info, question info, then previous answers.
     */
    override fun bindViews(view: View) {
        EventBus.instance.post(
            ToolbarState(getString(R.string.new_subscription_approve), true)
        )
        observeApproveResponse()
        val bundle: Bundle? = arguments
        bundle?.let {
            previousAnswers = it.getParcelableArrayList(KEY_ANSWERS)
            previousQuestionAnswerList = it.getParcelableArrayList(KEY_QUESTION_ANSWER_LIST)
            subscriptionQuestionsResponse = it.getParcelable(KEY_QUESTIONS_RESPONSE)
            subscriptionAddressResponse = it.getParcelable(InformationVerifyFragment.KEY_ADDRESS_RESPONSE)
        }
        subscriptionAddressResponse.approvalInfos?.let {
            addInfoSections(it)
        }
        subscriptionQuestionsResponse.approvalInfos?.let {
            addInfoSections(it)
            // The phone number is the value of the info entry titled PHONE_NUMBER
            it.forEach { info ->
                info.valueMap.entries.forEach { entry ->
                    if (entry.key.toLowerCase() == PHONE_NUMBER) {
                        // Keys are lowercased before the comparison, so the case of a key does not
                        // matter; if several entries match, the last one wins.
                        phoneNumber = entry.value
                    }
                }
            }
        }

        showPreviousAnswers()

        // Each approval question becomes a view in ll_questions, which ApproveClickListener later
        // hands to validateAnswers.
        subscriptionQuestionsResponse.approvalQuestion?.forEach(::addQuestions)

        requireView().findViewById<CKButton>(ViewIds.btn_approve).setOnClickListener(
            ApproveClickListener(this)
        )
    }

    /**
     * Adds one titled block to ll_info with a row for each earlier question and its chosen answer
     * label, in list order.
     */
    private fun showPreviousAnswers() {
        val view =
            inflater.inflate(R.layout.view_info, null, false) as LinearLayout
        view.findViewById<TextView>(R.id.tv_title).text = "Cevaplarım"

        for (answer in previousQuestionAnswerList) {
            val row = inflater.inflate(R.layout.item_answer_row, null, false)
            row.findViewById<TextView>(R.id.tv_question).text = answer.questionLabel
            row.findViewById<TextView>(R.id.tv_answer).text =
                answer.answerLabel
            view.addView(row)
        }

        requireView().findViewById<LinearLayout>(ViewIds.ll_info)
            .addView(view)
    }

    /**
     * Adds one block per InfoMap, with its title as the header and a row of key and value for each
     * valueMap entry; a map with no entries yields a header only.
     */
    private fun addInfoSections(infoMapList: List<InfoMap>) = infoMapList.forEach { infoMap ->
        val view =
            inflater.inflate(R.layout.view_info, null, false) as LinearLayout
        view.findViewById<TextView>(R.id.tv_title).text = infoMap.title

        infoMap.valueMap.entries.forEach {
            val row = inflater.inflate(R.layout.item_info_row, null, false)
            row.findViewById<TextView>(R.id.tv_info_title).text = it.key
            row.findViewById<TextView>(R.id.tv_info_value).text =
                it.value
            view.addView(row)
        }
        requireView().findViewById<LinearLayout>(ViewIds.ll_info)
            .addView(view)
    }

    private fun addQuestions(item: QuestionItem) {
        requireView().findViewById<LinearLayout>(ViewIds.ll_questions).apply {
            // The factory builds the item's view with ll_questions as its parent; context!! throws
            // if the fragment is no longer attached.
            addView(QuestionViewFactory.createItemView(context!!, item, this))
        }
    }

    /**
     * Initialized at construction, so it is ready when bindViews compares keys against it; it must
     * stay lowercase because the keys are lowercased.
     */
    private val PHONE_NUMBER = "telefon numarası"
}
