/*
 * Forwards to Kotlin's Intrinsics as static methods: checkParam throws when value is null, and
 * areEqual is equality that accepts nulls.
 */
package common

import kotlin.jvm.internal.Intrinsics

/** R8-merged kotlin.jvm.internal.Intrinsics members as the decompiled callers name them; the own composable videoDetailsHost is not here (see map/common.Checks). */
object Checks {
    @JvmStatic fun checkParam(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
}
