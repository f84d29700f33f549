package tr.com.cylatix.ui.account;

import android.view.View;
import android.widget.ImageView;

import java.util.List;

import tr.com.ckcamlibel.R;

/**
 * Every element of pins must be an ImageView, since both loops cast each one; all pins switch
 * shape together.
 */
public final class PinFocusListener implements View.OnFocusChangeListener {

	final List pins;


	public PinFocusListener(List pins) {
		this.pins = pins;
	}


	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			for (ImageView view : (Iterable<ImageView>) pins) {
				view.setImageResource(R.drawable.pin_selected_shape);
			}
		} else {
			for (ImageView view : (Iterable<ImageView>) pins) {
				view.setImageResource(R.drawable.pin_shape);
			}
		}
	}

}
