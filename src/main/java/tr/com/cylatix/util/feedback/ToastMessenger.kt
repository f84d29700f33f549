/*
 * Implements AlertDisplay by looking up a string resource and showing it as a toast with the
 * caller's duration.
 */
package tr.com.cylatix.util.feedback

import android.content.Context
import android.widget.Toast

class ToastMessenger(private val context: Context) :
    AlertDisplay {
    override fun show(messageId: Int, duration: Int) {
        showToast(context.getString(messageId), duration)
    }

    private fun showToast(message: String, duration: Int) {
        Toast.makeText(context, message, duration).show()
    }
}
