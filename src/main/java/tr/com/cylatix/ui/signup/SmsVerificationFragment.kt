/*
 * Drives the SMS one-time-code step of signup. bindViews restores the register request and earlier
 * validation response from arguments, then wires click listeners and view-model observers. It also
 * sets up the SMS catcher and links a six-character input to six pin cells and images. A countdown
 * held in countDownTimer is started here, restarted by OtpSentObserver and cancelled by
 * RegisterResponseObserver. The SMS catcher runs only between onResume and onPause.
 */
package tr.com.cylatix.ui.signup

import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.callback.SmsVerifyCatcher
import tr.com.cylatix.data.model.request.RegisterRequest
import tr.com.cylatix.data.model.response.ValidateRegisterResponse
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.ui.main.MainActivity
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKEditText
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

class SmsVerificationFragment : BaseFragment() {

    internal val viewModel: SignUpViewModel by lazy { getViewModel(SignUpViewModel::class.java) }

    override fun getLayoutId(): Int = R.layout.fragment_sms_verification

    /**
     * Must match the six pin cells and six pin images built in bindViews, since the input filter
     * caps the text at this length.
     */
    private val PIN_LENGTH = 6
    /**
     * Two minutes in milliseconds, shown first as 2:00 and used as the countdown length.
     */
    private val TIMER_START_VALUE = 120000L
    lateinit var smsVerifyCatcher: SmsVerifyCatcher

    companion object {

        private val KEY_REGISTER_REQUEST = "key.register.request"
        private val KEY_REGISTER_VALIDATE_RESPONSE = "key.register.validate_response"

        /**
         * Both objects travel as parcelables in the arguments bundle, so bindViews can restore
         * them when the fragment is recreated.
         */
        fun newInstance(registerRequest: RegisterRequest, validateRegisterResponse: ValidateRegisterResponse): SmsVerificationFragment {
            val fragment = SmsVerificationFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_REGISTER_REQUEST, registerRequest)
            bundle.putParcelable(KEY_REGISTER_VALIDATE_RESPONSE, validateRegisterResponse)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Static entry points that take the fragment, giving callers the internal view model and
         * formatter.
         */
        @JvmStatic fun getViewModel(fragment: SmsVerificationFragment) = fragment.viewModel
        @JvmStatic fun formatRemainingTime(fragment: SmsVerificationFragment, milliSeconds: Long) = fragment.formatMillis(milliSeconds)
    }

    lateinit var registerRequest: RegisterRequest
    /**
     * Set from arguments in bindViews and replaced by OtpSentObserver after each resend; reading
     * it before either has run throws.
     */
    lateinit var validateRegisterResponse: ValidateRegisterResponse

    // Formats a duration in milliseconds as m:ss
    internal fun formatMillis(milliSeconds: Long): String {
        var milliSeconds = milliSeconds
        // Works in whole seconds, dropping any leftover milliseconds; for example, 125000 becomes
        // 125, then minutes 2 and seconds 5, giving 2:05.
        milliSeconds /= 1000
        val seconds: Int = (milliSeconds % 60).toInt()
        // Minutes wrap at 60, so an hour or more loses its hours; 3600000 gives 0:00.
        val minutes: Int = (milliSeconds / 60 % 60).toInt()
        return "$minutes" + ":" + (if (seconds < 10) "0" else "") + seconds
    }

    internal var countDownTimer: CountDownTimer? = null

    /**
     * Returns null while no view exists rather than throwing as requireView does.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun bindViews(view: View) {
        setAdjustPanMode()
        arguments?.apply {
            registerRequest = getParcelable(KEY_REGISTER_REQUEST)
            validateRegisterResponse = getParcelable(KEY_REGISTER_VALIDATE_RESPONSE)
        }

        requireView().findViewById<CKImageView>(ViewIds.iv_back).setOnClickListener(OtpBackClickListener(this))
        requireView().findViewById<CKButton>(ViewIds.btn_approve).setOnClickListener(VerifyOtpClickListener(this))
        requireView().findViewById<CKButton>(ViewIds.btn_send_password).setOnClickListener(ResendOtpClickListener(this))

        viewModel.apply {
            // Observers are tied to viewLifecycleOwner, so they are removed when the view is
            // destroyed and not stacked when the view is rebuilt.
            sendSmsResponse.observe(viewLifecycleOwner, OtpSentObserver(this@SmsVerificationFragment))
            registerResponse.observe(viewLifecycleOwner, RegisterResponseObserver(this@SmsVerificationFragment))
        }
        // Depends on validateRegisterResponse having been set from the arguments above.
        requireView().findViewById<CKTextView>(ViewIds.tv_otp_text).text = validateRegisterResponse.response.otpText

        // The cast fails unless the hosting activity is a MainActivity.
        smsVerifyCatcher = SmsVerifyCatcher(activity as MainActivity, this, SmsLogger())
        smsVerifyCatcher.setPhoneNumberFilter("+905550000000")

        val pins = listOf<TextView>(
            requireView().findViewById<CKTextView>(ViewIds.tv_pin1),
            requireView().findViewById<CKTextView>(ViewIds.tv_pin2),
            requireView().findViewById<CKTextView>(ViewIds.tv_pin3),
            requireView().findViewById<CKTextView>(ViewIds.tv_pin4),
            requireView().findViewById<CKTextView>(ViewIds.tv_pin5),
            requireView().findViewById<CKTextView>(ViewIds.tv_pin6))

        val pinImages = listOf<ImageView>(
            requireView().findViewById<CKImageView>(ViewIds.iv_pin1),
            requireView().findViewById<CKImageView>(ViewIds.iv_pin2),
            requireView().findViewById<CKImageView>(ViewIds.iv_pin3),
            requireView().findViewById<CKImageView>(ViewIds.iv_pin4),
            requireView().findViewById<CKImageView>(ViewIds.iv_pin5),
            requireView().findViewById<CKImageView>(ViewIds.iv_pin6))

        val editText = requireView().findViewById<CKEditText>(ViewIds.et_otp_value)
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(PIN_LENGTH))
        editText.onFocusChangeListener = PinFocusChangeListener(pinImages)
        editText.addTextChangedListener(DigitTextWatcher(pins, pinImages))

        requireView().findViewById<CKTextView>(ViewIds.tv_remaining_time).text = formatMillis(TIMER_START_VALUE)
        // Cancelling any earlier timer before replacing it keeps a rebuilt view from running two
        // countdowns at once.
        countDownTimer?.cancel()
        countDownTimer = ResendCountDownTimer(this, TIMER_START_VALUE, 1000).start()

        setAdjustPanMode()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Relies on bindViews having set smsVerifyCatcher; the lateinit access throws otherwise.
        smsVerifyCatcher.stop()
    }

    override fun onResume() {
        super.onResume()
        // Paired with the stop in onPause, so the catcher listens only while the fragment is
        // resumed.
        smsVerifyCatcher.start()
    }
}
