/*
 * Wraps material3's MaterialTheme behind an app-owned name that takes colours and typography only.
 */
package app.ui.runtime

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.material3.Typography

/** The app's own theme composable as ScreenContentLambda (type 2) calls it: material3's theme with the given colours and type. */
object ComposableKeys {
    /**
     * Shapes are not passed, so material3's default applies and the shapes of any enclosing theme
     * stay in force.
     */
    @Composable
    fun MaterialTheme(colorScheme: ColorScheme, typography: Typography, content: @Composable () -> Unit) =
        androidx.compose.material3.MaterialTheme(colorScheme = colorScheme, typography = typography, content = content)
}
