/*
 * Runs the edit-profile form of the account screen. onEditProfileEvent turns each UI event into a
 * new PersonalInfoPageState written to the view model's page, and save sends the form as an
 * UpdateMainProfileQuery and writes each item of the returned flow back into that same page, so
 * events and the collecting coroutine share one state. filledFrom maps a UserModel onto the form,
 * both after a successful save and when undoing a refused address change. PersonalInfoSection and
 * CodeStep draw the state and send events; an address change goes dialog, send code, code step,
 * then OnOtpVerifiedSuccessfully, which stores the checked address and code and saves.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.userstate.EditMobileVerifyOTPContent
import app.userstate.EditMobileVerifyOTPViewModel
import com.cyvoro.vod.MyApplication
import app.profile2.errorText
import app.result.AppError
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.result.UnknownError
import com.cyvoro.vod.data.remote.query.ProfileDetailQuery
import com.cyvoro.vod.data.remote.query.UpdateMainProfileQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.models.Country
import com.cyvoro.vod.domain.models.UserModel
import components.Button
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tv.cyvoro.vod.R
import kotlin.coroutines.Continuation

/** EditProfileViewModel's first coroutine: the form's options and the country code ([loadFormOptionsCoroutine]). */
class LoadFormOptionsCoroutine(private val viewModel: EditProfileViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope and the constructor's completion are not used; the loading runs in the coroutine
     * that calls invoke and is cancelled with it.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadFormOptionsCoroutine(viewModel)
}

/** EditProfileViewModel's second coroutine: the signed-in account's details fetched again, then shown in the form ([loadProfileCoroutine]). */
class LoadProfileCoroutine(private val viewModel: EditProfileViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadProfileCoroutine(viewModel)
}

/** The form filled from the account as [loadProfileCoroutine] fills it ("0" and empty values count as not set; the number without its code). */
private fun PersonalInfoPageState.filledFrom(user: UserModel): PersonalInfoPageState {
    // Both "0" and "" count as unset and become "", so the form shows an empty field rather than a
    // literal zero.
    fun String.given() = takeIf { it.isNotEmpty() && it != "0" } ?: ""
    // Keeps the account as oldUserModel, which a refused save restores the number and e-mail from.
    // The prefix is stripped with the raw user.phoneCode: code "+7" and mobile "+7123" give
    // mobileNumber "123", and a mobile that does not start with the code stays whole. The verified
    // flags are true only for "yes" in any letter case.
    return copy(isPageLoading = false, oldUserModel = user, username = user.username, name = user.firstname, lastname = user.lastname,
        birthDate = user.birthdayFull.given(), gender = user.gender, country = user.country, email = user.email.given(), province = user.province,
        ethnicGroup = user.ethnicGroup.given(), phoneCode = user.phoneCode.given(), mobileNumber = user.mobile.given().removePrefix(user.phoneCode),
        isEmailVerified = user.verifiedByEmail.equals("yes", ignoreCase = true), isMobileVerified = user.verifiedByMobile.equals("yes", ignoreCase = true))
}

/**
 * The cast is unchecked: it assumes mutableState holds a PersonalInfoPageState, and any other type
 * surfaces only as a ClassCastException where page.value is read.
 */
@Suppress("UNCHECKED_CAST")
internal val EditProfileViewModel.page: MutableState<PersonalInfoPageState>
    get() = mutableState as MutableState<PersonalInfoPageState>

/**
 * EditProfileViewModel's events: the form's fields; the mobile number's (or e-mail's) edit dialog, whose save sends a
 * code to the new address (requestOtp); the code entered (OnOtpVerifiedSuccessfully) saves the new number with it;
 * submit checks the names and saves the details. The server refuses a changed number without its code.
 */
