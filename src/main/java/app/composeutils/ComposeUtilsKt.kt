/*
 * Passes the reset password, sub profile choice and web page screens' arguments unchanged to their
 * screen functions. State and handler default to null.
 */
package app.composeutils

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/** R8-merged holder of screen composables, as ScreenRouter calls it: each member is its route's screen function. */
object ComposeUtilsKt {
    @JvmStatic @Composable
    fun showResetPasswordContent(navController: NavController?, state: app.country.ResetPasswordPageState? = null, onEvent: ((app.country.ResetPasswordEvent) -> Unit)? = null) =
        app.country.showResetPasswordContent(navController, state, onEvent)

    @JvmStatic @Composable
    fun showSelectSubProfileContent(navController: NavController?, state: app.selectprofile.SelectSubProfileState? = null, onEvent: ((app.selectprofile.SelectSubProfileEvent) -> Unit)? = null) =
        app.selectprofile.showSelectSubProfileContent(navController, state, onEvent)

    /**
     * The web page takes no event handler. When it has no state, or the state's address is empty,
     * it draws nothing.
     */
    @JvmStatic @Composable
    fun showContentScreen(navController: NavController, state: app.content.ContentState? = null) =
        app.content.showContentScreen(navController, state)
}
