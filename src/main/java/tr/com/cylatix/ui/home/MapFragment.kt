/*
 * Builds the map screen from fragment_map: the back icon navigates back, and a SupportMapFragment
 * goes into the R.id.map container under the tag mapFragment.
 */
package tr.com.cylatix.ui.home

import android.view.View
import com.google.android.gms.maps.SupportMapFragment
import tr.com.cylatix.ViewIds
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.view.CKImageView
import tr.com.ckcamlibel.R

/**
 * Shows a map, added as a child SupportMapFragment into the map container.
 */
class MapFragment : BaseFragment() {
    companion object {
        fun newInstance(): MapFragment = MapFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_map

    override fun bindViews(view: View) {
        view.findViewById<CKImageView>(ViewIds.iv_back).setOnClickListener { navigateBack() }
        // Looked up by tag first, so a recreated view does not stack a second map.
        if (childFragmentManager.findFragmentByTag("mapFragment") == null) {
            // commit() schedules the add rather than running it at once, so the map may attach
            // after bindViews returns.
            childFragmentManager.beginTransaction().add(R.id.map, SupportMapFragment(), "mapFragment").commit()
        }
    }
}
