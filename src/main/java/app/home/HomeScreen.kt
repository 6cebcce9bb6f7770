package app.home

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.BaseModel
import com.cyvoro.vod.domain.models.BlockListModel
import com.cyvoro.vod.domain.models.CastModel
import com.cyvoro.vod.domain.models.HomeBannerModel
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.ShowModel
import com.cyvoro.vod.domain.models.VideoModel
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The home screen (route `HomeScreen`): the announcement while [HomePageState.showHomePageDialog],
 * then the rows of [state]: the banner's pages first, then each block's title, its items and, for a
 * block that pages, "More", which opens `LoadMoreScreen/{blockID}/{api}/{title}/{carouselType}/{imageRatio}`.
 * Each resume of the screen sends [OnActivityResumed] (the view model decides whether to reload).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun HomeScreen(navController: NavController, state: HomePageState?, onEvent: ((HomePageEvent) -> Unit)? = null) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> onEvent?.invoke(OnActivityResumed.Instance)
                Lifecycle.Event.ON_PAUSE -> onEvent?.invoke(OnActivityPaused.Instance)
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val rows = (state?.items ?: emptyList<Any?>()) as List<Any?>
    val error = state?.error
    Column(Modifier.fillMaxSize()) {
        if (state != null && state.showHomePageDialog) Announcement(state, onEvent)
        when {
            error != null && rows.isEmpty() -> Column(Modifier.padding(16.dp)) {
                Text(stringResource(error.code))
                Button(text = stringResource(R.string.home_retry), onClick = { onEvent?.invoke(OnRetryClick.Instance) })
            }
            else -> LazyColumn(Modifier.fillMaxSize()) {
                items(rows.filterIsInstance<BlockListModel>()) { block -> BlockRow(navController, block) }
                if (state == null || state.isLoading) item { LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp)) }
            }
        }
    }
}

@Composable
private fun Announcement(state: HomePageState, onEvent: ((HomePageEvent) -> Unit)?) {
    val announcement = state.homeAnnouncementModel ?: return
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(announcement.titleEn.ifEmpty { announcement.titleAr }, style = MaterialTheme.typography.titleMedium)
        if (announcement.itemTitle.isNotEmpty()) Text(announcement.itemTitle)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(
                checked = state.isAnnouncementDialogDoNotShowChecked,
                onCheckedChange = { onEvent?.invoke(OnDoNotShowHomePageDialogClicked(it)) },
            )
            Text(
                stringResource(R.string.home_announcement_do_not_show),
                Modifier.clickable { onEvent?.invoke(OnDoNotShowHomePageDialogClicked(!state.isAnnouncementDialogDoNotShowChecked)) },
            )
        }
        Button(text = stringResource(R.string.home_announcement_close), onClick = { onEvent?.invoke(OnHomePageDialogCloseClicked.Instance) })
    }
}

@Composable
private fun BlockRow(navController: NavController, block: BlockListModel) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        if (block.type != "Banner") Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(block.titleEn.ifEmpty { block.titleAr }, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            if (block.loadMore == "1") Text(
                stringResource(R.string.home_more),
                Modifier.clickable { navController.navigate(loadMoreRoute(block)) }.padding(8.dp),
            )
        }
        LazyRow {
            items(block.list) { item -> ItemCard(navController, item) }
        }
    }
}

/** The load-more route of [block]; the api (a path with its query) travels as one encoded segment. */
fun loadMoreRoute(block: BlockListModel): String =
    "LoadMoreScreen/" + block.id + "/" + Uri.encode(block.api) + "/" + Uri.encode(block.titleEn.ifEmpty { block.titleAr }) +
        "/" + block.type + "/" + block.imageAspectRatioApp.ifEmpty { "v" }

/** One item of a row or of a load-more page; a show opens its detail, a video its player, a channel its live page. */
@Composable
fun ItemCard(navController: NavController, item: BaseModel) {
    val (title, route) = when (item) {
        is HomeBannerModel -> item.titleEn.ifEmpty { item.title } to (if (item.categoryId.isEmpty()) null else "ShowDetailScreen/" + item.categoryId + "/null")
        is ShowModel -> item.titleEn to ((if (item.isRadio == "1") "RadioDetailScreen/" else "ShowDetailScreen/") + item.id + "/null")
        is VideoModel -> item.titleEn to "FullVideoScreen/" + item.id
        is LiveChannelModel -> item.titleEn to "LiveScreen/" + (item.isRadio == "1") + "/" + item.id
        is CastModel -> item.fullName to "CastDetailScreen/" + item.id
        else -> "" to null
    }
    Text(title, Modifier.clickable(enabled = route != null) { route?.let { navController.navigate(it) } }.padding(horizontal = 16.dp, vertical = 12.dp))
}
