/*
 * Second enrollment step: it shows the security questions from the lookup response and submits the
 * answers. The response travels in the arguments bundle set by newInstance and is restored into
 * enrollReadResponse during bindViews. VerifyClickListener later reads its accountId and saType,
 * and results arrive through EnrollVerifyObserver.
 */
package tr.com.cylatix.ui.enroll

import android.os.Bundle
import android.view.View
import kotlinx.android.synthetic.main.fragment_enroll_verify.*
import tr.com.cylatix.data.model.response.EnrollReadResponse
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.ui.base.BaseQuestionFragment
import tr.com.ckcamlibel.R

class EnrollVerifyFragment : BaseQuestionFragment() {


    override fun getLayoutId(): Int {
        return R.layout.fragment_enroll_verify
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    val viewModel by lazy { getViewModel(EnrollVerifyViewModel::class.java) }


    override fun bindViews(view: View) {
        observeViewModel()

        iv_close.setOnClickListener(EnrollCancelClickListener(this))

        // Only newInstance sets arguments. Without them enrollReadResponse stays unset, and any
        // later read of it throws.
        arguments?.let {
            val response = it.getParcelable<EnrollReadResponse>(KEY_ENROLL_READ_RESPONSE)
            enrollReadResponse = response
            val questions = enrollReadResponse.questions
            // When the response carries no questions, nothing is added to the form.
            questions?.let {
                addQuestionsToForm(ll_question_container, it)
            }
        }

        btn_confirm_and_continue.setOnClickListener(VerifyClickListener(this))
    }


    fun observeViewModel() {
        viewModel.enrollVerifyResponse.observe(viewLifecycleOwner, EnrollVerifyObserver(this))
    }

    /**
     * lateinit, so it is valid only after bindViews has restored it from the arguments.
     */
    lateinit var enrollReadResponse: EnrollReadResponse


    companion object {
        private val KEY_ENROLL_READ_RESPONSE = "key.enroll.read.response"
        fun newInstance(enrollReadResponse: EnrollReadResponse): BaseFragment {
            val enrollVerifyFragment = EnrollVerifyFragment()
            val args = Bundle()
            args.putParcelable(KEY_ENROLL_READ_RESPONSE, enrollReadResponse)
            enrollVerifyFragment.arguments = args
            return enrollVerifyFragment
        }
    }


}
