/*
 * Draws a row of two clickable labels, episodes then cast, marks the one shown with a bullet, and
 * reports the tapped label to the caller.
 */
package toggles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tv.cyvoro.vod.R

/** The show detail list's own composables under the name R8 gave their class (no file of the tree holds them). */
object SwitchComposables {
    /**
     * The switch between the episodes and the cast: the label chosen goes to [onLabel] (the first
     * commit's StringLabelUpdater, which checks it against "Cast"); [castShown] marks the one shown.
     */
    @Composable
    @JvmStatic
    fun ToggleSwitch(modifier: Modifier?, onLabel: ((String) -> Unit)?, castShown: Boolean = false) {
        // A null modifier falls back to the empty Modifier.
        Row(modifier ?: Modifier) {
            // Exactly one pair is selected: episodes when castShown is false, cast when it is
            // true.
            for ((label, selected) in listOf(stringResource(R.string.full_video_episodes) to !castShown, stringResource(R.string.str_cast) to castShown)) {
                // The bullet is display only, since onLabel gets the bare label string; padding
                // comes before clickable, so the 8 dp margin takes no clicks.
                Text((if (selected) "• " else "") + label, Modifier.padding(8.dp).clickable { onLabel?.invoke(label) })
            }
        }
    }
}
