package tr.com.cylatix.util.extension

import io.reactivex.functions.Consumer
import tr.com.cylatix.data.model.response.StatusResponse
import tr.com.cylatix.util.rxbus.ErrorEvent
import tr.com.cylatix.util.rxbus.EventBus

internal class ResponseConsumer<T>(private val onNext: (t: T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        // A response whose status code is not 200 is posted as an error event instead of being passed on
        (t as StatusResponse).let {
            if (t == it && it.status?.code != 200) {
                EventBus.instance.post(ErrorEvent(it.status!!.message, it.status))
                return
            }
        }
        onNext(t)
    }
}