fun onEditProfileEvent(viewModel: EditProfileViewModel, event: ChangePasswordEvent) {
    // The state is read once, so every branch copies from the same snapshot; only the
    // verified-code branch writes twice.
    val page = viewModel.page
    val state = page.value
    when (event) {
        is OnNameChanged -> page.value = state.copy(name = event.value, nameError = null)
        is LastnameChanged -> page.value = state.copy(lastname = event.value, lastnameError = null)
        is GenderChanged -> page.value = state.copy(gender = event.value, genderError = null)
        is OnBirthdateChanged -> page.value = state.copy(birthDate = event.value, birthDateError = null)
        is OnCountryChanged -> page.value = state.copy(country = event.value, countryError = null)
        is OnProvinceChanged -> page.value = state.copy(province = event.value, provinceError = null)
        is EthnicGroupChanged -> page.value = state.copy(ethnicGroup = event.value, ethnicGroupError = null)
        is EmailChanged -> page.value = state.copy(editedEmail = event.value, mobileNumberError = null)
        is MobileNumberChanged -> page.value = state.copy(editedMobileNumber = event.value, mobileNumberError = null)
        is OnPhoneCodeChanged -> page.value = state.copy(editedPhoneCode = event.value)
        is EditMobileClicked -> page.value = state.copy(isEditMobileNumberDialogOpen = true, isLoginWithMobileSelected = true,
            editedPhoneCode = state.phoneCode, editedMobileNumber = "", isEditMobileOTPSentSuccessfully = false)
        is EditEmailClicked -> page.value = state.copy(isEditMobileNumberDialogOpen = true, isLoginWithMobileSelected = false, editedEmail = "",
            isEditMobileOTPSentSuccessfully = false)
        is EditMobileDialogCancelClicked -> page.value = state.copy(isEditMobileNumberDialogOpen = false, isEditMobileOTPSentSuccessfully = false)
        is OnMobileSaveClicked -> viewModel.requestOtp()
        is OnVerifyOtpPageOpened -> page.value = state.copy(openVerifyOTPPage = true)
        is OnVerifyOtpPageClosed -> page.value = state.copy(openVerifyOTPPage = false)
        is OnOtpVerifiedSuccessfully -> {
            // The checked code is stored with the address it was sent to: the mobile branch sets
            // phoneCode and mobileNumber, the e-mail branch only email, and the other address
            // keeps its saved value.
            page.value = if (event.isLoginWithMobileSelected) state.copy(phoneCode = event.phoneCode, mobileNumber = event.mobileNumber, otp = event.otp)
                else state.copy(email = event.email, otp = event.otp)
            // Reads page.value, not state, so the address and code just written survive while the
            // dialog and the code step close.
            page.value = page.value.copy(isEditMobileNumberDialogOpen = false, isEditMobileOTPSentSuccessfully = false, openVerifyOTPPage = false)
            // Must follow both writes: save builds its query from page.value, so the new address
            // and its otp reach the server.
            save(viewModel)
        }
        is OnSubmitButtonClicked -> {
            // Only the two names are validated; every other field goes to the server as it is.
            val name = viewModel.nameValidator.execute(state.name)
            val lastname = viewModel.lastnameValidator.execute(state.lastname)
            // Both results are written even when one passed, so both errors show at once and a
            // passing field takes its own validator's errorMessageId; returning here skips the
            // save.
            if (!name.successful || !lastname.successful) {
                page.value = state.copy(nameError = name.errorMessageId, lastnameError = lastname.errorMessageId)
                return
            }
            save(viewModel)
        }
        is InvalidDialogClicked -> page.value = state.copy(showInvalidTokenDialog = false, isClickedOnInvalidDialog = true)
        is ResetAuthResultEvent -> page.value = state.copy(authResult = null, apiError = null)
    }
}

