/*
 * Holds every argument of one renderDrawerItem call so that Compose can run that exact call again
 * when the item's composition is invalidated.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tg

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import tv.cyvoro.vodView.MainActivity

/** Restart lambda of MainActivity.renderDrawerItem: calls it again with the same arguments. */
class p_2(
    private val activity: MainActivity,
    private val drawerValue: DrawerValue,
    private val drawerState: DrawerState,
    private val iconRes: Int,
    private val text: String,
    private val isSelected: Boolean,
    private val selected: Function0<Unit>,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming flags are ignored; the captured flags get their lowest bit set and pass through
     * updateChangedFlags, so the repeated call is forced rather than skipped.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        activity.renderDrawerItem(drawerValue, drawerState, iconRes, text, isSelected, selected, composer, updateChangedFlags(changed or 1))
}
