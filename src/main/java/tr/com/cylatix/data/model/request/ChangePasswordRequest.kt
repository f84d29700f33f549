/*
 * Holds the old and the new password strings, fixed at construction.
 */
package tr.com.cylatix.data.model.request

class ChangePasswordRequest(private val oldPassword:String,private val newPassword : String)
