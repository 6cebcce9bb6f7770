@file:JvmName("PainterResources")

package resources

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

/** painterResource(id) with the $changed argument R8 dropped (delegates to C's painting.PainterResources shim). */
fun loadPainter(id: Int, composer: Composer): Painter = painting.painterResource(id, composer)
