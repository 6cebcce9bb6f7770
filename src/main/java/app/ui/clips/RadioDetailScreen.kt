package app.ui.clips

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui2.ErrorDialogContent
import com.cyvoro.vod.domain.models.OmnyClipModel
import components.Button
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors
import ui.theme.Dimens
import widgets.LoadingIndicator

/**
 * The radio show screen (route `RadioDetailScreen/{showID}/{seasonID}`): the show's title, its
 * favourite button and its clips (each one chosen for the audio player, which a VIP show keeps
 * for signed-in profiles); a failed load shows its message and retry.
 */
@Composable
fun showRadioDetailScreen(navController: NavController, state: RadioDetailPageState?, onEvent: ((ClipAction) -> Unit)? = null) {
    Box(Modifier.fillMaxSize()) {
        val show = state?.showModel
        val error = state?.error
        when {
            state == null || state.isLoading -> LoadingIndicator(Modifier.align(Alignment.Center))
            state.showNotLoggedInDialog -> Dialog(stringResource(R.string.show_detail_not_logged_in)) {
                onEvent?.invoke(NotLoggedInDialogClicked.INSTANCE)
            }
            state.showInvalidProfileTokenDialog -> Dialog(stringResource(R.string.show_detail_invalid_profile_token)) {
                onEvent?.invoke(InvalidProfileDialogClicked.INSTANCE)
                navController.navigate("NavigationStartFromLogin/SelectSubProfile/false")
            }
            error != null || show == null -> Column(Modifier.align(Alignment.Center).padding(16.dp)) {
                Text(error?.let { if (it.code != 0) stringResource(it.code) else it.message } ?: "")
                Button(text = stringResource(R.string.show_detail_retry), onClick = { onEvent?.invoke(RetryClick.INSTANCE) })
            }
            else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                Text(show.cat?.titleEn.orEmpty(), style = MaterialTheme.typography.titleLarge)
                val favourite = show.cat?.favID.orEmpty().isNotEmpty()
                Button(
                    text = stringResource(if (favourite) R.string.show_detail_favourite_remove else R.string.show_detail_favourite_add),
                    onClick = { onEvent?.invoke(FavoriteClicked(show)) },
                )
                Text(stringResource(R.string.radio_detail_clips), Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium)
                if (state.isClipDataLoading) LoadingIndicator()
                for (clip in state.clipList.orEmpty().filterIsInstance<OmnyClipModel>()) {
                    val selected = clip.id == state.selectedAudioClip?.id
                    Text(
                        (if (selected) "▶ " else "") + clip.title,
                        Modifier.padding(vertical = 8.dp).clickable { onEvent?.invoke(AudioClicked(clip)) },
                    )
                }
            }
        }
    }
}

/** The program's titled error dialog (app/ui2/ErrorDialogContent) with [message]; OK and close both call [onOk]. */
@Composable
private fun Dialog(message: String, onOk: () -> Unit) {
    ErrorDialogContent(Dimens(0f, 0f, -1), ChannelListColors(), onOk, message, onOk).invoke(currentComposer, 0)
}
