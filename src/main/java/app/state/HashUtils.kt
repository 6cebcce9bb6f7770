/*
 * Folds a value's hash into a running hash by adding the two and multiplying by factor, with a
 * null counting as 0.
 */
@file:Suppress("UNCHECKED_CAST")

package app.state

import androidx.compose.runtime.Composer

/** Stand-in for the R8-outlined / merged static helpers that the decompiled callers name app.state.HashUtils; each member calls the real Compose runtime. */
object HashUtils {

    /**
     * Uses Boolean.hashCode, which is 1231 for true and 1237 for false, so mixBoolean(true, 0, 31)
     * is 1231 * 31 = 38161.
     */
    @JvmStatic fun mixBoolean(value: Boolean, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    @JvmStatic fun mixString(value: Any?, hash: Int, factor: Int): Int = ((value?.hashCode() ?: 0) + hash) * factor
}
