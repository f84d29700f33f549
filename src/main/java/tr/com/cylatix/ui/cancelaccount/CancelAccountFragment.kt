/*
 * Shows the cancellation form for one account. bindViews registers both observers, reads the
 * account id from the arguments, shows a progress dialog and requests the questions.
 * QuestionsObserver fills the form and dismisses that dialog. SendClickListener submits the
 * answers, and ResultObserver shows the outcome. accountId and viewModel are internal so these
 * helper classes in the same package can reach them.
 */
package tr.com.cylatix.ui.cancelaccount

import android.os.Bundle
import android.view.View
import kotlinx.android.synthetic.main.fragment_cancel_account.*
import tr.com.cylatix.data.model.request.AccountAnswersRequest
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.ui.base.BaseQuestionFragment
import tr.com.ckcamlibel.R

class CancelAccountFragment : BaseQuestionFragment() {

    companion object {

        /**
         * This key is separate from the activity's key. Only newInstance writes it and only
         * bindViews reads it.
         */
        private var KEY_ACCOUNT_ID = "key.account.id"

        fun newInstance(accountId: String): BaseFragment {
            val fragment = CancelAccountFragment()
            val args = Bundle()
            args.putString(KEY_ACCOUNT_ID, accountId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This is assigned in bindViews before the first request. QuestionsObserver and
     * SendClickListener read it later, so neither may run before bindViews.
     */
    internal lateinit var accountId: String

    internal val viewModel: CancelAccountViewModel by lazy {
        getViewModel(CancelAccountViewModel::class.java)
    }

    override fun bindViews(view: View) {

        observeViewModel()

        iv_close.setOnClickListener(CancelAccountCloseClickListener(this))

        arguments?.let {
            // If there are no arguments, accountId stays unassigned and reading it on the next
            // line throws.
            accountId = it.getString(KEY_ACCOUNT_ID)
        }

        // QuestionsObserver dismisses this dialog when the questions arrive.
        showProgressDialog()
        // The first request sends null answers, because only the questions are being fetched here.
        viewModel.fetchCancelAccountQuestions(AccountAnswersRequest(accountId, null))

        btn_send.setOnClickListener(SendClickListener(this))
    }

    private fun observeViewModel() {
        viewModel.cancelAccountQuestionsResponse.observe(
            viewLifecycleOwner,
            QuestionsObserver(
                this
            )
        )

        viewModel.cancelAccountResponse.observe(viewLifecycleOwner, ResultObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_cancel_account

}
