/*
 * Process-wide event bus over a PublishSubject. post reaches only current subscribers, so events
 * sent before subscribing are lost. observe filters by class, subclasses included, and the
 * JvmField instance exposes the object to Java as a static field.
 */
package tr.com.cylatix.util.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

object EventBus {
    @JvmField val instance: EventBus = this

    private val publisher = PublishSubject.create<Any>()
    private val stickyPublisher = BehaviorSubject.create<Any>()

    fun post(event: Any) {
        publisher.onNext(event)
    }

    fun <T> observe(
        eventType: Class<T>
    ): Observable<T> {
        return publisher.ofType(eventType)
    }



}