/** The details sent (UpdateMainAccountUseCase stores the answer as the account's data). */
private fun save(viewModel: EditProfileViewModel) {
    val page = viewModel.page
    val state = page.value
    // Without a signed-in user nothing is sent and the page stays as it is, with no loading flag
    // and no error.
    val user = viewModel.currentUser ?: return
    // The token comes from the current user, not the form; state.otp carries the code the last
    // verified step stored.
    val query = UpdateMainProfileQuery(state.name, state.lastname, state.username, state.email, state.phoneCode, state.mobileNumber, state.otp, state.countryCode, state.country, state.gender,
        state.birthDate, province = state.province, ethnicGroup = state.ethnicGroup, mainToken = user.token)
    // Unchecked cast: the flow's items are taken to wrap AuthResult, which the success branch
    // relies on when it reads answer.successful.
    @Suppress("UNCHECKED_CAST")
    val results = viewModel.updateMainAccount(query) as Flow<ResultWrapper<AuthResult>>
    // Collected in viewModelScope, so the save outlives the composable and stops only when the
    // view model is cleared.
    viewModel.viewModelScope.launch {
        // Each branch copies page.value as it stands when the result arrives, so edits typed while
        // the save runs are kept. Loading clears apiError and authResult, so an old message or
        // success note leaves the screen.
        results.collect { result ->
            page.value = when (result) {
                is LoadingResult -> page.value.copy(isLoading = true, apiError = null, authResult = null)
                is FailureResult -> page.value.copy(isLoading = false, apiError = result.error)
                is SuccessResult -> {
                    // A success without data returns from the lambda before the assignment, so the
                    // page, isLoading included, stays unchanged.
                    val answer = result.data ?: return@collect
                    when {
                        // On success the form is refilled from the stored account, or from the
                        // current user when getUserData's first item is null; filledFrom also
                        // makes that account the new oldUserModel.
                        answer.successful -> page.value.copy(isLoading = false, authResult = answer, otp = "")
                            .filledFrom(viewModel.getUserData().first() ?: user)
                        // A refusal whose message contains INVALID_TOKEN opens the token dialog
                        // instead of showing an error. Any other refusal shows the message and
                        // resets phoneCode, mobileNumber and email to their values in
                        // oldUserModel, so an address change the server did not accept does not
                        // stay in the form; the name edits remain.
                        answer.errorMessage.orEmpty().contains("INVALID_TOKEN") -> page.value.copy(isLoading = false, showInvalidTokenDialog = true)
                        else -> page.value.filledFrom(page.value.oldUserModel ?: user).let { saved ->
                            page.value.copy(isLoading = false, apiError = UnknownError(0, answer.errorMessage, 1), otp = "",
                                phoneCode = saved.phoneCode, mobileNumber = saved.mobileNumber, email = saved.email)
                        }
                    }
                }
                else -> page.value
            }
        }
    }
}

/** A copy of the state with the named fields replaced. */
internal fun PersonalInfoPageState.copy(
    isPageLoading: Boolean = this.isPageLoading, isLoading: Boolean = this.isLoading, apiError: AppError? = this.apiError,
    oldUserModel: UserModel? = this.oldUserModel, username: String = this.username, name: String = this.name, nameError: Int? = this.nameError,
    lastname: String = this.lastname, lastnameError: Int? = this.lastnameError, birthDate: String = this.birthDate,
    birthDateError: Int? = this.birthDateError, gender: String = this.gender, genderError: Int? = this.genderError, country: String = this.country,
    countryError: Int? = this.countryError, email: String = this.email, province: String = this.province, provinceError: Int? = this.provinceError,
    ethnicGroup: String = this.ethnicGroup, ethnicGroupError: Int? = this.ethnicGroupError, phoneCode: String = this.phoneCode,
    mobileNumber: String = this.mobileNumber, otp: String = this.otp, editedMobileNumber: String = this.editedMobileNumber,
    editedEmail: String = this.editedEmail, editedPhoneCode: String = this.editedPhoneCode, mobileNumberError: Int? = this.mobileNumberError,
    isEditMobileNumberDialogOpen: Boolean = this.isEditMobileNumberDialogOpen, isEditMobileOTPSentSuccessfully: Boolean = this.isEditMobileOTPSentSuccessfully,
    isClickedOnInvalidDialog: Boolean = this.isClickedOnInvalidDialog, showInvalidTokenDialog: Boolean = this.showInvalidTokenDialog,
    authResult: AuthResult? = this.authResult, openVerifyOTPPage: Boolean = this.openVerifyOTPPage,
    isLoginWithMobileSelected: Boolean = this.isLoginWithMobileSelected, isEmailVerified: Boolean = this.isEmailVerified,
    isMobileVerified: Boolean = this.isMobileVerified, countryCode: String = this.countryCode,
    countryList: List<*> = this.countryList, provinceList: List<*> = this.provinceList, ethnicityList: List<*> = this.ethnicGroupList,
): PersonalInfoPageState = PersonalInfoPageState(
    isPageLoading, isLoading, apiError, isRegisterSuccessfully, oldUserModel, username, name, nameError, lastname, lastnameError, birthDate,
    birthDateError, gender, genderError, country, countryError, countryCode, email, emailError, province, provinceError, ethnicGroup, ethnicGroupError,
    phoneCode, mobileNumber, otp, editedMobileNumber, editedEmail, editedPhoneCode, mobileNumberError, isEditMobileNumberLoading,
    isEditMobileNumberDialogOpen, isEditMobileOTPSentSuccessfully, isClickedOnInvalidDialog, showInvalidTokenDialog, countryList, provinceList,
    ethnicityList, authResult, authErrorMessage, successMessage, openVerifyOTPPage, isLoginWithMobileSelected, isEmailVerified, isMobileVerified,
    userCountryCode, showProgressDialog,
)

