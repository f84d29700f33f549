/*
 * Click listener that ignores the view and invokes the stored callback; there is no null check, so
 * the callback must be non-null.
 */
package tr.com.cylatix.util.feedback;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class CallbackClickListener implements View.OnClickListener {
    final Function0 callback;

    CallbackClickListener(Function0 callback) {
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.callback.invoke();
    }
}
