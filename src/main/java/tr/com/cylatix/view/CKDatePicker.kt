/*
 * An edit field that opens a date dialog when clicked and writes the chosen date into itself as
 * day.month.year. The calendar field holds the dialog's starting date, and both a pick and setDate
 * update it. isPicked marks that a date was confirmed with OK or set by a setDate string that
 * parses. getDate reads the date back from the field text, not from the calendar, so text set by
 * other means is parsed too. setMaxToday must be called before the click, because the limit is
 * applied only when the dialog is built.
 */
package tr.com.cylatix.view

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import android.widget.DatePicker
import java.util.Calendar
import java.util.Date

/**
 * app specific components
 */
class CKDatePicker : CKTextInputEditText, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Set true on OK in the dialog or by a setDate whose text parses; nothing here sets it back to
     * false.
     */
    internal var isPicked: Boolean = false
    /**
     * Seeds the dialog's year, month and day; holds the current date until a pick or setDate
     * changes it.
     */
    private val calendar = Calendar.getInstance()
    private var maxToday: Boolean = false

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    /**
     * Expects "day.month.year", as a pick writes it, or "day/month/year", as setDate takes it.
     * Returns null when the text is null or when any part is missing or not a number.
     */
    fun getDate(): Date? {
        try {
            val date = text?.toString() ?: return null
            // Splitting on either separator gives three parts for "d.m.y" and "d/m/y"; fewer than
            // three parts throws, and the catch turns that into null.
            val dateStrings = date.split("[./]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val year = Integer.parseInt(dateStrings[2].trim { it <= ' ' })
            val month = Integer.parseInt(dateStrings[1].trim { it <= ' ' })
            val day = Integer.parseInt(dateStrings[0].trim { it <= ' ' })

            val parsed = Calendar.getInstance()
            // The text month is one-based and Calendar's is zero-based, so month 3 becomes index
            // 2; the time of day stays the current time from getInstance.
            parsed.set(year, month - 1, day)
            return parsed.time
        } catch (e: Exception) {
            return null
        }

    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        setOnClickListener(this)
    }

    private fun showDatePicker() {

        val dialog = DatePickerDialog(
            context,
            this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Replacing the OK button lets isPicked be set before the dialog delivers the chosen date.
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            context.getString(android.R.string.ok),
            DialogInterface.OnClickListener { dialogInterface, which ->
                isPicked = true
                // forwards to the dialog so that onDateSet is delivered
                dialog.onClick(dialogInterface, which)
            })
        // Cancel leaves the text, calendar and isPicked as they were.
        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            context.getString(android.R.string.cancel),
            DialogInterface.OnClickListener { _, _ -> })

        if (maxToday) {
            val datePicker = dialog.datePicker
            // Caps the selectable date at the moment the dialog opens.
            datePicker.maxDate = System.currentTimeMillis()
        }
        dialog.show()
    }

    override fun onClick(v: View) {
        showDatePicker()
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // Storing the pick makes the next dialog open on it; month arrives zero-based here.
        calendar.set(year, month, dayOfMonth)
        // Writes the month one-based with no zero padding, so day 5 with month index 2 becomes
        // "5.3." followed by the year.
        setText(dayOfMonth.toString() + "." + (month + 1) + "." + year)
    }

    fun setDate(date: String) {
        // The text is shown even when parsing fails; only slash-separated input updates the
        // calendar and isPicked.
        setText(date)
        try {
            val dateStrings = date.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val year = Integer.parseInt(dateStrings[2].trim { it <= ' ' })
            val month = Integer.parseInt(dateStrings[1].trim { it <= ' ' })
            val day = Integer.parseInt(dateStrings[0].trim { it <= ' ' })

            calendar.set(year, month - 1, day)
            isPicked = true
        } catch (e: Exception) {
            //can not parse
        }

    }

    fun setMaxToday(maxToday: Boolean) {
        this.maxToday = maxToday
    }
}
