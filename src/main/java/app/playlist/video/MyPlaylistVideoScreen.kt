package app.playlist.video

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.VideoModel
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * One playlist's videos (route `MyPlaylistVideoScreen/{playlistID}`): the playlist's title, then its
 * videos of [state], each opening its player page, with a remove button. An error offers retry.
 */
@Composable
fun MyPlaylistVideoScreen(navController: NavController, state: MyPlaylistVideoPageState?, onEvent: ((MyPlaylistVideoPageEvent) -> Unit)? = null) {
    Column(Modifier.fillMaxSize()) {
        val playlist = state?.playlistModel
        Text(playlist?.title ?: stringResource(R.string.my_playlists_title), Modifier.padding(16.dp))
        val error = state?.error
        val videos: List<VideoModel> = playlist?.items ?: emptyList()
        when {
            state == null || state.isLoading -> LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
            error != null -> Column(Modifier.padding(16.dp)) {
                Text(stringResource(error.code))
                Button(text = stringResource(R.string.search_retry), onClick = { onEvent?.invoke(OnRetryClick.INSTANCE) })
            }
            videos.isEmpty() -> Text(stringResource(R.string.my_playlist_videos_empty), Modifier.padding(16.dp))
            else -> LazyColumn(Modifier.fillMaxSize()) {
                items(videos.toList()) { video ->
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
                        Text(video.titleEn, Modifier.weight(1f).clickable { navController.navigate("FullVideoScreen/" + video.id) }.padding(vertical = 8.dp))
                        Button(text = stringResource(R.string.my_favorites_remove), primary = false, enabled = !state.showProgressDialog,
                            onClick = { onEvent?.invoke(OnDeletePlaylistClicked(video)) })
                    }
                }
                if (state.hasMoreItem) item {
                    Button(modifier = Modifier.padding(16.dp), text = stringResource(R.string.search_load_more), onClick = { onEvent?.invoke(OnLoadMore.INSTANCE) })
                }
            }
        }
    }
}
