/*
 * Carries an account id, saType and a non-null list of answer items.
 */
package tr.com.cylatix.data.model.request

class SubscriptionSaveRequest(private val accountId:String?,private val saType : String?,
private val answers : List<SubscriptionAnswerItem>)
