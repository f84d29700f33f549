/*
 * Holds optional city, county and coordinate values as nullable strings.
 */
package tr.com.cylatix.data.model.request

class LocationRequest(
    private val cityId: String? = null,
    private val countyId: String? = null,
    private val longitude: String? = null,
    private val latitude: String? = null
)
