/*
 * Declares how session and user values are stored locally and read back. The first group pairs
 * each reader with a writer that takes a String and returns a boolean, whose meaning the contract
 * leaves to implementations. Even flag writers such as rememberLogin take a String, not a boolean.
 */
package tr.com.cylatix.data.local;

/**
 * Contract for storing and retrieving locally kept values.
 */
public interface SharedRepository {
    boolean isRemembered();

    boolean rememberLogin(String field);

    boolean isOnboardingShown();

    boolean markOnboardingShown(String field);

    boolean isPushEnabled();

    boolean enablePush(String field);

    String getUserName();

    boolean saveUserName(String field);

    String getUserId();

    boolean saveUserId(String field);

    String getAccessToken();

    boolean saveAccessToken(String field);

    String getRefreshToken();

    boolean saveRefreshToken(String field);

    String getDeviceId();

    boolean saveDeviceId(String field);

    String getLanguage();

    boolean saveLanguage(String field);

    String getRegion();

    boolean saveRegion(String field);

    boolean isSessionActive();

    boolean startSession(String field);

    String getEmail();

    boolean saveEmail(String field);

    boolean isFirstRun();

    boolean markFirstRun(String field);

    boolean isLocationEnabled();

    boolean enableLocation(String field);

    /**
     * From here on the contract declares readers only, with no matching save method for any of
     * these values.
     */
    String getAvatarUrl();

    boolean isDebugMode();

    String getPhone();

    String getCountry();

    boolean isVerified();

    String getSecret();

    String getSessionKey();

    boolean isBiometricEnabled();
}