/**
 * The copy that [loadProfileCoroutine] makes, under the first commit's names of the page's fields (errorResource is
 * apiError, inValidToken showInvalidTokenDialog, user oldUserModel, userName username, firstName name, surname
 * lastname, emailAddress email, eth ethnicGroup, firstPhoneNo mobileNumber). The form of this page has one e-mail
 * and one number field and no verification status: confirmEmailAddress, phoneCode2, secondPhoneNo, countryName and
 * verificationStatus have no field to go to.
 */
@Suppress("UNUSED_PARAMETER")
internal fun PersonalInfoPageState.copy(
    errorResource: AppError?, isLoading: Boolean = this.isLoading, isPageLoading: Boolean = this.isPageLoading,
    inValidToken: Boolean = showInvalidTokenDialog, user: UserModel? = oldUserModel, userName: String = username, firstName: String = name,
    surname: String = lastname, birthDate: String = this.birthDate, gender: String = this.gender, emailAddress: String = email,
    confirmEmailAddress: String = email, eth: String = ethnicGroup, phoneCode: String = this.phoneCode, firstPhoneNo: String = mobileNumber,
    phoneCode2: String = phoneCode, secondPhoneNo: String = mobileNumber, country: String = this.country, countryName: String = this.country,
    province: String = this.province, verificationStatus: Boolean = false, isEmailVerified: Boolean = this.isEmailVerified,
    isMobileVerified: Boolean = this.isMobileVerified,
): PersonalInfoPageState = copy(isLoading = isLoading, isPageLoading = isPageLoading, apiError = errorResource, showInvalidTokenDialog = inValidToken,
    oldUserModel = user, username = userName, name = firstName, lastname = surname, birthDate = birthDate, gender = gender, email = emailAddress,
    ethnicGroup = eth, phoneCode = phoneCode, mobileNumber = firstPhoneNo, country = country, province = province,
    isEmailVerified = isEmailVerified, isMobileVerified = isMobileVerified)

/** The page as [loadProfileCoroutine] reads it: its value with the countries of the form's options. */
internal class PersonalInfoView(private val viewModel: EditProfileViewModel) {
    val value: PersonalInfoView get() = this
    // Reads the live page on every access and keeps only Country items; elements of any other type
    // are dropped.
    val countryList: List<Country> get() = viewModel.page.value.countryList.filterIsInstance<Country>()
}

internal val EditProfileViewModel.uiState get() = PersonalInfoView(this)

/** Whether the form is being sent (the page's loading flag). */
internal val EditProfileViewModel.isLoading: Boolean get() = page.value.isLoading

/**
 * The personal-details part of the my-account screen: names, then the mobile number with its change (a code is sent
 * to the new number and entered here), and save.
 */
