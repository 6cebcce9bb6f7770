/*
 * Unwraps a Compose canvas into the Android Canvas it wraps and keeps one shared Android Canvas
 * instance.
 */
package app.ui.color

import android.graphics.Canvas
import androidx.compose.ui.graphics.AndroidCanvas
import androidx.compose.ui.graphics.Canvas as ComposeCanvas

object CanvasUtils {
    @JvmStatic
    fun ComposeCanvas.toAndroidCanvas(): Canvas {
        // Only an AndroidCanvas can be unwrapped; any other Canvas throws ClassCastException.
        return (this as AndroidCanvas).internalCanvas
    }

    @JvmField
    val sharedCanvas = Canvas()
}
