/*
 * Extends ObsalioUser with a user type that Gson serializes under the key pcb, wrapped in an
 * Optional by its setter.
 */
package tr.com.cylatix.obsalio.user;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioUser;
import com.obsalio.internal.Optional;

public class UserProfile extends ObsalioUser {
    @SerializedName("pcb")
    private Optional<String> userType;

    public void setUserType(String userType) {
        this.userType = Optional.fromNullable(userType);
    }
}
