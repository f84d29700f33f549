/*
 * Four dashboard display states, from bill present to account linking.
 */
package tr.com.cylatix.data.model.response

enum class DashboardDisplayType {
    BILL_EXIST, BILL_NOT_EXIST, ADD_NEW_ACCOUNT, LINK_ACCOUNTS
}
