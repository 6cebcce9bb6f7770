/*
 * Acts as a Boolean callback that turns each choice into a screen event.
 */
package zf

import android.content.Context
import app.favorites.OnRadioTVModeChanged

/**
 * The favourites' TV/radio choice (own lambda class R8 merged with others, [kind] its selector): the chosen mode goes
 * to the screen's [onEvent] as [OnRadioTVModeChanged].
 */
class a0_2(@Suppress("unused") private val context: Context, private val onEvent: Function1<Any?, Any?>?, @Suppress("unused") private val kind: Int) :
    (Boolean) -> Unit {
    override fun invoke(isRadioSelected: Boolean) {
        // true means radio was chosen; a null onEvent drops the choice, and the event's result is
        // ignored.
        onEvent?.invoke(OnRadioTVModeChanged(isRadioSelected))
    }
}
