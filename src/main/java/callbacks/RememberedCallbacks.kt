/*
 * Two static entry points, alike in behavior, that return the remembered click for a function and
 * selector by calling rememberClick with the caller's composer.
 */
package callbacks

import androidx.compose.runtime.Composer
import ui.dialog.confirm.rememberClick

/**
 * R8's outline of `remember { click lambda }` in the delete-account dialogs (DeleteReasonContent): the click
 * that runs [fn], stored in the composer's current slot; [id] is the merged lambda class's selector.
 */
object RememberedCallbacks {
    @JvmStatic
    fun callbackFor(fn: Function0<*>?, id: Int, composer: Composer): Function0<Unit> = rememberClick(fn, id, composer)

    @JvmStatic
    fun actionFor(fn: Function0<*>?, id: Int, composer: Composer): Function0<Unit> = rememberClick(fn, id, composer)
}
