/*
 * Dagger module that binds app-wide services to implementations built on the Application:
 * PreferencesManager backs SharedRepository and ToastMessenger backs AlertDisplay.
 */
package tr.com.cylatix.di.modules

import android.app.Application
import dagger.Module
import dagger.Provides
import tr.com.cylatix.data.local.PreferencesManager
import tr.com.cylatix.data.local.SharedRepository
import tr.com.cylatix.util.feedback.AlertDisplay
import tr.com.cylatix.util.feedback.ToastMessenger

/**
 * Provide application-level dependencies.
 */
@Module
class AppModule(private val app: Application) {

    /**
     * No scope annotation is present, so a new instance is built on each injection.
     */
    @Provides
    fun provideSharedRepository(): SharedRepository = PreferencesManager(app)

    @Provides
    fun provideFeedbackSender(): AlertDisplay = ToastMessenger(app)
}
