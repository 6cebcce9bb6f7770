/*
 * Drives the registration form's state from its events. Field edits rebuild the immutable state
 * through a copy helper. Submit validates every field and sends only an error-free form to one of
 * two register calls, whose answers are folded back into the state. A startup task fills in the
 * country, province and ethnic-group lists and the device's country. Every write goes through the
 * view model's formState, which is read back and cast to RegisterFormState before each change, so
 * it must already hold that type.
 */
@file:JvmName("RegisterFormEvents")

package app.auth.events

import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.domain.models.AuthResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * An event of the registration form (RegistrationWithFormScreen), sent to [RegisterViewModel.onEvent]:
 * the field events (OnNameChanged ... OnConfirmPasswordChanged), [OnSubmitClicked] and [ResetAuthResult].
 */
abstract class AuthEvent

/**
 * The registration form, as [RegisterViewModel.onEvent] hands its events on: each field replaces its
 * value (and clears its error); submit runs every field's validation (the province only where the
 * country is South Africa, the e-mail address where it is registered with or was given) and, with
 * none refused, registers the account by mobile number or by e-mail with the code the capture
 * checked; [RegisterResultCollector] folds the answer into the state (RegisterUseCase stores the
 * new account's sign-in before it answers).
 */
fun handle(viewModel: RegisterViewModel, event: AuthEvent) {
    // Each event reads the latest value, so earlier edits are kept. The cast fails if formState
    // holds any other type.
    val state = viewModel.formState.value as RegisterFormState
    // Each field event clears only its own error. Changing the country also clears the province
    // error, because whether a province is required depends on the country. Submit returns before
    // this assignment because it writes the state itself, and unknown events leave the state
    // untouched.
    viewModel.formState.value = when (event) {
        is OnNameChanged -> state.with(name = event.value, nameError = null)
        is OnSurnameChanged -> state.with(lastname = event.value, lastnameError = null)
        is OnBirthdateChanged -> state.with(birthDate = event.value, birthDateError = null)
        is OnGenderChanged -> state.with(gender = event.value, genderError = null)
        is OnCountryChanged -> state.with(country = event.value, countryError = null, provinceError = null)
        is OnProvinceChanged -> state.with(province = event.value, provinceError = null)
        is OnEthnicGroupChanged -> state.with(ethnicGroup = event.value, ethnicGroupError = null)
        is OnEmailChanged -> state.with(email = event.value, emailError = null)
        is OnPasswordChanged -> state.with(password = event.value, passwordError = null)
        is OnConfirmPasswordChanged -> state.with(confirmPassword = event.value, confirmPasswordError = null)
        is ResetAuthResult -> state.with(authResult = null, authErrorMessage = null, apiError = null)
        is OnSubmitClicked -> { submit(viewModel, state); return }
        else -> return
    }
}

/**
 * Validates every field first and writes all errors in one state, so the screen shows every
 * failing field together. Each validator answers with a message resource id, or null when the
 * field passes.
 */
private fun submit(viewModel: RegisterViewModel, state: RegisterFormState) {
    // The trimmed address is the one both validated and sent, so surrounding spaces never reach
    // the request.
    val email = state.email.trim()
    // Text fields are trimmed before validation, while gender and the passwords are checked as
    // typed. For example, a country of " ZA " trims to "ZA", so the province check gets true and
    // demands a province; "GB" gives false. The e-mail is skipped only when registering by mobile
    // with the field empty, so a typed address must still be valid.
    val checked = state.with(
        nameError = viewModel.nameValidator.execute(state.name.trim()).errorMessageId,
        lastnameError = viewModel.lastnameValidator.execute(state.lastname.trim()).errorMessageId,
        birthDateError = viewModel.birthDateValidator.execute(state.birthDate.trim()).errorMessageId,
        genderError = viewModel.genderValidator.execute(state.gender).errorMessageId,
        countryError = viewModel.countryValidator.execute(state.country.trim()).errorMessageId,
        provinceError = viewModel.provinceValidator.execute(state.province.trim(), state.country.trim() == "ZA").errorMessageId,
        ethnicGroupError = viewModel.ethnicGroupValidator.execute(state.ethnicGroup.trim()).errorMessageId,
        emailError = if (!viewModel.isMobileLogin || email.isNotEmpty()) viewModel.emailValidator.execute(email).errorMessageId else null,
        passwordError = viewModel.passwordValidator.execute(state.password).errorMessageId,
        confirmPasswordError = viewModel.confirmPasswordValidator.execute(state.password, state.confirmPassword).errorMessageId,
    )
    // The checked state is written even when errors remain, so the messages appear before the
    // early return.
    viewModel.formState.value = checked
    val errors = listOf(checked.nameError, checked.lastnameError, checked.birthDateError, checked.genderError, checked.countryError,
        checked.provinceError, checked.ethnicGroupError, checked.emailError, checked.passwordError, checked.confirmPasswordError)
    // A single error stops submission: nothing is launched and no loading flag is set here.
    if (errors.any { it != null }) return
    // Phone code, mobile number and the verification code come from the view model, not the form.
    // The trimmed country fills two positional slots of the query.
    val query = RegisterFormQuery(
        state.name.trim(), state.lastname.trim(), email, viewModel.phoneCode, viewModel.mobileNumber, viewModel.otp, state.password,
        state.country.trim(), state.country.trim(), state.gender, state.birthDate.trim(), state.province.trim(), state.ethnicGroup.trim(),
        registerWithMobile = viewModel.isMobileLogin,
    )
    // The request runs in the view model's scope, so it is cancelled when the view model is
    // cleared.
    viewModel.viewModelScope.launch {
        // The mobile flag picks the call: registration by number, or registration by e-mail.
        val answers = if (viewModel.isMobileLogin) viewModel.register(query) else viewModel.registerWithEmail(query)
        // Every emitted answer goes to a fresh collector that updates the state. collect suspends
        // until the answer flow completes.
        answers.onEach { RegisterResultCollector(viewModel, null).invoke(it, null) }.collect()
    }
}

