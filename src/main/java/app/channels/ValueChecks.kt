/*
 * Provides a parameter null check and null-safe equality under other names; a null value throws
 * and names the parameter.
 */
package app.channels

import kotlin.jvm.internal.Intrinsics

/** R8-merged kotlin.jvm.internal.Intrinsics members as the decompiled callers name them. */
object ValueChecks {
    @JvmStatic fun requireParam(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
    @JvmStatic fun isEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
}
