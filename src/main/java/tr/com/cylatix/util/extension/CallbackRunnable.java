/*
 * RxJava Action that invokes a stored Kotlin Function0 when run; a null callback makes run do
 * nothing instead of throwing.
 */
package tr.com.cylatix.util.extension;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;

final class CallbackRunnable implements Action {
    final Function0 callback;

    CallbackRunnable(Function0 callback) {
        this.callback = callback;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
