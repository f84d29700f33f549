/*
 * Pairs an account id with a nullable list of subscription answer items.
 */
package tr.com.cylatix.data.model.request

class AccountAnswersRequest(private val accountId:String,private val answers : List<SubscriptionAnswerItem>?)
