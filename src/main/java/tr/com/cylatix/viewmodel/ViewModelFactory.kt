/*
 * Looks up the provider mapped to exactly the requested class and returns a new instance from it.
 * A class with no entry fails with IllegalArgumentException instead of returning null.
 */
package tr.com.cylatix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Builds each view model from the provider the DI component mapped to its class.
 */
class ViewModelFactory(
    private val providers: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = providers[modelClass]
            ?: throw IllegalArgumentException("No view model provider for $modelClass")
        // The cast is unchecked; only the map key ties the provider to T.
        return provider.get() as T
    }
}
