/*
 * Builds and checks the signup form shared by the individual and corporate pages. bindViews wires
 * the opt-in, agreement, password-visibility and submit controls, and subclasses then make one of
 * the two sections visible. That visibility decides which fields validateForm requires and which
 * identity fields submitSignup reads. submitSignup packs the trimmed inputs into a RegisterRequest
 * and posts it on the event bus, where the container fragment picks it up and hands it to its view
 * model.
 */
package tr.com.cylatix.ui.signup

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import kotlinx.android.synthetic.main.fragment_base_sign_up_form.*
import tr.com.cylatix.ViewIds
import tr.com.cylatix.validation.InputValidator
import tr.com.cylatix.data.model.request.RegisterRequest
import tr.com.cylatix.data.model.response.PersonIdType
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.util.decoration.AgreementLinkSpan
import tr.com.cylatix.util.extension.addAfterTextChanged
import tr.com.cylatix.util.feedback.AlertUtils
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

open class SignupFormFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_base_sign_up_form

    override fun bindViews(view: View) {
        view.findViewById<CKTextView>(ViewIds.tv_sms_opt)
            .setOnClickListener(SmsOptClickListener(this))

        view.findViewById<CKTextView>(ViewIds.tv_email_opt)
            .setOnClickListener(EmailOptClickListener(this))

        val tvAgreement = view.findViewById<TextView>(ViewIds.tv_agreement)
        val agreementText = tvAgreement.text.toString()

        val spannable = SpannableString(agreementText)

        val lineMenuDrawable: Drawable? = resources.getDrawable(R.drawable.line_menu_divider)
        lineMenuDrawable?.setBounds(0, 0, 120, 5)

        // Both spans cover characters 0 to 22 of the agreement text, which is the length of the
        // phrase given to AgreementLinkSpan; with EXCLUSIVE_EXCLUSIVE, text inserted at either
        // edge is not added to the span.
        spannable.setSpan(
            AgreementLinkSpan(
                activity,
                "Kullanıcı Sözleşmesini"
            ), 0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            UserAgreementSpan(this),
            0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<TextView>(ViewIds.tv_agreement).text = spannable
        // LinkMovementMethod lets taps reach the clickable spans; without it they would render but
        // not respond.
        requireView().findViewById<TextView>(ViewIds.tv_agreement).movementMethod =
            LinkMovementMethod.getInstance()
        requireView().findViewById<CKTextView>(ViewIds.tv_agreement)
            .setOnClickListener(AgreementCheckClickListener(this))

        view.findViewById<CKImageView>(ViewIds.iv_view_password).setOnClickListener {
            togglePasswordVisibility(iv_view_password, et_password)
        }
        view.findViewById<CKButton>(ViewIds.btn_signup)
            .setOnClickListener(SendPasswordClickListener(this))

        // The visibility icon is hidden while the password is empty and shown as soon as it has
        // text.
        et_password.addAfterTextChanged {
            iv_view_password.visibility =
                if (it.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun submitSignup() {
        val registerRequest = RegisterRequest()

        val idNumber: String
        val idType: PersonIdType
        val firstName: String

        // A visible individual section selects the TCKN path; otherwise the tax number and
        // corporate name fill the ID and first-name values as VKN.
        if (ll_individual.visibility == View.VISIBLE) {
            idNumber = et_person_id_number.getTextTrimmed()
            idType = PersonIdType.TCKN
            firstName = et_first_name.getTextTrimmed()
        } else {
            idNumber = et_tax_number.getTextTrimmed()
            idType = PersonIdType.VKN
            firstName = et_corporate_name.getTextTrimmed()
        }

        registerRequest.run {
            personIdNumber = idNumber
            personIdType = idType
            this.firstName = firstName
            // Last name is read on both paths, though validateForm only requires it when the
            // individual section is visible.
            lastName = et_last_name.getTextTrimmed()
            passwd = et_password.getTextTrimmed()
            // Spaces are removed after trimming, so "532 123 45 67" becomes "5321234567".
            phoneNumber = et_phone_number.getTextTrimmed().replace(" ", "")
            smsOptIn = cb_sms_opt.isChecked
            email = et_email.getTextTrimmed()
            emailOptIn = cb_email_opt.isChecked
            agreement = cb_agreement.isChecked
        }

        // There is no return value; the outcome arrives through the container fragment's
        // subscription to RegisterRequest.
        EventBus.post(registerRequest)
    }

    fun showCorporateForm() {
        ll_corporate.visibility = View.VISIBLE
    }

    fun showIndividualForm() {
        ll_individual.visibility = View.VISIBLE
    }

    /**
     * Because of &&, evaluation stops at the first failing term, and later validators are not
     * called on that pass. Each validator runs before its visibility check, so a hidden field is
     * still validated but cannot fail the form. For example, on the corporate page an empty first
     * name makes validateName return false, but ll_individual is not visible, so that term is
     * true.
     */
    fun validateForm(): Boolean {
        // Fields of the form that is not shown are not required to be valid
        val isValid =
            (InputValidator.validateAccountId(et_person_id_number, til_person_id_number, null) || ll_individual.visibility != View.VISIBLE) &&
                (InputValidator.validateTaxNumber(et_tax_number, til_tax_number) || ll_corporate.visibility != View.VISIBLE) &&
                (InputValidator.validateCorporateName(et_corporate_name, til_corporate_name) || ll_corporate.visibility != View.VISIBLE) &&
                (InputValidator.validateName(et_first_name, til_first_name) || ll_individual.visibility != View.VISIBLE) &&
                (InputValidator.validateSurname(
                    et_last_name,
                    til_last_name
                ) || ll_individual.visibility != View.VISIBLE) &&
                InputValidator.validatePassword(et_password, til_password) &&
                InputValidator.validatePhone(et_phone_number, til_phone_number)

        // On any failure above, the form scrolls to its top before returning.
        if (!isValid) {
            scrollView.fullScroll(View.FOCUS_UP)
            return false
        }

        // Email is checked only after every earlier term passes, and its failure does not scroll
        // the form.
        if (!InputValidator.validateEmail(et_email, til_email)) {
            return false
        }

        // The agreement checkbox is checked last; if it is unchecked, a dialog is shown and the
        // form is rejected. activity!! throws if the fragment is detached.
        if (!cb_agreement.isChecked) {
            AlertUtils.createBaseDialog(
                activity!!, true,
                description = getString(R.string.warn_approve_signup_contract)
            )
                .show()
            return false
        }

        return true
    }


    fun togglePasswordVisibility(imageView: ImageView, editText: EditText) {
        // A null transformation means the text is shown plainly, so the toggle masks it and
        // switches to the grey icon; otherwise it unmasks the text and uses the normal icon.
        if (editText.transformationMethod == null) {
            editText.transformationMethod = PasswordTransformationMethod()
            imageView.setImageResource(R.drawable.ic_view_grey)
        } else {
            editText.transformationMethod = null
            imageView.setImageResource(R.drawable.ic_view)
        }
        // Swapping the transformation method can move the cursor, so it is put back at the end of
        // the text.
        editText.setSelection(editText.text.toString().length)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
