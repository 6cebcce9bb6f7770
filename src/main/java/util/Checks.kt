/*
 * Provides static aliases of Kotlin's Intrinsics checks for Java callers.
 */
package util

import kotlin.jvm.internal.Intrinsics

/** R8-merged kotlin.jvm.internal.Intrinsics members as the decompiled callers name them. */
object Checks {
    /**
     * This throws when value is null, naming name in the message.
     */
    @JvmStatic fun notNullParam(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
    /**
     * areEqual is null-safe: two nulls are equal, one null against a value is not; equal below is
     * the same.
     */
    @JvmStatic fun isEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
    @JvmStatic fun equal(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
}
