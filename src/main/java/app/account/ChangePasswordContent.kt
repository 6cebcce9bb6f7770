/*
 * Runs the change-password form. onChangePasswordEvent turns each event into a new page state held
 * in the view model's mutableState. On submit it checks the fields locally, then launches the
 * changePassword request and passes its results to ChangePasswordResultHandler.
 * ChangePasswordSection draws the state and sends events back, with PasswordField as the shared
 * masked field. copy rebuilds the state, keeping isRegisterSuccessfully, authErrorMessage and
 * successMessage as they were.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.profile2.errorText
import app.result.AppError
import app.result.ResultWrapper
import com.cyvoro.vod.data.remote.query.ChangePasswordQuery
import com.cyvoro.vod.domain.models.AuthResult
import components.Button
import kotlinx.coroutines.launch
import tv.cyvoro.vod.R

/**
 * Assumes mutableState holds a ChangePasswordPageState; anything else fails with
 * ClassCastException when the value is read as one.
 */
@Suppress("UNCHECKED_CAST")
internal val ChangePasswordViewModel.page: MutableState<ChangePasswordPageState>
    get() = mutableState as MutableState<ChangePasswordPageState>

/** A copy of the state with the named fields replaced (the Java state's mask copy has no parameter for some fields). */
internal fun ChangePasswordPageState.copy(
    isLoading: Boolean = this.isLoading,
    apiError: AppError? = this.apiError,
    currentPassword: String = this.currentPassword,
    currentPasswordError: Int? = this.currentPasswordError,
    password: String = this.password,
    passwordError: Int? = this.passwordError,
    confirmPassword: String = this.confirmPassword,
    confirmPasswordError: Int? = this.confirmPasswordError,
    isClickedOnInvalidDialog: Boolean = this.isClickedOnInvalidDialog,
    showInvalidTokenDialog: Boolean = this.showInvalidTokenDialog,
    authResult: AuthResult? = this.authResult,
): ChangePasswordPageState = ChangePasswordPageState(
    isLoading, apiError, isRegisterSuccessfully, currentPassword, currentPasswordError, password, passwordError, confirmPassword,
    confirmPasswordError, isClickedOnInvalidDialog, showInvalidTokenDialog, authResult, authErrorMessage, successMessage,
)

/**
 * ChangePasswordViewModel's events: the three fields (each clears its own error), the submit (the current
 * password must be given, the new one must pass ValidatePasswordUseCase and the confirmation match it; then
 * the server checks the current password), the invalid-session dialog and the reset of the shown result.
 * ChangePasswordResultHandler puts each result of the request into the page state.
 */
fun onChangePasswordEvent(viewModel: ChangePasswordViewModel, event: ChangePasswordInputEvent) {
    val page = viewModel.page
    // OnInvalidDialogClicked hides the dialog and sets isClickedOnInvalidDialog in one write.
    // ResetAuthResult clears apiError along with authResult, so neither outcome line stays on
    // screen.
    when (event) {
        is OnCurrentPasswordChanged -> page.value = page.value.copy(currentPassword = event.value, currentPasswordError = null)
        is OnPasswordChanged -> page.value = page.value.copy(password = event.value, passwordError = null)
        is OnConfirmPasswordChanged -> page.value = page.value.copy(confirmPassword = event.value, confirmPasswordError = null)
        is OnSubmitClicked -> {
            // One snapshot serves both the checks and the query, so the request sends exactly the
            // values that were validated.
            val state = page.value
            // Only emptiness is checked here; whether the current password is correct is left to
            // the server.
            val current = if (state.currentPassword.isEmpty()) R.string.error_fill_the_field else null
            val password = viewModel.validatePassword.execute(state.password)
            // The confirmation is checked against the new password, not the current one.
            val confirm = viewModel.validateConfirmPassword.execute(state.password, state.confirmPassword)
            // All three checks run before this test, so every failing field gets its message at
            // once instead of one per submit.
            if (current != null || !password.successful || !confirm.successful) {
                page.value = state.copy(currentPasswordError = current, passwordError = password.errorMessageId, confirmPasswordError = confirm.errorMessageId)
                // No request is sent while any check fails.
                return
            }
            // With no signed-in user there is no token to send, so submit does nothing and shows
            // no error.
            val user = viewModel.user ?: return
            @Suppress("UNCHECKED_CAST")
            val onResult = ChangePasswordResultHandler(viewModel, null) as suspend (ResultWrapper<AuthResult>) -> Unit
            // viewModelScope cancels the collection when the view model is cleared.
            viewModel.viewModelScope.launch {
                // Every value the flow emits, not only the last, reaches the handler, in emission
                // order.
                viewModel.changePassword(ChangePasswordQuery(state.currentPassword, state.password, user.token)).collect { onResult(it) }
            }
        }
        is OnInvalidDialogClicked -> page.value = page.value.copy(showInvalidTokenDialog = false, isClickedOnInvalidDialog = true)
        is ResetAuthResult -> page.value = page.value.copy(authResult = null, apiError = null)
    }
}

/** The change-password part of the my-account screen: the three fields with their errors, the submit, and the outcome. */
@Composable
fun ChangePasswordSection(state: ChangePasswordPageState, onEvent: ((ChangePasswordInputEvent) -> Unit)?) {
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        // The field always shows the state's text, so with onEvent null, typing changes nothing.
        PasswordField(stringResource(R.string.account_current_password), state.currentPassword, state.currentPasswordError) {
            onEvent?.invoke(OnCurrentPasswordChanged(it))
        }
        PasswordField(stringResource(R.string.account_new_password), state.password, state.passwordError) { onEvent?.invoke(OnPasswordChanged(it)) }
        PasswordField(stringResource(R.string.account_confirm_password), state.confirmPassword, state.confirmPasswordError) {
            onEvent?.invoke(OnConfirmPasswordChanged(it))
        }
        state.apiError?.let { Text(errorText(it)) }
        // A null or unsuccessful result shows no success line.
        if (state.authResult?.successful == true) Text(stringResource(R.string.account_password_changed))
        // Disabled while loading, so a second tap cannot start another request.
        Button(text = stringResource(R.string.account_save_password), enabled = !state.isLoading, onClick = { onEvent?.invoke(OnSubmitClicked.INSTANCE) })
    }
}

@Composable
internal fun PasswordField(label: String, value: String, error: Int?, onChange: (String) -> Unit) {
    // A null error gives no error outline and no supporting text; otherwise the supporting text is
    // the string resource with that id. The visual transformation only masks what is drawn, and
    // onChange still receives the real text.
    OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, visualTransformation = PasswordVisualTransformation(),
        isError = error != null, supportingText = error?.let { error -> @Composable { Text(stringResource(error)) } })
}
