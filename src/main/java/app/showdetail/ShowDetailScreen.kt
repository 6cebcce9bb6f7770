package app.showdetail

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui2.ErrorDialogContent
import com.cyvoro.vod.domain.models.PlaylistModel
import com.cyvoro.vod.domain.models.ShowDetailModel
import com.cyvoro.vod.domain.models.VideoModel
import components.Button
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors
import ui.theme.Dimens
import widgets.LoadingIndicator

/**
 * The show detail screen (route `ShowDetailScreen/{showID}/{seasonID}`): the show's title, its
 * favourite and share buttons, the seasons (another one reloads the episodes), the season's
 * episodes with share, add-to-playlist and download, and load-more while the server has more.
 * An episode opens the full video (`FullVideoScreen/{videoID}`). The share link, the playlist
 * choice and the page's messages show over the list.
 */
@Composable
fun showShowDetailContent(navController: NavController, state: ShowDetailPageState?, onEvent: ((ShowDetailAction) -> Unit)? = null) {
    val context = LocalContext.current
    val message = state?.toastMessage
    val toast = when (message) {
        is Int -> stringResource(message)
        else -> message?.toString()
    }
    LaunchedEffect(message) {
        if (!toast.isNullOrEmpty()) Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
    }
    Box(Modifier.fillMaxSize()) {
        val show = state?.showModel
        when {
            state == null || state.isLoading -> LoadingIndicator(Modifier.align(Alignment.Center))
            state.showNotLoggedInDialog -> Dialog(stringResource(R.string.show_detail_not_logged_in)) {
                onEvent?.invoke(OnNotLoggedInDialogClicked.INSTANCE)
            }
            state.showInvalidProfileTokenDialog -> Dialog(stringResource(R.string.show_detail_invalid_profile_token)) {
                onEvent?.invoke(OnInvalidProfileDialogClicked.INSTANCE)
                navController.navigate("NavigationStartFromLogin/SelectSubProfile/false")
            }
            state.showNotAllowedInCountryDialog -> Dialog(stringResource(R.string.show_detail_not_allowed_in_country)) {
                onEvent?.invoke(OnNotAllowedInCountryDialogClosed.INSTANCE)
            }
            state.error != null || show == null -> Column(Modifier.align(Alignment.Center).padding(16.dp)) {
                Text(state.error?.let { if (it.code != 0) stringResource(it.code) else it.message } ?: "")
                Button(text = stringResource(R.string.show_detail_retry), onClick = { onEvent?.invoke(OnRetryClick.INSTANCE) })
            }
            state.showPlaylistDialog -> PlaylistChoice(state, onEvent)
            else -> ShowDetail(navController, state, show, toast, onEvent)
        }
    }
}

@Composable
private fun ShowDetail(navController: NavController, state: ShowDetailPageState, show: ShowDetailModel, toast: String?, onEvent: ((ShowDetailAction) -> Unit)?) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(show.cat?.titleEn.orEmpty(), style = MaterialTheme.typography.titleLarge)
        if (show.seasonCountText.isNotEmpty()) Text(show.getTotalSeasonEpisode())
        Row {
            val favourite = show.cat?.favID.orEmpty().isNotEmpty()
            Button(
                text = stringResource(if (favourite) R.string.show_detail_favourite_remove else R.string.show_detail_favourite_add),
                onClick = { onEvent?.invoke(OnFavoriteClicked(show)) },
            )
            Button(text = stringResource(R.string.show_detail_share), onClick = { onEvent?.invoke(OnShowShareClicked(show)) })
        }
        state.shareModel?.let { Text(it.fullShortenLink.ifEmpty { it.fullUrl }) }
        if (!toast.isNullOrEmpty()) Text(toast)
        Row {
            for (season in show.seasons) {
                val selected = season.id == state.selectedSeasonModel?.id
                Text(
                    (if (selected) "• " else "") + season.titleEn,
                    Modifier.padding(8.dp).clickable { onEvent?.invoke(OnSeasonChanged(season)) },
                )
            }
        }
        if (state.isSeasonChangeLoading) LoadingIndicator()
        for (video in show.videos) Episode(navController, video, onEvent)
        if (state.isLoadMoreLoading) LoadingIndicator()
        if (show.videoNextPage) {
            Button(text = stringResource(R.string.show_detail_load_more), onClick = { onEvent?.invoke(OnLoadMoreClicked.INSTANCE) })
        }
    }
}

@Composable
private fun Episode(navController: NavController, video: VideoModel, onEvent: ((ShowDetailAction) -> Unit)?) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(video.titleEn, Modifier.clickable { navController.navigate("FullVideoScreen/" + video.id) })
        Row {
            Button(text = stringResource(R.string.show_detail_share), onClick = { onEvent?.invoke(OnShareClicked(video)) })
            Button(text = stringResource(R.string.show_detail_add_to_playlist), onClick = { onEvent?.invoke(OnAddPlaylistClicked(video)) })
            Button(text = stringResource(R.string.show_detail_download), onClick = { onEvent?.invoke(OnDownloadClicked(video)) })
        }
    }
}

/** The profile's playlists to add the chosen episode to, or a new one by name. */
@Composable
private fun PlaylistChoice(state: ShowDetailPageState, onEvent: ((ShowDetailAction) -> Unit)?) {
    val title = remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.show_detail_playlists), style = MaterialTheme.typography.titleMedium)
        for (playlist in state.playlistItems.orEmpty().filterIsInstance<PlaylistModel>()) {
            Text(playlist.title, Modifier.padding(8.dp).clickable { onEvent?.invoke(OnPlaylistItemClicked(null, playlist)) })
        }
        TextField(value = title.value, onValueChange = { title.value = it }, label = { Text(stringResource(R.string.show_detail_playlist_name)) })
        Button(text = stringResource(R.string.show_detail_playlist_create), onClick = { onEvent?.invoke(OnCreatePlaylistClicked(null, title.value)) })
        Button(text = stringResource(R.string.show_detail_close), onClick = { onEvent?.invoke(OnClosePlaylistDialog.INSTANCE) })
    }
}

/** The program's titled error dialog (app/ui2/ErrorDialogContent) with [message]; OK and close both call [onOk]. */
@Composable
private fun Dialog(message: String, onOk: () -> Unit) {
    ErrorDialogContent(Dimens(0f, 0f, -1), ChannelListColors(), onOk, message, onOk).invoke(currentComposer, 0)
}
