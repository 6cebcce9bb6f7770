/*
 * Runs DisposableEffect and LaunchedEffect with a composer passed in by the caller, by calling a
 * composable lambda as its (Composer, Int) function.
 */
@file:Suppress("UNCHECKED_CAST")
package l0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

/** R8 name of EffectsKt, as the TV app names it; each member runs the real effect with the caller's composer. */
object u_2 {
    /** DisposableEffect(key1, effect) */
    @JvmStatic fun a(key1: Any?, effect: Function1<*, *>, composer: Composer) {
        // The effect runs when it enters composition; when key1 changes, the previous result is
        // disposed before the effect runs again.
        val run: @Composable () -> Unit = { DisposableEffect(key1, effect as DisposableEffectScope.() -> DisposableEffectResult) }
        (run as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** LaunchedEffect(key1, block) */
    @JvmStatic fun c(key1: Any?, block: Function2<*, *, *>, composer: Composer) {
        // The block starts in a coroutine when it enters composition; when key1 changes, the
        // running block is cancelled and a new one is launched.
        val run: @Composable () -> Unit = { LaunchedEffect(key1, block as suspend CoroutineScope.() -> Unit) }
        (run as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
