package tr.com.cylatix.util.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object EventBus {
    /**
     * A PublishSubject replays nothing, so observers get only events posted after they subscribe.
     */
    private val publisher = PublishSubject.create<Any>()
    private val stickyPublisher = io.reactivex.subjects.a_2.b<Any>()

    fun post(event: Any) {
        publisher.onNext(event)
    }

    fun <T> observe(
        eventType: Class<T>
    ): Observable<T> {
        return publisher.ofType(eventType)
    }



}
