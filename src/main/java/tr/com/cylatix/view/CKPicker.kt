/*
 * An edit field that works as a single-choice list: clicking it hides the keyboard and opens an
 * AlertDialog over a string ArrayAdapter. A choice writes the item text into the field and stores
 * its index. The adapter comes either from a string array resource named in the CKPicker styleable
 * attributes or from setAdapter, which clears the selection and the text.
 * previousSelectedItemValue holds the last reported value, so the dialog and setSelectedItemIndex
 * notify only on a change; setSelectedItemValue reports every match and
 * setSelectedItemIndexWithoutListener never reports. The index and value setters need an adapter
 * first because they dereference it.
 */
package tr.com.cylatix.view

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.ListView
import tr.com.ckcamlibel.R

class CKPicker : CKTextInputEditText, View.OnClickListener {

    /**
     * Null until a resource array or setAdapter supplies one; while it is null, clicks do nothing.
     */
    private var adapter: ArrayAdapter<String>? = null
    /**
     * Index into the adapter, or NO_SELECTION; getSelectedItemValue returns null whenever it is
     * out of range.
     */
    private var selectedItemIndex = NO_SELECTION
    private var onItemSelectedListener: OnItemSelectedListener? = null
    /**
     * Public, so a caller that changes it also changes whether the next selection is reported.
     */
    var previousSelectedItemValue: String? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CKPicker,
            defStyle, 0
        )
        // Reads the styleable's first entry; 0 means no array was given and leaves the adapter
        // null.
        val id = typedArray.getResourceId(0, 0)
        if (id != 0) {
            adapter = ArrayAdapter(
                this.context,
                R.layout.item_spinner,
                R.id.text,
                resources.getStringArray(id)
            )
        }
        // The TypedArray has to be recycled once its values are read.
        typedArray.recycle()
        setOnClickListener(this)
    }

    private fun setDivider2Alert(dialog: AlertDialog) {
        val _listView: ListView = dialog.listView
        _listView.setFooterDividersEnabled(false)
        _listView.clipToPadding = false
        _listView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        _listView.overscrollFooter = context!!.resources.getDrawable(android.R.color.transparent)
        val dividerColorDrawable = ColorDrawable(Color.BLACK)
        _listView.divider = dividerColorDrawable
        // Draws a 1-pixel black line between rows.
        _listView.dividerHeight = 1
    }

    fun hideKeyboard(context: Context?, view: View) {
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun getAdapter(): ArrayAdapter<String>? {
        return adapter
    }

    fun getSelectedItemIndex(): Int {
        return selectedItemIndex
    }

    fun getSelectedItemValue(): String? {
        // Guards getItem: with 3 items, index 3 or -1 gives null.
        return if (adapter != null && !adapter!!.isEmpty() && selectedItemIndex >= 0 && selectedItemIndex < adapter!!.count) {
            adapter!!.getItem(selectedItemIndex)
        } else null
    }

    override fun onClick(v: View) {
        // no adapter set
        if (adapter == null) return
        hideKeyboard(context, v)
        val builder = AlertDialog.Builder(context)
            .setTitle("")
            .setAdapter(adapter) { _, which ->
                selectedItemIndex = which
                // The text is set before the listener runs, so the listener sees the new text.
                setText(adapter!!.getItem(which))
                // Choosing the same item twice in a row reports it only the first time.
                if (onItemSelectedListener != null && previousSelectedItemValue != getSelectedItemValue()) {
                    previousSelectedItemValue = getSelectedItemValue()
                    onItemSelectedListener!!.onItemSelected(adapter!!.getItem(which))
                }
            }
        val dialog = builder.create()
        setDivider2Alert(dialog)
        dialog.show()
    }

    fun setAdapter(adapter: ArrayAdapter<String>) {
        this.adapter = adapter
        setOnClickListener(this)
        // A new adapter drops the old index and text without notifying and leaves
        // previousSelectedItemValue untouched.
        this.selectedItemIndex = NO_SELECTION
        setText("")
    }

    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener
    }

    fun setSelectedItemIndex(selectedItemIndex: Int) {
        // NO_SELECTION is ignored rather than treated as a clear; other out-of-range indexes throw
        // from getItem.
        if (selectedItemIndex == NO_SELECTION) return
        this.selectedItemIndex = selectedItemIndex
        val item = adapter!!.getItem(selectedItemIndex)
        setText(item)
        if (onItemSelectedListener != null && previousSelectedItemValue != getSelectedItemValue()) {
            previousSelectedItemValue = getSelectedItemValue()
            onItemSelectedListener!!.onItemSelected(item)
        }
    }

    fun setSelectedItemIndexWithoutListener(selectedItemIndex: Int) {
        if (selectedItemIndex == NO_SELECTION) return
        // Stores the value shown before this silent change, so if the current value is W and this
        // sets X, a later dialog choice of X still reports X.
        previousSelectedItemValue = getSelectedItemValue()
        this.selectedItemIndex = selectedItemIndex
        val item = adapter!!.getItem(selectedItemIndex)
        setText(item)
    }

    fun setSelectedItemValue(selectedItemValue: String?) {
        // getPosition returns -1 for a value not in the adapter, which equals NO_SELECTION and
        // leaves everything unchanged.
        val index = adapter!!.getPosition(selectedItemValue)
        if (index == NO_SELECTION) return
        previousSelectedItemValue = getSelectedItemValue()
        selectedItemIndex = index
        setText(selectedItemValue)
        // This reports even an unchanged value, and previousSelectedItemValue keeps the old value,
        // so choosing the same item in the dialog reports it again.
        if (onItemSelectedListener != null) onItemSelectedListener!!.onItemSelected(selectedItemValue)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(selectedValue: String?)
    }

    companion object {
        /**
         * Equals the -1 that ArrayAdapter.getPosition returns for a missing item.
         */
        val NO_SELECTION = -1
    }
}
