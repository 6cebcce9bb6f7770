/*
 * Exposes Kotlin's parameter null check and null-safe equality under plain names. Both pass their
 * arguments unchanged to Intrinsics and return or throw as it does.
 */
package app.channels

import kotlin.jvm.internal.Intrinsics

/** R8-merged kotlin.jvm.internal.Intrinsics members as the decompiled callers name them; the own composables (authScreen, dualMode, VideoItem, ...) are not here (see map). */
object SharedComposables {
    @JvmStatic fun checkNotNullParameter(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
}
