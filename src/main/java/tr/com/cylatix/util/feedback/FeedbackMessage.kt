/*
 * A stateless singleton: each call builds a new ToastMessenger for the given context and shows the
 * message through it.
 */
package tr.com.cylatix.util.feedback

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Shows a string resource as a long toast.
 */
object FeedbackMessage {
    fun show(context: Context, @StringRes messageId: Int) {
        ToastMessenger(context).show(messageId, Toast.LENGTH_LONG)
    }
}
