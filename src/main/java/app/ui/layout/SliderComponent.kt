/*
 * Lets Java code call material3 Slider through a static method named slider, forwarding every
 * argument unchanged.
 */
package app.ui.layout

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Slider as M3Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** SliderComponent: material3 Slider(value, onValueChange, ...) as the decompiled callers name it (same parameters, so composer/$changed/$default fit). */
object SliderComponent {
    /**
     * By default the value runs from 0 to 1 with no steps, so it moves continuously. The
     * interaction source default is remembered at the call site, so press and drag state survives
     * recomposition.
     */
    @Composable @JvmStatic
    fun slider(
        value: Float,
        onValueChange: (Float) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
        steps: Int = 0,
        onValueChangeFinished: (() -> Unit)? = null,
        colors: SliderColors = SliderDefaults.colors(),
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    ) = M3Slider(value, onValueChange, modifier, enabled, valueRange, steps, onValueChangeFinished, colors, interactionSource)
}
