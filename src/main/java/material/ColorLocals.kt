/*
 * Exposes Material 3's color-scheme local and returns a scheme's background as packed color bits
 * in a Long.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package material

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal

object ColorLocals {
    @JvmField
    val localAppColors: ProvidableCompositionLocal<ColorScheme> = LocalColorScheme

    /**
     * Color(bits.toULong()) rebuilds the same color from the returned value.
     */
    @JvmStatic
    fun background(colors: ColorScheme): Long = colors.background.value.toLong()
}
