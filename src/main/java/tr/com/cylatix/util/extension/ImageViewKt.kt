/*
 * Loads the URL into this view with Picasso; a null URL leaves the view unchanged.
 */
package tr.com.cylatix.util.extension

import android.widget.ImageView
import com.squareup.picasso.Picasso

fun ImageView.loadImage(url: String?) {
    url?.let {
        Picasso.get().load(it).into(this)
    }
}
