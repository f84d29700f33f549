/*
 * Dialog button listener that marks the picker as picked and then forwards the dialog's current
 * date to it.
 */
package tr.com.cylatix.view

import android.app.DatePickerDialog
import android.content.DialogInterface

internal class DatePickerConfirmListener(val picker: CKDatePicker, val dialog: DatePickerDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // The flag is set before onDateSet runs, so that call already sees the date as picked.
        picker.isPicked = true

        val datePicker = dialog.datePicker
        picker.onDateSet(datePicker, datePicker.year, datePicker.month, datePicker.dayOfMonth)
    }
}
