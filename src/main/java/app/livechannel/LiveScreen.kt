package app.livechannel

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.pelmebex.audioplayer.data.services.AudioPlayback
import com.cyvoro.vod.domain.models.LiveChannelsGroupModel
import com.cyvoro.vod.domain.models.LiveEpgModel
import com.cyvoro.vod.domain.models.LiveEventModel
import components.Button
import player.MusicController
import player.PlaybackHolder
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The live screen (route `LiveScreen/{isRadio}/{channelID}`): the channel groups, the open group's
 * channels, the playing channel (its stream URL given to the player that [playerFactory] builds,
 * Media3's ExoPlayer), the week's days and the group's guide for the chosen day, each programme
 * with its reminder; the reminder dialog, the login and refusal messages. A radio channel
 * (`isRadio`) plays through the audio service instead ([AudioPlayback]). Every click goes to
 * [onEvent] as the view model's event.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showLiveScreen(
    navController: NavController,
    state: LivePageState?,
    onEvent: ((IndexProvider) -> Unit)? = null,
    playerFactory: (Context) -> Player = { ExoPlayer.Builder(it).build() },
    audioController: () -> MusicController? = { MyApplication.serviceLocator?.getService() },
) {
    if (state == null) return
    val send: (IndexProvider) -> Unit = { onEvent?.invoke(it) }
    val context = LocalContext.current
    val player = remember { playerFactory(context) }
    DisposableEffect(player) { onDispose { player.release() } }
    val stream = state.playableLiveModel?.playbackURL
    LaunchedEffect(stream) {
        // Radio plays through the audio service (its notification shows), TV in the screen's player.
        val audio = if (state.isRadioSelected) audioController() as? PlaybackHolder else null
        if (audio != null) {
            val channel = state.playableLiveModel
            if (stream.isNullOrEmpty() || channel == null) AudioPlayback.stop(context, audio)
            else AudioPlayback.play(context, audio, channel.id, stream, channel.titleEn)
        } else if (stream.isNullOrEmpty()) {
            player.stop()
            player.clearMediaItems()
        } else {
            player.setMediaItem(MediaItem.fromUri(stream))
            player.prepare()
            player.playWhenReady = true
        }
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        if (state.isLoading) LoadingIndicator()
        Row {
            (state.mLiveChannelsGroupList as List<LiveChannelsGroupModel>).forEach { group ->
                Button(
                    text = group.title,
                    primary = group.id == state.selectedLiveChannelGroup?.id,
                    onClick = { send(OnLiveChannelsGroupClicked(group)) },
                    modifier = Modifier.padding(end = 8.dp),
                )
            }
        }
        state.error?.let { Text(stringResource(it.code), Modifier.padding(vertical = 8.dp)) }
        state.detailError?.let {
            Text(stringResource(it.code))
            Button(text = stringResource(R.string.live_retry), onClick = { send(OnRetryClick(state.isRadioSelected)) })
        }
        if (state.showLoginDialog) {
            Text(stringResource(R.string.live_login_required))
            Button(text = stringResource(R.string.live_close), onClick = { send(OnLoginDialogClosed.INSTANCE) })
        }
        state.playableLiveModel?.let {
            Text(stringResource(R.string.live_now_playing, it.titleEn), style = MaterialTheme.typography.titleMedium)
            if (state.isRadioSelected) Button(text = stringResource(R.string.live_stop), onClick = { send(OnStopRadio) })
        }
        (state.mList as List<LiveChannelModel>).forEachIndexed { index, channel ->
            Text(
                channel.titleEn,
                Modifier.fillMaxWidth().clickable { send(OnLiveChannelClick(index)) }.padding(vertical = 8.dp),
                color = if (index == state.selectedLiveModelIndex) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            )
        }
        Row {
            (state.dayList as List<String>).forEachIndexed { index, day ->
                Text(day, Modifier.clickable { send(OnDayChanged(index, day)) }.padding(8.dp))
            }
        }
        Text(state.currentlySelectedDay)
        state.epgErrorHandler?.let { Text(stringResource(it.code)) }
        (state.epgList as List<LiveEpgModel>).forEach { channel ->
            Text(channel.titleEn, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 8.dp))
            channel.programList.forEach { programme ->
                Text(
                    "${programme.startTime} - ${programme.stopTime}  ${programme.title}",
                    Modifier.fillMaxWidth().clickable { send(OnEpgProgramClicked(programme)) }.padding(vertical = 4.dp),
                )
                if (programme.reminderId.isNotEmpty()) Text(stringResource(R.string.live_reminder_set))
            }
        }
        val event = state.selectedEpgEvent
        if (state.showReminderDialog && event != null) ReminderDialog(event, state.isReminderLoading, send)
    }
}

/** The chosen programme with its reminder button (set, or remove the one it has) and close. */
@Composable
private fun ReminderDialog(event: LiveEventModel, loading: Boolean, send: (IndexProvider) -> Unit) {
    Column(Modifier.padding(vertical = 8.dp)) {
        Text(event.title, style = MaterialTheme.typography.titleMedium)
        if (loading) LoadingIndicator()
        Button(
            text = stringResource(if (event.reminderId.isEmpty()) R.string.live_remind_me else R.string.live_remove_reminder),
            onClick = { send(OnReminderClicked(event)) },
        )
        Button(text = stringResource(R.string.live_close), primary = false, onClick = { send(OnCloseReminderDialog.INSTANCE) })
    }
}
