/*
 * Stateless dialog button listener whose onClick does nothing; the single shared instance can be
 * passed wherever a listener is required.
 */
package tr.com.cylatix.util.feedback;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
