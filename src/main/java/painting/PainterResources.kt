/*
 * Gives a Painter for a resource id to callers that hold a Composer. The composable lambda is
 * called in its runtime form, with the Composer and a changed-flags Int of 0 appended.
 */
@file:JvmName("PainterResources")
@file:Suppress("UNCHECKED_CAST")

package painting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource as realPainterResource

private val painter: @Composable (Int) -> Painter = { id -> realPainterResource(id) }

fun painterResource(id: Int, composer: Composer): Painter =
    (painter as (Int, Composer, Int) -> Painter)(id, composer, 0)
