/*
 * Hosts the account id entry for a fast payment: the close icon and query button get their
 * listeners, and each response from FastPaymentViewModel goes to FastPaymentObserver, which opens
 * the detail screen. Checking the typed id goes through InputValidator and is reached from outside
 * through isValid.
 */
package tr.com.cylatix.ui.payment

import android.view.View
import tr.com.cylatix.ViewIds
import tr.com.cylatix.validation.InputValidator
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextInputEditText
import tr.com.cylatix.view.CKTextInputLayout
import tr.com.ckcamlibel.R

class FastPaymentFragment : BaseFragment() {

    private val viewModel by lazy {
        getViewModel(FastPaymentViewModel::class.java)
    }

    /**
     * FastPaymentObserver reads this to build the detail screen, so it must be assigned before a
     * response arrives, because reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountId: String

    override fun getLayoutId(): Int = R.layout.fragment_fast_payment

    override fun bindViews(view: View) {
        observeViewModel()

        requireView().findViewById<CKImageView>(ViewIds.iv_close)
            .setOnClickListener(BackClickListener(this))
        requireView().findViewById<CKButton>(ViewIds.btn_query)
            .setOnClickListener(SubmitAccountClickListener(this))
    }

    fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // registered again on the next bindViews.
        viewModel.fastPaymentResponse.observe(
            viewLifecycleOwner,
            FastPaymentObserver(this)
        )
    }

    private fun validateInput(): Boolean {
        val accountIdEditText =
            requireView().findViewById<CKTextInputEditText>(ViewIds.et_account_id)
        val accountIdTextField =
            requireView().findViewById<CKTextInputLayout>(ViewIds.til_account_id)
        if (!InputValidator.validateAccountId(
                accountIdEditText,
                accountIdTextField,
                R.drawable.ic_flash_selector
            )
        ) {
            return false
        }
        return true
    }

    companion object {
        fun newInstance() = FastPaymentFragment()
        @JvmStatic fun isValid(fragment: FastPaymentFragment) = fragment.validateInput()
        @JvmStatic fun viewModelOf(fragment: FastPaymentFragment) = fragment.viewModel
    }
}
