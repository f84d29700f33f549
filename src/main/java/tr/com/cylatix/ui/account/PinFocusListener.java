package tr.com.cylatix.ui.account;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import tr.com.ckcamlibel.R;

/**
 * All pins switch shape together.
 */
public final class PinFocusListener implements View.OnFocusChangeListener {

	/**
	 * Images to restyle; the list is kept by reference, not copied.
	 */
	final List<ImageView> pins;


	public PinFocusListener(List<ImageView> pins) {
		this.pins = pins;
	}


	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus sets the selected pin shape on each image and losing it restores the plain
		// shape, so the pins never show mixed states.
		if (hasFocus) {
			for (ImageView view : pins) {
				view.setImageResource(R.drawable.pin_selected_shape);
			}
		} else {
			for (ImageView view : pins) {
				view.setImageResource(R.drawable.pin_shape);
			}
		}
	}

}
