/*
 * A static entry point callers use to report a Compose applier mismatch; it never returns
 * normally.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package base


/** R8-outlined ComposablesKt.invalidApplier() as the decompiled callers name it (each member throws "Invalid applier"). */
object ComposeErrors {
    @JvmStatic fun reportInvalidApplier() { androidx.compose.runtime.invalidApplier() }
}
