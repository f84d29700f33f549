/*
 * Handles stream errors in a fixed order: the throwable is recorded to Crashlytics, then a
 * user-facing message chosen by error type is posted as an ErrorEvent on the EventBus, and only
 * after that does the optional caller callback run.
 */
package tr.com.cylatix.util.extension

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer
import java.net.SocketException
import java.net.UnknownHostException
import tr.com.cylatix.util.rxbus.ErrorEvent
import tr.com.cylatix.util.rxbus.EventBus

internal class ErrorConsumer(
    private val onError: ((throwable: Throwable) -> Unit)?
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        // SocketException and UnknownHostException share one message, and every other throwable
        // gets the second message.
        val errorMessage = when (throwable) {
            is SocketException,
            is UnknownHostException -> {
                "Bağlantı Hatası. Lütfen internet ayarlarınızı kontrol edin."
            }
            else -> {
                "Size daha iyi hizmet verebilmek için kısa süreli bakımdayız." +
                        " Lütfen kısa bir süre sonra tekrar deneyiniz."
            }
        }
        EventBus.instance.post(ErrorEvent(errorMessage))
        onError?.let { it(throwable) }
    }
}
