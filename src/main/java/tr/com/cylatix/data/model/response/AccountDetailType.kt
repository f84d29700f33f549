/*
 * Account detail type enum holding a single value, COM.
 */
package tr.com.cylatix.data.model.response

enum class AccountDetailType {
    COM
}
