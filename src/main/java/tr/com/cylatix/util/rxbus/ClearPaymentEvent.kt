/*
 * Carries a single result code. The no-argument constructor fills in 1, the success code, and 0 is
 * the failure code.
 */
package tr.com.cylatix.util.rxbus

/**
 * Posted when payments or accounts change. The home screen reloads on it, and also refetches the
 * subscription info when paymentResultCode is SUCCESS_RESULT_CODE (the default).
 */
class ClearPaymentEvent(val paymentResultCode: Int) {

    constructor() : this(SUCCESS_RESULT_CODE)

    companion object {
        const val SUCCESS_RESULT_CODE = 1
        const val FAILED_RESULT_CODE = 0
    }
}
