/*
 * Builds SliderColors from three packed colours, for code that holds a composer but is not itself
 * composable.
 */
package app.ui.layout

import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** SliderDefaults.colors as the decompiled caller names it (R8-reduced: three colours given, the rest defaulted by the mask). */
object SliderStyle {
    /** Guess: thumb, inactive track (the faded colour), active track; [unused] and [mask] are R8 leftovers (mask 1016 defaults the rest). */
    @JvmStatic fun colors(thumbColor: Long, inactiveTrackColor: Long, activeTrackColor: Long, unused: Long, composer: Composer, mask: Int): SliderColors {
        // Each Long carries a Color's packed bits, so toULong rebuilds the same colour; the other
        // slider colours keep their defaults.
        val colors: @Composable () -> SliderColors = {
            SliderDefaults.colors(
                thumbColor = Color(thumbColor.toULong()),
                activeTrackColor = Color(activeTrackColor.toULong()),
                inactiveTrackColor = Color(inactiveTrackColor.toULong()),
            )
        }
        // The composable lambda runs as a plain function on the composer it was handed, with no
        // changed flags, so SliderDefaults.colors reads that composer's theme.
        @Suppress("UNCHECKED_CAST")
        return (colors as (Composer, Int) -> SliderColors).invoke(composer, 0)
    }
}
