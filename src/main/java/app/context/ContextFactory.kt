/*
 * Passes the settings screen's controller, state and handler unchanged to its screen function.
 * State and handler default to null.
 */
package app.context

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/** R8-merged holder of screen composables, as RouteContent calls it: the settings screen. */
object ContextFactory {
    @JvmStatic @Composable
    fun settingsScreen(navController: NavController, state: app.settings.SettingsPageState? = null, onEvent: ((app.settings.SettingsEvent) -> Unit)? = null) =
        app.settings.settingsScreen(navController, state, onEvent)
}
