/*
 * Dialog button handler whose onClick has an empty body; a single shared instance is kept in a
 * static field.
 */
package tr.com.cylatix.ui.account;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

	public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();


	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
