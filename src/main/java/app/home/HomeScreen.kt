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
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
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
import app.home2.BannerAutoScroll
import app.ui.action.ScreenNavigationAction
import app.ui2.LoginScreenContent
import androidx.compose.runtime.currentComposer
import ui.theme.ChannelListColors
import ui.theme.Dimens
import app.home2.BannerCallbackAction
import app.home2.BannerClickAction
import app.home2.BannerPageAdvance
import app.home2.BannerTrailerLauncher
import app.home2.BaseModelClickAction
import app.home2.ModelClickHandler
import app.player.model.PlayerMetaData
import android.content.Context
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.player3.VolumeSyncCoroutine
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.cyvoro.vod.domain.models.TrailerModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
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
fun HomeScreen(
    navController: NavController,
    state: HomePageState?,
    onEvent: ((HomePageEvent) -> Unit)? = null,
    playerFactory: (Context) -> Player = { ExoPlayer.Builder(it).build() },
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // the first commit's switch map of the lifecycle's events: a stop pauses, a resume resumes
        val observer = LifecycleEventObserver { _, event ->
            when (LifecycleEventMapping.`$SwitchMap$androidx$lifecycle$Lifecycle$Event`[event.ordinal]) {
                1 -> onEvent?.invoke(OnActivityPaused.Instance)
                2 -> onEvent?.invoke(OnActivityResumed.Instance)
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val rows = (state?.items ?: emptyList<Any?>()) as List<Any?>
    val error = state?.error
    // a banner's short link, once the view model has it, offered to the apps that share text
    val context = LocalContext.current
    LaunchedEffect(state?.shareModel) { if (state?.shareModel != null) (ShareLinkLambda(state, context, null) as suspend CoroutineScope.() -> Unit)(this) }
    Column(Modifier.fillMaxSize()) {
        // the search (the first commit's ScreenNavigationAction kind 9); no file of the tree holds the control that sent it
        IconButton(onClick = ScreenNavigationAction(navController, 9)::invoke) { Icon(painterResource(R.drawable.ic_search), stringResource(R.string.search_open)) }
        if (state != null && state.showHomePageDialog) Announcement(state, onEvent)
        // the guest prompt (the first commit's app/ui2 LoginScreenContent): each answer closes it, log in and sign up
        // then leave for their screen
        if (state != null && state.showNotLoggedInDialog) {
            val close = EffectDispatcher(0, onEvent)::invoke
            LoginScreenContent(Dimens(0f, 0f, -1), ChannelListColors(), close, close, navController, close, 1).invoke(currentComposer, 0)
        }
        // the favourite refused for an ended profile session (AuthResultHandler): each answer closes it and opens the profile choice
        if (state != null && state.showInvalidProfileTokenDialog) com.android.manifmerger.b_2.r(stringResource(R.string.error_invalid_profile_token), false,
            game.CallbackRunner(onEvent, navController, 7)::invoke, game.CallbackRunner(onEvent, navController, 8)::invoke)
        when {
            error != null && rows.isEmpty() -> Column(Modifier.padding(16.dp)) {
                Text(stringResource(error.code))
                Button(text = stringResource(R.string.home_retry), onClick = { onEvent?.invoke(OnRetryClick.Instance) })
            }
            else -> LazyColumn(Modifier.fillMaxSize()) {
                itemsIndexed(rows.filterIsInstance<BlockListModel>(), key = { index, block -> BlockListKeyLambda.Instance.invoke(index, block)!! }) { _, block ->
                    if (block.type == "Banner") BannerPager(navController, block.list.filterIsInstance<HomeBannerModel>(), state!!, onEvent, playerFactory)
                    else BlockRow(navController, block)
                }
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
        Button(text = stringResource(R.string.home_announcement_close), onClick = EffectDispatcher(4, onEvent)::invoke)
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
        Modifier.clickable(enabled = routeOf(item) != null) {
            // a cast member's or a show's card opens through the first commit's ModelClickHandler
            when (item) {
                is CastModel -> ModelClickHandler(navController, item, 0).invoke(item)
                is ShowModel -> ModelClickHandler(navController, item, 1).invoke(item)
                else -> BaseModelClickAction(navController, item, 0).invoke()
            }
        }.padding(horizontal = 16.dp, vertical = 12.dp),
    )
}

/**
 * The banner row, a pager of the banners: each page's title opens the banner (BannerClickAction), its buttons share
 * the banner's show and favourite it (BannerCallbackAction). A banner with a trailer plays it ([BannerTrailer]); the
 * pager turns on by itself until the trailer is ready (BannerAutoScroll) and when it ends (BannerPageAdvance); a
 * banner without one moves on to the last page after its pause (BannerTrailerLauncher).
 */
@Composable
private fun BannerPager(
    navController: NavController, banners: List<HomeBannerModel>, state: HomePageState, onEvent: ((HomePageEvent) -> Unit)?,
    playerFactory: (Context) -> Player,
) {
    val pager = rememberPagerState { banners.size }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // the settled page: a turn in progress is not cancelled by the page it passes
    val current = banners.getOrNull(pager.settledPage)
    LaunchedEffect(pager.settledPage, state.isPlayerPrepared) {
        if (current?.trailerModel == null) BannerTrailerLauncher(current, scope, pager)(this)
        else if (!state.isPlayerPrepared) BannerAutoScroll(pager)(this)
    }
    BannerTrailer(current, state, onEvent, playerFactory) { scope.launch { BannerPageAdvance(pager)(this) } }
    HorizontalPager(pager, Modifier.fillMaxWidth()) { page ->
        val banner = banners[page]
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(banner.titleEn.ifEmpty { banner.title }, Modifier.clickable { BannerClickAction(context, navController, banner).invoke() },
                style = MaterialTheme.typography.titleMedium)
            Row {
                Button(text = stringResource(R.string.show_detail_share), onClick = BannerCallbackAction(onEvent, banner)::invoke)
                Button(text = stringResource(if (banner.favID.isEmpty()) R.string.show_detail_favourite_add else R.string.show_detail_favourite_remove),
                    onClick = BannerCallbackAction(banner, onEvent)::invoke)
                // the trailer's volume (the page's isVolumeOn, flipped by EffectDispatcher kind 5)
                if (banner.trailerModel != null) Button(text = stringResource(if (state.isVolumeOn) R.string.trailer_volume_mute else R.string.trailer_volume_unmute),
                    onClick = EffectDispatcher(5, onEvent)::invoke)
            }
        }
    }
}

/**
 * Plays [banner]'s trailer while the page's shouldTrailerPlay, at the page's volume (the first commit's VolumeSyncCoroutine);
 * the view model hears it ready (OnPreparedPlayer) and stopped (OnStopMedia), and [onEnded] its end.
 */
@Composable
private fun BannerTrailer(banner: HomeBannerModel?, state: HomePageState, onEvent: ((HomePageEvent) -> Unit)?, playerFactory: (Context) -> Player, onEnded: () -> Unit) {
    val context = LocalContext.current
    val player = remember { playerFactory(context) }
    val meta = remember(banner) { banner?.trailerModel?.let { trailerMetaData(banner, it) } }
    val playing = rememberUpdatedState(meta)
    val ended = rememberUpdatedState(onEnded)
    DisposableEffect(player) {
        var prepared: PlayerMetaData? = null
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) playing.value?.let { prepared = it; onEvent?.invoke(OnPreparedPlayer(it)) }
                if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) prepared?.let { prepared = null; onEvent?.invoke(OnStopMedia(it)) }
                if (playbackState == Player.STATE_ENDED) ended.value()
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }
    LaunchedEffect(meta) {
        if (meta == null) {
            player.stop()
            player.clearMediaItems()
        } else {
            player.setMediaItem(MediaItem.fromUri(meta.mediaUrl))
            player.prepare()
        }
    }
    LaunchedEffect(state.shouldTrailerPlay) { player.playWhenReady = state.shouldTrailerPlay }
    val volumeOn = remember { mutableStateOf(state.isVolumeOn) }.apply { value = state.isVolumeOn }
    LaunchedEffect(state.isVolumeOn, block = VolumeSyncCoroutine(player, volumeOn, null) as suspend CoroutineScope.() -> Unit)
}

/** A banner's trailer as the player takes it. */
private fun trailerMetaData(banner: HomeBannerModel, trailer: TrailerModel): PlayerMetaData = PlayerMetaData(
    trailer.id, banner.categoryId, "", banner.titleEn, "", trailer.img, false, false, trailer.playbackUrl, null, null, null,
    null, null, 0L, null, 0L, null,
    // defaults: no channel user, ad, keys, skip times or resume position; no subtitles or animated ads
    0x100 or 0x400 or 0x1000 or 0x2000 or 0x8000 or 0x10000 or 0x80000 or 0x100000 or 0x200000 or 0x400000,
)
