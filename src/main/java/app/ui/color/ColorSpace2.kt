/*
 * Exposes Compose's RectangleShape to Java callers as a static field named Rectangle.
 */
package app.ui.color

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** RectangleShape as the decompiled caller names it (a Shape, despite the name). */
object ColorSpace2 {
    @JvmField val Rectangle: Shape = RectangleShape
}
