/*
 * Draws one search result row as clickable text that opens the item's page. On the last row, while
 * fewer than the total are shown, it asks for more results. The list calls invoke with the item
 * scope, index, composer and flags, and invoke forwards only the index and composer to a stored
 * composable lambda that calls Item. Paging is gated twice: the effect is keyed on the next page,
 * and onLoadMore runs only when pagingHelper.ask returns true.
 */
package search.state

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.ShowModel
import com.cyvoro.vod.domain.models.VideoModel
import paging.PagingHelper
import ui.theme.ChannelListColors
import ui.theme.Dimens
import vod.ui.VideoModelAction
import widgets.LoadingIndicator

/**
 * One row of a search result list ([SearchResultsColumn]'s item content, a Function4 of the item scope, the index,
 * the composer and its flags): the channel, show or video found, which opens its page; at the list's end, while
 * fewer than [total] are shown, the next page [nextPage] is asked for once ([onLoadMore]), and the loading
 * indicator shows while it comes.
 */
@Suppress("UNCHECKED_CAST")
class SearchPageItemContent(
    private val items: List<*>,
    private val isLoadingMore: Boolean,
    private val total: Int,
    private val nextPage: Int,
    private val dimens: Dimens,
    private val colors: ChannelListColors,
    private val navController: NavController?,
    private val pagingHelper: PagingHelper,
    private val onLoadMore: Function1<Any?, Any?>?,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    @Composable
    fun Item(index: Int) {
        val item = items[index]
        // Any other item type returns here and draws nothing, and as the last row it asks for no
        // next page.
        val (title, route) = when (item) {
            is LiveChannelModel -> item.titleEn to "LiveScreen/" + (item.isRadio == "1") + "/" + item.id
            is ShowModel -> item.titleEn to (if (item.isRadio == "1") "RadioDetailScreen/" else "ShowDetailScreen/") + item.id + "/null"
            is VideoModel -> item.titleEn to "FullVideoScreen/" + item.id
            else -> return
        }
        // A video opens through VideoModelAction, which hands the video back; other items navigate
        // to the route built above.
        val open: () -> Unit = when (item) {
            // a video's click goes through the tree's VideoModelAction, which hands the video to its page's route
            is VideoModel -> VideoModelAction({ video: Any? -> navController?.navigate("FullVideoScreen/" + (video as VideoModel).id) }, item, 0) as () -> Unit
            else -> { { navController?.navigate(route) } }
        }
        Text(title, Modifier.fillMaxWidth().clickable(onClick = open).padding(horizontal = dimens.spacerFour.dp, vertical = 12.dp),
            color = Color(colors.textColor.toULong()))
        // With 20 items of 45, row 19 shows the indicator while loading and otherwise starts the
        // effect; with 45 of 45 neither happens.
        if (index == items.lastIndex && items.size < total) {
            if (isLoadingMore) LoadingIndicator(Modifier.fillMaxWidth().padding(8.dp))
            else LaunchedEffect(nextPage) { if (pagingHelper.ask(nextPage)) onLoadMore?.invoke(nextPage) }
        }
    }

    private val item: @Composable (Int) -> Unit = { index -> Item(index) }

    /**
     * The index must be an Int and the composer a Composer, or the casts throw; the scope and
     * incoming flags are ignored.
     */
    override fun invoke(itemScope: Any?, index: Any?, composer: Any?, changed: Any?) {
        (item as ComposableLambda).invoke(index, composer as Composer, 0)
    }
}
