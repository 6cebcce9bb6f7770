/*
 * Exposes the splash screen composable as a static member of an object; every argument, nulls
 * included, is forwarded unchanged.
 */
package app.utils

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/** R8-merged holder of screen composables, as RouteContent calls it: the splash. */
object ComposeUtilsKt {
    @JvmStatic @Composable
    fun splashScreen(navController: NavController?, state: app.profile.SplashPageState? = null, onEvent: ((app.profile.SplashEvent) -> Unit)? = null) =
        app.profile.splashScreen(navController, state, onEvent)
}
