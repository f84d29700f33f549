/*
 * Radio group drawn as a row of segments. Every time the children change through inflation or
 * removeViewAt, it gives each child a background chosen by its position. The first child gets the
 * left drawable, the last gets the right one, and those between get the middle one. A single child
 * gets a standalone button background. A style attribute equal to the prominent theme string swaps
 * in alternative left and right drawables.
 */
package tr.com.cylatix.view.segmentedradiobutton

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

import tr.com.ckcamlibel.R

class CKSegmentedRadioGroup : RadioGroup {
    /**
     * These are drawable resource ids. Each constructor sets them before any layout pass reads
     * them.
     */
    private var left_radio: Int = 0
    private var right_radio: Int = 0
    private var middle_radio: Int = 0

    constructor(context: Context) : super(context) {
        left_radio = R.drawable.segment_radio_left
        right_radio = R.drawable.segment_radio_right
        middle_radio = R.drawable.segment_radio_middle
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        left_radio = R.drawable.segment_radio_left
        right_radio = R.drawable.segment_radio_right
        middle_radio = R.drawable.segment_radio_middle

        val array = context.obtainStyledAttributes(attrs, R.styleable.CKSegmentedRadioGroup)
        val cstyle = array?.getString(0)
        val prom_theme = context.resources.getString(tr.com.ckcamlibel.R.string.prominent_theme)

        // Only the ends change here. Middle segments keep the default drawable in both themes.
        if (cstyle == prom_theme) {
            left_radio = R.drawable.segment_prominent_radio_left
            right_radio = R.drawable.segment_prominent_radio_right
        }
    }

    /**
     * Example: four children give left, middle, middle, right. Two children give left and right
     * with no middle. With zero children nothing happens.
     */
    private fun updateBackgrounds() {
        val count = super.getChildCount()

        if (count > 1) {
            super.getChildAt(0).setBackgroundResource(left_radio)
            var i = 1
            val len = count - 1
            while (i < len) {
                super.getChildAt(i).setBackgroundResource(middle_radio)
                ++i
            }
            super.getChildAt(len).setBackgroundResource(right_radio)
        } else if (count == 1) {
            super.getChildAt(0).setBackgroundResource(R.drawable.segment_button)
        }
    }

    /**
     * Children from XML exist only after inflation, so this is the first point where backgrounds
     * can be assigned.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        updateBackgrounds()
    }

    /**
     * The last remaining child may now need the right or standalone background, so every position
     * is reassigned.
     */
    override fun removeViewAt(index: Int) {
        super.removeViewAt(index)
        updateBackgrounds()
    }
}
