/*
 * Drives the delete-account screen. AccountDeleteInitTask loads the signed-in user and the list of
 * reasons for leaving, onDeleteAccountEvent moves a DeleteAccountPageState held in the view model
 * through its steps, and showDeleteAccountContent draws that state and its dialogs. The steps must
 * come in order: a non-empty password opens the reason dialog, a chosen reason opens the
 * confirmation, and only a confirmed deletion with both a user and a reason starts the request.
 * AccountDeleteAuthCollector writes that request's answers back into the state. Navigation after
 * success, or after the invalid-session dialog, happens in effects keyed on the state's result
 * fields.
 */
package app.account2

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.reasons.DeleteReasonContent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.profile2.errorText
import app.result.AppError
import app.result.ResultWrapper
import app.ui2.ErrorDialogContent
import com.cyvoro.vod.data.remote.query.AccountDeleteReasonQuery
import com.cyvoro.vod.data.remote.query.DeleteAccountQuery
import com.cyvoro.vod.domain.models.AccountDeleteReasonModel
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.models.UserModel
import components.Button
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors
import ui.theme.Dimens
import kotlin.coroutines.Continuation

/**
 * The coroutine AccountDeleteViewModel starts when it is built: the signed-in account, then the server's
 * list of reasons for leaving (AccountDeleteReasonCollector puts it into the page state).
 */
class AccountDeleteInitTask(private val viewModel: AccountDeleteViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first value of the user flow is taken. The deletion needs that user's token and
        // does nothing while it is null.
        viewModel.user = (viewModel.getUserDataUseCase() as Flow<UserModel?>).first()
        // The collector is built once and then called for every result of the reason flow.
        val onReasons = AccountDeleteReasonCollector(viewModel, null) as suspend (ResultWrapper<*>) -> Unit
        // collect suspends until the reason flow completes, and the task ends with it.
        viewModel.accountDeleteReasonUseCase(AccountDeleteReasonQuery("delete")).collect { onReasons(it) }
    }
}

/**
 * Every read and write of this screen's state goes through this cast of the view model's state.
 */
@Suppress("UNCHECKED_CAST")
internal val AccountDeleteViewModel.page: MutableState<DeleteAccountPageState>
    get() = state as MutableState<DeleteAccountPageState>

/** A copy of the state with the named fields replaced. */
internal fun DeleteAccountPageState.copy(
    isLoading: Boolean = this.isLoading,
    apiError: AppError? = this.apiError,
    password: String = this.password,
    passwordError: Int? = this.passwordError,
    isClickedOnInvalidDialog: Boolean = this.isClickedOnInvalidDialog,
    showInvalidTokenDialog: Boolean = this.showInvalidTokenDialog,
    authResult: AuthResult? = this.authResult,
    deleteReason: AccountDeleteReasonModel? = this.deleteReason,
    openDeleteReasonDialog: Boolean = this.openDeleteReasonDialog,
    showConfirmationDialog: Boolean = this.showConfirmationDialog,
): DeleteAccountPageState = DeleteAccountPageState(
    isLoading, apiError, password, passwordError, isClickedOnInvalidDialog, showInvalidTokenDialog, authResult, authErrorMessage, successMessage,
    deleteReason, deleteReasonOtherText, openDeleteReasonDialog, showConfirmationDialog, isAccountDeleteReasonLoading, reasonList,
)

/**
 * AccountDeleteViewModel's events. The password must be given before the reason dialog opens; a reason
 * must be chosen before the confirmation; confirmed, the account is deleted with the password and the
 * reason, and the server checks the password; AccountDeleteAuthCollector folds its answer into the state.
 */
@Suppress("UNCHECKED_CAST")
fun onDeleteAccountEvent(viewModel: AccountDeleteViewModel, event: DeleteAccountAction) {
    val page = viewModel.page
    when (event) {
        is OnPasswordChanged -> page.value = page.value.copy(password = event.value, passwordError = null)
        is OnSubmitClicked -> page.value = if (page.value.password.isEmpty()) page.value.copy(passwordError = R.string.error_fill_the_field)
            else page.value.copy(openDeleteReasonDialog = true, apiError = null)
        is ChangeDeleteReasonDialogVisibility -> page.value = page.value.copy(openDeleteReasonDialog = event.shouldShow)
        is OnDeleteReasonSelected -> page.value = page.value.copy(deleteReason = event.model)
        is OnDeleteReasonSubmitClicked -> if (page.value.deleteReason != null) {
            page.value = page.value.copy(openDeleteReasonDialog = false, showConfirmationDialog = true)
        }
        is OnConfirmationOnDeleteProfile -> {
            // The confirmation closes first, so it is gone whether the answer was yes or no and
            // whether or not a request can start.
            page.value = page.value.copy(showConfirmationDialog = false)
            // If no user has been loaded, or no reason is chosen, nothing is sent.
            val user = viewModel.user ?: return
            val reason = page.value.deleteReason ?: return
            // A no keeps the password and reason in the state, so a later submit starts from them.
            // On yes the request runs in viewModelScope, and each emission goes to
            // AccountDeleteAuthCollector.
            if (!event.shouldDelete) return
            (viewModel.deleteMainAccountUseCase(DeleteAccountQuery(page.value.password, user.token, reason.id)) as Flow<Any?>)
                .onEach(AccountDeleteAuthCollector(viewModel, null) as suspend (Any?) -> Unit).launchIn(viewModel.viewModelScope)
        }
        is OnInvalidDialogClicked -> page.value = page.value.copy(showInvalidTokenDialog = false, isClickedOnInvalidDialog = true)
        is ResetAuthResult -> page.value = page.value.copy(authResult = null, apiError = null)
    }
}

