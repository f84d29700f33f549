package tr.com.cylatix.callback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.SmsMessage
import android.util.Log

class SmsReceiver : BroadcastReceiver() {
    private var callback: StringCallback<String>? = null
    private var filter: String? = null
    private var phoneNumberFilter: String? = null

    @Suppress("DEPRECATION")
    private fun parseSmsMessage(pdu: Any?, bundle: Bundle): SmsMessage {
        lateinit var smsMessage: SmsMessage

        // From API 23 the PDU is decoded with the broadcast's format extra; older releases take
        // only the bytes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val format = bundle.getString(KEY_SMS_FORMAT)
            smsMessage = SmsMessage.createFromPdu(pdu as ByteArray, format)
        } else {
            smsMessage = SmsMessage.createFromPdu(pdu as ByteArray)
        }
        return smsMessage
    }

    fun setFilter(filter: String?) {
        this.filter = filter
    }

    fun setCallback(callback: StringCallback<String>) {
        this.callback = callback
    }

    fun setPhoneNumberFilter(phoneNumberFilter: String?) {
        this.phoneNumberFilter = phoneNumberFilter
    }

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {

        val data = intent.extras ?: return

        // A malformed extra or invalid pattern is logged, ending processing.
        try {
            val pdus = data[KEY_PDUS] as Array<Any>
            var body = ""

            // Each PDU is one part of the same message; the parts' bodies are joined in order, so a
            // multipart SMS is matched and reaches the callback once, whole.
            for (pdu in pdus) {
                val smsMessage = parseSmsMessage(pdu, data)

                val address = smsMessage.displayOriginatingAddress

                // A message from any other sender stops processing of the whole broadcast
                if(phoneNumberFilter != null && address != phoneNumberFilter){
                    return
                }

                body += smsMessage.displayMessageBody
            }

            filter?.let {
                // The whole body must match the pattern; a partial match fails and nothing is
                // delivered.
                if (!body.matches(Regex(it))) return
            }

            callback?.onResult(body)


        } catch (e: Exception) {
            Log.e("SmsReceiver", e.message)
        }
    }

    companion object{
        private const val KEY_PDUS = "pdus"
        private const val KEY_SMS_FORMAT = "format"
    }
}
