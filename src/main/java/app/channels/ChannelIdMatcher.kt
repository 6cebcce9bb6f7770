/*
 * Compares two values with Kotlin's null-safe equality, so two nulls count as equal.
 */
package app.channels

import kotlin.jvm.internal.Intrinsics

/** R8-merged Intrinsics.areEqual as the decompiled callers name it. */
object ChannelIdMatcher {
    @JvmStatic fun matches(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
}
