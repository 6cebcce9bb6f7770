package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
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
import app.home2.BaseModelClickAction
import components.Button
import screens.routeOf
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The home screen (route `HomeScreen`): the announcement while [HomePageState.showHomePageDialog],
 * then the rows of [state]: the banner's pages first, then each block's title, its items and, for a
 * block that pages, "More" (the tree's BlockListClickLambda: `LoadMoreScreen/{blockID}/{api}/{title}/{carouselType}/{imageRatio}`,
 * or a latest-videos-in-show row's last season).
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
                itemsIndexed(rows.filterIsInstance<BlockListModel>(), key = { index, block -> BlockListKeyLambda.Instance.invoke(index, block)!! }) { _, block -> BlockRow(navController, block) }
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
                Modifier.clickable { BlockListClickLambda(block, navController).invoke(block) }.padding(8.dp),
            )
        }
        LazyRow {
            items(block.list) { item -> ItemCard(navController, item) }
        }
    }
}

/**
 * One item of a row or of a load-more page by its title; a click goes through the tree's
 * BaseModelClickAction (a show opens its detail, a video its player, a channel its live page).
 */
@Composable
fun ItemCard(navController: NavController, item: BaseModel) {
    val title = when (item) {
        is HomeBannerModel -> item.titleEn.ifEmpty { item.title }
        is ShowModel -> item.titleEn
        is VideoModel -> item.titleEn
        is LiveChannelModel -> item.titleEn
        is CastModel -> item.fullName
        else -> ""
    }
    Text(
        title,
        Modifier.clickable(enabled = routeOf(item) != null) { BaseModelClickAction(navController, item, 0).invoke() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
    )
}
