package tr.com.cylatix.util.decoration

import android.view.View
import android.widget.ImageView
import tr.com.ckcamlibel.R

/**
 * Gives every pin box the selected shape while the hidden OTP input has focus, and the plain shape
 * otherwise.
 */
class PinFocusListener(private val pins: List<ImageView>) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        pins.forEach {
            it.setImageResource(if (hasFocus) R.drawable.pin_selected_shape else R.drawable.pin_shape)
        }
    }
}
