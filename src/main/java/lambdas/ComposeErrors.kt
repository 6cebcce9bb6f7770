/*
 * Gathers several names for the Compose runtime's invalid-applier failure, plus a mutable int
 * state factory; the file-wide suppression lets this code call the runtime's internal
 * invalidApplier.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package lambdas

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** R8-outlined ComposablesKt.invalidApplier() as the decompiled callers name it (each member throws "Invalid applier"). */
object ComposeErrors {
    /**
     * All five methods share one body and never return normally, because invalidApplier always
     * throws.
     */
    @JvmStatic fun invalidApplier() { androidx.compose.runtime.invalidApplier() }
    @JvmStatic fun throwIllegalNodeType() { androidx.compose.runtime.invalidApplier() }
    @JvmStatic fun unreachable() { androidx.compose.runtime.invalidApplier() }
    @JvmStatic fun fail() { androidx.compose.runtime.invalidApplier() }
    @JvmStatic fun throwApplierError() { androidx.compose.runtime.invalidApplier() }

    /** mutableIntStateOf(value) (R8 merged it into the same class). */
    @JvmStatic fun of(value: Int): MutableIntState = mutableIntStateOf(value)
}
