/*
 * Creates an untyped MutableStateFlow holding the given starting value, which may be null.
 */
package flow

import kotlinx.coroutines.flow.MutableStateFlow

/** StateFlowKt.MutableStateFlow(value) as the decompiled caller names it. */
object StateFlows {
    @JvmStatic fun mutableStateFlow(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)
}
