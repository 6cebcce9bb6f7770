package app.showdetail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.playlist.PlaylistCallback
import app.ui2.ErrorDialogContent
import app.video.VideoEventLambda
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.domain.models.PlaylistModel
import com.cyvoro.vod.domain.models.VideoModel
import components.Button
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors
import ui.theme.Dimens
import widgets.LoadingIndicator
import kotlin.coroutines.Continuation

/*
 * The show detail screen's parts that its first-commit content (ShowDetailContent) calls under R8's
 * merged names and no file of the tree holds: the top bar, the error view, the page's dialogs, the
 * episode sheet's back handling, its click lambdas and its focus effect (the dialogs' answers are the
 * first commit's app/ui/livechannels/ActionDispatcher). The shims of the merged
 * classes (com.android.manifmerger.a_2/b_2, x7.g0_2, f8.f_2, a3.f_2, ag.f0_2) call them.
 */

/** A page's failed load: its message ([errorCode], a string resource, or the general one) and retry. */
@Composable
fun ShowDetailErrorView(modifier: Modifier, errorCode: Int, onRetry: (() -> Unit)?) {
    Column(modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(if (errorCode != 0) errorCode else R.string.error_unknown))
        Button(text = stringResource(R.string.show_detail_retry), onClick = { onRetry?.invoke() })
    }
}

/** The program's titled message box (app/ui2/ErrorDialogContent) over the page: OK calls [onOk], close [onClose]. */
@Composable
fun ShowDetailMessage(message: String, onClose: (() -> Unit)?, onOk: (() -> Unit)?) {
    ErrorDialogContent(Dimens(0f, 0f, -1), ChannelListColors(), { onClose?.invoke() }, message, { onOk?.invoke() })
        .invoke(currentComposer, 0)
}

/** A question over the page: [message], then the confirming and the cancelling answer. */
@Composable
fun ShowDetailQuestion(message: String, confirm: String, onConfirm: (() -> Unit)?, onCancel: (() -> Unit)?) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(message)
        Row {
            Button(text = confirm, onClick = { onConfirm?.invoke() })
            Button(text = stringResource(R.string.show_detail_cancel), primary = false, onClick = { onCancel?.invoke() })
        }
    }
}

/**
 * The profile's playlists to add the chosen episode to ([onPlaylist], through the first commit's
 * PlaylistCallback as its playlist rows, app/player/PlaylistItemContent kind 1, hand it on), or a new one by name
 * ([onCreate]); [saving] while the server answers; close ([onClose]).
 */
@Composable
fun ShowDetailPlaylists(playlists: List<*>, onPlaylist: ((Any?) -> Unit)?, onCreate: ((Any?) -> Unit)?, onClose: (() -> Unit)?, saving: Boolean) {
    val title = remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.show_detail_playlists), style = MaterialTheme.typography.titleMedium)
        for (playlist in playlists.filterIsInstance<PlaylistModel>()) {
            Text(playlist.title, Modifier.padding(8.dp).clickable { PlaylistCallback(onPlaylist, playlist, 3).invoke() })
        }
        TextField(value = title.value, onValueChange = { title.value = it }, label = { Text(stringResource(R.string.show_detail_playlist_name)) })
        if (saving) LoadingIndicator()
        Button(text = stringResource(R.string.show_detail_playlist_create), onClick = { onCreate?.invoke(title.value) })
        Button(text = stringResource(R.string.show_detail_close), onClick = { onClose?.invoke() })
    }
}

/** The focus effect ShowDetailContent starts once: the back button (the top bar's) takes the focus. */
class ShowDetailContentLambda(private val focus: FocusRequester?, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        runCatching { focus?.requestFocus() }
        return Unit
    }
}

/** The episode sheet (the BottomSheetScaffold's content): share, add to a playlist or download [selected] (the tree's VideoEventLambda). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowDetailEpisodeSheet(selected: MutableState<Any?>, onEvent: ((ShowDetailAction) -> Unit)?, scope: CoroutineScope, sheet: BottomSheetScaffoldState) {
    val video = selected.value as? VideoModel ?: return Box(Modifier.padding(1.dp))
    val close = { scope.launch { StateFlowCollector(sheet).collectState() }; Unit }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(video.titleEn, style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.show_detail_share), Modifier.fillMaxWidth().padding(8.dp).clickable(onClick = VideoEventLambda(onEvent, video, close, 2)::invoke))
        Text(stringResource(R.string.show_detail_add_to_playlist), Modifier.fillMaxWidth().padding(8.dp).clickable(onClick = VideoEventLambda(onEvent, video, close, 3)::invoke))
        Text(stringResource(R.string.show_detail_download), Modifier.fillMaxWidth().padding(8.dp).clickable(onClick = VideoEventLambda(onEvent, video, close, 4)::invoke))
    }
}

/** A media address of the server: absolute, or relative to the API's base address. */
fun mediaUrl(url: String): String {
    if (url.startsWith("http")) return url
    val base = System.getProperty("api_base_url") ?: MyApplication.instance.getString(R.string.api_base_url)
    return base.trimEnd('/') + "/" + url.trimStart('/')
}

/** The navigation the router hands in, for the first commit's NavHostController parameters. */
fun NavController.asHost(): androidx.navigation.NavHostController? = this as? androidx.navigation.NavHostController
