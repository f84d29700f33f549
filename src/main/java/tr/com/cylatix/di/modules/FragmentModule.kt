/*
 * Dagger module that exposes the given fragment's child FragmentManager, for managing fragments
 * nested inside it.
 */
package tr.com.cylatix.di.modules

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dagger.Module
import dagger.Provides

@Module
class FragmentModule(private val fragment: Fragment) {

    @Provides
    fun provideChildFragmentManager(): FragmentManager = fragment.childFragmentManager
}
