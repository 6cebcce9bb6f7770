/*
 * Defines the player controls' dimensions and colours and the static composition locals that carry
 * them; a reader outside any provider gets a fresh default instance, with spacing 8 and icon size
 * 40.
 */
package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/* The player controls' theme (app/player/PlayerControls reads it; no file of the tree holds these classes). */

/** The controls' spacing and icon size. */
class Dimensions(@JvmField val spacing: Float = 8f, @JvmField val iconSize: Float = 40f) {
    /**
     * Converted on every read; the default 8f gives 8.dp.
     */
    val spacingDp: Dp get() = spacing.dp
}

/** The controls' colours (none read yet). */
class Colors

/** The composition locals the controls read; unprovided, the defaults. */
object ThemeLocals {
    @JvmField val LocalDimensions: ProvidableCompositionLocal<Dimensions> = staticCompositionLocalOf { Dimensions() }
    @JvmField val LocalColors: ProvidableCompositionLocal<Colors> = staticCompositionLocalOf { Colors() }
}
