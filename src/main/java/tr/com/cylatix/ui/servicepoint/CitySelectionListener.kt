/*
 * Reacts to a city pick by revealing the county picker, filling it with the chosen city's county
 * names and attaching a CountySelectionListener bound to that city. It reaches the screen through
 * the observer's fragment, so it must run while that fragment has a view.
 */
package tr.com.cylatix.ui.servicepoint

import android.view.View
import android.widget.ArrayAdapter
import tr.com.cylatix.ViewIds
import tr.com.cylatix.data.model.response.ServicePointResponse
import tr.com.cylatix.view.CKPicker
import tr.com.cylatix.view.CKTextInputLayout
import tr.com.ckcamlibel.R

class CitySelectionListener(
    val observer: ServicePointObserver,
    private val response: ServicePointResponse
) :
    CKPicker.OnItemSelectedListener {

    override fun onItemSelected(selectedValue: String?) {

        observer.fragment.requireView().findViewById<CKTextInputLayout>(ViewIds.til_county_picker).visibility =
            View.VISIBLE
        val strings = ArrayList<String?>()
        // Requires cityList to be non-null and to hold a city whose name equals selectedValue; if
        // names repeat, the first match wins.
        val city = response.cityList!!.filter { city -> city.name == selectedValue }[0]
        city.counties?.forEach { strings.add(it.name) }

        observer.fragment.requireView().findViewById<CKPicker>(ViewIds.county_picker).setAdapter(ArrayAdapter(
            observer.fragment.requireContext(),
            R.layout.item_spinner,
            R.id.text,
            strings
        ))
        observer.fragment.requireView().findViewById<CKPicker>(ViewIds.county_picker)
            .setOnItemSelectedListener(
                CountySelectionListener(
                    this,
                    city
                )
            )

    }
}
