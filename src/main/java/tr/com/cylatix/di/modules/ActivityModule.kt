/*
 * Dagger module giving activity-scoped bindings, all drawn from the one AppCompatActivity passed
 * to its constructor.
 */
package tr.com.cylatix.di.modules

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import dagger.Module
import dagger.Provides

/**
 * Binds objects needed by Activity scope
 */
@Module
class ActivityModule(private val activity: AppCompatActivity) {

    /**
     * Exposes the activity itself as the Context binding.
     */
    @Provides
    fun provideActivity(): Context = activity

    @Provides
    fun provideFragmentManager(): FragmentManager = activity.supportFragmentManager
}
