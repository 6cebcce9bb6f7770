/*
 * Reads LocalViewModelStoreOwner.current with a composer supplied by the caller, for code that is
 * not itself composable.
 */
@file:JvmName("b_2")

package k4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

/** LocalViewModelStoreOwner.current, called with the caller's composer (R8 dropped the $changed argument). */
fun a(composer: Composer): ViewModelStoreOwner? {
    // A composable lambda is a (Composer, Int) function at run time. Casting it lets the next line
    // read the local with the given composer and changed flags of 0, and the result is null when
    // no owner is provided.
    val current: @Composable () -> ViewModelStoreOwner? = { LocalViewModelStoreOwner.current }
    @Suppress("UNCHECKED_CAST")
    return (current as (Composer, Int) -> ViewModelStoreOwner?).invoke(composer, 0)
}
