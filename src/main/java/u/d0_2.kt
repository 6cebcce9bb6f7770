/*
 * Re-runs one drawer item: when Compose recomposes that item's scope it calls invoke with a
 * composer, and invoke hands the saved item arguments back to
 * MainActivity.renderFocusableDrawerItem.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package u

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester
import tv.cyvoro.vodView.MainActivity

/** Restart lambda of MainActivity.renderFocusableDrawerItem: calls it again with the same arguments. */
class d0_2(
    private val activity: MainActivity,
    private val drawerValue: DrawerValue,
    private val drawerState: DrawerState,
    private val iconRes: Int,
    private val text: String,
    private val isSelected: Boolean,
    private val focusRequester: FocusRequester,
    private val selected: Function0<Unit>,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * changed or 1 sets the lowest bit, which marks the re-run as forced, and updateChangedFlags
     * carries the other saved flags over; the Int that Compose passes in is not read.
     */
    override fun invoke(composer: Composer, ignored: Int) = activity.renderFocusableDrawerItem(
        drawerValue, drawerState, iconRes, text, isSelected, focusRequester, selected, composer, updateChangedFlags(changed or 1),
    )
}
