/*
 * Exposes three ContentScale values as static fields for Java callers.
 */
package x1

import androidx.compose.ui.layout.ContentScale

/** R8 name of ContentScale.Companion, whose vals R8 made static fields. */
object k_2 {
    /**
     * Crop fills the bounds and cuts off what overflows, while Fit below shows the whole image and
     * may leave gaps.
     */
    @JvmField val a: ContentScale = ContentScale.Crop
    @JvmField val b: ContentScale = ContentScale.Fit
    /** Guess: the image "fills the whole cell". */
    @JvmField val c: ContentScale = ContentScale.FillBounds
}
