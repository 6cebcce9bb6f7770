@file:Suppress("UNCHECKED_CAST")

package composition

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Stand-in for the R8-outlined / merged static helpers that the decompiled callers name composition.ComposerUtils; each member calls the real Compose runtime. */
object ComposerUtils {

    /** Updater.set(composer, value, setter) */
    @JvmStatic fun applyValue(composer: Composer, value: Any?, setter: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)

    /** Updater.set(composer, value, setter) */
    @JvmStatic fun set(composer: Composer, value: Any?, setter: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)
}
