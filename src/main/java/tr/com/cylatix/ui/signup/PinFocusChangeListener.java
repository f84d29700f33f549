package tr.com.cylatix.ui.signup;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import tr.com.ckcamlibel.R;

/**
 * On any focus change, every pin image gets the same drawable, not just the view whose focus
 * changed.
 */
final class PinFocusChangeListener implements View.OnFocusChangeListener {
    final List pinViews;

    PinFocusChangeListener(List list) {
        this.pinViews = list;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // pinViews is a raw list; any element that is not an ImageView throws
            // ClassCastException here.
            for (ImageView imageResource : (List<ImageView>) this.pinViews) {
                imageResource.setImageResource(R.drawable.pin_selected_shape);
            }
            return;
        }
        for (ImageView imageResource2 : (List<ImageView>) this.pinViews) {
            imageResource2.setImageResource(R.drawable.pin_shape);
        }
    }
}
