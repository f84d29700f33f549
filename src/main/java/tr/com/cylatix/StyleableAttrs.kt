package tr.com.cylatix

import tr.com.ckcamlibel.R

/**
 * The app's styleable attribute arrays, declared in res/values/attrs.xml.
 */
object StyleableAttrs {
    @JvmField val CKTextView: IntArray = R.styleable.CKTextView
    @JvmField val CKPicker: IntArray = R.styleable.CKPicker
    @JvmField val CKSegmentedRadioGroup: IntArray = R.styleable.CKSegmentedRadioGroup
    @JvmField val CompoundButton: IntArray = R.styleable.CenteredRadioImageButton
}
