/*
 * Renders the channel at index as a fixed-width tile with a 1.75 aspect ratio, a surface-coloured
 * background and a border that share the same rounded corners, and clips the image to those
 * corners. The modifier chain goes to b_2.B0 with a lambda that hands the tile's index to
 * onChannelClick.
 */
package app.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import ui.theme.ChannelListColors
import ui.theme.Dimens
import com.cyvoro.vod.domain.models.LiveChannelModel

/**
 * Rounded, bordered live channel tile; only the selected channel is drawn fully opaque.
 */
@Composable
fun LiveChannelItem(
    channels: List<LiveChannelModel>,
    index: Int,
    selectedIndex: Int,
    colors: ChannelListColors,
    dimens: Dimens,
    onChannelClick: (Int) -> Unit
) {
    // index must lie within channels, because List.get throws IndexOutOfBoundsException otherwise.
    val channel = channels[index]
    // A selectedIndex of -1, or any value not matching, draws the image at half alpha, so every
    // tile can be dimmed at once.
    val alpha = if (index == selectedIndex) 1.0f else 0.5f
    Box(
        modifier = com.android.manifmerger.b_2.B0(
            Modifier.width(dimens.channelItemWidth)
                .aspectRatio(1.75f)
                .background(Color(colors.surface), RoundedCornerShape(dimens.cornerRadius))
                .border(1.dp, SolidColor(Color(colors.surface)), RoundedCornerShape(dimens.cornerRadius))
        ) { onChannelClick(index) }
    ) {
        NetworkImage(
            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(dimens.cornerRadius)),
            imageUrl = channel.getImageUrl(),
            title = channel.titleEn,
            alpha = alpha
        )
    }
}
