/*
 * Progress dialog subclass that adds no behaviour of its own.
 */
package tr.com.cylatix.view

import android.app.ProgressDialog
import android.content.Context

class CKProgressDialog(context: Context) : ProgressDialog(context)
