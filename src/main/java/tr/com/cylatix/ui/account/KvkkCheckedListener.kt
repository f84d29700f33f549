/*
 * Children are matched through each row's KVKKPref tag, whose parentPrefKey must equal this
 * preference's prefKey; every row in ll_kvkk_container must carry such a tag or the cast fails.
 */
package tr.com.cylatix.ui.account

import android.os.Build
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import tr.com.cylatix.data.model.response.KVKKPref
import tr.com.ckcamlibel.R

/**
 * Enables or disables the checkboxes of the child preferences and unchecks them
 */
class KvkkCheckedListener constructor(
    private val checkBox: CheckBox,
    private val pref: KVKKPref,
    private val statusText: TextView,
    private val descriptionText: TextView,
    private val fragment: CustomerDetailFragment,
    val enabled: Boolean
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The range runs to childCount inclusive; that last index has no child, so getChildAt
        // returns null and ?.let skips it.
        val count =
            fragment.requireView().findViewById<LinearLayout>(R.id.ll_kvkk_container).childCount
        (0..count).forEach { index ->
            fragment.requireView().findViewById<LinearLayout>(R.id.ll_kvkk_container)
                .getChildAt(index)?.let { childView ->
                    if ((childView.tag as KVKKPref).parentPrefKey == pref.prefKey) {
                        childView.findViewById<CheckBox>(R.id.checkbox).apply {
                            this.isEnabled = isChecked
                            // Unchecking happens in both directions, so checking the parent again
                            // still leaves every child unchecked.
                            this.isChecked = false
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // getButtonDrawable exists only from API 23, and below that the
                                // dimming is skipped; 255 is fully opaque and 120 roughly half.
                                this.buttonDrawable?.alpha = if (isChecked) 255 else 120
                            }
                        }
                    }
                }

        }
    }
}
