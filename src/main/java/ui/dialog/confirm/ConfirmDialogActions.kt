/*
 * Exposes rememberClick twice as static methods of one object, so Java callers get the same
 * remembered click under either name.
 */
package ui.dialog.confirm

import androidx.compose.runtime.Composer

/**
 * The remembered click actions of the confirmation dialogs (ConfirmDialogLambda), under the name of
 * the R8-merged class that those dialogs call: the same as ConfigurationProvider's rememberClick.
 */
object ConfirmDialogActions {
    @JvmStatic
    fun rememberAction(action: Function0<*>?, kind: Int, composer: Composer): Function0<Unit> =
        rememberClick(action, kind, composer)

    /**
     * storeAction differs only in name: it also stores the lambda in the composer's slot and
     * returns it.
     */
    @JvmStatic
    fun storeAction(action: Function0<*>?, kind: Int, composer: Composer): Function0<Unit> =
        rememberClick(action, kind, composer)
}
