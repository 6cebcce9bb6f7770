/*
 * Holds the empty Modifier as a static field for callers to start chains from.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

/** The empty Modifier (Modifier.Companion) as the decompiled callers name it. */
object DefaultModifiers {
    @JvmField val base: Modifier = Modifier
}
