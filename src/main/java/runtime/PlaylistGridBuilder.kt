/*
 * Fills a lazy grid with a playlist's videos and, when a page state is given, one full-width
 * load-more cell after them. Every video cell draws through one shared DownloadItemContent, so all
 * cells use the same navigation, coroutine scope, selection and sheet state. The item count and
 * the key factory both read the same video list.
 */
package runtime

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.browse.LoadMoreItemContent
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController
import app.cast.ui.ItemKeyFactory
import app.download3.DownloadItemContent
import app.playlist.video.MyPlaylistVideoPageState
import kotlinx.coroutines.CoroutineScope
import ui.theme.Dimens

/**
 * The grid of a playlist's videos (own lambda class): each video as the grids draw a playlist's video
 * ([DownloadItemContent]'s last kind: it opens the video, its options the sheet of the playlist's video options), then
 * the load-more button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("unused")
class PlaylistGridBuilder(
    private val videos: List<*>,
    private val navController: NavController,
    private val scope: CoroutineScope,
    private val selected: MutableState<*>,
    private val sheetState: BottomSheetScaffoldState,
    private val state: MyPlaylistVideoPageState?,
    private val dimens: Dimens,
    private val onEvent: Function1<*, *>?,
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // Built once per grid invocation and shared by every cell, which calls it with its own
        // index.
        val content = DownloadItemContent(videos, navController, scope, selected, sheetState, 3)
        // Cells are indexed 0 until videos.size, so an empty list adds no video cells but still
        // allows the load-more cell below.
        grid.items(videos.size, null, null, ItemKeyFactory(29, videos)) { index -> content.invoke(this, index, currentComposer, 0) }
        // the next page's button, while more may come (the first commit's LoadMoreItemContent, its playlist kind)
        if (state != null) grid.item(span = { GridItemSpan(maxLineSpan) }) { LoadMoreItemContent(state, dimens, onEvent, 1).invoke(this, currentComposer, 0) }
    }
}
