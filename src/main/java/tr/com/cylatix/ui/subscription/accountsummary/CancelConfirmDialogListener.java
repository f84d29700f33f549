package tr.com.cylatix.ui.subscription.accountsummary;

import android.content.DialogInterface;

import tr.com.cylatix.util.rxbus.EventBus;
import tr.com.cylatix.util.rxbus.UnsubscribeEvent;

final class CancelConfirmDialogListener implements DialogInterface.OnClickListener {

    CancelConfirmDialogListener(CancelTrackingConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The confirm button posts an UnsubscribeEvent carrying the holder's account id. The
        // dialog and button index are ignored.
        EventBus.instance.post(new UnsubscribeEvent(owner.getHolder().getAccountId()));
    }

    private final CancelTrackingConfirmListener owner;
}
