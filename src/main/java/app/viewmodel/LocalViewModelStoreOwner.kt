/*
 * Reads the current ViewModelStoreOwner for callers that hold a Composer rather than running
 * inside a composable.
 */
@file:Suppress("UNCHECKED_CAST")

package app.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner as RealLocalViewModelStoreOwner

object LocalViewModelStoreOwner {
    private val impl: @Composable () -> ViewModelStoreOwner? = { RealLocalViewModelStoreOwner.current }

    @JvmStatic
    fun current(composer: Composer): ViewModelStoreOwner? = (impl as (Composer, Int) -> ViewModelStoreOwner?)(composer, 0)
}
