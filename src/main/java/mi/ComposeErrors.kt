/*
 * Exposes the Compose runtime's internal invalid-applier failure under two names. Both share one
 * body and never return normally, and the suppression reaches the internal function.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package mi


/** R8-outlined ComposablesKt.invalidApplier() as the decompiled callers name it (each member throws "Invalid applier"). */
object ComposeErrors {
    @JvmStatic fun invalidApplier() { androidx.compose.runtime.invalidApplier() }
    @JvmStatic fun throwIllegalState() { androidx.compose.runtime.invalidApplier() }
}
