/*
 * Subscribes Observables with work on the IO scheduler and results on the Android main thread.
 * Items go through ResponseConsumer, which turns non-200 status responses into an ErrorEvent, and
 * errors go through ErrorConsumer.
 */
package tr.com.cylatix.util.extension

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Passes null error and completion callbacks, so errors still reach Crashlytics and the EventBus.
 */
fun <T> Observable<T>.subscribeUi(onNext: (t: T) -> Unit): Disposable {
    return subscribeUi(onNext, null, null)
}

// Same JVM signature as the extension above, so it needs its own JVM name.
@JvmName("subscribeUiTo")
fun <T> subscribeUi(source: Observable<T>, onNext: (t: T) -> Unit): Disposable {
    return source.subscribeUi(onNext)
}

fun <T> Observable<T>.subscribeUi(
    onNext: (t: T) -> Unit,
    onError: ((throwable: Throwable) -> Unit)?,
    onComplete: (() -> Unit)?
): Disposable {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            ResponseConsumer(onNext),
            ErrorConsumer(onError),
            CallbackRunnable(onComplete)
        )
}
