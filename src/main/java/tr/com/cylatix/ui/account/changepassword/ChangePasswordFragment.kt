/*
 * Lets the user change their password by validating the old and new password fields, sending both
 * to the view model and showing a success dialog when the response arrives. bindViews registers
 * the response observer before wiring any click or text listener, so a response can only come
 * after the observer is in place. The progress dialog opened by the save button is closed by that
 * observer. Each eye icon toggles masking of its own field, and the icon's container is hidden
 * while that field is empty and shown once it holds text.
 */
package tr.com.cylatix.ui.account.changepassword

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import tr.com.cylatix.ViewIds
import tr.com.cylatix.validation.InputValidator
import tr.com.cylatix.data.model.request.ChangePasswordRequest
import tr.com.cylatix.data.model.response.ChangePasswordResponse
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.util.extension.addAfterTextChanged
import tr.com.cylatix.util.feedback.AlertUtils
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextInputEditText
import tr.com.cylatix.view.CKTextInputLayout
import tr.com.ckcamlibel.R

class ChangePasswordFragment : BaseFragment() {

    /**
     * Resolved on first use rather than at construction, so the lookup runs only once the fragment
     * is in use.
     */
    private val viewModel: ChangePasswordViewModel by lazy {
        getViewModel(ChangePasswordViewModel::class.java)
    }

    companion object {
        fun newInstance() = ChangePasswordFragment()
        /**
         * Gives outside code holding a fragment the private view model; calling it creates the
         * lazy instance if it does not exist yet.
         */
        @JvmStatic fun viewModelOf(fragment: ChangePasswordFragment) = fragment.viewModel
    }

    /**
     * Picks the new state from the current transformation method: null means plain text, so it
     * becomes masked with the grey icon; any other method is cleared to show plain text with the
     * regular icon. The cursor is then placed after the last character.
     */
    private fun togglePasswordVisibility(view: ImageView, text: EditText) {
        val drawable = when (text.transformationMethod) {
            null -> {
                text.transformationMethod = PasswordTransformationMethod()
                R.drawable.ic_view_grey
            }
            else -> {
                text.transformationMethod = null
                R.drawable.ic_view
            }
        }
        view.setImageResource(drawable)
        text.setSelection(text.text.toString().length)
    }

    private fun observeViewModel() {
        // Closes the progress dialog opened by the save button, then shows a success dialog with
        // the server's text; the dialog's callback navigates back.
        val changePasswordObserver =
            Observer<ChangePasswordResponse> { response ->
                dismissProgressDialog()
                AlertUtils.createBaseDialog(
                    requireContext(),
                    false,
                    null,
                    response.text,
                    AlertUtils.DialogType.success
                ) {
                    navigateBack()
                }.show()
            }
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed and is
        // added again on the next bindViews.
        viewModel.changePasswordResponse.observe(
            viewLifecycleOwner,
            changePasswordObserver
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun bindViews(view: View) {

        observeViewModel()

        // The icon and field are looked up again inside the listener from the current view.
        requireView().findViewById<CKImageView>(ViewIds.iv_view_new_password).setOnClickListener {
            val view = requireView().findViewById<CKImageView>(ViewIds.iv_view_new_password)
            val text = requireView().findViewById<CKTextInputEditText>(ViewIds.et_new_password)
            togglePasswordVisibility(view, text)
        }

        // Empty text hides the eye container and any text shows it, checked after every edit.
        requireView().findViewById<CKTextInputEditText>(ViewIds.et_new_password)
            .addAfterTextChanged {
                requireView().findViewById<LinearLayout>(ViewIds.ll_view_new_password).visibility =
                    when (
                        it.isEmpty()
                    ) {
                        true -> View.GONE
                        false -> View.VISIBLE
                    }
            }

        requireView().findViewById<CKImageView>(ViewIds.iv_view_old_password).setOnClickListener {
            val view = requireView().findViewById<CKImageView>(ViewIds.iv_view_old_password)
            val text = requireView().findViewById<CKTextInputEditText>(ViewIds.et_old_password)
            togglePasswordVisibility(view, text)
        }

        requireView().findViewById<CKTextInputEditText>(ViewIds.et_old_password)
            .addAfterTextChanged {
                requireView().findViewById<LinearLayout>(ViewIds.ll_view_old_password).visibility =
                    when (
                        it.isEmpty()
                    ) {
                        true -> View.GONE
                        false -> View.VISIBLE
                    }
            }

        requireView().findViewById<CKImageView>(ViewIds.iv_back).setOnClickListener {
            navigateBack()
        }

        // Nothing is sent and no progress dialog opens unless validation passes; the request then
        // reads both passwords from the layouts' edit texts.
        requireView().findViewById<CKButton>(ViewIds.btn_save_password).setOnClickListener {
            if (validateInputs()) {
                showProgressDialog()
                viewModel.changePassword(
                    ChangePasswordRequest(
                        newPassword = requireView().findViewById<CKTextInputLayout>(ViewIds.til_new_password).editText?.text.toString(),
                        oldPassword = requireView().findViewById<CKTextInputLayout>(ViewIds.til_old_password).editText?.text.toString()
                    )
                )
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_change_password

    /**
     * Returns true only when both fields pass. The new password is checked only if the old one
     * passes, so a failing old password ends the check there. The old password is validated with
     * an extra false argument that the new one does not get.
     */
    fun validateInputs(): Boolean {
        if (InputValidator.validatePassword(
                requireView().findViewById<CKTextInputEditText>(ViewIds.et_old_password),
                requireView().findViewById<CKTextInputLayout>(ViewIds.til_old_password),
                false
            )
        ) {
            if (InputValidator.validatePassword(
                    requireView().findViewById<CKTextInputEditText>(ViewIds.et_new_password),
                    requireView().findViewById<CKTextInputLayout>(ViewIds.til_new_password)
                )
            ) {
                return true
            }
        }
        return false
    }
}
