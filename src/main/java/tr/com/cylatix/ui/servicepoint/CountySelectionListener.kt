/*
 * Turns a county pick into a service point lookup by showing the fragment's progress dialog and
 * then calling the view model's fetch.
 */
package tr.com.cylatix.ui.servicepoint

import tr.com.cylatix.data.model.request.LocationRequest
import tr.com.cylatix.data.model.response.CityItem
import tr.com.cylatix.view.CKPicker

class CountySelectionListener(
    private val citySelectionListener: CitySelectionListener,
    private val city: CityItem
) : CKPicker.OnItemSelectedListener {

    override fun onItemSelected(selectedValue: String?) {
        // Null counties yield a null county id; with no name match, get(0) on the empty list
        // throws.
        val county = city.counties?.filter {
            it.name == selectedValue
        }?.get(0)

        citySelectionListener.observer.fragment.showProgressDialog()

        // The request then carries the city id and the picked county's id.
        citySelectionListener.observer.fragment.viewModel.fetchServicePoint(
            LocationRequest(
                city.id,
                county?.id
            )
        )
    }
}
