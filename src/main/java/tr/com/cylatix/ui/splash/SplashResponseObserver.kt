package tr.com.cylatix.ui.splash

import androidx.lifecycle.Observer
import tr.com.cylatix.session.SessionPrefs
import tr.com.cylatix.data.model.response.InitializationResponse
import tr.com.cylatix.ui.main.MainActivity

internal class SplashResponseObserver(private val activity: SplashActivity) : Observer<InitializationResponse> {

    override fun onChanged(response: InitializationResponse) {
        // The login is saved before the update check, so it is stored even when a forced update
        // blocks navigation.
        SessionPrefs.saveLogin(response)

        if (activity.isUpdateRequired(response)) {
            // The activity is not finished here, so the non-cancelable dialog stays on screen.
            activity.showForceUpdateDialog(response.storeLink)
        } else {
            // A link the app was opened with goes on to MainActivity, which opens its screen.
            activity.startActivity(MainActivity.createIntent(activity).setData(activity.intent.data))
            // Finishing keeps the back button from returning to the splash screen.
            activity.finish()
        }
    }
}
