package tr.com.cylatix.util.extension

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.l
import io.reactivex.schedulers.Schedulers

fun <T> l<T>.uiSubscribe(onNext: (t: T) -> Unit): Disposable {
    return uiSubscribe(onNext, null, null)
}

fun <T> l<T>.uiSubscribe(
    onNext: (t: T) -> Unit,
    onError: ((throwable: Throwable) -> Unit)?,
    onComplete: (() -> Unit)?
): Disposable {
    // Results arrive on the Android main thread, so callbacks may touch views; errors reach
    // ErrorConsumer even when onError is null.
    return subscribeOn(Schedulers.b())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            ResponseConsumer(onNext),
            ErrorConsumer(onError),
            CallbackRunnable(onComplete)
        )
}
