/*
 * Draws the profile-choice page from SelectSubProfileState and sends each tap to onEvent as a
 * SelectSubProfileEvent, keeping no state of its own. Two effects react to state: one to the whole
 * state and one to the selected profile. A when chooses, in order, exactly one of four views: the
 * loading indicator, the signed-out message, the logout question or the profile list.
 */
@file:Suppress("UNCHECKED_CAST")

package app.selectprofile

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.ProfileModel
import kotlinx.coroutines.CoroutineScope
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The profile choice (showSelectSubProfileContent; its grid content is not in the tree): "Who is
 * watching?", the edit button, the account's profiles by name and the add entry. A tap opens the
 * profile, or in edit mode chooses it for the profile editor; back asks whether to sign out. The tree's
 * [NavigateToMainSuspend] leaves for the main screen once a profile opened, the invalid-token dialog
 * was closed or the sign-out went through, and [NordeLorTracking] opens the profile editor.
 */
@Composable
fun showSelectSubProfileContent(navController: NavController?, state: SelectSubProfileState? = null, onEvent: ((SelectSubProfileEvent) -> Unit)? = null) {
    // Keyed on the whole state, so it restarts on every new state object.
    LaunchedEffect(state, block = NavigateToMainSuspend(state, navController, null) as suspend CoroutineScope.() -> Unit)
    // Restarts only when selectedProfileStr changes, for example from null to an id.
    LaunchedEffect(state?.selectedProfileStr, block = NordeLorTracking(state, navController, onEvent as Function1<Any?, Any?>?, null) as suspend CoroutineScope.() -> Unit)
    // Back is taken only once state has loaded and edit mode is off; otherwise it passes on to
    // other back handlers.
    BackHandler(state != null && !state.isEditModeOn) { onEvent?.invoke(OnBackPressed.INSTANCE) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row {
            Text(stringResource(R.string.profiles_title), Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall)
            TextButton(onClick = { onEvent?.invoke(OnEditButtonCLicked.INSTANCE) }) {
                Text(stringResource(if (state?.isEditModeOn == true) R.string.profiles_edit_done else R.string.profiles_edit))
            }
        }
        when {
            // A null state counts as loading, and loading outranks every dialog.
            state == null || state.isPageLoading || state.showProgressDialog -> LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
            // The signed-out message is itself the button that closes it.
            state.showInvalidTokenDialog -> Text(
                stringResource(R.string.profiles_signed_out),
                Modifier.clickable { onEvent?.invoke(OnInvalidDialogCLicked.INSTANCE) },
                color = MaterialTheme.colorScheme.error,
            )
            state.showLogoutDialog -> {
                Text(stringResource(R.string.str_confirm_logout))
                Row {
                    TextButton(onClick = { onEvent?.invoke(OnLogoutDialogYesClicked.INSTANCE) }) { Text(stringResource(R.string.str_yes)) }
                    TextButton(onClick = { onEvent?.invoke(OnLogoutDialogDismissClicked.INSTANCE) }) { Text(stringResource(R.string.str_no)) }
                }
            }
            else -> {
                // Drawn above the list, not in place of it.
                if (state.showInvalidProfileTokenDialog) {
                    Text(
                        stringResource(R.string.profiles_invalid),
                        Modifier.clickable { onEvent?.invoke(OnInvalidProfileDialogCLicked.INSTANCE) },
                        color = MaterialTheme.colorScheme.error,
                    )
                }
                // Uses the error's message, or its code as a string resource when the message is
                // null.
                state.apiError?.let { Text(it.message ?: stringResource(it.code), color = MaterialTheme.colorScheme.error) }
                // Built with ADD_PROFILE_ID, so handle can tell it apart from real profiles.
                val addEntry = ProfileModel(id = ADD_PROFILE_ID, firstname = stringResource(R.string.profile_add_title))
                // The add entry always comes last; with no account or no profiles, it is the only
                // row.
                for (profile in state.userModel?.profiles.orEmpty() + addEntry) {
                    Text(
                        profile.firstname,
                        Modifier.fillMaxWidth().clickable {
                            // The event depends on the edit mode of the state this row was drawn
                            // from.
                            onEvent?.invoke(if (state.isEditModeOn) OnProfileEditButtonClicked(profile) else OnProfileClicked(profile))
                        }.padding(vertical = 12.dp),
                    )
                }
            }
        }
    }
}
