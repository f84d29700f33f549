/*
 * Binds one application row and builds its detail dialog. bind sets the title and status text,
 * then styles the row by status: PENDING rows get the primary colour, the hourglass icon and a
 * click listener that receives the item and this holder, while COMPLETED rows get the success
 * colour, the check icon and no listener. buildDetailDialog inflates a dialog view filled from the
 * item and returns the dialog for the caller to show.
 */
package tr.com.cylatix.ui.applications

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.ApplicationItem
import tr.com.cylatix.data.model.response.ApplicationStatus
import tr.com.cylatix.view.CKImageView
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

class ApplicationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(applicationItem: ApplicationItem) {

        itemView.findViewById<CKTextView>(ViewIds.tv_status_description).text =
            applicationItem.statusDescription

        itemView.findViewById<CKTextView>(ViewIds.tv_title).text = applicationItem.title

        // Holders are recycled, so each styled branch sets typeface, colour, background and icon
        // itself; a null status changes only the two texts set above.
        when (applicationItem.status) {
            ApplicationStatus.PENDING -> {
                itemView.findViewById<CKTextView>(ViewIds.tv_title).typeface = Typeface.DEFAULT

                itemView.findViewById<CKTextView>(ViewIds.tv_status_description).setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.c_primary
                    )
                )

                itemView.findViewById<LinearLayout>(ViewIds.ll_status)
                    .setBackgroundResource(R.drawable.capsule_shape_prominent3)

                itemView.findViewById<CKImageView>(ViewIds.iv_status_icon)
                    .setBackgroundResource(R.drawable.ic_hourglass)

                itemView.setOnClickListener(ShowApplicationDialogClickListener(applicationItem, this))
            }
            ApplicationStatus.COMPLETED -> {
                itemView.findViewById<CKTextView>(ViewIds.tv_title).typeface = Typeface.DEFAULT

                itemView.findViewById<CKTextView>(ViewIds.tv_status_description)
                    .setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.c_success
                        )
                    )

                itemView.findViewById<LinearLayout>(ViewIds.ll_status)
                    .setBackgroundResource(R.drawable.capsule_shape_main2)

                itemView.findViewById<CKImageView>(ViewIds.iv_status_icon)
                    .setBackgroundResource(R.drawable.ic_check)

                // A holder last bound to a PENDING row still carries that row's detail listener.
                itemView.setOnClickListener(null)
            }
            null -> {
            }
        }
    }

    /**
     * Builds but does not show the dialog; the caller decides when to call show.
     */
    fun buildDetailDialog(applicationItem: ApplicationItem): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(itemView.context)

        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        val dialogView = LayoutInflater.from(itemView.context)
            .inflate(R.layout.view_applications_dialog, null)

        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
        val tvDescription = dialogView.findViewById<TextView>(R.id.tv_description)
        val tvDate = dialogView.findViewById<TextView>(R.id.tv_date)
        val tvAccountId = dialogView.findViewById<TextView>(R.id.tv_account_no)

        tvTitle.text = applicationItem.title
        tvDescription.text = applicationItem.description
        tvDate.text = applicationItem.date

        // The account line appears only when accountId is non-null and not blank; otherwise it
        // keeps the visibility given in the layout.
        applicationItem.accountId?.let {
            if (it.isNotBlank()) {
                tvAccountId.visibility = View.VISIBLE
                // The account id fills the format placeholder of the string resource.
                tvAccountId.text = dialogView.context.getString(R.string.applications_account_no, it)
            }
        }

        dialogBuilder.setView(dialogView)
        // A cancelable dialog can be dismissed with the back key.
        dialogBuilder.setCancelable(true)

        val dialog: AlertDialog = dialogBuilder.create()

        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
