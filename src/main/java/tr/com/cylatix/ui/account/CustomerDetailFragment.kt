/*
 * Lets a customer view and edit their profile. It asks the view model for the details, then fills
 * the identity fields, the email, one row per phone number and a nested tree of KVKK preference
 * checkboxes. It later collects the edited state into a ContactPreferencesRequest. Each phone row
 * and preference row stores its model object in its view tag, so the inflated view tree is the
 * state shared by the bind step and submitUpdate. The companion wrappers let code outside the
 * class call validateInput, submitUpdate and other private members, and createSmsDialog builds a
 * six-slot code entry dialog with a two-minute countdown.
 */
package tr.com.cylatix.ui.account

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.forEachIndexed
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.request.ContactPreferencesRequest
import tr.com.cylatix.data.model.response.CustomerDetail
import tr.com.cylatix.data.model.response.KVKKPref
import tr.com.cylatix.data.model.response.PersonIdType
import tr.com.cylatix.data.model.response.PhoneActionType
import tr.com.cylatix.data.model.response.PhoneNumberItem
import tr.com.cylatix.data.model.response.UpdateCustomerDetailResponse
import tr.com.cylatix.obsalio.user.ObsalioUserHelper
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.util.decoration.AgreementLinkSpan
import tr.com.cylatix.util.extension.addAfterTextChanged
import tr.com.cylatix.util.feedback.AlertUtils
import tr.com.cylatix.validation.InputValidator
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKCheckbox
import tr.com.cylatix.view.CKEditText
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKNestedScrollView
import tr.com.cylatix.view.CKPhoneEditText
import tr.com.cylatix.view.CKTextInputEditText
import tr.com.cylatix.view.CKTextInputLayout
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

