/*
 * Toggles a checkbox when its label is clicked, unless the label's text has a selection.
 */
package tr.com.cylatix.util.decoration

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

internal class LabelClickListener(
    private val label : TextView,
    private val checkBox : CheckBox
) : View.OnClickListener{

    override fun onClick(v: View?) {
        // selectionEnd is -1 only when the label has no selection or cursor.
        if (label.selectionEnd == -1) {
            val selected = checkBox.isChecked
            checkBox.isChecked = !selected
        }
    }
}
