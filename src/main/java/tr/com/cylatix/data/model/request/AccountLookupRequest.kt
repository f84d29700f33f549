/*
 * Carries one account id string, set only when the object is created.
 */
package tr.com.cylatix.data.model.request

class AccountLookupRequest(private val accountId:String)
