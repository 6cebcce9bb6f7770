/*
 * Exposes Compose runtime helpers as static methods for Java code. The file-level suppression is
 * what lets it reach members the runtime keeps internal.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags as realUpdateChangedFlags

/** Runtime helpers as the decompiled callers name them. */
object ComposerUtils {
    /** Updater.set(value, setter) on the composer's current node. */
    @JvmStatic fun <T, V> setNodeValue(composer: Composer, value: V, setter: T.(V) -> Unit) = Updater<T>(composer).set(value, setter)

    /**
     * Always asks for a tracked lambda, so reading it inside composition records the reading
     * scope, and an updated block recomposes those readers.
     */
    @JvmStatic fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)

    @JvmStatic fun updateChangedFlags(flags: Int): Int = realUpdateChangedFlags(flags)
}
