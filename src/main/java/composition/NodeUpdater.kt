@file:Suppress("UNCHECKED_CAST")

package composition

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Stand-in for the R8-outlined / merged static helpers that the decompiled callers name composition.NodeUpdater; each member calls the real Compose runtime. */
object NodeUpdater {

    /** Updater.set(composer, value, setter) */
    @JvmStatic fun set(composer: Composer, value: Any?, setter: Function2<*, *, *>) =
        Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)
}
