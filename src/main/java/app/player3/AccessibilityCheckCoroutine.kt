/*
 * Once per composition, forces the player controls visible when touch exploration is on, so screen
 * reader users keep reachable controls; it only ever sets them visible, never hides them.
 */
package app.player3

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
fun accessibilityCheck(context: Context, shouldShowControls: MutableState<Boolean>) {
    LaunchedEffect(Unit) {
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        if (am.isEnabled && am.isTouchExplorationEnabled) {
            shouldShowControls.value = true
        }
    }
}
