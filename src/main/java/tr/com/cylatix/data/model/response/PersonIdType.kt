/*
 * Example: a TCKN login sends INDIVIDUAL, a VKN one CORPORATE.
 */
package tr.com.cylatix.data.model.response

/**
 * customerClass is the customer class the login request sends for each id type.
 */
enum class PersonIdType(val customerClass: String) {
    TCKN("INDIVIDUAL"),
    VKN("CORPORATE")
}
