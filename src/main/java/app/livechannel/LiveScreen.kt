/*
 * Renders the live TV and radio page from a LivePageState snapshot and turns every user action
 * into an IndexProvider event sent through onEvent. showLiveScreen owns the layout and the
 * page-level effects. TvPlayer drives a Media3 player from the PlayerMetaData that showLiveScreen
 * derives from the playable channel. When radio is selected, RadioEffects hands that channel to
 * the activity's audio controller instead. Both players report readiness and stops back as events,
 * so the view model, not the screen, decides the next state. Suspending work reaches
 * LaunchedEffect through effect, which casts prebuilt lambdas to a scope block.
 */
package app.livechannel

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.channels.ChannelEndMessageEffect
import app.channels.ChannelListPanel
import app.channels.ChannelLoadEffect
import app.ui2.CompleteProfileContent
import app.ui2.LoginScreenContent
import app.channels.ChannelReadyEffect
import app.channels.ChannelRefreshEffect
import app.channels.ChannelSelectedEffect
import app.channels.LiveScrollJob
import app.channels.OrientationLockAction
import app.channels.ResetFlagEffect
import app.channels.ShowNavigationJob
import app.home.EffectDispatcher
import app.channels.GroupRowBuilder
import app.channels.LiveEventCard
import app.channels.liveEventNavigation
import app.channels.liveRefreshJob
import app.channels.liveStartJob
import app.player.model.PlayerMetaData
import app.player2.AudioModel
import channel.ChannelViewModel
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.LiveEpgModel
import com.cyvoro.vod.domain.models.LiveEventModel
import components.Button
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.localAudioController
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors
import ui.theme.Dimens
import widgets.LoadingIndicator

