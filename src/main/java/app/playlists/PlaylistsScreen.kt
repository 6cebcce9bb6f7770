package app.playlists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.PlaylistModel
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The playlists screen (route `MyPlaylistScreen`): the profile's playlists of [state], each opening
 * its videos, with rename and delete buttons; rename shows the edit form with the title, Save and
 * Cancel. An error offers retry.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showPlaylistsContent(navController: NavController, state: MyPlaylistPageState?, onEvent: ((PlaylistAction) -> Unit)? = null) {
    Column(Modifier.fillMaxSize()) {
        Text(stringResource(R.string.my_playlists_title), Modifier.padding(16.dp))
        val selected = state?.selectedPlaylistModel
        if (state != null && state.showEditPlaylistDialog && selected != null) EditPlaylistForm(selected, state.isPlaylistEditLoading, onEvent)
        val message = state?.toastMessage
        if (message is String && message.isNotEmpty()) Text(message, Modifier.padding(horizontal = 16.dp))
        val error = state?.error
        val playlists = (state?.listOfPlaylist ?: emptyList<Any>()) as List<PlaylistModel>
        when {
            state == null || state.isLoading -> LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
            error != null -> Column(Modifier.padding(16.dp)) {
                Text(stringResource(error.code))
                Button(text = stringResource(R.string.search_retry), onClick = { onEvent?.invoke(OnRetryClick.INSTANCE) })
            }
            playlists.isEmpty() -> Text(stringResource(R.string.my_playlists_empty), Modifier.padding(16.dp))
            else -> LazyColumn(Modifier.fillMaxSize()) {
                items(playlists.toList()) { playlist ->
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
                        Text(playlist.title, Modifier.weight(1f).clickable { navController.navigate("MyPlaylistVideoScreen/" + playlist.id) }.padding(vertical = 8.dp))
                        Button(text = stringResource(R.string.my_playlists_rename), primary = false, onClick = { onEvent?.invoke(OnEditPlaylistClicked(playlist)) })
                        Button(text = stringResource(R.string.my_playlists_delete), primary = false, enabled = !state.showProgressDialog,
                            onClick = { onEvent?.invoke(OnDeletePlaylistClicked(playlist)) })
                    }
                }
                if (state.hasMoreItem) item {
                    Button(modifier = Modifier.padding(16.dp), text = stringResource(R.string.search_load_more), onClick = { onEvent?.invoke(OnLoadMore.INSTANCE) })
                }
            }
        }
    }
}

@Composable
private fun EditPlaylistForm(playlist: PlaylistModel, saving: Boolean, onEvent: ((PlaylistAction) -> Unit)?) {
    val title = remember(playlist.id) { mutableStateOf(playlist.title) }
    Column(Modifier.padding(16.dp)) {
        TextField(value = title.value, onValueChange = { title.value = it }, modifier = Modifier.fillMaxWidth(), singleLine = true,
            label = { Text(stringResource(R.string.my_playlists_title_label)) })
        Row(Modifier.padding(top = 8.dp)) {
            Button(text = stringResource(R.string.my_playlists_save), enabled = !saving,
                onClick = { onEvent?.invoke(OnEditPlaylistDialogSaveClicked(title.value, playlist)) })
            Button(modifier = Modifier.padding(start = 8.dp), text = stringResource(R.string.my_playlists_cancel), primary = false,
                onClick = { onEvent?.invoke(OnEditPlaylistDialogCancelClicked.INSTANCE) })
        }
    }
}
