/*
 * A no-argument click action for a profile menu entry: invoking it navigates to the entry's route,
 * and does nothing without a controller.
 */
package app.home2

import androidx.navigation.NavController
import app.profile2.ProfileMenuItem

/** A profile menu entry clicked (own lambda class R8 merged with others, [kind] its selector): its route opens. */
class MenuItemAction(@Suppress("unused") private val kind: Int, private val navController: NavController?, private val item: ProfileMenuItem) : () -> Unit {
    override fun invoke() {
        navController?.navigate(item.route)
    }
}