/**
 * The live screen (route `LiveScreen/{isRadio}/{channelID}`), the function its router calls; the
 * first commit holds no body for it (LivePageContentLambda restarts a LivePageScreen that no file
 * holds), so this one lays out the first commit's pieces: the group row (app/channels'
 * GroupRowBuilder with its GroupItemContent tabs), the channel list panel (ChannelListPanel, its
 * LiveChannelItem tiles), the programme's reminder card in a bottom sheet (LiveEventCard, opened
 * and closed by liveStartJob / liveRefreshJob; a click on the card opens its show through
 * liveEventNavigation), the channel-end message (ChannelEndMessageEffect) and, on the radio page,
 * the audio controller's effects (ChannelLoadEffect plays the channel, ChannelRefreshEffect stops
 * it, ChannelReadyEffect and ChannelSelectedEffect report it to the view model). A TV channel's
 * stream goes to the player that [playerFactory] builds (Media3's ExoPlayer), a radio channel's to
 * the activity's audio controller ([localAudioController]). The week's days and the group's guide
 * are plain rows, and so are the TV and radio tabs, whose choice goes through the first commit's
 * RadioFilterHandler. Every click goes to [onEvent] as the view model's event.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun showLiveScreen(
    navController: NavController,
    state: LivePageState?,
    onEvent: ((IndexProvider) -> Unit)? = null,
    playerFactory: (Context) -> Player = { ExoPlayer.Builder(it).build() },
) {
    // A null state draws nothing, not even the player, so no effect starts until the view model
    // has a state.
    if (state == null) return
    // Wraps the optional callback so every call site can send without a null check; with no
    // onEvent, events are dropped.
    val send: (IndexProvider) -> Unit = { onEvent?.invoke(it) }
    val context = LocalContext.current
    // Remembered without keys, so the dimensions and colours are built once and keep their
    // identity across recompositions.
    val dimens = remember { Dimens(0f, 0f, -1) }
    val colors = remember { ChannelListColors() }
    val scope = rememberCoroutineScope()
    // Both players and the now-playing and share section key off playableLiveModel, not
    // selectedLiveModel.
    val channel = state.playableLiveModel
    // The page-level error as resolved text. When it is set, it goes into the player metadata and
    // the audio model as their message, and a close button replaces the now-playing block.
    val refusal = state.error?.let { stringResource(it.code) }

    // a TV channel's player; once the channel's guide has shown, the channel-end message takes the
    // metadata's message while the guide reloads
    val meta = remember(channel, refusal, state.isRadioSelected) {
        // Rebuilt whenever the channel, the refusal text or the radio flag changes. In radio mode
        // it stays null, so TvPlayer stops and clears its media. It is mutable state so that
        // ChannelEndMessageEffect, which receives it, can replace the metadata without a new key.
        mutableStateOf(channel?.takeUnless { state.isRadioSelected }?.let { liveMetaData(it, refusal) })
    }
    // the channel-end message follows each channel's own guide: a new channel starts without it (ResetFlagEffect)
    val guideShown = remember { mutableStateOf(false) }
    // Keyed on channel, so each channel switch relaunches ResetFlagEffect on guideShown. A fresh
    // BooleanRef is built on every recomposition, but LaunchedEffect ignores the new block until
    // the key changes.
    LaunchedEffect(channel, block = effect(ResetFlagEffect(Ref.BooleanRef(), guideShown, null)))
    // Runs on every change of isEpgLoading. The end-message check comes before the flag is set, so
    // a channel's first guide load never triggers it. For example, loading going true then false
    // with programmes sets the flag, and the next change runs ChannelEndMessageEffect.
    LaunchedEffect(state.isEpgLoading) {
        if (guideShown.value) effect(ChannelEndMessageEffect(state, meta, context, null)).invoke(this)
        // An empty guide leaves the flag false, so a channel without programmes never gets the end
        // message.
        if (!state.isEpgLoading && state.epgList.isNotEmpty()) guideShown.value = true
    }
    // Called on every recomposition; TvPlayer only acts when the metadata value changes.
    TvPlayer(meta.value, playerFactory, send)
    // the app's stop and resume (the first commit's switch map: 1 a stop, 3 a resume) go to the view model
    val lifecycle = androidx.lifecycle.compose.LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle, so a new owner re-registers the observer and the old one is removed
    // on dispose, never leaving two observers sending duplicate events.
    DisposableEffect(lifecycle) {
        val observer = androidx.lifecycle.LifecycleEventObserver { _, event ->
            when (LifecycleEventMapping.`$SwitchMap$androidx$lifecycle$Lifecycle$Event`[event.ordinal]) {
                // Only the mapped values 1 and 3 send an event; every other lifecycle event is
                // ignored.
                1 -> send(OnActivityPaused.INSTANCE)
                3 -> send(OnActivityResume.INSTANCE)
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    // portrait on a phone (the first commit's OrientationLockAction)
    LaunchedEffect(Unit, block = effect(OrientationLockAction(context, null)))
    // a channel's short link, once the view model has it, offered to the apps that share text
    LaunchedEffect(state.shareModel) {
        // Runs each time shareModel changes, and null does nothing. OnShareEventCompleted is sent
        // only after ShareContentEffect returns, once per non-null value.
        if (state.shareModel != null) {
            effect(ShareContentEffect(state, context, null)).invoke(this)
            send(OnShareEventCompleted.INSTANCE)
        }
    }

    // a radio channel through the activity's audio controller
    val audio = localAudioController.current
    // Counts presses of the radio stop button. Zero means none yet, and each increment relaunches
    // the stop effect, so every press stops again.
    var stops by remember { mutableIntStateOf(0) }
    // The radio effects exist only while radio is selected and an audio controller is provided;
    // leaving radio mode removes them from composition and cancels their running effects.
    if (audio != null && state.isRadioSelected) RadioEffects(audio, state, channel, refusal, stops, send)

    // the chosen programme's card, in the sheet while the view model shows its reminder dialog
    val sheet = rememberBottomSheetScaffoldState(rememberStandardBottomSheetState(SheetValue.Hidden, skipHiddenState = false))
    // Holds the event the sheet shows separately from state.selectedEpgEvent, so the card keeps
    // its content until the sheet's own close job has run.
    val liveEvent = remember { mutableStateOf<LiveEventModel?>(null) }
    // Keyed on both the dialog flag and the chosen event, so picking another programme while the
    // dialog is open reloads show detail and reopens the sheet with the new card.
    LaunchedEffect(state.showReminderDialog, state.selectedEpgEvent) {
        if (state.showReminderDialog && state.selectedEpgEvent != null) {
            liveEvent.value = state.selectedEpgEvent
            // Sent before the sheet opens. The loaded show and season appear under the card only
            // when the show's category id equals the event's bcmSeasonShowId.
            send(GetShowDetail.INSTANCE)
            liveStartJob(sheet)
        } else {
            // The card is cleared only after liveRefreshJob returns, so the sheet keeps its
            // content while that job runs.
            liveRefreshJob(sheet)
            liveEvent.value = null
        }
    }
    // Whether the channel panel is open: it starts open, its own close callback hides it, and the
    // channels button reopens it.
    var showChannels by remember { mutableStateOf(true) }
    val listState = rememberLazyListState()
    // A zero peek height with a sheet state that allows hiding keeps the sheet fully off screen
    // until liveStartJob opens it.
    BottomSheetScaffold(
        scaffoldState = sheet,
        sheetPeekHeight = 0.dp,
        sheetContent = {
            liveEvent.value?.let { event ->
                Box(Modifier.clickable { scope.launch { liveEventNavigation(sheet, liveEvent, navController as? NavHostController) } }) {
                    // One dispatcher serves the card's close callback. A click on the card box
                    // instead launches liveEventNavigation in the screen scope, with the
                    // controller only if it is a NavHostController and null otherwise.
                    val close = EffectDispatcher(15, send)
                    // A reminder click sends OnReminderClicked with whatever the card passes back.
                    LiveEventCard(dimens, colors, event, state, { send(OnReminderClicked(it)) }, { close.invoke() })
                }
                // the programme's show and season, as GetShowDetail loaded them (LiveEventSeasonUpdater)
                state.showModel?.takeIf { it.cat?.id == event.bcmSeasonShowId }?.let { show ->
                    Text(show.cat?.titleEn.orEmpty() + (state.selectedSeasonModel?.let { " - " + it.titleEn } ?: ""), Modifier.padding(16.dp))
                }
            }
        },
    ) {
        // The Box stacks the channel panel and the prompts over the scrolling column.
        Box(Modifier.fillMaxSize()) {
            // The whole column scrolls as one, so the days row and the guide are not lazy and
            // every programme is composed.
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                // The indicator sits above the content rather than replacing it, so the rest of
                // the page still renders during a load.
                if (state.isLoading) LoadingIndicator()
                // the page's mode: TV or radio (the first commit's RadioFilterHandler sends the change)
                Row {
                    // Built anew on every recomposition of the row; each tab passes its own label
                    // text, not the boolean, to the handler.
                    val modes = RadioFilterHandler(context, send, 0)
                    // A tab shows as selected when its flag equals isRadioSelected, so exactly one
                    // of the two is selected.
                    listOf(stringResource(R.string.str_live_tv) to false, stringResource(R.string.str_radio) to true).forEach { (label, radio) ->
                        l6.a_2.t(label, state.isRadioSelected == radio) { modes.invoke(label) }
                    }
                }
                // The builder is cast to a LazyListScope extension to serve as the row's content.
                // It must emit only IndexProvider values, since each one is cast before sending.
                LazyRow(content = GroupRowBuilder(state.mLiveChannelsGroupList, state, { e: Any? -> send(e as IndexProvider) }, 0)
                    as LazyListScope.() -> Unit)
                // Shown only while the panel is hidden; it is the only way to reopen the panel.
                if (!showChannels) Button(text = stringResource(R.string.live_channels), onClick = { showChannels = true })
                // A channel-detail error shows its string resource, with a retry that carries the
                // current radio flag.
                state.detailError?.let {
                    Text(stringResource(it.code))
                    Button(text = stringResource(R.string.live_retry), onClick = { send(OnRetryClick(state.isRadioSelected)) })
                }
                // A refusal hides the geo message and the now-playing block; its close button uses
                // a dispatcher built on each recomposition.
                if (refusal != null) {
                    Text(refusal, Modifier.padding(vertical = 8.dp))
                    Button(text = stringResource(R.string.live_close), onClick = EffectDispatcher(6, send)::invoke)
                } else {
                    // The geo message comes from the current metadata. For radio that metadata is
                    // built null, so no geo message comes from it.
                    meta.value?.geoErrorMessage?.let { Text(it, Modifier.padding(vertical = 8.dp)) }
                    channel?.let {
                        Text(stringResource(R.string.live_now_playing, it.titleEn), style = MaterialTheme.typography.titleMedium)
                        // The stop button exists only in radio mode. It bumps stops instead of
                        // sending an event, so stopping goes through the audio controller's
                        // effect.
                        if (state.isRadioSelected) Button(text = stringResource(R.string.live_stop), onClick = { stops++ })
                        // Sharing is a round trip: this asks for the link, and the effect keyed on
                        // shareModel offers it once the state carries it.
                        Button(text = stringResource(R.string.live_share), onClick = { send(OnShareButtonClick.INSTANCE) })
                    }
                }
                // the week's days; the chosen one is scrolled to the row's middle (LiveScrollJob)
                val days = rememberScrollState()
                // Day centres are keyed by the day text and measured in the row's content
                // coordinates. For example, a label at x 120 with width 60 records 150. A day not
                // yet laid out has no entry.
                val dayCentres = remember { mutableMapOf<String, Float>() }
                // A plain Ref rather than state, so recording the row width on layout causes no
                // recomposition; LiveScrollJob reads it when it runs.
                val rowWidth = remember { Ref.IntRef() }
                Row(Modifier.fillMaxWidth().onGloballyPositioned { rowWidth.element = it.size.width }.horizontalScroll(days)) {
                    (state.dayList as List<String>).forEachIndexed { index, day ->
                        Text(day, Modifier.onGloballyPositioned { dayCentres[day] = it.positionInParent().x + it.size.width / 2f }
                            .clickable { send(OnDayChanged(index, day)) }.padding(8.dp))
                    }
                }
                // Keyed on the selected day only. If that day's centre is not yet recorded when
                // the key changes, no scroll happens, and none is retried until the day changes
                // again.
                LaunchedEffect(state.currentlySelectedDay) {
                    dayCentres[state.currentlySelectedDay]?.let { effect(LiveScrollJob(it, rowWidth, days, null)).invoke(this) }
                }
                // The selected day, shown as the raw string held in state.
                Text(state.currentlySelectedDay)
                (state.epgList as List<LiveEpgModel>).forEach { epg ->
                    Text(epg.titleEn, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 8.dp))
                    // Each programme line shows start, stop and title, and clicking it sends the
                    // programme itself as OnEpgProgramClicked.
                    epg.programList.forEach { programme ->
                        Text(
                            "${programme.startTime} - ${programme.stopTime}  ${programme.title}",
                            Modifier.fillMaxWidth().clickable { send(OnEpgProgramClicked(programme)) }.padding(vertical = 4.dp),
                        )
                        // A non-empty reminderId marks the reminder as set, the same test that
                        // isReminderSet applies to the chosen event.
                        if (programme.reminderId.isNotEmpty()) Text(stringResource(R.string.live_reminder_set))
                    }
                }
            }
            // the chosen channel's tile scrolled into the list (ShowNavigationJob with LiveRetryJob)
            LaunchedEffect(state.selectedLiveModelIndex, block = effect(ShowNavigationJob(state.selectedLiveModelIndex, scope, listState, null)))
            // The panel floats over the column at the right edge and animates with showChannels.
            // The ShowNavigationJob effect above scrolls the selected tile into view whenever
            // selectedLiveModelIndex changes.
            AnimatedVisibility(showChannels, Modifier.align(Alignment.CenterEnd)) {
                // ChannelListPanel returns a composable lambda that is invoked directly with this
                // AnimatedVisibility scope and the current composer. Tile clicks come back as Any?
                // and are cast to the Int index.
                ChannelListPanel(dimens, colors, Modifier, { showChannels = false }, listState, state.mList,
                    state.selectedLiveModelIndex, { index: Any? -> send(OnLiveChannelClick(index as Int)) })
                    .invoke(this, currentComposer, 0)
            }
            // the guest and incomplete-account prompts (the first commit's app/ui2 LoginScreenContent and
            // CompleteProfileContent), over the page: each answer closes them, log in, sign up and update then
            // leave for their screen (NavigationTracker)
            if (state.showLoginDialog) {
                // All three callbacks of the login prompt invoke the same dispatcher. The prompt
                // stays composed until state clears showLoginDialog.
                val close = EffectDispatcher(8, send)::invoke
                LoginScreenContent(dimens, colors, close, close, navController, close, 1).invoke(currentComposer, 0)
            }
            if (state.showProfileNotCompleteDialog) {
                // Both callbacks of the profile prompt use one dispatcher. The prompt stays on
                // screen until state clears showProfileNotCompleteDialog.
                val cancel = EffectDispatcher(10, send)::invoke
                CompleteProfileContent(dimens, colors, cancel, cancel, navController, 1).invoke(currentComposer, 0)
            }
        }
    }
}

/** Plays the TV channel's stream; nothing while there is none, or a message (a refusal, the channel's end) stands instead. */
@Composable
private fun TvPlayer(meta: PlayerMetaData?, playerFactory: (Context) -> Player, send: (IndexProvider) -> Unit) {
    val context = LocalContext.current
    // The remember has no key, so the player is created once per entry into composition and a
    // changed playerFactory is not picked up.
    val player = remember { playerFactory(context) }
    // Releases the player when TvPlayer leaves composition, for example when the whole screen is
    // left.
    DisposableEffect(player) { onDispose { player.release() } }
    // the player's reports to the view model: the stream ready (OnPreparedPlayer), or stopped (OnStopMedia)
    val playing = androidx.compose.runtime.rememberUpdatedState(meta)
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // A state change while there is no metadata reports nothing; this is the case
                // after radio mode clears the player.
                val what = playing.value ?: return
                // Each report carries the metadata of that moment. For example, a geo message
                // makes the effect below call stop, the player goes idle, and OnStopMedia is sent
                // with that metadata; buffering sends nothing.
                if (playbackState == Player.STATE_READY) send(OnPreparedPlayer(what))
                if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) send(OnStopMedia(what))
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }
    // Keyed on the metadata value. A missing or empty URL, or any geo message, stops and clears
    // the player; otherwise the media item is replaced, prepared and started. For example,
    // switching to radio gives null metadata, so the TV stream stops.
    LaunchedEffect(meta) {
        val url = meta?.mediaUrl
        if (url.isNullOrEmpty() || meta.geoErrorMessage != null) {
            player.stop()
            player.clearMediaItems()
        } else {
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
            player.playWhenReady = true
        }
    }
}

