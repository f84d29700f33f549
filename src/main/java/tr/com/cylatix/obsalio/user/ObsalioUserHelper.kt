/*
 * Builds a user profile from whichever fields are given and sends it to Obsalio in a single update
 * call.
 */
package tr.com.cylatix.obsalio.user

import com.obsalio.Obsalio

class ObsalioUserHelper {

    companion object {
        fun updateUser(
            name: String? = null,
            userType: String? = null,
            email: String? = null,
            msisdn: String? = null,
            userId: String? = null
        ) {
            val userProfile = UserProfile()
            // Null arguments are skipped, so their setters are never called on the profile.
            email?.let { userProfile.setEmail(it) }
            userType?.let { userProfile.setUserType(it) }
            userId?.let { userProfile.setUserId(it) }
            name?.let { userProfile.setName(it) }
            msisdn?.let { userProfile.setMsisdn(it) }

            Obsalio.updateUser(userProfile)
        }
    }
}
