/*
 * Loads a drawable resource as a Compose Painter by passing the id and the caller's composer to
 * painting.painterResource.
 */
@file:JvmName("PainterResources")

package res

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

fun painter(id: Int, composer: Composer): Painter = painting.painterResource(id, composer)
