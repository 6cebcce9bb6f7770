/*
 * Exposes two Compose runtime internals as static members: the invalid-applier failure and the
 * calling composer's compound key hash.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

/** R8-outlined ComposablesKt.invalidApplier() as the decompiled callers name it (each member throws "Invalid applier"). */
object ComposeErrors {
    /**
     * The call throws, so no code after it in the caller runs.
     */
    @JvmStatic fun invalidApplier() { androidx.compose.runtime.invalidApplier() }

    /** currentCompositeKeyHash read with the caller's composer (ComposablesKt.getCurrentCompositeKeyHash). */
    @OptIn(InternalComposeApi::class)
    @JvmStatic fun compositeKeyHash(composer: Composer): Int = composer.compoundKeyHash
}
