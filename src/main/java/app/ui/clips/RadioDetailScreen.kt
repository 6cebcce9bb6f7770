/*
 * Builds the radio show screen from a RadioDetailPageState and a ClipAction handler, choosing
 * exactly one view per state: loading, a prompt, an error or the clip list. Playback runs beside
 * the view: whenever an audio controller and a state exist, the chosen clip becomes an AudioModel
 * and the controller's flags come back as events. The clip whose menu was opened lives in a
 * remembered holder. The list fills that holder and opens the sheet, and the sheet shows the clip.
 */
package app.ui.clips

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.showdetail.ShowDetailErrorView
import app.player2.AudioModel
import app.showdetail.ShowDetailMessage
import app.ui2.CompleteProfileContent
import app.ui2.LoginScreenContent
import channel.ChannelViewModel
import com.cyvoro.vod.domain.models.OmnyClipModel
import game.CallbackRunner
import kotlinx.coroutines.CoroutineScope
import theme.localAudioController
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors
import ui.theme.Dimens
import widgets.LoadingIndicator

/**
 * The radio show screen (route `RadioDetailScreen/{showID}/{seasonID}`), as the router calls it: a
 * list whose item is the first commit's ClipListItem (the header with the favourite, then the clips,
 * each played when chosen, or the loading and no-data texts) in a bottom-sheet scaffold whose sheet
 * holds the clip chosen from its menu; the guest, incomplete-account and profile-session prompts and
 * a failed load with retry over it. The clip chosen plays through the activity's audio controller
 * ([localAudioController]) by the first commit's effects: InitialLoadEffect plays it, ShowPlayerEffect
 * and ShowDetailsEffect report it prepared and stopped ([PreparedAudioPlayer], [StopAudioMedia]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showRadioDetailScreen(navController: NavController, state: RadioDetailPageState?, onEvent: ((ClipAction) -> Unit)? = null) {
    val scope = rememberCoroutineScope()
    // The sheet starts hidden and may return there; with a peek height of 0 nothing shows until
    // the list expands it.
    val sheet = rememberBottomSheetScaffoldState(rememberStandardBottomSheetState(SheetValue.Hidden, skipHiddenState = false))
    // Holds whatever the list's menu stores; the sheet reads it with a safe cast, so a value that
    // is not a clip shows empty text.
    val chosen = remember { mutableStateOf<Any?>(null) }
    // Remembered, like the Dimens below, so the same instances reach the header and prompts on
    // every recomposition.
    val focus = remember { FocusRequester() }
    val dimens = remember { Dimens(0f, 0f, -1) }
    // Null when the controller is not a NavHostController; the list gets it as it is.
    val host = navController as? NavHostController
    val audio = localAudioController.current
    // Without a controller from the composition local, no clip is played and no prepared or
    // stopped events are sent.
    if (audio != null && state != null) ClipEffects(audio, state.selectedAudioClip, state.showModel?.cat?.titleEn.orEmpty(), onEvent)
    Box(Modifier.fillMaxSize()) {
        // The first true branch wins, which sets the priority: loading, login prompt, account
        // prompt, invalid token, error, then the list. With both an error and the login flag set,
        // the login prompt shows.
        when {
            state == null || state.isLoading -> LoadingIndicator(Modifier.align(Alignment.Center))
            // the guest and incomplete-account prompts (the first commit's app/ui2 LoginScreenContent and
            // CompleteProfileContent): each answer closes them, log in, sign up and update then leave for their screen
            state.showNotLoggedInDialog -> {
                // One lambda fills both callback slots, so however the prompt is answered, only
                // NotLoggedInDialogClicked reaches onEvent.
                val close = { onEvent?.invoke(NotLoggedInDialogClicked.INSTANCE) }
                // The prompt is a composable function object, so it is invoked directly with the
                // current composer and no changed flags.
                LoginScreenContent(dimens, ChannelListColors(), close, close, navController, close, 1).invoke(currentComposer, 0)
            }
            state.showProfileNotCompleteDialog -> {
                val cancel = { onEvent?.invoke(AccountCompletionCancelClicked.INSTANCE) }
                CompleteProfileContent(dimens, ChannelListColors(), cancel, cancel, navController, 1).invoke(currentComposer, 0)
            }
            // Confirming and dismissing the message run the same answer.
            state.showInvalidProfileTokenDialog -> CallbackRunner(onEvent, navController, 1).let { answer ->
                ShowDetailMessage(stringResource(R.string.error_invalid_profile_token), { answer.invoke() }, { answer.invoke() })
            }
            // A missing show with no error still lands here, with code 0.
            state.error != null || state.showModel == null -> ShowDetailErrorView(Modifier.align(Alignment.Center), state.error?.code ?: 0) {
                onEvent?.invoke(RetryClick.INSTANCE)
            }
            else -> BottomSheetScaffold(sheetContent = { ClipSheet(chosen.value as? OmnyClipModel) }, scaffoldState = sheet, sheetPeekHeight = 0.dp) {
                LazyColumn(Modifier.fillMaxSize()) {
                    item {
                        // The whole page is one lazy item, so the clips are composed together
                        // rather than one by one.
                        ClipListItem(host, state, onEvent, focus, dimens, scope, chosen, sheet, ChannelListColors()).invoke(this, currentComposer, 0)
                    }
                }
            }
        }
    }
}

/** The chosen clip (as the audio controller plays it) played, and the controller's prepared and stopped flags reported. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun ClipEffects(audio: ChannelViewModel, clip: OmnyClipModel?, show: String, onEvent: ((ClipAction) -> Unit)?) {
    // remember(clip) keeps the same AudioModel, its random id included, across recompositions, so
    // the effect keyed on it restarts only when another clip is chosen; no clip gives a null
    // model.
    val model = remember(clip) {
        clip?.let { AudioModel(it.id, it.id, java.util.UUID.randomUUID().toString(), it.title, show, it.imageUrl, false, it.audioUrl, null, null, 0x80) }
    }
    // Adapts the effects' Any? callback to onEvent's ClipAction type.
    val send: (Any?) -> Unit = { onEvent?.invoke(it as ClipAction) }
    LaunchedEffect(model, block = InitialLoadEffect(model, audio, null) as suspend CoroutineScope.() -> Unit)
    // Keyed on the flag values read now, so each recomposition that sees a change restarts the
    // matching effect.
    LaunchedEffect(audio.showPlayerState.value, block = ShowPlayerEffect(audio, send, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(audio.showDetailsState.value, block = ShowDetailsEffect(audio, send, null) as suspend CoroutineScope.() -> Unit)
}

/** The clip chosen from its menu: its title and text. */
@Composable
private fun ClipSheet(clip: OmnyClipModel?) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(clip?.title.orEmpty(), style = MaterialTheme.typography.titleMedium)
        Text(clip?.description.orEmpty())
    }
}
