/*
 * Repaints every PIN image at once when the watched view's focus changes: all get the selected
 * shape on gaining focus and the plain shape on losing it, so this listener never leaves them
 * mixed.
 */
package tr.com.cylatix.ui.signup;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import tr.com.ckcamlibel.R;

final class PinFocusChangeListener implements View.OnFocusChangeListener {
    final List<ImageView> pinViews;

    PinFocusChangeListener(List<ImageView> pinViews) {
        this.pinViews = pinViews;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            for (ImageView pinView : this.pinViews) {
                pinView.setImageResource(R.drawable.pin_selected_shape);
            }
            return;
        }
        for (ImageView pinView : this.pinViews) {
            pinView.setImageResource(R.drawable.pin_shape);
        }
    }
}
