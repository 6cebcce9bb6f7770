/*
 * Gives back the store's view model for modelClass, creating it on first use; the same class
 * always resolves to the same instance for one owner.
 */
package app.session

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

object k1_2 {
    /**
     * The body of lifecycle-viewmodel-compose's viewModel(modelClass, owner, key = null, factory,
     * extras): the R8-reduced form drops the key and the changed flags; the composer is unused.
     */
    @JvmStatic
    fun <VM : ViewModel> R(
        modelClass: Class<VM>,
        owner: ViewModelStoreOwner,
        factory: ViewModelProvider.Factory?,
        extras: CreationExtras,
        @Suppress("UNUSED_PARAMETER") composer: Composer,
    ): VM {
        // A passed factory creates missing instances; a null one leaves the choice of factory to
        // the library and the owner.
        val provider = if (factory != null) {
            ViewModelProvider.create(owner.viewModelStore, factory, extras)
        } else {
            ViewModelProvider.create(owner, extras = extras)
        }
        return provider[modelClass]
    }
}
