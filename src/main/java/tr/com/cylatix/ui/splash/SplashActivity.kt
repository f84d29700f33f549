/*
 * Drives the launch screen: onCreate starts the initialization request and observes its LiveData
 * with SplashResponseObserver, which then calls back into isUpdateRequired, showForceUpdateDialog
 * and openUrl on this activity. Those helpers are internal so the observer in the same package can
 * reach them. On staging builds, error events go to SplashEventHandler instead of the base error
 * handling.
 */
package tr.com.cylatix.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import tr.com.ckcamlibel.BuildConfig
import tr.com.ckcamlibel.R
import tr.com.cylatix.data.model.BuildType
import tr.com.cylatix.data.model.response.InitializationResponse
import tr.com.cylatix.ui.base.BaseActivity
import tr.com.cylatix.util.extension.extractNumber
import tr.com.cylatix.util.feedback.AlertUtils
import tr.com.cylatix.util.rxbus.ErrorEvent
import tr.com.cylatix.util.rxbus.EventBus

class SplashActivity : BaseActivity() {

    private val viewModel: SplashViewModel by lazy { getViewModel<SplashViewModel>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        viewModel.loadInitialization()
        viewModel.getInitResponse().observe(this, SplashResponseObserver(this))
    }

    internal fun openUrl(storeLink: String?) {
        try {
            // Any exception from parsing or launching, such as no app being able to open the link,
            // is swallowed, so the button tap then does nothing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)))
        } catch (_: Exception) { }
    }

    /** Mevcut sürüm numarası, minimum sürümden (100'den küçükse on katı alınır) küçükse zorunlu güncelleme gerekir */
    internal fun isUpdateRequired(response: InitializationResponse): Boolean {
        // A null forceUpdate counts as not forced, and a missing minVersion never blocks the app.
        if (response.forceUpdate != true || response.minVersion == null) return false
        val minVersionCode = response.minVersion!!.extractNumber()
        // For example, an extracted minimum of 12 is compared as 120, while 150 stays 150.
        val adjustedMin = if (minVersionCode < 100) minVersionCode * 10 else minVersionCode
        return getVersionName().extractNumber() < adjustedMin
    }

    internal fun showForceUpdateDialog(storeLink: String?) {
        AlertUtils.createSingleButtonDialog(
            this,
            false,
            getString(R.string.warn_need_update),
            getString(R.string.force_update_button)
        ) { openUrl(storeLink) }.show()
    }

    /**
     * If the package info can't be read, the fallback "0.0.0" is compared instead of the real
     * version name.
     */
    private fun getVersionName(): String = try {
        packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: Exception) {
        e.printStackTrace()
        "0.0.0"
    }

    override fun subscribeToErrors() {
        // The build type string is matched against the enum constant's name, and the handler's
        // subscription is kept in compositeDisposable.
        if (BuildConfig.BUILD_TYPE == BuildType.staging.name) {
            compositeDisposable.addAll(
                EventBus.observe(ErrorEvent::class.java).subscribe(SplashEventHandler(this))
            )
        } else {
            super.subscribeToErrors()
        }
    }

}
