/*
 * Turns a switch's new boolean value into a toggle event and passes it to an optional event
 * handler.
 */
package callbacks

import app.settings.OnSwitchToggled

/**
 * A settings switch's change (own lambda class R8 merged with others, [kind] its selector; kind 25, Wi-Fi
 * only): the new value goes to the screen's events as OnSwitchToggled.
 */
class ForwardingLambda(@Suppress("unused") private val kind: Int, private val onEvent: ((Any?) -> Any?)?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null or non-Boolean value throws at the cast; with no handler, the value is dropped.
        onEvent?.invoke(OnSwitchToggled(value as Boolean))
    }
}
