/*
 * Shows the service point list screen. Binding the view subscribes to bus events and to the view
 * model's servicePoint LiveData, shows a progress dialog and asks for location permission. A grant
 * reads the fused provider's last location through LocationSuccessListener. A denial fetches
 * service points with an argument-less LocationRequest. The bus subscription lives in
 * compositeDisposable and is cleared with the view.
 */
package tr.com.cylatix.ui.servicepoint

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import com.google.android.gms.location.LocationServices
import kotlinx.android.synthetic.main.fragment_service_point.*
import tr.com.cylatix.data.model.request.LocationRequest
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.ServicePointEvent
import tr.com.ckcamlibel.R

class ServicePointFragment : BaseFragment() {
    companion object {

        private const val REQUEST_LOCATION_PERMISSION = 100

        private const val REQUEST_CODE_LOCATION_SETTINGS = 500
        fun newInstance(): ServicePointFragment {
            return ServicePointFragment()
        }

        /**
         * Exposes the lazily built view model to Java or static callers that only hold the
         * fragment.
         */
        @JvmStatic fun viewModelOf(fragment: ServicePointFragment) = fragment.viewModel
    }

    /**
     * Built on first access, which is the observer registration in subscribeEvents.
     */
    val viewModel: ServicePointViewModel by lazy {
        getViewModel(ServicePointViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_service_point
    }


    override fun bindViews(view: View) {
        // Subscriptions are registered before the permission request, so they exist before either
        // branch of the permission result can start a fetch.
        subscribeEvents()
        showProgressDialog()
        iv_back.setOnClickListener(ServicePointBackClickListener(this))

        requestLocationPermission()

    }

    /**
     * The observer is bound to this fragment's lifecycle. The bus subscription ends with the view.
     */
    private fun subscribeEvents() {
        compositeDisposable.addAll(EventBus.instance.observe(ServicePointEvent::class.java)
                .subscribe(ServicePointSelectedConsumer(this)))
        viewModel.servicePoint
                .observe(this, ServicePointObserver(this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        when (requestCode) {
            REQUEST_LOCATION_PERMISSION -> {
                // If the request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED ||
                        grantResults.size > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    requestLastLocation()
                } else {
                    // The request carries no location, so the fetch still runs after a denial.
                    viewModel.fetchServicePoint(LocationRequest())
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the bus subscription but keeps the container usable for the next
        // bindViews.
        compositeDisposable.clear()
    }

    private var locationManager: LocationManager? = null


    private fun requestLocationPermission() {
        requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION_PERMISSION)
    }

    /**
     * Only reached from a granted permission result, which the lint suppression relies on. The
     * task may succeed with a null location, and activity!! throws if the fragment is detached.
     */
    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        LocationServices.getFusedLocationProviderClient(activity!!).lastLocation
                .addOnSuccessListener(LocationSuccessListener(this))
    }
}
