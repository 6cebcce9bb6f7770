/*
 * Exposes the Compose runtime's internal invalid-applier failure under one name, reached through
 * the file-wide suppression.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package lang


/** R8-outlined ComposablesKt.invalidApplier() as the decompiled callers name it (each member throws "Invalid applier"). */
object ComposeErrors {
    @JvmStatic fun fail() { androidx.compose.runtime.invalidApplier() }
}
