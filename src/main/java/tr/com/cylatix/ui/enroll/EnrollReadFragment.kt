/*
 * First enrollment step, where the user enters an account ID. The close and continue buttons hand
 * off to listener classes, which reach the view model and the private validation through the
 * companion's static accessors. The lookup result arrives through EnrollReadObserver, which moves
 * the flow on to verification.
 */
package tr.com.cylatix.ui.enroll

import android.view.View
import kotlinx.android.synthetic.main.fragment_enroll_read.*
import tr.com.cylatix.validation.InputValidator
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.ckcamlibel.R

class EnrollReadFragment : BaseFragment() {


    override fun getLayoutId(): Int {
        return R.layout.fragment_enroll_read
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Created lazily on first access, which is the observe call made in bindViews.
     */
    val viewModel by lazy { getViewModel(EnrollReadViewModel::class.java) }

    override fun bindViews(view: View) {
        observeViewModel()

        iv_close.setOnClickListener(EnrollBackClickListener(this))
        btn_go_on.setOnClickListener(EnrollSubmitClickListener(this))
    }


    private fun isAccountIdValid(): Boolean {
        return InputValidator.validateAccountId(et_account_id, til_account_id, R.drawable.ic_flash_selector)
    }


    fun observeViewModel() {
        // Bound to viewLifecycleOwner, so delivery stops once the view is destroyed.
        viewModel.enrollReadResponse.observe(viewLifecycleOwner, EnrollReadObserver(this))
    }

    companion object {
        fun newInstance(): BaseFragment = EnrollReadFragment()

        @JvmStatic fun getViewModelOf(fragment: EnrollReadFragment) = fragment.viewModel
        @JvmStatic fun isAccountIdValidOf(fragment: EnrollReadFragment) = fragment.isAccountIdValid()
    }
}
