@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package s0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags

/** Stand-in for the R8-outlined / merged static helpers that the decompiled callers name s0.ComposerUtils; each member calls the real Compose runtime. */
object ComposerUtils {

    /** ComposableLambdaKt.composableLambda(composer, key, true, block) */
    @JvmStatic fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)

    /** ComposableLambdaKt.composableLambda(composer, key, true, block) */
    @JvmStatic fun rememberComposableLambda(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)

    /** Updater.set(composer, value, setter) */
    @JvmStatic fun set(composer: Composer, value: Any?, setter: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)

    /** Updater.set(composer, value, setter) */
    @JvmStatic fun setNodeValue(composer: Composer, value: Any?, setter: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)

    /** RecomposeScopeImplKt.updateChangedFlags */
    @JvmStatic fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
