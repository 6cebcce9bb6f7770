/*
 * Wraps three of Kotlin's Intrinsics checks under one-letter names: a parameter null check,
 * null-safe equality, and an expression null check.
 */
package app.channels

import kotlin.jvm.internal.Intrinsics

/** R8-merged kotlin.jvm.internal.Intrinsics members as the decompiled callers name them (N checkNotNullParameter, G areEqual, M checkNotNullExpressionValue); own l (image composable) is not here (see map). */
object f0_2 {
    @JvmStatic fun N(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
    @JvmStatic fun G(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
    /**
     * Throws when the value is null, and the message names the expression.
     */
    @JvmStatic fun M(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)
}
