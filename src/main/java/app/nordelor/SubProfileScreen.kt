/*
 * Draws the editor from the given state and sends every user action to onEvent as an event object.
 * Its only local state is whether the avatar error may show. Navigation runs in effects keyed on
 * state flags, so it starts when those flags change rather than on every recomposition. While the
 * state is null, only the effects and a disabled back handler are set up and nothing is drawn.
 */
package app.nordelor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.profile2.errorText
import app.ui2.ErrorDialogContent
import com.cyvoro.vod.domain.models.CharacterModel
import components.Button
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors
import ui.theme.Dimens
import widgets.LoadingIndicator

/**
 * The sub-profile editor (ScreenRouter case 5, `ContextFactory.showProfileScreen`): the profile's name,
 * its avatar chosen from the server's list, save, and in edit mode delete with its confirmation. A saved
 * or deleted profile leaves for a new profile choice; a logout from the registration's leave dialog goes to the start.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showProfileScreen(navController: NavController, state: NordeLorState?, onEvent: ((AudioPlayerViewModel) -> Unit)? = null) {
    // the first commit's effects: a saved or deleted profile goes back to a new profile choice (NavigateSubProfileCoroutine),
    // a logout or an invalid session to the main screen (NavigateMainOnStartCoroutine), both with NavigationConfig's options
    LaunchedEffect(state?.shouldExitPage, block = NavigateSubProfileCoroutine(state, navController, null) as suspend CoroutineScope.() -> Unit)
    // Keyed on two flags, so either a finished logout or a click on the invalid-session dialog
    // restarts it.
    LaunchedEffect(state?.hasSuccessfullyLogout, state?.isClickedOnInvalidDialog,
        block = NavigateMainOnStartCoroutine(state, navController, null) as suspend CoroutineScope.() -> Unit)
    // an avatar that must be chosen: its error shows (SetFlagIfNotNullCoroutine)
    val avatarError = remember { mutableStateOf(false) }
    // Re-runs each time the avatar error changes. Until the flag turns true, the error text below
    // stays hidden even when the state holds one.
    LaunchedEffect(state?.characterError, block = SetFlagIfNotNullCoroutine(state, avatarError, null) as suspend CoroutineScope.() -> Unit)
    // back closes the avatar list, or asks the registration's profile to log out (EventDispatchAction)
    BackHandler(enabled = state != null && (state.isAvatarPageOpen || state.fromRegistration), onBack = EventDispatchAction(state, onEvent)::invoke)
    // A null state draws nothing, while the effects above stay registered with null keys.
    if (state == null) return
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(if (state.isEditModeOn) R.string.profile_edit_title else R.string.profile_add_title))
        // Each keystroke sends the whole text. The view model stores it and clears the name error,
        // so the error disappears as soon as the user types.
        OutlinedTextField(state.name, { onEvent?.invoke(OnNameChanged(it)) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.profile_name)) },
            isError = state.nameError != null, supportingText = state.nameError?.let { error -> @Composable { Text(stringResource(error)) } })
        // An empty avatar name shows as a dash. Tapping the row opens the list, which also reloads
        // it from the server.
        Text(stringResource(R.string.profile_avatar) + ": " + state.characterName.ifEmpty { "-" },
            Modifier.fillMaxWidth().clickable { onEvent?.invoke(OnOpenCharacterListClicked.INSTANCE) }.padding(vertical = 12.dp))
        if (avatarError.value) state.characterError?.let { Text(stringResource(it)) }
        // The list is drawn inline below the row. Entries that are not CharacterModel are dropped
        // by the filter, and picking one closes the list.
        if (state.isAvatarPageOpen) {
            if (state.isAvatarPageLoading) LoadingIndicator()
            for (character in state.characterList.filterIsInstance<CharacterModel>()) {
                Text(character.fullname, Modifier.fillMaxWidth().clickable { onEvent?.invoke(OnCharacterChanged(character)) }.padding(8.dp))
            }
        }
        state.apiError?.let { Text(errorText(it)) }
        // Disabled while the progress flag is up, so no second save can be tapped during an edit's
        // update.
        Button(text = stringResource(R.string.profile_save), enabled = !state.showProgressDialog, onClick = { onEvent?.invoke(OnSaveButtonClicked.INSTANCE) })
        val selected = state.selectedProfile
        // Delete is offered only in edit mode with a parsed profile, which the view model's
        // initial state already ties together.
        if (state.isEditModeOn && selected != null) {
            Button(text = stringResource(R.string.profile_delete), onClick = EventDispatchAction(onEvent, state)::invoke)
        }
        // The confirmation is inline text with two buttons. Both answers close it, and only yes
        // deletes.
        if (state.showDeleteProfileConfirmationDialog) {
            Text(stringResource(R.string.delete_profile_confirmation_message))
            Button(text = stringResource(R.string.account_yes), onClick = { onEvent?.invoke(OnConfirmationOnDeleteProfile(true)) })
            Button(text = stringResource(R.string.account_no), onClick = { onEvent?.invoke(OnConfirmationOnDeleteProfile(false)) })
        }
        // Shown only after back is pressed on a profile reached from the registration.
        if (state.showLogoutDialog) {
            Text(stringResource(R.string.str_confirm_logout))
            Button(text = stringResource(R.string.account_yes), onClick = { onEvent?.invoke(OnLogoutDialogYesClicked.INSTANCE) })
            Button(text = stringResource(R.string.account_no), onClick = { onEvent?.invoke(OnLogoutDialogDismissClicked.INSTANCE) })
        }
    }
    // The dialog's confirm and dismiss share one action, so either one marks the dialog as
    // clicked, which is a key of the main-screen effect.
    if (state.showInvalidTokenDialog) {
        val onOk = { onEvent?.invoke(OnInvalidDialogClicked.INSTANCE); Unit }
        ErrorDialogContent(Dimens(0f, 0f, -1), ChannelListColors(), onOk, stringResource(R.string.profile_invalid_token), onOk).invoke(currentComposer, 0)
    }
}
