/*
 * Holds five screens: profile, full video, live channel, cast detail and game. Each member passes
 * the controller, an optional state and an optional handler unchanged to that screen's function in
 * its own package, with null as the default for state and handler.
 */
package app.contexts

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/** R8-merged holder of screen composables, as ScreenRouter calls it: each member is its route's screen function. */
object ContextFactory {
    /**
     * The profile handler's parameter type is AudioPlayerViewModel, and it is passed through as
     * declared.
     */
    @JvmStatic @Composable
    fun showProfileScreen(navController: NavController, state: app.nordelor.NordeLorState? = null, onEvent: ((app.nordelor.AudioPlayerViewModel) -> Unit)? = null) =
        app.nordelor.showProfileScreen(navController, state, onEvent)

    @JvmStatic @Composable
    fun showFullVideoScreen(navController: NavController, state: app.fullvideo.FullVideoPageState? = null, onEvent: ((app.fullvideo.ShowEvent) -> Unit)? = null) =
        app.fullvideo.showFullVideoScreen(navController, state, onEvent)

    /**
     * The live channel screen is typed by the catchup page state and catchup events from app.ui.
     */
    @JvmStatic @Composable
    fun showLiveChannelScreen(navController: NavController, state: app.ui.CatchupPageState? = null, onEvent: ((app.ui.CatchupEvent) -> Unit)? = null) =
        app.ui.showLiveChannelScreen(navController, state, onEvent)

    @JvmStatic @Composable
    fun showCastDetailScreen(navController: NavController, state: app.cast.detail.CastDetailPageState? = null, onEvent: ((app.cast.detail.UiEvent) -> Unit)? = null) =
        app.cast.detail.showCastDetailScreen(navController, state, onEvent)

    /**
     * The game screen's types come from the game package, outside app.
     */
    @JvmStatic @Composable
    fun showGameScreen(navController: NavController, state: game.GameTokenPageState? = null, onEvent: ((game.GameEvent) -> Unit)? = null) =
        game.showGameScreen(navController, state, onEvent)
}
