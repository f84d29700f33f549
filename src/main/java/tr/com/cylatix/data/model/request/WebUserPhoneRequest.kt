/*
 * Pairs a nullable web user id with a nullable phone number.
 */
package tr.com.cylatix.data.model.request

class WebUserPhoneRequest(private var webUserId: String? = null, private var phoneNumber: String? = null)
