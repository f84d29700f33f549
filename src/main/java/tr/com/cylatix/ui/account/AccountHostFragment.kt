/*
 * Shows the signed-in customer's name and type, and routes taps on the account rows to their click
 * listeners. The save and remove buttons change the endpoint and tax number in SessionPrefs. They
 * then wipe the app's data directory while keeping those two values, finish the task's activities,
 * and reopen MainActivity on the account tab after a delay. bindViews runs again on every
 * CustomerLoadedEvent, and each run replaces the listeners set before.
 */
package tr.com.cylatix.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.RelativeLayout
import io.reactivex.Observable
import java.io.File
import java.util.concurrent.TimeUnit
import tr.com.cylatix.CylaTixApp
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.ui.base.BaseFragment
import tr.com.cylatix.ui.main.MainActivity
import tr.com.cylatix.util.rxbus.EventBus
import tr.com.cylatix.util.rxbus.CustomerLoadedEvent
import tr.com.cylatix.view.CKButton
import tr.com.cylatix.view.CKTextView
import tr.com.ckcamlibel.R

class AccountHostFragment : BaseFragment() {

    companion object {
        /**
         * Intent extra key holding the menu item id of the tab MainActivity should select;
         * reopenMainActivity stores R.id.action_account under it.
         */
        const val ARG_SHOW_TAB = "show.tab"
        @JvmStatic fun reopenMainActivity(fragment: AccountHostFragment) = fragment.reopenMainActivity()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_account_host
    }

    // A log in as another customer binds the views again, so the header shows that customer.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription joins compositeDisposable, and each event rebinds the root view passed
        // in here.
        compositeDisposable.addAll(EventBus.observe(CustomerLoadedEvent::class.java).subscribe { bindViews(view) })
    }

    override fun bindViews(view: View) {
        val customer = SessionPrefs.customer
        if (customer != null) {
            customer.displayName?.let {
                // Names longer than 25 characters keep their first 24 and gain "...", so a
                // 30-character name shows as 27 characters.
                requireView().findViewById<CKTextView>(R.id.tv_display_name).text =
                    if (it.length > 25) {
                        it.subSequence(0, 24).toString() + "..."
                    } else {
                        it
                    }
                // The font shrinks from length 25 up, so a 25-character name is shown in full but
                // smaller, while 24 or fewer keep the default size.
                if (it.length > 24) {
                    requireView().findViewById<CKTextView>(R.id.tv_display_name).textSize = 14f
                }
            }
        }

        // Read from SessionPrefs again; with no customer the type text is set to null.
        requireView().findViewById<CKTextView>(R.id.tv_user_type).text =
            SessionPrefs.customer?.type

        requireView().findViewById<RelativeLayout>(R.id.rl_account)
            .setOnClickListener(OpenCustomerDetailClickListener(this@AccountHostFragment))

        requireView().findViewById<RelativeLayout>(R.id.rl_push_inbox)
            .setOnClickListener(OpenNotificationsClickListener(this@AccountHostFragment))

        requireView().findViewById<RelativeLayout>(R.id.rl_change_password)
            .setOnClickListener(OpenChangePasswordClickListener(this@AccountHostFragment))

        requireView().findViewById<RelativeLayout>(R.id.rl_help)
            .setOnClickListener(HelpClickListener(this@AccountHostFragment))

        requireView().findViewById<RelativeLayout>(R.id.rl_account_log_out)
            .setOnClickListener(LogoutClickListener(this@AccountHostFragment))

        requireView().findViewById<RadioGroup>(R.id.radioGroup)
            .setOnCheckedChangeListener(RadioCheckedListener(this@AccountHostFragment, view))

        // Saving needs both fields to be non-empty; if either is blank the tap does nothing, and
        // nothing is stored or deleted.
        requireView().findViewById<CKButton>(R.id.btn_save)
            .setOnClickListener { v ->
                if (requireView().findViewById<EditText>(R.id.et_endpoint).text.toString()
                        .isNotEmpty() &&
                    requireView().findViewById<EditText>(R.id.edit_txt_tax_number).text.toString()
                        .isNotEmpty()
                ) {
                    SessionPrefs.endPoint =
                        requireView().findViewById<EditText>(R.id.et_endpoint).text.toString()
                    SessionPrefs.customerTaxNumber =
                        requireView().findViewById<EditText>(R.id.edit_txt_tax_number).text.toString()
                    // The values are stored first. Then the data directory is cleared, every
                    // activity in this task is finished, and MainActivity is reopened.
                    deleteAppCacheFiles()
                    if (activity != null) activity!!.finishAffinity()
                    reopenMainActivity()
                }
            }

        // Remove empties only the tax number. The endpoint keeps its value, and
        // deleteAppCacheFiles writes both back after the wipe, with the tax number empty.
        requireView().findViewById<CKButton>(R.id.btn_remove).setOnClickListener {
            SessionPrefs.customerTaxNumber = ""
            deleteAppCacheFiles()
            if (activity != null) activity!!.finishAffinity()
            reopenMainActivity()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Removes everything in the app's data directory except the native "lib" folder, then stores
    // the endpoint and tax number again.
    protected fun deleteAppCacheFiles() {
        // Both values are read before the wipe and written back at its end, so they outlive the
        // cleared preferences.
        val endPoint = SessionPrefs.endPoint
        val taxNumber = SessionPrefs.customerTaxNumber
        val appContext = context?.applicationContext
        val cacheDir =
            if (context == null || appContext == null) null else appContext.cacheDir
        // On Android the cache directory sits directly inside the app's data directory, so its
        // parent is the folder being emptied.
        val cacheDirParent = File(cacheDir?.parent)
        // Preferences once read stay in memory, so each is emptied before its file goes.
        File(cacheDirParent, "shared_prefs").list()?.forEach { appContext?.getSharedPreferences(it.removeSuffix(".xml"), Context.MODE_PRIVATE)?.edit()?.clear()?.commit() }
        if (cacheDirParent.exists())
            cacheDirParent.list().forEach {
                if (it != "lib") {
                    // A failed entry is only logged; the loop goes on to the next entry.
                    val fileDeleted = deleteRecursively(File(cacheDirParent, it))
                    Log.i(context?.packageName, "$it file deleted status $fileDeleted")
                }
            }
        SessionPrefs.endPoint = endPoint
        SessionPrefs.customerTaxNumber = taxNumber
    }

    /**
     * Deletes children depth first, since File.delete removes only empty directories. Returns
     * false at the first failure, leaving any entries not yet reached in place.
     */
    protected fun deleteRecursively(file: File?): Boolean {
        if (file!!.isDirectory)
            for (child in file.list())
                if (!deleteRecursively(File(file, child))) return false
        return file.delete()
    }

    private fun reopenMainActivity() {
        // After 2 seconds MainActivity reopens on the account tab with no transition. It starts
        // from the application context, as every activity of this task is finished by then.
        Observable.timer(2, TimeUnit.SECONDS)
            .doOnNext {
                // Inside with, this is the application context, but activity still refers to the
                // fragment's host, which may be null by now and is then skipped.
                with(CylaTixApp.applicationContext()) {
                    val initIntent = Intent(this, MainActivity::class.java)
                    initIntent.putExtra(ARG_SHOW_TAB, R.id.action_account)
                    // NEW_TASK is needed because startActivity is called on a non-activity
                    // context.
                    initIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(initIntent)
                    activity?.overridePendingTransition(0, 0)
                }
            }
            .subscribe()
    }
}
