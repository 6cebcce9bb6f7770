/*
 * Turns a screen's view model into a one-argument function that receives a UI event, acts on it
 * and returns Unit, with classId choosing which view model type and event type apply. The
 * constructor passes the view model as the bound receiver, plus an owner class and method
 * descriptor that the companion picks from the same classId, so the object describes itself as
 * that view model's onEvent. invoke casts both the argument and boundReceiver to the types for its
 * classId, so a mismatched view model and id throw ClassCastException. Most events replace
 * mutableState.value with a copy that changes a few fields and clears the matching error. Submit
 * and verify events validate first, and only on success launch a flow in viewModelScope whose
 * emissions go back to the view model's result callbacks.
 */
package app.factory

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.ChangePasswordEvent
import app.account.ChangePasswordViewModel
import app.account.EditDialogValueChanged
import app.account.EditEmailClicked
import app.account.EditMobileClicked
import app.account.EditMobileDialogCancelClicked
import app.account.EmailChanged
import app.account.EthnicGroupChanged
import app.account.GenderChanged
import app.account.InvalidDialogClicked
import app.account.OnBirthdateChanged
import app.account.OnConfirmPasswordChanged
import app.account.OnCountryChanged
import app.account.OnCurrentPasswordChanged
import app.account.OnInvalidDialogClicked
import app.account.OnLastnameChanged
import app.account.OnMobileSaveClicked
import app.account.OnNameChanged
import app.account.OnOtpVerifiedSuccessfully
import app.account.OnPasswordChanged
import app.account.OnPhoneCodeChanged
import app.account.OnProvinceChanged
import app.account.OnSubmitButtonClicked
import app.account.OnSubmitClicked
import app.account.OnVerifyOtpPageClosed
import app.account.OnVerifyOtpPageOpened
import app.account.PersonalInfoPageEvent
import app.account.PersonalInfoViewModel
import app.account.ResetAuthResult
import app.account.ResetAuthResultEvent
import app.analytics.toOnlineAnalytics
import app.analytics.trackOnlineAnalytics
import app.audioplayer.AudioPlayerEvent
import app.audioplayer.AudioPlayerViewModel
import app.userdata.ScreenLockEvent
import app.userdata.SearchViewModel
import app.main.UserEvent
import app.otp.EditMobileVerifyOTPPageState
import app.userstate.EditMobileVerifyOTPViewModel
import app.otp.OnOtpChanged
import app.otp.OnResendOtpClicked
import app.otp.OnScreenClosed
import app.otp.OnScreenOpened
import app.otp.OnVerifyClicked
import app.otp.VerifyEvent
import app.profile.OnEditClicked
import app.profile.OnLogoutClicked
import app.profile.OnLogoutConfirmed
import app.profile.OnLogoutDialogDismissed
import app.profile.OnProfileSelected
import app.profile2.ProfileEvent
import app.profile.ProfileViewModel
import app.settings.OnAutoPlayToggled
import app.settings.OnBackClicked
import app.settings.OnLanguageSelected
import app.settings.OnVideoQualitySelected
import app.settings.ProfileSettingEvent
import app.settings.ProfileSettingsViewModel
import app.show.LoadShow
import app.show.OnErrorDialogDismissed
import app.tv.ui.OnLiveChannelClick
import app.show.OnPlaybackStarted
import app.show.OnPlaybackStopped
import app.show.OnShareDialogDismissed
import app.show.ShowRadioPageEvent
import app.show.ShowRadioViewModel
import app.profile.ApiCallFinished
import app.profile.SplashEvent
import app.profile.SplashPageState
import app.profile.SplashViewModel
import app.util.formatPhoneNumber
import com.cyvoro.vod.data.remote.query.ChangePasswordQuery
import com.cyvoro.vod.data.remote.query.CheckOTPQuery
import com.cyvoro.vod.data.remote.query.LiveChannelDetailQuery
import com.cyvoro.vod.data.remote.query.LogoutQuery
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.data.remote.query.UpdateMainProfileQuery
import com.cyvoro.vod.domain.models.ValidationResult
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.cyvoro.vod.R

/**
 * Bound `onEvent` reference of a screen's view model; [classId] selects the view model type.
 */
