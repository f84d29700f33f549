/*
 * Builds the bottom action row of an account summary. Each ButtonItem becomes a button, inflated
 * into the holder's LinearLayout and labeled with the item's name. Buttons keyed cancelAccount or
 * cancelAccountTracking get their own styling and a confirmation listener. That listener receives
 * this holder so it can read accountId later.
 */
package tr.com.cylatix.ui.subscription.accountsummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.data.model.response.ButtonItem
import tr.com.cylatix.data.model.response.ButtonKey
import tr.com.ckcamlibel.R

class BottomButtonsViewHolder(itemView: View, val accountId: String?) : RecyclerView.ViewHolder(itemView) {
    /**
     * Presents bottom cancel buttons
     */
    fun bindBottomButtons(bottomButtons: List<ButtonItem>) {
        // Existing children are removed first, so rebinding a recycled row does not stack
        // duplicate buttons.
        val inflater = LayoutInflater.from(itemView.context)
        (itemView as LinearLayout).removeAllViews()

        for (bottomButton in bottomButtons) {
            // This pattern is to ensure view group layout params
            val button = inflater.inflate(R.layout.item_button, itemView as ViewGroup, false) as Button
            button.text = bottomButton.name

            // A null key, or any other key, leaves the button with only its label and no click
            // handler.
            bottomButton.key?.let {
                if (it == ButtonKey.cancelAccount) {
                    button.setBackgroundResource(R.drawable.capsule_shape_negative)
                    button.setTextColor((itemView as LinearLayout).resources.getColor(R.color.c_error))
                    // The same button is passed both as the clicked button and as cancelButton.
                    button.setOnClickListener(CancelConfirmListener(button, this, button))
                } else if (it == ButtonKey.cancelAccountTracking) {
                    button.setBackgroundResource(R.drawable.capsule_shape_secondary)
                    button.setTextColor((itemView as LinearLayout).resources.getColor(R.color.c_success))
                    button.setOnClickListener(CancelTrackingConfirmListener(button, this))
                }
            }

            (itemView as LinearLayout).addView(button)
        }
    }
}
