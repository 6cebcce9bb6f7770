/*
 * Re-runs the splash video composable with its saved callback when Compose recomposes that scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package w

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import tv.cyvoro.vodView.MainActivity

/** Restart lambda of MainActivity.renderSplashVideo (variant 12): calls it again with the same callback. */
class x_2(
    private val activity: MainActivity,
    private val finishedPlayingSplash: Function1<Boolean, Unit>,
    private val changed: Int,
    private val variant: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * changed or 1 marks the re-run as forced before updateChangedFlags carries the saved flags
     * over; the composer comes from the caller, and the Int is not read.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        activity.renderSplashVideo(finishedPlayingSplash, composer, updateChangedFlags(changed or 1))
}
