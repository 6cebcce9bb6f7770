package app.download3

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
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.models.DownloadStatus
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * One show's downloaded videos (route `MyDownloadVideoScreen/{showID}`): the show's name, then the
 * videos of [state]; a finished one opens its offline player page, each has a delete button.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showMyDownloadVideosContent(navController: NavController, state: MyDownloadVideosPageState?, onEvent: ((DownloadAction) -> Unit)? = null) {
    Column(Modifier.fillMaxSize()) {
        Text(state?.showName?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.my_downloads_title), Modifier.padding(16.dp))
        val videos = (state?.videoList ?: emptyList<Any>()) as List<DownloadModel>
        when {
            state == null || state.isLoading -> LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
            videos.isEmpty() -> Text(stringResource(R.string.my_downloads_empty), Modifier.padding(16.dp))
            else -> LazyColumn(Modifier.fillMaxSize()) {
                items(videos.toList()) { video ->
                    val finished = video.downloadStatus == DownloadStatus.FINISHED.type
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
                        Text(video.videoName, Modifier.weight(1f).clickable(enabled = finished) {
                            navController.navigate("FullDownloadedVideoScreen/" + video.downloadID)
                        }.padding(vertical = 8.dp))
                        Button(text = stringResource(R.string.my_playlists_delete), primary = false, enabled = !state.showProgressDialog,
                            onClick = { onEvent?.invoke(DeleteDownloadClicked(video)) })
                    }
                }
            }
        }
    }
}