@Composable
fun PersonalInfoSection(state: PersonalInfoPageState, onEvent: ((ChangePasswordEvent) -> Unit)?) {
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        // Shows the error held in state; each change sends an event whose handler clears that
        // error.
        Field(stringResource(R.string.account_first_name), state.name, state.nameError) { onEvent?.invoke(OnNameChanged(it)) }
        Field(stringResource(R.string.account_last_name), state.lastname, state.lastnameError) { onEvent?.invoke(LastnameChanged(it)) }
        // Shows the saved code and number, not the ones being edited; these change only after a
        // verified code is saved.
        Text(stringResource(R.string.account_mobile) + ": " + state.phoneCode + " " + state.mobileNumber)
        // Its handler opens the dialog with an empty new number and the code preset from the saved
        // phoneCode.
        Button(text = stringResource(R.string.account_change_mobile), onClick = { onEvent?.invoke(EditMobileClicked.INSTANCE) })
        if (state.isEditMobileNumberDialogOpen) {
            Field(stringResource(R.string.account_new_mobile), state.editedMobileNumber, state.mobileNumberError) { onEvent?.invoke(MobileNumberChanged(it)) }
            // authErrorMessage may hold a string resource id or a literal message; any other
            // value, null included, shows nothing.
            when (val refused = state.authErrorMessage) {
                is Int -> Text(stringResource(refused))
                is String -> Text(refused)
            }
            // Its handler calls the view model's requestOtp.
            Button(text = stringResource(R.string.account_send_code), onClick = { onEvent?.invoke(OnMobileSaveClicked.INSTANCE) })
        }
        // the code sent: the code step opens (OnVerifyOtpPageOpened), until the code is checked
        LaunchedEffect(state.isEditMobileOTPSentSuccessfully) { if (state.isEditMobileOTPSentSuccessfully) onEvent?.invoke(OnVerifyOtpPageOpened.INSTANCE) }
        // Stays composed while openVerifyOTPPage is true; a verified code or the close button sets
        // it false.
        if (state.openVerifyOTPPage) CodeStep(state, onEvent)
        state.apiError?.let { Text(errorText(it)) }
        // Stays until authResult is replaced, for example by the next save's loading result or by
        // ResetAuthResultEvent.
        if (state.authResult?.successful == true) Text(stringResource(R.string.account_details_saved))
        // Disabled while isLoading, so a second save cannot start while one is still collecting.
        Button(text = stringResource(R.string.account_save_details), enabled = !state.isLoading, onClick = { onEvent?.invoke(OnSubmitButtonClicked.INSTANCE) })
    }
}

/**
 * The code step of a mobile number's (or e-mail's) change: [EditMobileVerifyOTPViewModel], built as the router's
 * OtpFlowProvider builds it (its third kind), for the number the code was sent to; the checked code saves the change.
 */
@Composable
private fun CodeStep(state: PersonalInfoPageState, onEvent: ((ChangePasswordEvent) -> Unit)?) {
    // The target is read once and captured, so the view model, its key and the verified event all
    // use the same values.
    val mobile = state.editedMobileNumber
    val phoneCode = state.editedPhoneCode
    val email = state.editedEmail
    val byMobile = state.isLoginWithMobileSelected
    val module = MyApplication.appModule
    // The key joins code, number and e-mail: code "+7", number "123" and no e-mail give "code
    // +7123". A new target gets a new view model, while the same target reuses the stored one with
    // its state.
    val code: EditMobileVerifyOTPViewModel = viewModel(key = "code $phoneCode$mobile$email", factory = com.android.manifmerger.a_2.d1 {
        EditMobileVerifyOTPViewModel(mobile, phoneCode, email, byMobile, module.provideValidateOTPUseCase(), module.provideGetUserDataUseCase(),
            module.provideCheckOTPUseCase(), module.provideCheckOTPEmailUseCase(), module.provideSendOTPUseCase(), module.provideSendOTPEmailUseCase())
    })
    // A checked code sends the captured target and byMobile back, and onEditProfileEvent then
    // stores the address and code and saves.
    EditMobileVerifyOTPContent(code) { otp -> onEvent?.invoke(OnOtpVerifiedSuccessfully(phoneCode, mobile, email, otp, byMobile)) }
    // the code step closed (the first commit's AccountDeleteEventLambda sends OnVerifyOtpPageClosed)
    Button(text = stringResource(R.string.live_close), onClick = app.account2.AccountDeleteEventLambda(11, onEvent)::invoke)
}

/**
 * Each form field is one full-width outlined field; the error text appears as supporting text only
 * when an error id is set.
 */
@Composable
private fun Field(label: String, value: String, error: Int?, onChange: (String) -> Unit) {
    OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, isError = error != null,
        supportingText = error?.let { error -> @Composable { Text(stringResource(error)) } })
}
