/*
 * Builds a solid placeholder painter in the card background colour. It hands that painter, with
 * the address, title, scale and alpha, to f2.n_2.b for drawing.
 */
package app.channels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import ui.theme.ChannelListColors

/**
 * A channel's or a live event's picture, as the live screen's tiles and cards show it: the image
 * at [imageUrl], loaded by the program's image loader (f2.n_2, Glide), over a plain placeholder of
 * the card colour until it comes; [title] describes it.
 */
@Composable
fun NetworkImage(
    modifier: Modifier,
    imageUrl: String,
    title: String,
    contentScale: ContentScale = ContentScale.Crop,
    alpha: Float = 1f,
) {
    // Nothing here is remembered, so a new colour set and painter are made on every recomposition.
    val placeholder = ColorPainter(Color(ChannelListColors().cardBackground))
    // Alpha is applied to the modifier and is also passed as its own argument.
    f2.n_2.b(imageUrl, modifier.alpha(alpha), title, placeholder, contentScale, alpha, currentComposer, 0, 0, 0)
}
