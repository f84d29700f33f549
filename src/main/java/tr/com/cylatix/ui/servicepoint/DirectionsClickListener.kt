/*
 * Opens driving directions from the detail fragment's last known location to its service point by
 * formatting a maps URL and firing an ACTION_VIEW intent.
 */
package tr.com.cylatix.ui.servicepoint

import android.content.Intent
import android.net.Uri
import android.view.View
import tr.com.ckcamlibel.R
import java.util.Locale

internal class DirectionsClickListener(private val fragment: ServicePointDetailFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Locale.ENGLISH keeps the decimal separator a dot, so %f prints coordinates such as 41.5
        // as 41.500000 whatever the device locale.
        val uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)",
                fragment.lastLocation?.latitude, fragment.lastLocation?.longitude, fragment.getString(R.string.service_point_me),
                fragment.servicePointItem.latitute?.trim()?.toFloat(), fragment.servicePointItem.longitute?.trim()?.toFloat(),
                fragment.servicePointItem.name)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        fragment.context?.startActivity(intent)
    }
}
