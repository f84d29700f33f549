/*
 * Application subclass that, in onCreate, stores itself and the built dependency component in
 * companion fields so other code can reach the context, preferences, repository and alert display
 * statically, then starts the push SDK with the sender id from resources.
 */
package tr.com.cylatix

import android.app.Application
import android.content.Context
import com.inomera.endpoint.EndPoint
import com.obsalio.Obsalio
import com.inomera.endpoint.EndPointPreferences
import tr.com.cylatix.data.local.SharedRepository
import tr.com.cylatix.di.component.AppComponent
import tr.com.cylatix.di.component.AppComponentImpl
import tr.com.cylatix.di.modules.AppModule
import tr.com.cylatix.util.feedback.AlertDisplay
import tr.com.ckcamlibel.R

class CylaTixApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first: the companion accessors read these lateinit fields and throw
        // UninitializedPropertyAccessException if called before onCreate.
        instance = this
        component = AppComponentImpl.builder().setAppModule(AppModule(this)).build()
        Obsalio.init(this, getString(R.string.obsalio_sender_id))
    }

    /**
     * The token sent as the authenticationToken header is the one TokenInterceptor sends.
     */
    class SessionManager(private val sharedRepository: SharedRepository) {
        fun getAuthenticationToken(): String = sharedRepository.region
    }

    companion object {
        private lateinit var instance: CylaTixApp
        private lateinit var component: AppComponent

        fun getAppComponent(): AppComponent = component

        fun applicationContext(): Context = instance.applicationContext

        /**
         * Builds a new EndPointPreferences on each call, as sessionManager does with
         * SessionManager.
         */
        fun getPreferences(): EndPointPreferences = EndPointPreferences(instance)

        val endPoint: EndPoint
            get() = getPreferences().getEndPoint()

        val sharedRepository: SharedRepository
            get() = component.preferences

        fun sessionManager(): SessionManager = SessionManager(sharedRepository)

        fun getAlertDisplay(): AlertDisplay = component.toaster
    }
}
