package tr.com.cylatix.util.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import tr.com.cylatix.deeplink.DeepLinkRouter;
import tr.com.cylatix.data.model.response.ButtonItem;

final class ButtonClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final ButtonItem item;
    final Context context;
    final LinearLayout layout;

    ButtonClickListener(ButtonItem buttonItem, Context context, LinearLayout linearLayout, AlertDialog alertDialog) {
        this.item = buttonItem;
        this.context = context;
        this.layout = linearLayout;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Dismissal comes before handleButtonKey, so the dialog is already closed even if opening
        // the screen throws. The item's key is passed unchanged.
        this.dialog.dismiss();
        DeepLinkRouter.INSTANCE.handleButtonKey(this.context, this.item.getKey());
    }
}
