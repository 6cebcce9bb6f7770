/*
 * Provides two runtime helpers as static methods under one-letter names, with the same bodies as
 * their counterparts in ComposerUtils.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags

/** R8 name of runtime helpers: H = updateChangedFlags, n = composableLambda(composer, key, true, block). */
object u_2 {
    @JvmStatic fun H(flags: Int): Int = updateChangedFlags(flags)

    /**
     * The lambda is always tracked, and key identifies its group in the composition.
     */
    @JvmStatic fun n(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)
}
