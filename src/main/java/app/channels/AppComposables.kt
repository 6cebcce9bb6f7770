/*
 * Gathers shared helpers and the grid item rows. Two thin wrappers sit over Kotlin's null check
 * and equality check. Two builders adapt a video or a download to one common row, binding the
 * model into the click lambdas, so the row sees only a title and plain callbacks. The row shows
 * the title in the channel list's text colour, plus an options button only when options are given.
 */
package app.channels

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.download2.DownloadClickAction
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.models.VideoModel
import kotlin.jvm.internal.Intrinsics
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors

/**
 * R8-merged kotlin.jvm.internal.Intrinsics members as the decompiled callers name them, and the own item
 * composables R8 merged in (videoItem, downloadItem); downloadsEffect is the sheet scrim of ag.f0_2.g.
 */
object AppComposables {
    /**
     * Throws when the value is null, naming the parameter in the message. areEqual compares with
     * equals and treats two nulls as equal.
     */
    @JvmStatic fun checkNotNullParameter(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)

    /** A video of a grid: its title opens it ([onClick]), its options button opens the sheet of its options ([onOptions]). */
    @JvmStatic @Composable
    fun videoItem(video: VideoModel, onClick: (VideoModel) -> Unit, onOptions: ((VideoModel) -> Unit)? = null) =
        ItemCard(video.titleEn, { onClick(video) }, onOptions?.let { { it(video) } })

    /** A downloaded video of the downloads grid: its title plays it ([onClick], through the tree's DownloadClickAction), its options button opens the sheet ([onOptions]). */
    @JvmStatic @Composable
    fun downloadItem(download: DownloadModel, onClick: (DownloadModel) -> Unit, onOptions: (() -> Unit)? = null) =
        ItemCard(download.videoName, DownloadClickAction(onClick, download, 0)::invoke, onOptions)
}

/** One item of the screens' grids: [title] (clicked: [onClick]) and, where the item has options, a button that opens them. */
@Composable
internal fun ItemCard(title: String, onClick: () -> Unit, onOptions: (() -> Unit)?) {
    // The colours are rebuilt on each composition. The text colour is converted to ULong for the
    // packed-value Color constructor.
    val colors = ChannelListColors()
    Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 gives the title all the remaining width, so the options button keeps its
        // natural size at the end.
        Text(title, Modifier.weight(1f).clickable(onClick = onClick).padding(vertical = 8.dp), color = Color(colors.textColor.toULong()))
        // Without an options callback, no button is drawn.
        if (onOptions != null) TextButton(onClick = onOptions) { Text(stringResource(R.string.item_options)) }
    }
}
