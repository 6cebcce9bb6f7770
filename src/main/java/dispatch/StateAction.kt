package dispatch

import androidx.compose.runtime.MutableState

/**
 * The game page's "ExitApplication" action (game/GameJsBridge, kind 19): sets the screen's exit
 * flag, on which the screen's OrientationCoroutine leaves the game.
 */
class StateAction(private val exitState: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        exitState.value = true
    }
}
