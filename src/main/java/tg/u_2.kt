/*
 * Captures the arguments of one renderAccountHeader call so Compose can repeat it when the header
 * is invalidated; imagePath and profileName may be null, as the main screen reads them from
 * preferences.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tg

import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import tv.cyvoro.vodView.MainActivity

/** Restart lambda of MainActivity.renderAccountHeader (variant 0): calls it again with the same arguments. */
class u_2(
    private val activity: MainActivity,
    private val drawerValue: DrawerValue,
    private val onAccountHeaderClick: Function0<Unit>,
    private val imagePath: String?,
    private val profileName: String?,
    private val changed: Int,
    private val variant: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Calls the static renderAccountHeader with the activity first, and sets the lowest flag bit
     * so the rerun is forced.
     */
    override fun invoke(composer: Composer, ignored: Int) = MainActivity.renderAccountHeader(
        activity, drawerValue, onAccountHeaderClick, imagePath, profileName, composer, updateChangedFlags(changed or 1),
    )
}
