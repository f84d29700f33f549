/*
 * Completes a successful login on the home screen. It records the number typed on the active form,
 * then updates the session, menu, bottom navigation and invoice list. Last, it slides the login
 * panel away and empties the inputs. The individual path and the fallback path run the same steps
 * in the same order, so a change to one must be copied to the other.
 */
package tr.com.cylatix.ui.home

import io.reactivex.functions.Consumer
import tr.com.cylatix.CylaTixApp
import tr.com.cylatix.ViewIds
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.data.model.response.LoginResponse
import tr.com.cylatix.ui.home.HomeFragment.Companion.addMenuItemsFor
import tr.com.cylatix.ui.home.HomeFragment.Companion.animateLoginSlideOutFor
import tr.com.cylatix.ui.home.HomeFragment.Companion.clearInputsFor
import tr.com.cylatix.ui.home.HomeFragment.Companion.refreshInvoicesFor
import tr.com.cylatix.ui.main.MainActivity
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.CustomerLoadedEvent
import tr.com.cylatix.view.CKTextInputEditText
import tr.com.cylatix.view.CKTextView

internal class LoginSuccessConsumer(private val fragment: HomeFragment) : Consumer<LoginResponse> {

    /**
     * Which number is stored depends on the selected tab. The individual tab stores the trimmed ID
     * number; otherwise the tax number is stored.
     * Once the response is saved, Home's menu is rebuilt from it and CustomerLoadedEvent has the
     * other tabs show this customer.
     */
    override fun accept(response: LoginResponse) {
        // The dialog is dismissed before any branch, so it closes whichever number ends up being
        // stored.
        fragment.dismissProgressDialog()
        val isIndividual = fragment.requireView().findViewById<CKTextView>(ViewIds.tv_individual).isSelected

        // The individual branch returns early only when the trimmed ID number is non-blank. A
        // blank ID on the individual tab falls through to the tax-number path below.
        if (isIndividual) {
            val tcknNumber = fragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_id_number).getTextTrimmed()
            if (tcknNumber != null && !tcknNumber.isBlank()) {
                CylaTixApp.getPreferences().saveIdNumber(tcknNumber)
                SessionPrefs.saveLogin(response)
                addMenuItemsFor(fragment)
                EventBus.post(CustomerLoadedEvent())
                (fragment.activity as MainActivity).updateBottomNavigation()
                refreshInvoicesFor(fragment)
                animateLoginSlideOutFor(fragment)
                clearInputsFor(fragment)
                return
            }
        }
        // If the ID was blank, this path also runs on the individual tab, where the tax field is
        // usually empty.
        val taxNumber = fragment.requireView().findViewById<CKTextInputEditText>(ViewIds.et_tax_number).getTextTrimmed()
        // A null or blank tax number skips only this save. The session save and all UI steps below
        // still run, so login completes even with no number stored.
        if (!(taxNumber == null || taxNumber.isBlank())) {
            CylaTixApp.getPreferences().saveTaxNumber(taxNumber)
        }
        SessionPrefs.saveLogin(response)
        addMenuItemsFor(fragment)
        EventBus.post(CustomerLoadedEvent())
        (fragment.activity as MainActivity).updateBottomNavigation()
        refreshInvoicesFor(fragment)
        animateLoginSlideOutFor(fragment)
        clearInputsFor(fragment)
    }
}
