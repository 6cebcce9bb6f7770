/*
 * Throws when a required argument is null, and the error names that argument.
 */
package app.channels

import kotlin.jvm.internal.Intrinsics

/** R8-merged kotlin.jvm.internal.Intrinsics members as the decompiled callers name them. */
object NullChecks {
    @JvmStatic fun requireNonNullArgument(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
}
