/*
 * Gives static callers three Compose calls: a composition-local provider run with an explicit
 * composer, an icon and a horizontal divider. Each passes its arguments through unchanged.
 */
@file:Suppress("UNCHECKED_CAST")

package sk

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

object b0_2 {
    /**
     * Kept as a property so that a can call it as a ComposableLambda with the caller's composer
     * and changed flags.
     */
    private val provider: @Composable (ProvidedValue<*>, @Composable () -> Unit) -> Unit =
        { value, content -> CompositionLocalProvider(value, content) }

    /** CompositionLocalProvider(value, content) with the composer passed explicitly (Kotlin caller app/player3/ScreenContent.kt). */
    @JvmStatic
    fun a(value: ProvidedValue<*>, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) =
        (provider as ComposableLambda).invoke(value, content, composer, changed)

    /**
     * The tint defaults to the surrounding LocalContentColor, as Icon's own default does.
     */
    @JvmStatic
    @JvmName("b")
    @Composable
    fun b(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
        Icon(painter, contentDescription, modifier, tint)

    /**
     * Thickness and colour default to the Material divider defaults.
     */
    @JvmStatic
    @JvmName("c")
    @Composable
    fun c(modifier: Modifier = Modifier, thickness: Dp = DividerDefaults.Thickness, color: Color = DividerDefaults.color) =
        HorizontalDivider(modifier, thickness, color)
}
