/*
 * Dialog button listener that opens the phone dialer prefilled with a fixed tel: number built with
 * Uri.fromParts. ACTION_DIAL only shows the number, so the user still places the call; the button
 * index is ignored.
 */
package tr.com.cylatix.util.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DialClickListener implements DialogInterface.OnClickListener {
    final Context context;

    DialClickListener(Context context) {
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "5550100", null));
        this.context.startActivity(intent);
    }
}