/**
 * The form's first data: the country list, the device's country (chosen), provinces and ethnic
 * groups; the route's "null" for an address not given leaves the e-mail field empty.
 */
class RegisterStartupTask(private val viewModel: RegisterViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Starts load without dispatching and returns either its result or the suspension marker, as a
     * coroutine body must. The scope is not used.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { load() }).startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Awaits the four sources one after another. It reads the state only afterwards and writes a
     * single copy, so anything typed during the load survives unless replaced here.
     */
    private suspend fun load() {
        val countries = viewModel.countryListLoader()
        // Only the first emission of the country-code flow is used, and a null becomes an empty
        // string.
        val countryCode = viewModel.countryCodeLoader.invoke().first() as String? ?: ""
        val provinces = viewModel.provinceListLoader()
        val groups = viewModel.ethnicGroupLoader().map { it.name }
        val state = viewModel.formState.value as RegisterFormState
        // The lists always replace what the state held. A country the user already chose is kept;
        // only an empty one is filled with the device's country.
        viewModel.formState.value = state.with(
            countryList = countries, provinceList = provinces, ethnicGroupList = groups, userCountryCode = countryCode,
            country = state.country.ifEmpty { countryCode },
            // the route's placeholder for an address not given (registration by mobile number)
            email = if (state.email == "null") "" else state.email,
        )
    }
}

/** A copy of the form with the given fields replaced. */
internal fun RegisterFormState.with(
    apiError: app.result.AppError? = this.apiError,
    name: String = this.name, nameError: Int? = this.nameError,
    lastname: String = this.lastname, lastnameError: Int? = this.lastnameError,
    birthDate: String = this.birthDate, birthDateError: Int? = this.birthDateError,
    gender: String = this.gender, genderError: Int? = this.genderError,
    country: String = this.country, countryError: Int? = this.countryError,
    province: String = this.province, provinceError: Int? = this.provinceError,
    email: String = this.email, emailError: Int? = this.emailError,
    password: String = this.password, passwordError: Int? = this.passwordError,
    confirmPassword: String = this.confirmPassword, confirmPasswordError: Int? = this.confirmPasswordError,
    ethnicGroup: String = this.ethnicGroup, ethnicGroupError: Int? = this.ethnicGroupError,
    userCountryCode: String = this.userCountryCode,
    countryList: List<*> = this.countryList, provinceList: List<*> = this.provinceList, ethnicGroupList: List<*> = this.ethnicGroupList,
    authResult: AuthResult? = this.authResult, authErrorMessage: String? = this.authErrorMessage,
): RegisterFormState = RegisterFormState(
    isLoading, apiError, isRegisterSuccessfully, name, nameError, lastname, lastnameError, birthDate, birthDateError, gender, genderError,
    country, countryError, province, provinceError, email, emailError, phoneCode, mobileNumber, password, passwordError, confirmPassword,
    confirmPasswordError, ethnicGroup, ethnicGroupError, userCountryCode, countryList, provinceList, ethnicGroupList, authResult,
    authErrorMessage, isLoginWithMobileSelected,
)
