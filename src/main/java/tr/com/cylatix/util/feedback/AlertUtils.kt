/*
 * Builds Android dialogs and toasts from layouts, messages and button descriptions. The dialog
 * factories inflate a layout, fill its text and icon, attach click listeners, and return a created
 * AlertDialog that the caller must still show. showGsmWarning is the exception and shows its
 * dialog at once. createBaseDialog creates the dialog before adding the item buttons, so each
 * button's listener can be handed that dialog instance.
 */
package tr.com.cylatix.util.feedback

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import tr.com.cylatix.data.model.response.ButtonItem
import tr.com.ckcamlibel.R

object AlertUtils {

    /**
     * Returns an unshown builder with only cancelability and message set, so the caller can add
     * buttons before calling show().
     */
    fun createBuilder(
        context: Context,
        cancelable: Boolean,
        message: String
    ): AlertDialog.Builder {
        val alertBuilder = AlertDialog.Builder(context)
        alertBuilder.setCancelable(cancelable)
        alertBuilder.setMessage(message)
        return alertBuilder
    }

    /**
     * A builder whose dialog shows the given layout as its view.
     */
    fun createBuilder(context: Context, @LayoutRes layoutId: Int): AlertDialog.Builder {
        return AlertDialog.Builder(context).setView(layoutId)
    }

    /**
     * Shows message's text (its toString) as a short toast.
     */
    fun showToastMessage(activity: Activity, message: Any) {
        Toast.makeText(activity, message.toString(), Toast.LENGTH_SHORT).show()
    }

    /**
     * Null or blank title hides the title view, while description is set as given. Items whose
     * active is not true still appear as buttons but get no click listener.
     */
    fun createBaseDialog(
        context: Context?,
        cancelable: Boolean,
        title: String? = null,
        description: String?,
        dialogType: DialogType = DialogType.warn,
        list: List<ButtonItem>? = null,
        backListener: () -> Unit = {}
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent because the dialog becomes the parent later through setView.
        val promptsView = inflater.inflate(R.layout.view_base_dialog, null)
        val titleView = promptsView.findViewById<TextView>(R.id.tv_title)
        val iconView = promptsView.findViewById<ImageView>(R.id.iv_icon)
        val buttonContainer = promptsView.findViewById<LinearLayout>(R.id.ll_button_container)
        val descriptionView = promptsView.findViewById<TextView>(R.id.tv_description)
        val buttonView = promptsView.findViewById<TextView>(R.id.btn_go_back)

        // Any type other than warn, which today means success, gets the check icon.
        iconView.setImageResource(
            when (dialogType) {
                DialogType.warn -> R.drawable.ic_warning
                else -> R.drawable.ic_check
            }
        )

        // isNullOrBlank treats "  " the same as null, so a whitespace-only title is hidden rather
        // than shown empty.
        if (title.isNullOrBlank()) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = title
        }
        descriptionView.text = description


        builder.setView(promptsView)
        builder.setCancelable(cancelable)

        // Created here, before the loop, because each ButtonClickListener needs this exact dialog
        // instance.
        val dialog = builder.create()

        list?.forEach {
            val button = LayoutInflater.from(context)
                .inflate(R.layout.item_button, buttonContainer, false) as Button
            button.text = it.name

            if (it.active == true) {
                button.setOnClickListener(
                    ButtonClickListener(
                        it,
                        context,
                        buttonContainer,
                        dialog
                    )
                )
            }
            buttonContainer.addView(button)
        }


        // The fixed back button gets the dialog and backListener, whatever items were given.
        buttonView.setOnClickListener(DismissCallbackListener(dialog, backListener))

        return dialog
    }

    /**
     * Uses the simpler view_dialog layout with one button whose click runs actionListener. The
     * dialog is returned unshown.
     */
    fun createSingleButtonDialog(
        context: Context,
        cancelable: Boolean,
        message: String, buttonText: String,
        actionListener: () -> Unit
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val promptsView = inflater.inflate(R.layout.view_dialog, null)
        val descriptionView = promptsView.findViewById<TextView>(R.id.tv_description)
        val buttonView = promptsView.findViewById<TextView>(R.id.btn_go_back)

        buttonView.text = buttonText
        descriptionView.text = message


        builder.setView(promptsView)
        builder.setCancelable(cancelable)

        val dialog = builder.create()

        buttonView.setOnClickListener(CallbackClickListener(actionListener))

        return dialog
    }

    fun showGsmWarning(context: Context?) {
        // context must not be null, because !! throws a NullPointerException. This dialog is shown
        // immediately, with a dial action and a no-op cancel.
        createBuilder(context!!, true, context.resources.getString(R.string.warn_gsm))
            .setPositiveButton("Devam", DialClickListener(context))
            .setNegativeButton("Vazgeç", NoOpClickListener.instance)
            .show()
    }

    enum class DialogType {
        warn, success
    }
}
