/*
 * Looks up the Activity behind the stored context and, only for kind 6, passes it to
 * PlayerUtils.enterPipIfPlaying. Any other kind, or no Activity found, does nothing.
 */
package actions

import android.app.Activity
import android.content.Context
import app.player3.PlayerUtils

/** The player's picture-in-picture button (kind 6; R8 merged it into a many-kind lambda class, no file of the tree holds it): the activity goes into picture-in-picture while the player plays. */
class ContextAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val activity = l6.ContextFactory.getActivity(context) as? Activity ?: return
        if (kind == 6) PlayerUtils.enterPipIfPlaying(activity)
    }
}
