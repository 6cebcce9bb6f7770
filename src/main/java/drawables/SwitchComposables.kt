/*
 * Loads a drawable resource as a Painter through a static call that takes the caller's composer.
 */
package drawables

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

object SwitchComposables {
    /** painterResource(id) with the composer R8 passed explicitly (see painting.PainterResources). */
    @JvmStatic
    fun painterResource(id: Int, composer: Composer): Painter = painting.painterResource(id, composer)
}