/** The radio page's effects on the activity's audio controller; each [stops] asked for stops what plays. */
@Composable
private fun RadioEffects(
    audio: ChannelViewModel, state: LivePageState, channel: LiveChannelModel?, refusal: String?, stops: Int,
    send: (IndexProvider) -> Unit,
) {
    // Rebuilt only when the channel or the refusal changes; a null channel gives a null model,
    // which ChannelLoadEffect receives as is.
    val model = remember(channel, refusal) { channel?.let { liveAudioModel(it, refusal) } }
    // Relaunches whenever the model or the detail-loading flag changes.
    LaunchedEffect(model, state.isChannelDetailLoading, block = effect(ChannelLoadEffect(model, state, audio, null)))
    // Each change of the controller's prepared state relaunches the effect that reports it through
    // send.
    LaunchedEffect(audio.isPlayerPrepared.value, block = effect(ChannelReadyEffect(audio, send, null)))
    // Each change of the controller's stopped state relaunches its reporting effect in the same
    // way.
    LaunchedEffect(audio.isMediaStopped.value, block = effect(ChannelSelectedEffect(audio, send, null)))
    // The effect enters composition only once stops is positive, so the first composition never
    // stops playback; each later increment restarts it.
    if (stops > 0) LaunchedEffect(stops, block = effect(ChannelRefreshEffect(audio, null)))
}

/** A decompiled effect (a SuspendLambda of the scope) as a LaunchedEffect's block. */
@Suppress("UNCHECKED_CAST")
private fun effect(lambda: Any): suspend CoroutineScope.() -> Unit = lambda as suspend CoroutineScope.() -> Unit

/** The live TV channel as the player takes it; [message] (a refusal) keeps it from playing. */
private fun liveMetaData(channel: LiveChannelModel, message: String?): PlayerMetaData = PlayerMetaData(
    channel.id, channel.id, "", channel.titleEn, "", channel.thumbnail, true, false, channel.playbackURL, null, null, null,
    message, null, 0L, null, 0L, null,
    // defaults: no channel user, ad, keys, skip times or resume position; no subtitles or animated ads
    0x100 or 0x400 or 0x1000 or 0x2000 or 0x8000 or 0x10000 or 0x80000 or 0x100000 or 0x200000 or 0x400000,
)

/** The live radio channel as the audio controller plays it; [message] (a refusal) keeps it from playing. */
private fun liveAudioModel(channel: LiveChannelModel, message: String?): AudioModel =
    AudioModel(channel.id, channel.id, "", channel.titleEn, "", channel.thumbnail, true, channel.playbackURL, null, message, 0x80)
