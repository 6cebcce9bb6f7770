/*
 * Folds one value into a running hash: it adds the value's hashCode, or 0 for null, to hash and
 * multiplies by factor, wrapping on Int overflow. For example, null, 7 and 31 give 217.
 */
@file:Suppress("UNCHECKED_CAST")

package state

import androidx.compose.runtime.Composer

/** Stand-in for the R8-outlined / merged static helpers that the decompiled callers name state.HashUtils; each member calls the real Compose runtime. */
object HashUtils {

    @JvmStatic fun addHash(value: Any?, hash: Int, factor: Int): Int = ((value?.hashCode() ?: 0) + hash) * factor

    /**
     * A Boolean's hashCode is 1231 for true, so true, 0 and 31 give 38161.
     */
    @JvmStatic fun combineBoolean(value: Boolean, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    @JvmStatic fun combineString(value: Any?, hash: Int, factor: Int): Int = ((value?.hashCode() ?: 0) + hash) * factor

    @JvmStatic fun hashBoolean(value: Any?, hash: Int, factor: Int): Int = ((value?.hashCode() ?: 0) + hash) * factor

    @JvmStatic fun hashBoolean(value: Boolean, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    @JvmStatic fun hashList(value: Any?, hash: Int, factor: Int): Int = ((value?.hashCode() ?: 0) + hash) * factor

    /**
     * A Long hashes as its two halves xor-ed together, so 5L, 2 and 31 give 217.
     */
    @JvmStatic fun hashLong(value: Long, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    @JvmStatic fun hashString(value: Any?, hash: Int, factor: Int): Int = ((value?.hashCode() ?: 0) + hash) * factor
}
