/*
 * Collects optional contact details and consent flags, each defaulting to null. Only otp,
 * kvkkPrefList and agreement are vars with setters, so a caller can fill those three after
 * construction.
 */
package tr.com.cylatix.data.model.request

import tr.com.cylatix.data.model.response.KVKKPref
import tr.com.cylatix.data.model.response.PhoneNumberItem

class ContactPreferencesRequest(
    private val email: String? = null,
    private val phoneNumberList: List<PhoneNumberItem>? = null,
    private var otp: String? = null,
    private val smsOptIn: Boolean? = null,
    private val emailOptIn: Boolean? = null,
    private var kvkkPrefList: List<KVKKPref>? = null,
    private var agreement: Boolean? = null
) {
    /**
     * Overwrites the agreement flag, and passing null clears it.
     */
    fun setAgreement(agreement: Boolean?) {
        this.agreement = agreement
    }

    fun setOtp(otp: String?) {
        this.otp = otp
    }

    fun setKvkkPrefList(kvkkPrefList: List<KVKKPref>?) {
        this.kvkkPrefList = kvkkPrefList
    }
}
