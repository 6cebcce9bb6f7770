/*
 * Applies a material3 theme for Java code that passes its composer by hand, choosing between the
 * given shapes and the surrounding theme's shapes.
 */
package app.ui.layout

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** R8 name of material3 MaterialThemeKt: b = MaterialTheme(colorScheme, shapes, typography, content), called with the composer passed explicitly. */
object s4_2 {
    /** Bit 2 of [default] takes the theme's current shapes. */
    @JvmStatic fun b(colorScheme: ColorScheme, shapes: Shapes?, typography: Typography, content: ((Composer, Int) -> Unit)?, composer: Composer, changed: Int, default: Int) {
        // The block reads MaterialTheme.shapes only when it runs, so the fallback is the shapes
        // already in force around the call. With default 2 the given shapes are ignored, and with
        // default 0 a null shapes also falls back.
        val theme: @Composable () -> Unit = {
            MaterialTheme(colorScheme, if (default and 2 != 0 || shapes == null) MaterialTheme.shapes else shapes, typography) {
                // A null content still sets up the theme, only with nothing inside.
                content?.invoke(currentComposer, 0)
            }
        }
        // The cast lets an ordinary method run the composable block with the composer it was
        // handed. The block always runs with zero flags, whatever changed holds.
        @Suppress("UNCHECKED_CAST")
        (theme as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
