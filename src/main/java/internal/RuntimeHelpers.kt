/*
 * Static forwards to Compose runtime helpers: an error that always throws, and creation of a float
 * state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package internal

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

/** R8-merged ComposablesKt.invalidApplier() and mutableFloatStateOf, as the decompiled callers name them. */
object RuntimeHelpers {
    @JvmStatic fun invalidApplier() { androidx.compose.runtime.invalidApplier() }

    /**
     * The returned state holds a primitive float, avoiding boxing on each read and write.
     */
    @JvmStatic fun mutableFloatState(value: Float): MutableFloatState = mutableFloatStateOf(value)
}
