/*
 * Handles the my-profile page's events and draws the page. onProfileEvent either edits the page
 * state directly or starts a use-case flow in viewModelScope, whose emissions the collectors fold
 * back into that state. The screen reads that state and offers the other profiles in a sheet.
 * Choosing one sends ProfileChanged and then SelectedProfileClicked; that order matters because
 * the token request reads the profile the first event stored.
 */
package app.profile2

import kotlinx.coroutines.launch
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import app.history.ui.rememberPageParts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.result.AppError
import com.cyvoro.vod.data.remote.query.LogoutQuery
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import components.Button
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors
import ui.theme.Dimens

/**
 * ProfileViewModel's events: log out (LogoutUseCase with the account's token), choose one of the
 * account's profiles (ProfileChanged, then SelectedProfileClicked asks the server for its token), and the
 * two dialogs' clicks. The answers go into the page state through the tree's [AuthResultCollector] and
 * [TokenResultCollector].
 */
@Suppress("UNCHECKED_CAST")
fun onProfileEvent(viewModel: ProfileViewModel, event: ProfileEvent) {
    val ui = viewModel.ui
    when (event) {
        is LogoutClicked -> {
            // Without a signed-in user, logout does nothing and no flow starts.
            val user = viewModel.currentUser ?: return
            (viewModel.logoutUseCase(LogoutQuery(user.token)) as Flow<Any?>)
                .onEach(AuthResultCollector(viewModel, null) as suspend (Any?) -> Unit).launchIn(viewModel.viewModelScope)
        }
        is SelectedProfileClicked -> {
            val user = viewModel.currentUser ?: return
            // Both a user and a chosen profile are needed. The query pairs the account's token
            // with that profile's id.
            val profile = ui.value.profile ?: return
            (viewModel.getTokenForProfileUseCase(TokenForProfileQuery.build(user.token, profile.id)) as Flow<Any?>)
                .onEach(TokenResultCollector(viewModel, null) as suspend (Any?) -> Unit).launchIn(viewModel.viewModelScope)
        }
        is ProfileChanged -> ui.value = ui.value.copy(profile = event.value)
        is InvalidDialogClicked -> ui.value = ui.value.copy(showInvalidTokenDialog = false, isClickedOnInvalidDialog = true)
        is InvalidProfileDialogClicked -> ui.value = ui.value.copy(showInvalidProfileTokenDialog = false)
    }
}

/**
 * The my-profile screen (route `MyProfileScreen`). Signed in: the tree's [ProfileScreenContent] in a bottom-sheet
 * scaffold: the top bar, the profile switcher (it opens the sheet of the account's other profiles, one of which is
 * chosen with its token), the profile menu ([ProfileMenuItems], each opening its route), sign-out, the progress and
 * the invalid-session dialogs. Signed out: a sign-in button that opens the sign-in flow. A finished logout, profile
 * choice or the invalid-session dialog's OK go back to the main navigation ([NavigateFromMainEffect]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showMyProfileScreen(navController: NavController, state: ProfilePageState?, onEvent: ((ProfileEvent) -> Unit)? = null) {
    // Keyed on the whole state, so any state change reruns the navigation check. The cast fails if
    // the caller passes a NavController that is not a NavHostController.
    LaunchedEffect(state, block = NavigateFromMainEffect(state, navController as NavHostController, null) as suspend CoroutineScope.() -> Unit)
    val user = state?.mainUser
    // A null state also counts as signed out, since mainUser is read through a safe call.
    if (user == null) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Text(stringResource(R.string.profile_signed_out))
            Button(text = stringResource(R.string.profile_sign_in), onClick = { navController.navigate("NavigationStartFromLogin") })
        }
        return
    }
    val page = rememberPageParts()
    val profile = state.profile
    val content = ProfileScreenContent(page.scope, page.sheet, state, onEvent, navController, Dimens(0f, 0f, -1),
        profile != null && profile.id != user.id, ChannelListColors(), navController)
    // the sheet of the account's other profiles: the one chosen opens with its token
    val others: @Composable ColumnScope.() -> Unit = {
        for (other in user.profiles.filter { it.id != profile?.id }) {
            // An empty first name falls back to the user name.
            Text(other.firstname.ifEmpty { other.username }, Modifier.fillMaxWidth().clickable {
                // the sheet closed by the first commit's ProfileSyncAction.kt (its showSheet hides the sheet)
                page.scope.launch { showSheet(page.sheet) }
                // Sent before SelectedProfileClicked, which reads the profile this event writes
                // into the state.
                onEvent?.invoke(ProfileChanged(other))
                onEvent?.invoke(SelectedProfileClicked.instance)
            }.padding(16.dp))
        }
    }
    page.Scaffold(content, others)
}

/** The error's own message, or else its string. */
@Composable
internal fun errorText(error: AppError): String = error.message?.takeIf { it.isNotEmpty() } ?: stringResource(error.code)
