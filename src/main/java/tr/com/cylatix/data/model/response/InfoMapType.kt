/*
 * Two info map types, named exactly as agreementDetails and kWh.
 */
package tr.com.cylatix.data.model.response

enum class InfoMapType {
    agreementDetails, kWh
}
