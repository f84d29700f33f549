/*
 * When the checked radio button changes, copies its label into the endpoint input field.
 */
package tr.com.cylatix.ui.account

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import tr.com.cylatix.ViewIds
import tr.com.cylatix.view.CKTextInputEditText

internal class RadioCheckedListener(val fragment: AccountHostFragment, val view: View) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val endpointInput = fragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_endpoint)
        // The button is found in the view passed in and the input in the fragment's view; a null
        // group throws here.
        val radioButton = view.findViewById<RadioButton>(group?.checkedRadioButtonId!!)
        endpointInput.setText(radioButton.text.toString())
    }
}
