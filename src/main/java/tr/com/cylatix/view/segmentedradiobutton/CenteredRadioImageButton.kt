/*
 * Radio button that hides its standard indicator and draws its own image centered in the view. The
 * image is read once from the button attribute when the view is built. On each draw the image
 * takes the button's current state, is shrunk only if it is too large, and is placed in the
 * middle.
 */
package tr.com.cylatix.view.segmentedradiobutton

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.RadioButton

import tr.com.ckcamlibel.R

class CenteredRadioImageButton(context: Context, attributeSet: AttributeSet) : RadioButton(context, attributeSet) {
    private val image: Drawable?

    init {
        // Index 0 of the CompoundButton styleable holds the image. It is null when the attribute
        // is missing, and then onDraw draws nothing extra.
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.CompoundButton, 0, 0)
        this.image = array.getDrawable(0)
        // The default indicator is made transparent so that only the centered image shows.
        this.setButtonDrawable(android.R.color.transparent)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (this.image != null) {
            // Passing the button's state lets a state-list image follow checked and pressed
            // changes.
            this.image.setState(this.drawableState)
            val intrinsicHeight = this.image.intrinsicHeight
            val intrinsicWidth = this.image.intrinsicWidth
            val width = this.width
            val height = this.height
            // Scale down only when the image does not fit, then center it
            val scale = if (intrinsicWidth > width || intrinsicHeight > height) Math.min(width.toFloat() / intrinsicWidth.toFloat(), height.toFloat() / intrinsicHeight.toFloat()) else 1.0f
            // For example, a 100x50 view with a 200x50 image gives scale 0.5, a 100x25 image, left 0
            // and top 13.
            val scaledWidth = scale * intrinsicWidth.toFloat()
            // Adding 0.5 before truncating rounds to the nearest pixel. An unscaled 40x20 image in
            // a 100x50 view gets left 30 and top 15.
            val left = ((width - scaledWidth) * 0.5f + 0.5f).toInt()
            val scaledHeight = scale * intrinsicHeight.toFloat()
            val top = ((height - scaledHeight) * 0.5f + 0.5f).toInt()
            this.image.setBounds(left, top, (left + scaledWidth).toInt(), (top + scaledHeight).toInt())
            this.image.draw(canvas)
        }
    }
}
