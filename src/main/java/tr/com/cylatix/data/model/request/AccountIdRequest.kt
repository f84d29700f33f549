/*
 * Wraps a single account id string in a private, read-only field.
 */
package tr.com.cylatix.data.model.request

class AccountIdRequest(private val accountId:String)
