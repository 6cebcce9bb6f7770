package app.profile2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.result.AppError
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.ui2.ErrorDialogContent
import com.cyvoro.vod.data.remote.query.LogoutQuery
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.models.ProfileModel
import components.Button
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors
import ui.theme.Dimens
import widgets.LoadingIndicator

/**
 * ProfileViewModel's events: log out (LogoutUseCase with the account's token), choose one of the
 * account's profiles (ProfileChanged, then SelectedProfileClicked asks the server for its token), and the
 * two dialogs' clicks. The results go into the page state as AuthResultCollector and TokenResultCollector
 * put them.
 */
fun onProfileEvent(viewModel: ProfileViewModel, event: ProfileEvent) {
    val ui = viewModel.ui
    when (event) {
        is LogoutClicked -> {
            val user = viewModel.currentUser ?: return
            viewModel.viewModelScope.launch {
                viewModel.logoutUseCase(LogoutQuery(user.token)).collect { onResult(viewModel, it) { copy(hasLogoutSuccessfully = true) } }
            }
        }
        is SelectedProfileClicked -> {
            val user = viewModel.currentUser ?: return
            val profile = ui.value.profile ?: return
            @Suppress("UNCHECKED_CAST")
            val results = viewModel.getTokenForProfileUseCase(TokenForProfileQuery.build(user.token, profile.id)) as Flow<ResultWrapper<*>>
            viewModel.viewModelScope.launch {
                results.collect { onResult(viewModel, it) { copy(hasProfileSelectedSuccessfully = true) } }
            }
        }
        is ProfileChanged -> ui.value = ui.value.copy(profile = event.value)
        is InvalidDialogClicked -> ui.value = ui.value.copy(showInvalidTokenDialog = false, isClickedOnInvalidDialog = true)
        is InvalidProfileDialogClicked -> ui.value = ui.value.copy(showInvalidProfileTokenDialog = false)
    }
}

/** One result of a logout or profile-token call: progress, the server's refusal ([ProfileViewModel.handleAuthError]), an error, or [done]. */
private fun onResult(viewModel: ProfileViewModel, result: ResultWrapper<*>, done: ProfilePageState.() -> ProfilePageState) {
    val ui = viewModel.ui
    when (result) {
        is LoadingResult -> ui.value = ui.value.copy(showProgressDialog = true, apiError = null)
        is SuccessResult -> {
            val answer = result.data as AuthResult? ?: return
            ui.value = ui.value.copy(showProgressDialog = false)
            if (answer.successful) ui.value = ui.value.done() else ProfileViewModel.handleAuthError(viewModel, answer)
        }
        is FailureResult -> ui.value = ui.value.copy(showProgressDialog = false, apiError = result.error)
    }
}

/**
 * The my-profile screen (route `MyProfileScreen`). Signed in: the open profile's name, the account's
 * other profiles to switch to, the profile menu ([ProfileMenuItems], each opening its route), help and
 * log out. Signed out: a sign-in button that opens the sign-in flow. A finished logout, profile choice or
 * the invalid-session dialog's OK go back to the main navigation (NavigateFromMainEffect's rule).
 */
@Composable
fun showMyProfileScreen(navController: NavController, state: ProfilePageState?, onEvent: ((ProfileEvent) -> Unit)? = null) {
    val leave = state != null && (state.isClickedOnInvalidDialog || state.hasProfileSelectedSuccessfully || state.hasLogoutSuccessfully)
    LaunchedEffect(leave) {
        if (leave) navController.navigate("NavigationStartFromMain") { popUpTo("NavigationStartFromMain") { inclusive = true } }
    }
    val user = state?.mainUser
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        if (user == null) {
            Text(stringResource(R.string.profile_signed_out))
            Button(text = stringResource(R.string.profile_sign_in), onClick = { navController.navigate("NavigationStartFromLogin") })
            return@Column
        }
        val profile = state.profile
        Text(profile?.firstname?.takeIf { it.isNotEmpty() } ?: (user.firstname + " " + user.lastname).trim())
        for (other in user.profiles.filter { it.id != profile?.id }) {
            Text(other.firstname.ifEmpty { other.username }, Modifier.fillMaxWidth().clickable {
                onEvent?.invoke(ProfileChanged(other))
                onEvent?.invoke(SelectedProfileClicked.instance)
            }.padding(vertical = 8.dp))
        }
        for (item in ProfileMenuItems.menuItems.filterIsInstance<ProfileMenuItem>()) {
            Row(Modifier.fillMaxWidth().clickable { navController.navigate(item.route) }.padding(vertical = 12.dp)) {
                Icon(painterResource(item.iconID), contentDescription = null, modifier = Modifier.size(24.dp))
                Text(stringResource(item.nameID), Modifier.padding(start = 12.dp))
            }
        }
        Text(stringResource(R.string.profile_help), Modifier.fillMaxWidth().clickable { navController.navigate("HelpScreen") }.padding(vertical = 12.dp))
        Button(text = stringResource(R.string.profile_log_out), onClick = { onEvent?.invoke(LogoutClicked.instance) })
        state.apiError?.let { Text(errorText(it)) }
    }
    when {
        state?.showProgressDialog == true -> LoadingIndicator(Modifier)
        state?.showInvalidTokenDialog == true -> Dialog(stringResource(R.string.profile_invalid_token)) { onEvent?.invoke(InvalidDialogClicked.instance) }
        state?.showInvalidProfileTokenDialog == true ->
            Dialog(stringResource(R.string.profile_invalid_profile_token)) { onEvent?.invoke(InvalidProfileDialogClicked.instance) }
    }
}

/** The error's own message, or else its string. */
@Composable
internal fun errorText(error: AppError): String = error.message?.takeIf { it.isNotEmpty() } ?: stringResource(error.code)

/** The program's titled error dialog (app/ui2/ErrorDialogContent) with [message]; OK and close both call [onOk]. */
@Composable
private fun Dialog(message: String, onOk: () -> Unit) {
    ErrorDialogContent(Dimens(0f, 0f, -1), ChannelListColors(), onOk, message, onOk).invoke(currentComposer, 0)
}
