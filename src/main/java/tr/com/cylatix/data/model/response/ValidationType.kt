/*
 * Validation kinds a field may use: IBAN, PHONE, TCKN or CUSTOM.
 */
package tr.com.cylatix.data.model.response

enum class ValidationType {
    IBAN, PHONE, TCKN, CUSTOM
}