class ViewModelEventHandler(viewModel: ViewModel, val classId: Int) :
    FunctionReferenceImpl(1, viewModel, ownerClass(classId), "onEvent", signature(classId), 0),
    (Any?) -> Any? {

    /**
     * Handles classId 2. Each field-change branch sets one field and nulls its error in the same
     * copy, so an error shown after a failed submit goes away as soon as the user edits that
     * field, while the other fields' errors stay.
     */
    private fun handlePersonalInfoEvent(p1: Any?) {
        val event = p1 as PersonalInfoPageEvent
        val viewModel = boundReceiver as PersonalInfoViewModel
        val mutableState = viewModel.mutableState
        // Events with no branch fall into the empty else and change nothing.
        when (event) {
            is GenderChanged -> {
                mutableState.value = mutableState.value.copy(gender = event.value, genderError = null)
            }

            is OnCountryChanged -> {
                // The same value goes into both country and countryCode. countryCode later decides
                // whether province is sent with the update query.
                mutableState.value = mutableState.value.copy(
                    country = event.value,
                    countryError = null,
                    countryCode = event.value
                )
            }

            is EmailChanged -> {
                mutableState.value = mutableState.value.copy(email = event.value, emailError = null)
            }

            is OnBirthdateChanged -> {
                mutableState.value = mutableState.value.copy(birthdate = event.value, birthdateError = null)
            }

            is OnNameChanged -> {
                mutableState.value = mutableState.value.copy(firstName = event.value, firstNameError = null)
            }

            is OnProvinceChanged -> {
                mutableState.value = mutableState.value.copy(province = event.value, provinceError = null)
            }

            is OnLastnameChanged -> {
                mutableState.value = mutableState.value.copy(lastName = event.value, lastNameError = null)
            }

            // All eight validations run before any result is checked, so one submit reports an
            // error for every invalid field instead of stopping at the first failure.
            OnSubmitClicked -> {
                val firstNameResult = viewModel.validateFirstName.execute(viewModel.state.value.firstName)
                val lastNameResult = viewModel.validateLastName.execute(viewModel.state.value.lastName)
                val genderResult = viewModel.validateGender.execute(viewModel.state.value.gender)
                val birthdateResult = viewModel.validateBirthdate.execute(viewModel.state.value.birthdate)
                val countryResult = viewModel.validateCountry.execute(viewModel.state.value.country)
                // This check is case-sensitive on country, while the e-mail checks below compare
                // userCountryCode ignoring case. The flag tells validateProvince whether a
                // province is expected.
                val isSouthAfrica = viewModel.state.value.country == "za"
                val provinceResult = viewModel.validateProvince.execute(viewModel.state.value.province, isSouthAfrica)
                // For a userCountryCode of "za" or "ZA", e-mail format validation is skipped and
                // counts as successful. Every other country runs validateEmail.
                val emailResult = if (viewModel.state.value.userCountryCode.equals("za", ignoreCase = true)) {
                    ValidationResult(successful = true)
                } else {
                    viewModel.validateEmail.execute(viewModel.state.value.email)
                }
                // Outside South Africa the e-mail address has to be verified before saving
                val emailVerifiedResult = if (!viewModel.state.value.userCountryCode.equals("za", ignoreCase = true)) {
                    if (viewModel.state.value.isEmailVerified) {
                        ValidationResult(successful = true)
                    } else {
                        ValidationResult(false, R.string.error_verify_email)
                    }
                } else {
                    ValidationResult(successful = true)
                }
                // hasError is true if any one of the eight results is unsuccessful. For example, a
                // failing province alone blocks the save.
                val hasError = !listOf(
                    firstNameResult, lastNameResult, genderResult, birthdateResult,
                    countryResult, provinceResult, emailResult, emailVerifiedResult
                ).all { it.successful }
                if (hasError) {
                    // Every error field is overwritten with its own result's errorMessageId.
                    // emailError falls back to the verification result only when emailResult has
                    // no id, so a format error is shown in preference to the verify-email message.
                    mutableState.value = mutableState.value.copy(
                        firstNameError = firstNameResult.errorMessageId,
                        lastNameError = lastNameResult.errorMessageId,
                        genderError = genderResult.errorMessageId,
                        birthdateError = birthdateResult.errorMessageId,
                        countryError = countryResult.errorMessageId,
                        emailError = emailResult.errorMessageId ?: emailVerifiedResult.errorMessageId,
                        provinceError = provinceResult.errorMessageId
                    )
                    // Returning here means no query is built and no request is sent while any
                    // field is invalid.
                    return
                }
                // The query is built entirely from the current state snapshot plus the user's
                // token, or an empty token when there is no user.
                val query = UpdateMainProfileQuery(
                    viewModel.state.value.firstName,
                    viewModel.state.value.lastName,
                    if (TextUtils.isDigitsOnly(viewModel.state.value.username)) {
                        // An all-digit username means the account identifier sent is the formatted
                        // phone number built from phoneCode and mobileNumber. Any other username
                        // sends the e-mail instead.
                        formatPhoneNumber(viewModel.state.value.phoneCode, viewModel.state.value.mobileNumber)
                    } else {
                        viewModel.state.value.email
                    },
                    viewModel.state.value.email,
                    viewModel.state.value.phoneCode,
                    if (viewModel.state.value.mobileNumber.length > 0) {
                        // The mobile field is sent formatted only when a number is present.
                        // Otherwise an empty string is sent.
                        formatPhoneNumber(viewModel.state.value.phoneCode, viewModel.state.value.mobileNumber)
                    } else {
                        ""
                    },
                    viewModel.state.value.mobileCountry,
                    viewModel.state.value.countryCode,
                    viewModel.state.value.countryCode,
                    viewModel.state.value.birthdate,
                    viewModel.state.value.gender,
                    province = if (viewModel.state.value.countryCode.equals("za", ignoreCase = true)) {
                        // Province is kept only when countryCode is "za" in any case. For every
                        // other country it is sent as an empty string, whatever the user picked.
                        viewModel.state.value.province
                    } else {
                        ""
                    },
                    ethnicGroup = viewModel.state.value.ethnicGroup,
                    token = viewModel.user?.token ?: "",
                    isMobileUpdate = viewModel.state.value.isMobileEdit
                )
                // The returned flow is collected in viewModelScope and each emission goes to
                // onUpdateProfileResult. Collection stops when the view model's scope is
                // cancelled.
                viewModel.updateMainProfile(query)
                    .onEach { viewModel.onUpdateProfileResult(it) }
                    .launchIn(viewModel.viewModelScope)
            }

            OnInvalidDialogClicked -> {
                // Records that the invalid dialog was acknowledged and hides it in one state
                // write.
                mutableState.value = mutableState.value.copy(isInvalidDialogClicked = true, showInvalidDialog = false)
            }

            ResetAuthResult -> {
                // Nulls all three result fields together, so a result the screen has already
                // reacted to is not seen again until a new one arrives.
                mutableState.value = mutableState.value.copy(
                    authResult = null,
                    sendOtpResult = null,
                    checkOtpResult = null
                )
            }

            EditMobileClicked -> {
                // isEditingMobile on the view model is the flag later read by
                // EditDialogValueChanged and OnOtpVerifiedSuccessfully. It is copied into
                // isMobileEdit, which the update query sends as isMobileUpdate.
                viewModel.isEditingMobile = true
                mutableState.value = mutableState.value.copy(
                    showEditDialog = true,
                    isMobileEdit = viewModel.isEditingMobile
                )
            }

            EditEmailClicked -> {
                // The e-mail edit flow uses the same dialog, with the flag set to false so typed
                // input goes to editEmailInput.
                viewModel.isEditingMobile = false
                mutableState.value = mutableState.value.copy(
                    showEditDialog = true,
                    isMobileEdit = viewModel.isEditingMobile
                )
            }

            EditMobileDialogCancelClicked -> {
                // Only hides the dialog; the edit inputs and isEditingMobile keep their values.
                mutableState.value = mutableState.value.copy(showEditDialog = false)
            }

            is EditDialogValueChanged -> {
                // The typed value goes only into the input being edited. The other input is reset
                // to the saved mobileNumber or email from state, not kept as a draft.
                mutableState.value = mutableState.value.copy(
                    editMobileInput = if (viewModel.isEditingMobile) event.value else viewModel.state.value.mobileNumber,
                    editEmailInput = if (!viewModel.isEditingMobile) event.value else viewModel.state.value.email,
                    editDialogError = null
                )
            }

            OnMobileSaveClicked -> {
                // Saving the dialog is left entirely to the view model.
                viewModel.saveEditDialog()
            }

            is OnPhoneCodeChanged -> {
                mutableState.value = mutableState.value.copy(selectedPhoneCode = event.value)
            }

            OnVerifyOtpPageClosed -> {
                mutableState.value = mutableState.value.copy(showVerifyOtpPage = false)
            }

            OnVerifyOtpPageOpened -> {
                // Opening the OTP page also ends any loading indicator.
                mutableState.value = mutableState.value.copy(isLoading = false, showVerifyOtpPage = true)
            }

            is OnOtpVerifiedSuccessfully -> {
                // After a successful OTP check, the verified contact details replace the state's
                // values. isEmailVerified stays true once set, or becomes true when an e-mail was
                // being edited. isMobileVerified simply mirrors isEditingMobile, so verifying an
                // e-mail sets it to false.
                mutableState.value = mutableState.value.copy(
                    email = event.email,
                    emailError = null,
                    phoneCode = event.phoneCode,
                    mobileNumber = event.mobileNumber,
                    mobileCountry = event.mobileCountry,
                    showVerifyOtpPage = false,
                    isEmailVerified = viewModel.state.value.isEmailVerified || !viewModel.isEditingMobile,
                    isMobileVerified = viewModel.isEditingMobile
                )
            }

            is EthnicGroupChanged -> {
                mutableState.value = mutableState.value.copy(ethnicGroup = event.value)
            }

            else -> {}
        }
    }

    /**
     * Dispatches on classId and casts p1 and boundReceiver accordingly. Ids 0 to 7 have their own
     * branches, and any other id is treated as the audio player. Every path returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val event = p1 as ShowRadioPageEvent
                val viewModel = boundReceiver as ShowRadioViewModel
                // Objects such as LoadShow are matched with ==. loadShow is launched as a
                // coroutine in viewModelScope, so this call returns immediately.
                if (event == LoadShow) {
                    viewModel.viewModelScope.launch { viewModel.loadShow() }
                } else if (event is OnPlaybackStarted) {
                    // Playback start and stop both convert the event's item to analytics data.
                    // They differ only in the boolean passed to trackOnlineAnalytics.
                    val analytics = toOnlineAnalytics(event.item)
                    trackOnlineAnalytics(true) { viewModel.updateOnlineAnalytics(analytics) }
                } else if (event is OnPlaybackStopped) {
                    val analytics = toOnlineAnalytics(event.item)
                    trackOnlineAnalytics(false) { viewModel.updateOnlineAnalytics(analytics) }
                } else if (event is OnLiveChannelClick) {
                    // The selected index is stored before the lookup. A null channel list or
                    // element gives an empty id, and the detail request is still sent.
                    viewModel.mutableState.value = viewModel.mutableState.value.copy(selectedChannelIndex = event.index)
                    val id = viewModel.state.value.channels?.get(event.index)?.id ?: ""
                    val query = LiveChannelDetailQuery.build(id, page = "1")
                    // Cancelling the previous job means only the latest channel click can deliver
                    // detail results. A quick second click abandons the first request.
                    viewModel.liveChannelJob?.cancel()
                    viewModel.liveChannelJob = viewModel.getLiveChannelDetail(query)
                        .onEach { viewModel.onLiveChannelDetailResult(it) }
                        .launchIn(viewModel.viewModelScope)
                } else if (event == OnShareDialogDismissed) {
                    viewModel.mutableState.value = viewModel.mutableState.value.copy(showShareDialog = false)
                } else if (event == OnErrorDialogDismissed) {
                    viewModel.mutableState.value = viewModel.mutableState.value.copy(showErrorDialog = false)
                }
            }

            1 -> {
                val event = p1 as ProfileEvent
                val viewModel = boundReceiver as ProfileViewModel
                // A token request for the chosen profile is made only when a user is present.
                // Without one, the selection does nothing.
                if (event is OnProfileSelected) {
                    val id = event.profile.id
                    val user = viewModel.user
                    if (user != null) {
                        val query = TokenForProfileQuery.build(user.token, id)
                        viewModel.getTokenForProfile(query)
                            .onEach { viewModel.onTokenForProfileResult(it) }
                            .launchIn(viewModel.viewModelScope)
                    }
                } else if (event != OnEditClicked) {
                    // OnEditClicked skips this block, so this handler does nothing for it.
                    if (event == OnLogoutClicked) {
                        // Showing the logout dialog also clears loading and hides any error
                        // dialog, so only one dialog is visible.
                        viewModel.mutableState.value = viewModel.mutableState.value.copy(
                            isLoading = false,
                            showErrorDialog = false,
                            showLogoutDialog = true
                        )
                    } else if (event == OnLogoutConfirmed) {
                        // Logout needs the current user's token. When no user is present,
                        // confirming does nothing.
                        val user = viewModel.user
                        if (user != null) {
                            val query = LogoutQuery(user.token)
                            viewModel.logout(query)
                                .onEach { viewModel.onLogoutResult(it) }
                                .launchIn(viewModel.viewModelScope)
                        }
                    } else if (event == OnLogoutDialogDismissed) {
                        viewModel.mutableState.value = viewModel.mutableState.value.copy(showLogoutDialog = false)
                    }
                }
            }

            2 -> {
                // Personal info events are handled in handlePersonalInfoEvent because they have
                // many cases.
                handlePersonalInfoEvent(p1)
            }

            3 -> {
                val event = p1 as ChangePasswordEvent
                val viewModel = boundReceiver as ChangePasswordViewModel
                when (event) {
                    is OnConfirmPasswordChanged -> {
                        viewModel.mutableState.value = viewModel.mutableState.value.copy(
                            confirmPassword = event.value,
                            confirmPasswordError = null
                        )
                    }

                    is OnCurrentPasswordChanged -> {
                        viewModel.mutableState.value = viewModel.mutableState.value.copy(
                            currentPassword = event.value,
                            currentPasswordError = null
                        )
                    }

                    is OnPasswordChanged -> {
                        viewModel.mutableState.value = viewModel.mutableState.value.copy(
                            password = event.value,
                            passwordError = null
                        )
                    }

                    OnSubmitButtonClicked -> {
                        // The current password is only checked for being non-blank. For example, "
                        // " fails with error_fill_the_field, and no other rule applies to it here.
                        val currentPasswordResult = ValidationResult(
                            viewModel.state.value.currentPassword.isNotBlank(),
                            if (viewModel.state.value.currentPassword.isNotBlank()) null else R.string.error_fill_the_field
                        )
                        val passwordResult = viewModel.validatePassword.execute(viewModel.state.value.password)
                        // The confirmation validator receives both the new password and its
                        // confirmation so it can compare them.
                        val confirmPasswordResult = viewModel.validateConfirmPassword.execute(
                            viewModel.state.value.password,
                            viewModel.state.value.confirmPassword
                        )
                        // All three checks run before their results are inspected, so every
                        // failing field gets its message at once.
                        val hasError = !listOf(currentPasswordResult, passwordResult, confirmPasswordResult)
                            .all { it.successful }
                        if (hasError) {
                            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                                currentPasswordError = currentPasswordResult.errorMessageId,
                                passwordError = passwordResult.errorMessageId,
                                confirmPasswordError = confirmPasswordResult.errorMessageId
                            )
                            // Returning exits invoke entirely, so no change-password request is
                            // sent while any check fails.
                            return Unit
                        }
                        val query = ChangePasswordQuery(
                            viewModel.state.value.currentPassword,
                            viewModel.state.value.password,
                            viewModel.user?.token ?: ""
                        )
                        viewModel.changePassword(query)
                            .onEach { viewModel.onChangePasswordResult(it) }
                            .launchIn(viewModel.viewModelScope)
                    }

                    InvalidDialogClicked -> {
                        viewModel.mutableState.value = viewModel.mutableState.value.copy(
                            isInvalidDialogClicked = true,
                            showInvalidDialog = false
                        )
                    }

                    ResetAuthResultEvent -> {
                        // Clearing authResult and isLoading together lets the screen leave its
                        // loading state and not react to an old result again.
                        viewModel.mutableState.value = viewModel.mutableState.value.copy(
                            isLoading = false,
                            authResult = null
                        )
                    }

                    else -> {}
                }
            }

            4 -> {
                val event = p1 as ProfileSettingEvent
                val viewModel = boundReceiver as ProfileSettingsViewModel
                // OnBackClicked falls through with no effect here.
                if (event != OnBackClicked) {
                    if (event is OnVideoQualitySelected) {
                        viewModel.mutableState.value = viewModel.mutableState.value.copy(videoQuality = event.quality)
                        // The quality is read back from state after the write. Data saver is
                        // turned off only when the id is exactly 1. For example, id 1 passes
                        // false, while id 3 or a null quality passes true.
                        val qualityId = viewModel.state.value.videoQuality?.id
                        viewModel.setDataSaver(qualityId != 1).launchIn(viewModel.viewModelScope)
                    } else if (event is OnAutoPlayToggled) {
                        viewModel.mutableState.value = viewModel.mutableState.value.copy(isAutoPlayEnabled = event.enabled)
                        // The stored flag is persisted through a flow launched without a result
                        // callback.
                        viewModel.setAutoPlay(viewModel.state.value.isAutoPlayEnabled).launchIn(viewModel.viewModelScope)
                    } else if (event is OnLanguageSelected) {
                        viewModel.mutableState.value = viewModel.mutableState.value.copy(language = event.language)
                        // State changes first so the screen shows the new language right away,
                        // while saving runs in a coroutine.
                        viewModel.viewModelScope.launch { viewModel.saveLanguage(event.language) }
                    }
                }
            }

            5 -> {
                val event = p1 as SplashEvent
                val viewModel = boundReceiver as SplashViewModel
                when (event) {
                    is ApiCallFinished -> {
                        // The whole state is replaced with a fresh SplashPageState, so every field
                        // other than isLoading goes back to its default. Other splash events are
                        // ignored.
                        viewModel.state.value = SplashPageState(isLoading = false)
                    }

                    else -> {}
                }
            }

            6 -> {
                val event = p1 as UserEvent
                val viewModel = boundReceiver as SearchViewModel
                when (event) {
                    is ScreenLockEvent -> {
                        // Only ScreenLockEvent is handled, copying its error-dialog flag into
                        // state.
                        viewModel.mutableState.value = viewModel.mutableState.value.copy(
                            shouldShowErrorDialog = event.shouldShowErrorDialog
                        )
                    }

                    else -> {}
                }
            }

            7 -> {
                val event = p1 as VerifyEvent
                val viewModel = boundReceiver as EditMobileVerifyOTPViewModel
                // newState is assigned only on paths that end with the state write below. Paths
                // that send requests or ignore the event return early and leave state untouched.
                val newState: EditMobileVerifyOTPPageState
                if (event is OnOtpChanged) {
                    newState = viewModel.mutableState.value.copy(otp = event.otp, otpError = null)
                } else {
                    val mobileNumber = viewModel.mobileNumber
                    val phoneCode = viewModel.phoneCode
                    val isMobile = viewModel.isMobile
                    if (event == OnResendOtpClicked) {
                        // A resend is sent only while the countdown timer is not running.
                        // Otherwise the event is dropped.
                        if (!viewModel.state.value.isTimerRunning) {
                            if (isMobile) {
                                val query = SendOTPQuery(formatPhoneNumber(phoneCode, mobileNumber), true)
                                viewModel.sendMobileOtp(query)
                                    .onEach { viewModel.onSendMobileOtpResult(it) }
                                    .launchIn(viewModel.viewModelScope)
                                // Returning here keeps a mobile resend from also sending an e-mail
                                // OTP.
                                return Unit
                            }
                            val query = SendOTPQuery(
                                isMobile = false,
                                email = viewModel.email,
                                token = viewModel.user?.token ?: ""
                            )
                            viewModel.sendEmailOtp(query)
                                .onEach { viewModel.onSendEmailOtpResult(it) }
                                .launchIn(viewModel.viewModelScope)
                        }
                        // A resend never changes state in this handler; any state change comes
                        // from the result callbacks.
                        return Unit
                    }
                    if (event == OnVerifyClicked) {
                        // The OTP is validated locally first. A failure sets otpError and returns
                        // without contacting the server.
                        val result = viewModel.validateOtp.execute(viewModel.state.value.otp)
                        if (!listOf(result).all { it.successful }) {
                            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                                otpError = result.errorMessageId
                            )
                            return Unit
                        }
                        // isMobile decides whether the code is checked against the formatted phone
                        // number or against the e-mail and user token.
                        if (isMobile) {
                            val query = CheckOTPQuery(
                                viewModel.state.value.otp,
                                formatPhoneNumber(phoneCode, mobileNumber),
                                isMobile = true
                            )
                            viewModel.checkMobileOtp(query)
                                .onEach { viewModel.onCheckMobileOtpResult(it) }
                                .launchIn(viewModel.viewModelScope)
                            return Unit
                        }
                        val query = CheckOTPQuery(
                            viewModel.state.value.otp,
                            email = viewModel.email,
                            token = viewModel.user?.token ?: "",
                            isMobile = false
                        )
                        viewModel.checkEmailOtp(query)
                            .onEach { viewModel.onCheckEmailOtpResult(it) }
                            .launchIn(viewModel.viewModelScope)
                        return Unit
                    }
                    if (event == OnScreenClosed) {
                        // Closing the screen cancels the timer and resets the state to defaults,
                        // so the next opening starts clean.
                        viewModel.timer?.cancel()
                        newState = EditMobileVerifyOTPPageState()
                    } else {
                        // Any event not handled above, other than OnScreenOpened, leaves state
                        // unchanged.
                        if (event !is OnScreenOpened) {
                            return Unit
                        }
                        // The timer starts, and the state is rebuilt from the event's contact
                        // details, discarding any earlier OTP or error.
                        viewModel.startTimer(1000L)
                        newState = EditMobileVerifyOTPPageState(
                            phoneCode = event.phoneCode,
                            mobileNumber = event.mobileNumber,
                            email = event.email,
                            isMobile = event.isMobile
                        )
                    }
                }
                // A single write publishes whichever new state the branches above produced.
                viewModel.mutableState.value = newState
            }

            else -> {
                // Audio player events are passed to the view model's own onEvent instead of being
                // handled here.
                val event = p1 as AudioPlayerEvent
                (boundReceiver as AudioPlayerViewModel).onEvent(event)
            }
        }
        return Unit
    }

    /**
     * Supplies the owner class and descriptor given to the constructor. Their mapping must match
     * the view model types that invoke casts boundReceiver to for each classId.
     */
    private companion object {
        /**
         * classId 0 and any id without its own case map to ShowRadioViewModel.
         */
        fun ownerClass(classId: Int): Class<*> = when (classId) {
            1 -> ProfileViewModel::class.java
            2 -> PersonalInfoViewModel::class.java
            3 -> ChangePasswordViewModel::class.java
            4 -> ProfileSettingsViewModel::class.java
            5 -> SplashViewModel::class.java
            6 -> SearchViewModel::class.java
            7 -> EditMobileVerifyOTPViewModel::class.java
            8 -> AudioPlayerViewModel::class.java
            else -> ShowRadioViewModel::class.java
        }

        /**
         * Each string is a JVM method descriptor for onEvent: one parameter of that screen's event
         * type and a void return, selected by the same classId as ownerClass.
         */
        fun signature(classId: Int): String = when (classId) {
            1 -> "onEvent(Lcom/cyvoro/vod/presentation/screens/profile/ProfilePageEvents;)V"
            2 -> "onEvent(Lcom/cyvoro/vod/presentation/screens/myAccount/PersonalInfoPageEvents;)V"
            3 -> "onEvent(Lcom/cyvoro/vod/presentation/screens/myAccount/ChangePasswordPageEvents;)V"
            4 -> "onEvent(Lcom/cyvoro/vod/presentation/screens/appSettings/SettingPageEvent;)V"
            5 -> "onEvent(Lcom/cyvoro/vod/presentation/screens/splash/SplashScreenEvent;)V"
            6 -> "onEvent(Lcom/cyvoro/vod/presentation/screens/main/MainScreenEvents;)V"
            7 -> "onEvent(Lcom/cyvoro/vod/presentation/screens/editMobileVerifyOTP/EditMobileVerifyOTPEvents;)V"
            8 -> "onEvent(Lcom/pelmebex/audioplayer/presentation/player/AudioPlayerEvent;)V"
            else -> "onEvent(Lcom/cyvoro/vod/presentation/screens/show/ShowRadioPageEvent;)V"
        }
    }
}
