/*
 * Shows one service point passed in through the arguments: text fields, optional working hours and
 * a row per service, plus a child map fragment. Location comes through a chain of calls. A granted
 * permission leads to enableMyLocation, then connectGoogleApi and connectApiClient, then
 * onConnected or a direct call to requestLastLocation. When no location arrives, the system
 * location settings open once. Their result re-enters through onActivityResult, and a second miss
 * only moves the camera to fixed bounds. The shared fields servicePointItem and lastLocation are
 * also read by DirectionsClickListener.
 */
package tr.com.cylatix.ui.servicepoint

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.android.synthetic.main.fragment_service_point_detail.*
import tr.com.cylatix.data.model.response.ServiceItem
import tr.com.cylatix.data.model.response.ServicePointItem
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.ckcamlibel.R

class ServicePointDetailFragment : BaseFragment(), OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private var mapFragment: SupportMapFragment? = null

    private var googleMap: GoogleMap? = null

    /**
     * Assigned in bindViews only when arguments exist; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var servicePointItem: ServicePointItem

    private var googleApiClient: GoogleApiClient? = null

    /**
     * Stays null until fetchLastLocation gets a fix. Once set, this class never clears it, so
     * later fetches return at once.
     */
    var lastLocation: Location? = null

    /**
     * Becomes true on return from the location settings screen, so a later missing location zooms
     * out instead of reopening settings.
     */
    private var locationShowedOnce: Boolean = false

    companion object {
        private const val REQUEST_LOCATION_PERMISSION = 100

        private const val SERVICE_POINT = "service.point"
        private const val REQUEST_CODE_LOCATION_SETTINGS = 500
        /**
         * The item travels as a Parcelable under SERVICE_POINT and is read back in bindViews.
         */
        fun newInstance(param: ServicePointItem): ServicePointDetailFragment {
            val fragment = ServicePointDetailFragment()
            val args = Bundle()
            args.putParcelable(SERVICE_POINT, param)
            fragment.arguments = args

            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_service_point_detail
    }

    override fun bindViews(view: View) {

        iv_back.setOnClickListener(ServicePointDetailBackClickListener(this))

        arguments?.let {
            // If the entry is absent, getParcelable yields null and the non-null cast throws.
            servicePointItem = it.getParcelable<ServicePointItem>(SERVICE_POINT) as ServicePointItem
            tv_toolbar_title.text = servicePointItem.type
            tv_name.text = servicePointItem.name
            tv_address.text = servicePointItem.address
            tv_type.text = servicePointItem.type

            // A null or blank value hides the whole working-hours row rather than showing the
            // label alone.
            if (servicePointItem.workingHours.isNullOrBlank()) {
                ll_working_hours.visibility = View.GONE
            } else {
                tv_working_hours.text = "${getString(R.string.service_point_working_hours)} ${servicePointItem.workingHours}"
            }

            // The emptiness check above is what lets the !! below pass.
            if (!servicePointItem.servicesList.isNullOrEmpty()) {
                showServices(servicePointItem.servicesList!!)
            } else {
                ll_service.visibility = View.GONE
            }
        }

        showProgressDialog()

        // Reusing the child fragment found by tag avoids adding a second map when the view is
        // rebuilt.
        mapFragment = childFragmentManager.findFragmentByTag("mapFragment") as? SupportMapFragment
        if (mapFragment == null) {
            mapFragment = SupportMapFragment()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.map, mapFragment as SupportMapFragment, "mapFragment")
            transaction.commit()
            // Runs the add immediately, so the map fragment is attached before getMapAsync is
            // called.
            childFragmentManager.executePendingTransactions()
        }
        mapFragment?.getMapAsync(this)
        btn_get_directions.setOnClickListener(DirectionsClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result code counts, because the user may enable location without the screen
        // reporting success. The flag is set before retrying so a second failure cannot loop back
        // into settings.
        if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
            locationShowedOnce = true
            enableMyLocation()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        when (requestCode) {
            REQUEST_LOCATION_PERMISSION -> {
                // If the request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED ||
                        grantResults.size > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    enableMyLocation()
                } else {
                    zoomToTurkey()
                }
            }
        }
    }

    fun enableMyLocation() {
        // Does nothing until onMapReady has stored the map, so a grant that arrives earlier
        // enables nothing.
        googleMap?.let {
            it.isMyLocationEnabled = true
            connectGoogleApi()
        }
    }

    fun requestLocationPermission() {
        requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION_PERMISSION)
    }

    private fun connectGoogleApi() {
        // Locking on the fragment keeps two concurrent callers from each building a client.
        synchronized(this) {
            if (googleApiClient == null) {
                // The !! throws if the fragment is detached at this point.
                googleApiClient = GoogleApiClient.Builder(context!!)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build()
            }
            connectApiClient()
        }
    }

    private fun connectApiClient() {
        googleApiClient?.let {
            // An already connected client will not call onConnected again, so the location is
            // requested directly.
            if (it.isConnected) {
                requestLastLocation()
            } else {
                it.connect()
            }
        }
    }

    override fun onConnected(bundle: Bundle?) {
        Log.v(activity?.packageName, "onConnected")
        requestLastLocation()
    }

    private fun requestLastLocation() {

        // May block the calling thread for up to 50 seconds while polling.
        fetchLastLocation()
        if (lastLocation == null) {
            if (!locationShowedOnce) {
                startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_LOCATION_SETTINGS)
            } else {
                zoomToTurkey()
            }
        } else {
            showServicePoint()
        }
    }

    override fun onConnectionSuspended(cause: Int) {
        Log.v(activity?.packageName, "onConnectionSuspended")
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Log.v(activity?.packageName, "onConnectionSuspended")
    }

    // While a location provider is enabled, keeps asking for the last location for up to 50 seconds.
    private fun fetchLastLocation() {
        // 50 * 1000 ms = 50,000 ms. Example: a start at t = 0 keeps polling until a fix arrives or
        // t reaches 50,000.
        val maxTime = 50 * DateUtils.SECOND_IN_MILLIS
        if (isLocationEnabled()) {
            var now = System.currentTimeMillis()
            val end = now + maxTime
            while (lastLocation == null && now < end) {
                now = System.currentTimeMillis()
                lastLocation =
                        LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
            }
        } else {
            // With every provider off, one attempt is made, so lastLocation usually stays null and
            // requestLastLocation takes its fallback path.
            lastLocation =
                    LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
        }

    }

    private fun isLocationEnabled(): Boolean {
        // A null activity makes this cast throw instead of returning false.
        val lm = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun hasLocationPermission(): Boolean {
        // Either coarse or fine permission counts as having location access.
        val permissionState = ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION)
        return permissionState == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private fun showServices(servicesList: List<ServiceItem>) {
        servicesList.forEach {
            val cell = LayoutInflater.from(requireContext()).inflate(R.layout.item_service, null, false) as LinearLayout
            cell.findViewById<TextView>(R.id.tv_service).text = it.name
            // The servicing flag chooses a check icon when true and a red close icon when false.
            val iconResource = if (it.servicing) R.drawable.ic_check else R.drawable.ic_close_red
            cell.findViewById<ImageView>(R.id.iv_status_icon)
                    .setImageResource(iconResource)
            // Rows are appended in list order. Calling this twice would duplicate them, and only
            // bindViews calls it.
            ll_service.addView(cell)
        }
    }

    private fun zoomToTurkey() {
        // Fixed south-west and north-east corners; padding 0 fits the box exactly to the map view.
        val cameraPosition = LatLngBounds(
                LatLng(35.0, 25.0), LatLng(43.0, 46.0))
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(cameraPosition, 0))
    }

    private fun showServicePoint() {
        // Clearing first leaves at most one marker after repeated calls.
        googleMap?.clear()
        // Blank coordinates leave the map cleared with the camera where it was.
        if (servicePointItem.latitute.isNullOrBlank() || servicePointItem.longitute.isNullOrBlank()) {
            return
        }
        val lat = servicePointItem.latitute?.trim()?.toDouble()
        val lng = servicePointItem.longitute?.trim()?.toDouble()

        lat?.let { latt ->
            lng?.let { lngg ->
                googleMap?.addMarker(MarkerOptions()
                        .position(LatLng(latt, lngg))
                        .title(servicePointItem.name))
                // Zoom 17 centres tightly on the point itself.
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latt, lngg), 17.0f))
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        // Until this runs, googleMap is null and every camera, marker and my-location call is
        // skipped.
        googleMap = map
        googleMap!!.setOnMapLoadedCallback(MapReadyCallback(this))
    }
}
