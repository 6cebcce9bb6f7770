/*
 * Loads a vector image resource for code that holds a Composer but is not composable itself, the
 * same way c_2.r0 loads a painter.
 */
package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

/** R8 name of VectorResources_androidKt, as the TV app names it. */
object f_2 {
    /** ImageVector.vectorResource(id), run with the caller's composer. */
    @JvmStatic fun Z(id: Int, composer: Composer): ImageVector {
        // Keeps vectorResource inside a composable scope while staying callable with the caller's
        // composer.
        val vector: @Composable () -> ImageVector = { ImageVector.vectorResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (vector as (Composer, Int) -> ImageVector).invoke(composer, 0)
    }
}