class CustomerDetailFragment : BaseFragment() {
    /**
     * The lazy delegate resolves the view model on first access and keeps that one instance for
     * this fragment.
     */
    private val viewModel: AccountViewModel by lazy {
        getViewModel<AccountViewModel>()
    }
    /**
     * Built from the context available at its first use; populatePhoneNumbers and
     * populateKvkkPrefs inflate their rows with it.
     */
    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }
    /**
     * Countdown length in milliseconds: 120,000 ms is two minutes, which formatTime shows as
     * "2:00".
     */
    private val TIMER_START_VALUE = 120_000L

    //Phone Edit
    internal var countDownTimer: CountDownTimer? = null
    internal var dialog: Dialog? = null
    /**
     * Index of the phone row shown as default; populatePhoneNumbers resets it to 0 for the first
     * row, and DefaultPhoneClickListener receives each row index together with this fragment.
     */
    internal var selectedDefaultPhoneIndex: Int = 0
    /**
     * Rebuilt on each submitUpdate from the phone row tags plus any new number typed in et_phone.
     */
    private lateinit var updatePhoneNumberList: MutableList<PhoneNumberItem>
    /**
     * Holds the last request built by submitUpdate; being lateinit, reading it before the first
     * submit throws UninitializedPropertyAccessException.
     */
    private lateinit var updateCustomerRequest: ContactPreferencesRequest

    /**
     * Builds the code entry dialog and returns it without showing it. The countdown starts here,
     * before the caller shows the dialog, and the send and resend buttons get listeners bound to
     * this dialog.
     */
    internal fun createSmsDialog(otpResponse: UpdateCustomerDetailResponse): Dialog {
        val alertDialogBuilder = AlertDialog.Builder(context)
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.view_sms_dialog, null)
        val tvOtpText = dialogView.findViewById<TextView>(R.id.tv_otp_text)
        val tvRemainingTime = dialogView.findViewById<TextView>(R.id.tv_remaining_time)
        val tvInfo = dialogView.findViewById<TextView>(R.id.tv_process_time_out)
        val btnPasswordSend = dialogView.findViewById<TextView>(R.id.btn_send_password)
        val edtOtp = dialogView.findViewById<CKEditText>(R.id.et_otp_value)
        val btnSend = dialogView.findViewById<Button>(R.id.btn_send)
        val tvPin1 = dialogView.findViewById<TextView>(R.id.tv_pin1)
        val tvPin2 = dialogView.findViewById<TextView>(R.id.tv_pin2)
        val tvPin3 = dialogView.findViewById<TextView>(R.id.tv_pin3)
        val tvPin4 = dialogView.findViewById<TextView>(R.id.tv_pin4)
        val tvPin5 = dialogView.findViewById<TextView>(R.id.tv_pin5)
        val tvPin6 = dialogView.findViewById<TextView>(R.id.tv_pin6)
        val iv_pin1 = dialogView.findViewById<ImageView>(R.id.iv_pin1)
        val iv_pin2 = dialogView.findViewById<ImageView>(R.id.iv_pin2)
        val iv_pin3 = dialogView.findViewById<ImageView>(R.id.iv_pin3)
        val iv_pin4 = dialogView.findViewById<ImageView>(R.id.iv_pin4)
        val iv_pin5 = dialogView.findViewById<ImageView>(R.id.iv_pin5)
        val iv_pin6 = dialogView.findViewById<ImageView>(R.id.iv_pin6)
        val tv_list = listOf<TextView>(tvPin1, tvPin2, tvPin3, tvPin4, tvPin5, tvPin6)
        val iv_list = listOf(iv_pin1, iv_pin2, iv_pin3, iv_pin4, iv_pin5, iv_pin6)
        tvOtpText.text = otpResponse.otpText
        // The edit text is capped at the sms_pin_length resource, while the mirror loop below
        // always fills six slots.
        val sms_length =
            context!!.resources.getInteger(R.integer.sms_pin_length)
        edtOtp.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(sms_length))
        edtOtp.onFocusChangeListener = PinFocusListener(iv_list)
        edtOtp.addAfterTextChanged {
            // Each of the six slots shows its character and hides its placeholder image once the
            // text reaches it; otherwise the slot is cleared and the image shown again. Example:
            // after typing "12", slots 0 and 1 show 1 and 2, and slots 2 to 5 show their images.
            for (i in 0..5) {
                if (it.length > i) {
                    tv_list[i].text = "${it[i]}"
                    iv_list[i].visibility = View.GONE
                } else {
                    tv_list[i].text = ""
                    iv_list[i].visibility = View.VISIBLE
                }
            }
        }
        // Seeds the label with "2:00" so the full time is visible before the first tick arrives.
        tvRemainingTime.text = formatTime(TIMER_START_VALUE)
        // Stops a timer left running from an earlier dialog, so only one countdown uses the shared
        // field.
        countDownTimer?.cancel()
        // Ticks every 1000 ms over TIMER_START_VALUE; start() returns the timer itself, so the
        // field keeps the running instance.
        countDownTimer = ResendCountDownTimer(
            this,
            tvRemainingTime,
            btnSend,
            btnPasswordSend,
            tvInfo,
            TIMER_START_VALUE,
            1000
        ).start()
        alertDialogBuilder.setView(dialogView)
        alertDialogBuilder.setCancelable(true)
        val dialog = alertDialogBuilder.create()
        // Both listeners get the dialog created here, which is a local value and not the dialog
        // field.
        btnSend.setOnClickListener(ConfirmDialogClickListener(this, dialog, edtOtp))
        btnPasswordSend.setOnClickListener(ResendCodeClickListener(this, dialog))
        return dialog
    }

    /**
     * Formats the time in milliseconds as "min:sec" format.
     */
    private fun formatTime(milliseconds: Long): String {
        // Integer division drops leftover milliseconds: 65,400 ms gives 65 s, so min is 1 and sec
        // is 5, shown as "1:05". Seconds under 10 get a leading zero, and minutes are taken modulo
        // 60, so 3,600,000 ms shows "0:00".
        val totalSeconds = milliseconds / 1000
        val min = totalSeconds / 60
        val sec = (totalSeconds % 60).toInt()
        return "${(min % 60).toInt()}:${if (sec < 10) "0$sec" else sec}"
    }

    /**
     * Inflates one item_customer_phone row per entry and appends it to ll_phone_container; a null
     * list adds nothing. The container must be emptied first, as bindCustomerDetail does, or rows
     * accumulate.
     */
    private fun populatePhoneNumbers(phoneList: List<PhoneNumberItem>?) {
        phoneList?.forEachIndexed { index, phoneNumber ->

            val itemView: View = inflater.inflate(
                R.layout.item_customer_phone,
                requireView().findViewById<LinearLayout>(ViewIds.ll_phone_container),
                false
            )

            val etPhoneNumber = itemView.findViewById<EditText>(R.id.edit_text)
            val rlDefaultCheck = itemView.findViewById<RelativeLayout>(R.id.rl_check)
            val rlDeleteCheck = itemView.findViewById<RelativeLayout>(R.id.rl_remove)
            val llDeleteHolder = itemView.findViewById<LinearLayout>(R.id.ll_remove)
            val pinHolder = itemView.findViewById<RelativeLayout>(R.id.rl_pin)

            // The first row is presented as the default: its check mark is shown and its remove
            // control hidden.
            if (index == 0) {
                selectedDefaultPhoneIndex = index
                rlDefaultCheck.visibility = View.VISIBLE
                llDeleteHolder.visibility = View.GONE
            }
            // submitUpdate reads this tag back and sends the item only when its phoneActionType is
            // non-null, so the row is sent only if that field is set on this same object.
            itemView.tag = phoneNumber
            rlDeleteCheck.setOnClickListener(PhoneDeleteClickListener(itemView, phoneNumber))
            pinHolder.setOnClickListener(
                DefaultPhoneClickListener(
                    llDeleteHolder,
                    rlDefaultCheck,
                    itemView,
                    phoneNumber,
                    index,
                    this
                )
            )

            etPhoneNumber.setText(phoneNumber.phoneNumber)
            requireView().findViewById<LinearLayout>(ViewIds.ll_phone_container).addView(itemView)

        }
    }

    /**
     * Adds one checkbox row per preference to ll_kvkk_container and recurses into its children
     * right after it, so the container holds the tree flattened depth-first. A null list adds
     * nothing.
     */
    private fun populateKvkkPrefs(kvkkPrefList: List<KVKKPref>?, enabled: Boolean) {
        kvkkPrefList?.forEach {
            val itemKvkkCheckbox: View = inflater.inflate(
                R.layout.item_kvkk_checkbox,
                requireView().findViewById<LinearLayout>(ViewIds.ll_phone_container),
                false
            )
            val cbIsActive = itemKvkkCheckbox.findViewById<CheckBox>(R.id.checkbox)
            val tvKvkkExp = itemKvkkCheckbox.findViewById<TextView>(R.id.tv_description)
            val tvKvkkHeader = itemKvkkCheckbox.findViewById<TextView>(R.id.tv_group_description)
            cbIsActive.text = it.prompt
            // A null disabled flag counts as not disabled. Example: with enabled true and disabled
            // null the box is enabled; with disabled true it stays disabled even under an enabled
            // parent.
            cbIsActive.isEnabled = enabled and (it.disabled != true)
            cbIsActive.isChecked = it.currentValue == true
            // The buttonDrawable getter needs API 23, so on older versions disabled boxes keep
            // full opacity; an alpha of 120 out of 255 dims them to about half.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cbIsActive.buttonDrawable.alpha = if (cbIsActive.isEnabled) 255 else 120
            }

            // Header and description keep their layout visibility when their text is null or
            // empty.
            if (it.groupDescription.isNullOrEmpty().not()) {
                tvKvkkHeader.visibility = View.VISIBLE
                tvKvkkHeader.text = it.groupDescription
            }
            if (it.description.isNullOrEmpty().not()) {
                tvKvkkExp.visibility = View.VISIBLE
                tvKvkkExp.text = it.description
            }
            cbIsActive.setOnCheckedChangeListener(
                KvkkCheckedListener(
                    cbIsActive,
                    it,
                    tvKvkkHeader,
                    tvKvkkExp,
                    this,
                    enabled
                )
            )
            itemKvkkCheckbox.tag = it
            requireView().findViewById<LinearLayout>(ViewIds.ll_kvkk_container)
                .addView(itemKvkkCheckbox)

            // Children are enabled only when this row is enabled and its loaded currentValue is
            // true, so a parent loaded unchecked adds its children disabled. The loaded value is
            // used here, not the live checkbox state.
            populateKvkkPrefs(it.children, cbIsActive.isEnabled && it.currentValue == true)
        }
    }

    /**
     * Fills the screen from a CustomerDetail. Both containers are emptied before they are
     * refilled, so binding twice does not duplicate rows.
     */
    internal fun bindCustomerDetail(customerDetail: CustomerDetail) {
        requireView().findViewById<CKNestedScrollView>(ViewIds.scrollView).scrollTo(0, 0)
        //Customer Info
        requireView().findViewById<LinearLayout>(ViewIds.ll_kvkk_container).removeAllViews()
        val kvkkPrefList = customerDetail.kvkkPrefList
        val kvkkWarn =
            requireView().findViewById<CKTextView>(ViewIds.tv_kvkk_warn)
        // The KVKK warning shows only when there is at least one preference; top-level rows are
        // passed enabled as true.
        if (kvkkPrefList.isNullOrEmpty().not()) {
            populateKvkkPrefs(kvkkPrefList, true)
            kvkkWarn.visibility = View.VISIBLE
        } else
            kvkkWarn.visibility = View.GONE
        // VKN shows the corporate block with corporateName and puts tckn in the tax number field.
        // Any other type, null included, shows the individual block with tckn and the first name.
        // Neither branch hides the other block.
        when (customerDetail.personIdType) {
            PersonIdType.VKN -> {
                requireView().findViewById<LinearLayout>(ViewIds.ll_corporate).visibility =
                    View.VISIBLE
                requireView().findViewById<CKTextInputEditText>(ViewIds.et_corporate_name).setText(
                    customerDetail.corporateName
                )
                requireView().findViewById<CKTextInputEditText>(ViewIds.et_tax_number).setText(
                    customerDetail.tckn
                )
            }
            else -> {
                requireView().findViewById<LinearLayout>(ViewIds.ll_individual).visibility =
                    View.VISIBLE
                requireView().findViewById<CKTextInputEditText>(ViewIds.et_person_id_number).setText(
                    customerDetail.tckn
                )
                requireView().findViewById<CKTextInputEditText>(ViewIds.et_first_name).setText(
                    customerDetail.firstName
                )
            }
        }
        requireView().findViewById<CKTextInputEditText>(ViewIds.et_email)
            .setText(customerDetail.email)

        //Phone Numbers
        requireView().findViewById<LinearLayout>(ViewIds.ll_phone_container).removeAllViews()
        // Empties the new-number field, which validateInput and submitUpdate both read.
        requireView().findViewById<CKPhoneEditText>(ViewIds.et_phone).text?.clear()
        val defaultPhoneWarn =
            requireView().findViewById<CKTextView>(ViewIds.tv_default_phone_warning)
        //hide-show warn function
        val phoneList = customerDetail.phoneNumberList
        // The default-phone warning shows only when the list has entries.
        if (phoneList.isNullOrEmpty().not())
            defaultPhoneWarn.visibility = View.VISIBLE
        else
            defaultPhoneWarn.visibility = View.GONE
        populatePhoneNumbers(phoneList)
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop receiving updates once the view is
     * destroyed; each one receives this fragment.
     */
    private fun observeViewModel() {
        viewModel.logoutResponse.observe(viewLifecycleOwner, LogoutObserver(this))
        viewModel.updateCustomerDetailResponse.observe(
            viewLifecycleOwner,
            UpdateResponseObserver(this)
        )
        viewModel.customerDetailResponse.observe(viewLifecycleOwner, CustomerDetailObserver(this))
    }

    /**
     * Formats customer_agreement with three link texts and puts two spans on each text's range: an
     * AgreementLinkSpan and a span tied to this fragment. The first range is fixed from 0 to
     * userAgreementText.length, so the formatted string must begin with that text. The other two
     * ranges come from indexOf, so both texts must occur in the result, or the start is -1 and
     * setSpan rejects the range.
     */
    private fun setupAgreementText() {
        val userAgreementText = getString(R.string.customer_user_agreement)
        val contractText = getString(R.string.customer_explicit_consent)
        val externalPermissionText = getString(R.string.customer_clarification_text)
        val agreementText = getString(
            R.string.customer_agreement,
            userAgreementText,
            contractText,
            externalPermissionText
        )
        // userAgreementPosition is the start of contractText; indexOf returns the first match.
        val userAgreementPosition = agreementText.indexOf(contractText)
        val externalPermissionPosition = agreementText.indexOf(externalPermissionText)
        val agreementSpannableString = SpannableString(agreementText)

        agreementSpannableString.setSpan(
            AgreementLinkSpan(activity, userAgreementText),
            0,
            userAgreementText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agreementSpannableString.setSpan(
            AgreementLinkSpan(activity, contractText),
            userAgreementPosition,
            userAgreementPosition + contractText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        agreementSpannableString.setSpan(
            AgreementLinkSpan(activity, externalPermissionText),
            externalPermissionPosition,
            externalPermissionPosition + externalPermissionText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agreementSpannableString.setSpan(
            UserAgreementSpan(this),
            0,
            userAgreementText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agreementSpannableString.setSpan(
            ContractLinkSpan(this, contractText),
            userAgreementPosition,
            userAgreementPosition + contractText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agreementSpannableString.setSpan(
            ExternalLinkSpan(
                this,
                externalPermissionText
            ),
            externalPermissionPosition,
            externalPermissionPosition + externalPermissionText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod makes the clickable spans respond to taps; the view also gets a plain
        // click listener.
        requireView().findViewById<CKTextView>(ViewIds.tv_agreement).apply {
            text = agreementSpannableString
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener(AgreementClickListener(this@CustomerDetailFragment))
        }
    }

    /**
     * UPDATE
     * */

    private fun submitUpdate() {

        // Starts from an empty list on each save, so entries from an earlier attempt are not
        // carried over.
        updatePhoneNumberList = arrayListOf()
        requireView().findViewById<LinearLayout>(ViewIds.ll_phone_container).let { pnc ->
            pnc.forEachIndexed { index, view ->
                val phoneNumber = view.tag as PhoneNumberItem
                // Rows whose item has a null phoneActionType are left out of the request.
                if (phoneNumber.phoneActionType != null)
                    updatePhoneNumberList.add(phoneNumber)
            }
        }
        //New phone number
        requireView().findViewById<CKPhoneEditText>(ViewIds.et_phone).let { etNumber ->
            if (etNumber.text!!.length > 2) updatePhoneNumberList.add(
                PhoneNumberItem(
                    etNumber.getTextAsString().removePrefix("0"),
                    PhoneActionType.NONE
                )
            )
        }
        // By now the list may also hold a number typed in et_phone: it is added with NONE if
        // longer than two characters, after one leading 0 is stripped, so 05551112233 is sent as
        // 5551112233.
        showProgressDialog()
        // Only the first DEFAULT entry is used; with none, msisdn is null.
        val newDefaultPhoneList = updatePhoneNumberList
            .filter {
                it.phoneActionType == PhoneActionType.DEFAULT
            }
        val newPhoneNumber = if (newDefaultPhoneList.isNotEmpty())
            newDefaultPhoneList[0].phoneNumber
        else
            null
        //Add prefs
        val kvkkPrefList = mutableListOf<KVKKPref>()
        (0..requireView().findViewById<LinearLayout>(ViewIds.ll_kvkk_container).childCount)
            .forEach {
                // View'e erişmek için
                val kvkkPrefItem =
                    requireView().findViewById<LinearLayout>(ViewIds.ll_kvkk_container)
                        .getChildAt(it)
                // The range 0..childCount includes childCount itself, where getChildAt returns
                // null; this check skips that slot.
                if (kvkkPrefItem != null) {
                    val checkbox =
                        kvkkPrefItem.findViewById<CheckBox>(R.id.checkbox)
                    // Each entry pairs the live checkbox state as currentValue with the loaded
                    // value from the tag as responseValue, along with its key and parent key.
                    val pref = kvkkPrefItem.tag as KVKKPref
                    kvkkPrefList.add(
                        KVKKPref(
                            prefKey = pref.prefKey,
                            currentValue = checkbox.isChecked,
                            parentPrefKey = pref.parentPrefKey,
                            responseValue = pref.currentValue
                        )
                    )
                }
            }
        // Email is the trimmed text of et_email; msisdn is the chosen default number or null.
        ObsalioUserHelper.updateUser(
            email = requireView().findViewById<CKTextInputEditText>(ViewIds.et_email).getTextTrimmed(),
            msisdn = newPhoneNumber
        )
        val request = ContactPreferencesRequest(
            email = requireView().findViewById<CKTextInputEditText>(ViewIds.et_email).getTextTrimmed(),
            phoneNumberList = updatePhoneNumberList
        )
        request.setKvkkPrefList(kvkkPrefList)
        request.setAgreement(requireView().findViewById<CKCheckbox>(ViewIds.cb_agreement).isChecked)
        // Stored before sending, so getUpdateCustomerRequest returns this request afterwards.
        updateCustomerRequest = request
        viewModel.updateCustomer(updateCustomerRequest)
    }

    /**
     * Email is checked first; on failure the scroll view jumps to the top and false is returned
     * without checking the rest. Last, an unchecked agreement box shows a dialog and returns false
     * without scrolling.
     */
    private fun validateInput(): Boolean {
        var isValid = InputValidator.validateEmail(
            requireView().findViewById<CKTextInputEditText>(ViewIds.et_email),
            requireView().findViewById<CKTextInputLayout>(ViewIds.til_email)
        )
        if (isValid) {
            // Phone is validated only when the view model has no numbers or et_phone holds more
            // than two characters. Example: with saved numbers and an empty field, the phone check
            // is skipped; with no saved numbers, even an empty field goes through validatePhone.
            if (viewModel.phoneNumberList.isNullOrEmpty() || requireView().findViewById<CKPhoneEditText>(
                    ViewIds.et_phone
                ).text!!.length > 2
            ) {
                isValid = InputValidator.validatePhone(
                    requireView().findViewById<CKPhoneEditText>(ViewIds.et_phone),
                    requireView().findViewById<CKTextInputLayout>(ViewIds.til_phone)
                )
                if (isValid.not()) {
                    requireView().findViewById<CKNestedScrollView>(ViewIds.scrollView)
                        .fullScroll(View.FOCUS_UP)
                    return false
                }
            }
            //Agreement
            if (!requireView().findViewById<CKCheckbox>(ViewIds.cb_agreement).isChecked) {
                AlertUtils.createBaseDialog(
                    activity!!,
                    true,
                    description = getString(R.string.warn_approve_user_contract)
                ).show()
                return false
            }
            return true
        }
        requireView().findViewById<CKNestedScrollView>(ViewIds.scrollView)
            .fullScroll(View.FOCUS_UP)
        return false
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_customer_detail

    /**
     * Shows the progress dialog, registers the observers before calling fetchCustomerDetail, wires
     * the back, delete and save listeners, then builds the agreement text.
     */
    override fun bindViews(view: View) {
        showProgressDialog()
        observeViewModel()
        requireView().findViewById<CKImageView>(ViewIds.iv_back)
            .setOnClickListener(NavigateBackClickListener(this))
        requireView().findViewById<CKTextView>(ViewIds.tv_delete_user)
            .setOnClickListener(DeleteUserClickListener(this))
        // CheckedActionClickListener receives this fragment and can reach validateInput and
        // submitUpdate through the companion wrappers.
        requireView().findViewById<CKButton>(ViewIds.btn_save_changes).setOnClickListener(
            CheckedActionClickListener(this)
        )
        viewModel.fetchCustomerDetail()
        setupAgreementText()
    }

    /**
     * The wrappers let code outside the class call these private members, given a fragment
     * instance.
     */
    companion object {
        fun create(): CustomerDetailFragment {
            return CustomerDetailFragment()
        }
        @JvmStatic fun validateInput(fragment: CustomerDetailFragment) = fragment.validateInput()
        @JvmStatic fun submitUpdate(fragment: CustomerDetailFragment) = fragment.submitUpdate()
        @JvmStatic fun formatTime(fragment: CustomerDetailFragment, milliseconds: Long) = fragment.formatTime(milliseconds)
        /**
         * Throws until submitUpdate has run once, since the field is lateinit.
         */
        @JvmStatic fun getUpdateCustomerRequest(fragment: CustomerDetailFragment) = fragment.updateCustomerRequest
        @JvmStatic fun getViewModel(fragment: CustomerDetailFragment) = fragment.viewModel
    }
}