/**
 * The delete-account screen (route `DeleteAccountScreen`, ScreenRouter's `SwitchComposables.showDeleteAccountContent`):
 * the password, then the reason dialog (the tree's DeleteReasonContent over the screen), then the confirmation
 * (the tree's confirmation message), their clicks through the tree's AccountDeleteEventLambda. A deleted account goes
 * back to the start of the main navigation,
 * the invalid-session dialog's OK to the home screen (NavigateStartOnDeleteSuccess, NavigateHomeOnInvalidDialog).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showDeleteAccountContent(navController: NavController, state: DeleteAccountPageState?, onEvent: ((DeleteAccountAction) -> Unit)? = null) {
    // Keyed on authResult, the navigation check runs again each time a new answer arrives.
    LaunchedEffect(state?.authResult, block = NavigateStartOnDeleteSuccess(state, navController, null) as suspend CoroutineScope.() -> Unit)
    // Keyed on the click flag, this effect runs again once the dialog's OK has set it.
    LaunchedEffect(state?.isClickedOnInvalidDialog, block = NavigateHomeOnInvalidDialog(state, navController, null) as suspend CoroutineScope.() -> Unit)
    // The effects come before this check, so they are set up on every composition; with a null
    // state nothing else is drawn.
    if (state == null) return
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(R.string.account_delete_heading))
        // The password is masked as it is typed, and passwordError's resource text shows beneath
        // the field.
        OutlinedTextField(state.password, { onEvent?.invoke(OnPasswordChanged(it)) }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.account_password)) }, visualTransformation = PasswordVisualTransformation(),
            isError = state.passwordError != null, supportingText = state.passwordError?.let { error -> @Composable { Text(stringResource(error)) } })
        // a refusal, with its OK (the first commit's AccountDeleteEventLambda sends ResetAuthResult)
        state.apiError?.let {
            Text(errorText(it))
            Button(text = stringResource(R.string.auth_ok), onClick = AccountDeleteEventLambda(7, onEvent)::invoke)
        }
        // The button is disabled while a request runs, so no second deletion can start.
        Button(text = stringResource(R.string.account_delete_title), enabled = !state.isLoading, onClick = { onEvent?.invoke(OnSubmitClicked.INSTANCE) })
        // The confirmation is drawn inline under the button, not as a separate window.
        if (state.showConfirmationDialog) {
            Text(stringResource(R.string.delete_account_confirmation_messsage), Modifier.padding(top = 16.dp))
            Button(text = stringResource(R.string.account_yes), onClick = AccountDeleteEventLambda(4, onEvent)::invoke)
            Button(text = stringResource(R.string.account_no), onClick = AccountDeleteEventLambda(3, onEvent)::invoke)
        }
    }
    // The reason dialog is drawn after the column, so it sits over the screen.
    if (state.openDeleteReasonDialog) {
        val close = AccountDeleteEventLambda(10, onEvent).let { lambda -> { lambda.invoke(); Unit } }
        // The reason arrives untyped and is cast back to AccountDeleteReasonModel, which the event
        // requires.
        val choose = { reason: Any? -> onEvent?.invoke(OnDeleteReasonSelected(reason as AccountDeleteReasonModel)); Unit }
        val submit = { onEvent?.invoke(OnDeleteReasonSubmitClicked.INSTANCE); Unit }
        DeleteReasonContent(ChannelListColors(), Dimens(0f, 0f, -1), state, close, choose, submit, LocalContext.current).invoke(currentComposer, 0)
    }
    // The dialog's OK only records the click; the effect keyed on isClickedOnInvalidDialog does
    // the navigation.
    if (state.showInvalidTokenDialog) {
        // One callback serves both of the dialog's actions.
        val onOk = AccountDeleteEventLambda(0, onEvent).let { lambda -> { lambda.invoke(); Unit } }
        ErrorDialogContent(Dimens(0f, 0f, -1), ChannelListColors(), onOk, stringResource(R.string.profile_invalid_token), onOk).invoke(currentComposer, 0)
    }
}
