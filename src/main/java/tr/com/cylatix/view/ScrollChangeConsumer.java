/*
 * A stateless consumer shared through INSTANCE. For each view it receives, it gets the input
 * method service from the view's context and asks it to hide the keyboard of that view's window.
 * If the service is missing, nothing happens.
 */
package tr.com.cylatix.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import io.reactivex.functions.Consumer;

/**
 * Hides the soft keyboard of the focused view once a scroll settles.
 */
final class ScrollChangeConsumer implements Consumer<View> {
    public static final ScrollChangeConsumer INSTANCE = new ScrollChangeConsumer();

    @Override
    public void accept(View focusedView) {
        InputMethodManager imm = (InputMethodManager) focusedView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }
}
