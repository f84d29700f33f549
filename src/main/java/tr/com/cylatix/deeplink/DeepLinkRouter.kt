/*
 * Turns incoming deep-link URIs and predefined button keys into activity launches. resolveIntent
 * drops URIs that lack a host or scheme, sends https links to the main screen, and hands every
 * other URI to createIntentByHost, which picks a screen by host. Some hosts depend on
 * SessionPrefs.hasCustomer(), and some show a dialog and return null instead, so callers must
 * treat null as "nothing to start". handleButtonKey starts the activity itself rather than
 * returning an intent.
 */
package tr.com.cylatix.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.data.model.response.ButtonKey
import tr.com.cylatix.ui.applications.ApplicationActivity
import tr.com.cylatix.ui.campaign.CampaignActivity
import tr.com.cylatix.ui.forgotpassword.ForgotPasswordActivity
import tr.com.cylatix.ui.help.HelpActivity
import tr.com.cylatix.ui.main.MainActivity
import tr.com.cylatix.ui.newsubscription.NewSubscriptionActivity
import tr.com.cylatix.ui.payment.PaymentActivity
import tr.com.cylatix.ui.servicepoint.ServicePointActivity
import tr.com.cylatix.ui.ticket.TicketActivity
import tr.com.cylatix.ui.web.WebActivity
import tr.com.cylatix.util.feedback.AlertUtils
import tr.com.ckcamlibel.R

object DeepLinkRouter {
    private const val DEEPLINK_WEB_SCHEME = "https"

    private const val DEEPLINK_NEW_SUBSCRIPTION_HOST = "new.subscription"
    private const val DEEPLINK_CKPLUS_HOST = "ckplus"
    private const val DEEPLINK_BILL_PAYMENT_HOST = "bill.payment"
    private const val DEEPLINK_HELP_CONTACT_HOST = "help.contact"
    private const val DEEPLINK_CALL_CENTER_HOST = "call.center"
    private const val DEEPLINK_SERVICE_POINTS_HOST = "service.points"
    private const val DEEPLINK_CONTACT_HOST = "contact"
    private const val DEEPLINK_TRANSPARENT_BILL_HOST = "transparent.bill"

    /**
     * Only called from resolveIntent after the host is checked non-empty, so the !!
     * below cannot throw there. Matching is exact and case-sensitive after trimming whitespace.
     */
    private fun createIntentByHost(context: Context, uri: Uri): Intent? {
        return when (uri.host!!.trim()) {
            DEEPLINK_NEW_SUBSCRIPTION_HOST -> {
                // Without a stored customer the user gets a login warning dialog and the caller
                // receives null.
                if (SessionPrefs.hasCustomer()) {
                    NewSubscriptionActivity.createIntent(context)
                } else {
                    AlertUtils.createBaseDialog(
                        context,
                        true,
                        description = context.resources.getString(R.string.warn_login_to_continue)
                    ).show()
                    null
                }
            }
            DEEPLINK_BILL_PAYMENT_HOST -> {
                // This host needs no customer check and always opens the fast-payment fragment.
                PaymentActivity.newIntent(
                    context,
                    fragmentType = PaymentActivity.fastPaymentKey
                )
            }
            DEEPLINK_CKPLUS_HOST -> {
                CampaignActivity.newIntent(context)
            }
            DEEPLINK_CALL_CENTER_HOST -> {
                // Shows a dialog instead of navigating, so this host never yields an intent.
                AlertUtils.showGsmWarning(context)
                null
            }
            DEEPLINK_SERVICE_POINTS_HOST -> {
                ServicePointActivity.createIntent(context)
            }
            DEEPLINK_HELP_CONTACT_HOST -> {
                HelpActivity.createIntent(context)
            }
            DEEPLINK_CONTACT_HOST -> {
                // Unlike new.subscription, a missing customer gives null with no dialog, so the
                // link silently does nothing.
                if (SessionPrefs.hasCustomer()) {
                    TicketActivity.createIntent(context)
                } else {
                    null
                }
            }
            DEEPLINK_TRANSPARENT_BILL_HOST -> {
                // The page title comes from a string resource and the URL from SessionPrefs.
                WebActivity.newIntent(
                    context,
                    context.getString(R.string.help_contact_transparent_invoice),
                    SessionPrefs.getTransparentInvoice()
                )
            }
            // Unknown hosts fall back to the help screen
            else -> HelpActivity.createIntent(context)
        }
    }

    private fun createMainActivityIntent(context: Context, uri: Uri): Intent {
        return Intent(context, MainActivity::class.java)
    }

    /**
     * Returns the intent for the caller to start, or null when nothing should open.
     */
    fun resolveIntent(context: Context, uri: Uri): Intent? {
        val host = uri.host
        val scheme = uri.scheme

        // This check is what keeps the host non-null for createIntentByHost.
        return if (host.isNullOrEmpty() || scheme.isNullOrEmpty()) {
            null
        } else if (scheme == DEEPLINK_WEB_SCHEME) {
            createMainActivityIntent(context, uri)
        } else {
            createIntentByHost(context, uri)
        }
    }


    /**
     * A null buttonKey or a key without a branch does nothing.
     */
    fun handleButtonKey(context: Context?,  buttonKey: ButtonKey?) {
        buttonKey?.let {
            val intent = when (buttonKey) {
                ButtonKey.predefined_call_center -> {
                    // This call receives context as it is, even null, while the other branches
                    // return early on a null context.
                    AlertUtils.showGsmWarning(context)
                    return
                }
                ButtonKey.predefined_applications -> {
                    if (context == null) return
                    ApplicationActivity.newIntent(context)
                }
                ButtonKey.predefined_service_point -> {
                    if (context == null) return
                    ServicePointActivity.createIntent(context)

                }
                ButtonKey.predefined_forgotten_password -> {
                    if (context == null) return
                    ForgotPasswordActivity.createIntent(context)
                }
                else -> return
            }
            // Each branch that reaches here has already returned on a null context, so context is
            // smart-cast to non-null.
            context.startActivity(intent)
        }
    }
}
