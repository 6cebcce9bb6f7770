/*
 * Turns sign-in screen events into new values of the view model's loginState, which is the only
 * state the functions here share. handle takes one snapshot of the page state and writes back a
 * copy made with `with`. On submit it first writes the field errors, and only when both checks
 * pass does it start the sign-in flow on viewModelScope, passing every emitted result to a result
 * applier. LoginInitTask fills the country list and a default phone code. It has the shape of a
 * suspend lambda, so it can be handed to a coroutine builder.
 */
@file:JvmName("LoginEvents")

package app.login

import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.LoginQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.models.Country
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.cyvoro.vod.R

/**
 * The sign-in screen's events, as [LoginViewModel.onEvent] hands them on: the fields replace their
 * value in the page state (and clear its error), the login method switches between mobile number
 * and e-mail, and submit validates the fields (a mobile number through ValidateMobileNumberUseCase,
 * an e-mail address through ValidateEmailUseCase, an empty password is refused) and then signs in
 * with the mobile number or the e-mail address; [ApplyLoginResult] and [ApplyLoginResultAgain]
 * fold the answers into the state. [ResetAuthResult] drops a shown result.
 */
fun handle(viewModel: LoginViewModel, event: LoginPageEvent) {
    // Every branch writes a copy of this one snapshot, so the fields a branch does not name keep
    // their current values.
    val state = viewModel.loginState.value as LoginPageState
    // Any other LoginPageEvent subtype matches no branch and changes nothing.
    when (event) {
        is PhoneCodeChanged -> viewModel.loginState.value = state.with(phoneCode = event.phoneCode)
        is MobileNumberChanged -> viewModel.loginState.value = state.with(mobileNumber = event.mobileNumber, mobileNumberError = null)
        is PasswordChanged -> viewModel.loginState.value = state.with(password = event.password, passwordError = null)
        is LoginMethodChanged -> {
            // The view model's own flag is set alongside the state's copy, so both agree on the
            // chosen method.
            viewModel.loginWithMobileSelected = event.isLoginWithMobileSelected
            // Switching the method clears the typed text and both field errors but keeps the
            // password and the phone code. The field's content is therefore never checked against
            // the other method's rules.
            viewModel.loginState.value = state.with(
                mobileNumber = "", mobileNumberError = null, passwordError = null,
                isLoginWithMobileSelected = event.isLoginWithMobileSelected,
            )
        }
        is SubmitClicked -> submit(viewModel, state)
        is ResetAuthResult -> viewModel.loginState.value = state.with(authResult = null, keepApiError = false)
    }
}

/**
 * The state passed in is handle's snapshot, so validation sees the fields as they were when the
 * event arrived.
 */
private fun submit(viewModel: LoginViewModel, state: LoginPageState) {
    // This is read once and used for both the validator choice and the request choice, so the two
    // always match.
    val byMobile = state.isLoginWithMobileSelected
    val login = state.mobileNumber.trim()
    val loginResult = if (byMobile) viewModel.mobileNumberValidator.execute(login) else viewModel.emailValidator.execute(login)
    // Only emptiness is checked here, so a password of spaces passes.
    val passwordError = if (state.password.isEmpty()) R.string.error_fill_the_field else null
    // Both errors are written before the early return, so the two messages can show together. A
    // null errorMessageId clears an earlier error.
    viewModel.loginState.value = state.with(mobileNumberError = loginResult.errorMessageId, passwordError = passwordError)
    // No request is made when either check fails.
    if (!loginResult.successful || passwordError != null) return
    // The coroutine belongs to the view model's scope, so clearing the view model cancels the
    // collection.
    viewModel.viewModelScope.launch {
        if (byMobile) {
            // collect() has no action of its own and only drives onEach. Every emitted result is
            // folded into the state in order until the flow completes.
            viewModel.loginUseCase(LoginQuery(mobile = login, password = state.password))
                .onEach { ApplyLoginResult(viewModel, null).invoke(it, null) }.collect()
        } else {
            // The e-mail path sends the text as email instead of mobile, and its results go
            // through ApplyLoginResultAgain.
            viewModel.loginWithEmailUseCase(LoginQuery(email = login, password = state.password))
                .onEach { ApplyLoginResultAgain(viewModel, null).invoke(it, null) }.collect()
        }
    }
}

/**
 * The screen's first data: the stored country list (from the start-up) and the phone code of the
 * country the server placed the device in.
 */
class LoginInitTask(private val viewModel: LoginViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Starts load on the caller's continuation without dispatching. It returns COROUTINE_SUSPENDED
     * while load is suspended, or load's result if it finishes at once.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { load() }).startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun load() {
        // The two use cases run one after the other; the code lookup starts only once the list is
        // in.
        val countries: List<Country> = viewModel.countryListUseCase()
        // first() waits for the flow's first value. For example, with countries X (+1) and Y (+2),
        // code "Y" gives +2, code "Z" or null gives +1, and an empty list gives "".
        val countryCode = viewModel.countryCodeUseCase.invoke().first() as String?
        val phoneCode = countries.firstOrNull { it.countryCode == countryCode }?.phoneCode
            ?: countries.firstOrNull()?.phoneCode ?: ""
        // The state is read again after the suspensions, so edits made while loading are kept.
        val state = viewModel.loginState.value as LoginPageState
        // ifEmpty keeps a phone code the user already has and fills in the looked-up one only when
        // the field is empty.
        viewModel.loginState.value = state.with(countryList = countries, phoneCode = state.phoneCode.ifEmpty { phoneCode })
    }
}

/** A copy of the page state with the given fields replaced; [keepApiError] false drops the shown server error. */
internal fun LoginPageState.with(
    countryList: List<*> = this.countryList,
    mobileNumber: String = this.mobileNumber,
    mobileNumberError: Int? = this.mobileNumberError,
    phoneCode: String = this.phoneCode,
    password: String = this.password,
    passwordError: Int? = this.passwordError,
    authResult: AuthResult? = this.authResult,
    keepApiError: Boolean = true,
    isLoginWithMobileSelected: Boolean = this.isLoginWithMobileSelected,
): LoginPageState = LoginPageState(
    countryList, isLoading, authErrorMessage, if (keepApiError) apiError else null, isLoginSuccessfully,
    mobileNumber, mobileNumberError, phoneCode, password, passwordError, authResult, isLoginWithMobileSelected,
)
