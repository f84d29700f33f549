/*
 * Applies each ServicePointResponse to the service point screen: it first closes the progress
 * dialog, then fills the result list or the city picker for whichever lists the response carries.
 * A response may carry both, either or neither, and a missing list leaves that part of the screen
 * as it was. The city picker's listener gets this observer and the whole response, which is how
 * CitySelectionListener and CountySelectionListener later reach the fragment and the city data.
 */
package tr.com.cylatix.ui.servicepoint

import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.ServicePointResponse
import tr.com.cylatix.view.CKPicker
import tr.com.ckcamlibel.R

class ServicePointObserver(val fragment: ServicePointFragment) : Observer<ServicePointResponse> {
    override fun onChanged(servicePointResponse: ServicePointResponse) {
        // Runs before the null checks, so even a response with no lists ends the wait started by
        // CountySelectionListener.
        fragment.dismissProgressDialog()

        servicePointResponse.servicePointList?.let { servicePointList ->
            fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_warn_service_point).visibility =
                View.GONE
            fragment.requireView().findViewById<RecyclerView>(ViewIds.recycler_view).run {
                visibility = View.VISIBLE
                adapter = ServicePointAdapter(fragment.requireView().context, servicePointList)
                layoutManager = LinearLayoutManager(fragment.activity, RecyclerView.VERTICAL, false)
            }
        }

        servicePointResponse.cityList?.let { cityList ->
            val strings = ArrayList<String?>()
            cityList.forEach {
                strings.add(it.name)
            }
            fragment.requireView().findViewById<CKPicker>(ViewIds.city_picker).setAdapter(ArrayAdapter(
                fragment.requireContext(),
                R.layout.item_spinner,
                R.id.text,
                strings
            ))
            fragment.requireView().findViewById<CKPicker>(ViewIds.city_picker)
                .setOnItemSelectedListener(CitySelectionListener(this, servicePointResponse))
        }

    }

}
