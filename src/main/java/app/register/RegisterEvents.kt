/*
 * Holds the event logic of the registration's first step under the JVM class name RegisterEvents.
 * handle reads the current RegisterMobileState once, and every branch writes a new copy made with
 * with, so any field not named keeps its value. Submit validates the entry, writes the result's
 * error, and launches the send-code flow only on success. InitRegisterCoroutine fills in the
 * country list and a default phone code.
 */
@file:JvmName("RegisterEvents")

package app.register

import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.domain.models.Country
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The registration's first step, as [RegisterViewModel.onEvent] hands its events on: the fields
 * replace their value (and clear their error), the method switches between mobile number and
 * e-mail, and submit validates the number (ValidateMobileNumberUseCase) or the address
 * (ValidateEmailUseCase) and asks the server to send the code to it; [MobileRegisterCollector] and
 * [EmailRegisterCollector] fold the answers into the state (a sent code starts the resend
 * countdown). While the countdown runs, submit sends nothing.
 */
fun handle(viewModel: RegisterViewModel, event: RegisterEvent) {
    // The state is read once here; every branch copies this snapshot.
    val state = viewModel.mutableState.value as RegisterMobileState
    when (event) {
        is PhoneCodeChanged -> viewModel.mutableState.value = state.with(phoneCode = event.phoneCode)
        is MobileNumberChanged -> viewModel.mutableState.value = state.with(mobileNumber = event.mobileNumber, mobileNumberError = null)
        is RegisterMethodChanged -> viewModel.mutableState.value =
            state.with(mobileNumber = "", mobileNumberError = null, isLoginWithMobileSelected = event.isLoginWithMobileSelected)
        is SubmitClicked -> submit(viewModel, state)
        is ResetNavigation -> viewModel.mutableState.value = state.with(isRegisterSuccessfully = false)
        is ResetAuthResult -> viewModel.mutableState.value = state.with(authErrorMessage = null, apiError = null)
    }
}

private fun submit(viewModel: RegisterViewModel, state: RegisterMobileState) {
    // While the resend countdown runs, submit changes nothing at all, not even the shown error.
    if (viewModel.timerRunning) return
    val byMobile = state.isLoginWithMobileSelected
    // Trimmed once and used for both the validation and the request: " 555 123 " is checked and
    // sent as "555 123".
    val login = state.mobileNumber.trim()
    val result = if (byMobile) viewModel.validateMobileNumberUseCase.execute(login) else viewModel.validateEmailUseCase.execute(login)
    // The result's error id is written whether or not validation passed, so each attempt replaces
    // the previous message.
    viewModel.mutableState.value = state.with(mobileNumberError = result.errorMessageId)
    if (!result.successful) return
    // The flow is collected to its end in viewModelScope. A new collector is built for each
    // emission.
    viewModel.viewModelScope.launch {
        if (byMobile) {
            viewModel.sendOtpUseCase(SendOTPQuery(mobile = login, isMobileSelected = true))
                .onEach { MobileRegisterCollector(viewModel, null).invoke(it, null) }.collect()
        } else {
            viewModel.sendOtpEmailUseCase(SendOTPQuery(email = login))
                .onEach { EmailRegisterCollector(viewModel, null).invoke(it, null) }.collect()
        }
    }
}

/** The step's first data: the stored country list and the phone code of the device's country. */
class InitRegisterCoroutine(private val viewModel: RegisterViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Starts load as a suspend lambda on the given continuation. It returns COROUTINE_SUSPENDED if
     * load suspends, and otherwise load's result.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { load() }).startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun load() {
        val countries: List<Country> = viewModel.getCountryListUseCase()
        val countryCode = viewModel.getCountryCodeUseCase.invoke().first() as String? ?: ""
        // The device's country picks the phone code. If no country matches, the first country's
        // code is used, and an empty list gives "".
        val phoneCode = countries.firstOrNull { it.countryCode == countryCode }?.phoneCode ?: countries.firstOrNull()?.phoneCode ?: ""
        val state = viewModel.mutableState.value as RegisterMobileState
        // A phone code already in the state is kept; only an empty one takes the default.
        viewModel.mutableState.value = state.with(countryList = countries, phoneCode = state.phoneCode.ifEmpty { phoneCode }, selectedCountryCode = countryCode)
    }
}

/** A copy of the page state with the given fields replaced. */
internal fun RegisterMobileState.with(
    apiError: app.result.AppError? = this.apiError,
    isRegisterSuccessfully: Boolean = this.isRegisterSuccessfully,
    mobileNumber: String = this.mobileNumber,
    mobileNumberError: Int? = this.mobileNumberError,
    phoneCode: String = this.phoneCode,
    selectedCountryCode: String = this.selectedCountryCode,
    countryList: List<*> = this.countryList,
    authErrorMessage: Any? = this.authErrorMessage,
    isLoginWithMobileSelected: Boolean = this.isLoginWithMobileSelected,
): RegisterMobileState = RegisterMobileState(
    isLoading, apiError, isRegisterSuccessfully, mobileNumber, mobileNumberError, phoneCode, selectedCountryCode, authResult,
    countryList, authErrorMessage, timerString, isTimerRunning, toastMessage, isLoginWithMobileSelected,
)
