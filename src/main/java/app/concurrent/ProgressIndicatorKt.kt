/*
 * Draws material3's circular progress indicator, with the colour given as a raw long and converted
 * to a Compose Color.
 */
package app.concurrent

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** material3's CircularProgressIndicator as the decompiled callers name it (its Color and Dp parameters give hyphenated JVM names). */
object ProgressIndicatorKt {
    @JvmStatic @JvmName("CircularProgress") @Composable
    fun CircularProgress(modifier: Modifier = Modifier, strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth, color: Long) =
        CircularProgressIndicator(modifier, Color(color.toULong()), strokeWidth)
}
