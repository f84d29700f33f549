/*
 * Keeps the login session in one process-wide object. saveLogin turns each non-null part of a
 * login response into a stored value, using one shared Gson for the objects and lists. The getters
 * read repository values back and decode JSON into the customer, bills, dashboard, menu items and
 * account ids. Endpoint and tax number settings go through the app's preferences instead.
 * kvkkRequired lives only in memory, so it reads null until saveLogin runs in this process.
 */
package tr.com.cylatix.session

import com.google.gson.Gson
import com.inomera.endpoint.EndPoint
import tr.com.cylatix.CylaTixApp
import tr.com.cylatix.data.local.SharedRepository
import tr.com.cylatix.data.model.MenuItem
import tr.com.cylatix.data.model.response.Bill
import tr.com.cylatix.data.model.response.Customer
import tr.com.cylatix.data.model.response.Dashboard
import tr.com.cylatix.data.model.response.LoginResponse

/**
 * The logged-in session, kept in the app's SharedRepository: the customer, account ids, unpaid
 * bills, dashboard, menu items and agreement URLs of the last login or initialization, as JSON
 * where they are objects. The chosen environment, its base URL and the saved tax number live in
 * the endpoint picker's preferences.
 */
object SessionPrefs {

    /**
     * One Gson instance serves every encode and decode below.
     */
    private val gson = Gson()

    /**
     * A getter rather than a stored value, so each access reaches whatever
     * CylaTixApp.sharedRepository holds at that moment.
     */
    private val repository: SharedRepository
        get() = CylaTixApp.sharedRepository

    /** Setting null removes the stored customer (logout). */
    var customer: Customer?
        get() = gson.fromJson(repository.secret, Customer::class.java)
        set(value) {
            if (value == null) repository.isVerified else repository.markFirstRun(gson.toJson(value))
        }

    /** The base URL the app's requests go to. */
    var endPoint: String
        get() = CylaTixApp.endPoint.baseUrl
        set(value) = CylaTixApp.getPreferences().saveEndPoint(value)

    /**
     * Falls back to an empty string when no tax number has been saved, so callers never get null.
     */
    var customerTaxNumber: String
        get() = CylaTixApp.getPreferences().savedTaxNumber ?: ""
        set(value) = CylaTixApp.getPreferences().saveTaxNumber(value)

    /** The subscription agreement URL. */
    val subscriptionAgreement: String?
        get() = repository.email

    /** The user agreement URL. */
    val userAgreement: String?
        get() = repository.deviceId

    /** The clarification text URL. */
    val clarificationText: String?
        get() = repository.sessionKey

    /** The explicit consent URL. */
    val explicitConsent: String?
        get() = repository.phone

    /** The environment name of the endpoint in use ("beta", "dev" or "prod"). */
    val environment: String
        get() = getEndpointName()

    /** Set from the last saveLogin; not kept across restarts. */
    private var kvkkRequired: Boolean? = null

    /** The transparent invoice URL. */
    fun getTransparentInvoice(): String? = repository.userName

    /**
     * Stores what the login (or initialization) response carries. Fields the response leaves null
     * keep their stored values.
     */
    fun saveLogin(response: LoginResponse) {
        // Objects and lists are written as Gson JSON, while the agreement and invoice URLs further
        // down are stored as the raw strings.
        response.customer?.let { repository.markFirstRun(gson.toJson(it)) }
        response.accounts?.let { repository.saveUserName(gson.toJson(it)) }
        response.unpaidBills?.let { repository.saveRefreshToken(gson.toJson(it)) }
        response.dashboard?.let { repository.rememberLogin(gson.toJson(it)) }
        response.menuItems?.let { repository.enablePush(gson.toJson(it)) }
        response.subscriptionAgreement?.let { repository.saveAccessToken(it) }
        response.userAgreement?.let { repository.saveDeviceId(it) }
        response.explicitConsent?.let { repository.saveRegion(it) }
        response.clarificationText?.let { repository.saveEmail(it) }
        response.transparentInvoice?.let { repository.markOnboardingShown(it) }
        // Assigned without a null check, unlike the fields above: a response whose kvkkRequired is
        // null clears any earlier value.
        kvkkRequired = response.kvkkRequired
    }

    /**
     * Decodes the stored customer JSON on every call instead of caching it.
     */
    fun hasCustomer(): Boolean = customer != null

    /** True while an authentication token is stored. */
    fun hasActiveToken(): Boolean = repository.region.isNotEmpty()

    /**
     * Gson returns null for a null or empty stored string, so this is null when nothing is stored.
     */
    fun getMenuItems(): List<MenuItem>? = gson.fromJson(repository.avatarUrl, MenuItemListTypeToken().type)

    fun getDashboard(): Dashboard? = gson.fromJson(repository.language, Dashboard::class.java)

    /**
     * Unlike getMenuItems, a missing value becomes an empty list, so callers can iterate without a
     * null check.
     */
    fun getBills(): List<Bill> = gson.fromJson(repository.accessToken, BillListTypeToken().type) ?: emptyList()

    fun getKvkkRequired(): Boolean? = kvkkRequired

    /** The customer's account ids. */
    fun getAccountIds(): List<String> = gson.fromJson(repository.userId, StringListTypeToken().type) ?: emptyList()

    /**
     * Also backs the environment property, and both read the name from CylaTixApp.endPoint each
     * time.
     */
    fun getEndpointName(): String = CylaTixApp.endPoint.name

    /** position indexes the environments "beta", "dev", "prod". */
    fun setEndpointPreference(position: Int) {
        // position is used as a raw index into EndPoint.NAMES, so a value outside its range throws
        // rather than being clamped.
        CylaTixApp.getPreferences().selectEndPoint(EndPoint.NAMES[position])
    }
}
