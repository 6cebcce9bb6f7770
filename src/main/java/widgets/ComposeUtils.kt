/*
 * Draws a Material 3 indeterminate progress spinner inside a Box.
 */
package widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The program's loading indicator: a spinner of [size] in the theme's accent colour, centred in
 * [modifier]'s box (the screens pass fillMaxSize() for a full-screen one). Java callers:
 * `ComposeUtilsKt.LoadingIndicator(modifier, 0f, composer, changed, 2)` (mask 2: default size).
 */
@Composable
@JvmName("LoadingIndicator")
fun LoadingIndicator(modifier: Modifier = Modifier, size: Dp = 40.dp) {
    // The box takes modifier's size while the spinner keeps its own, so a fillMaxSize modifier
    // centres a 40 dp spinner on the whole screen.
    Box(modifier, contentAlignment = Alignment.Center) {
        // No progress value is passed, so the spinner turns without end until the caller removes
        // it from composition.
        CircularProgressIndicator(Modifier.size(size))
    }
}
