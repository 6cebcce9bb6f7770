/*
 * Holds the reset password code step's page state and the logic behind it. Input events update
 * fields, submit validates and sends the new password, and resend asks for another code. A timer
 * counts two minutes before a resend is allowed, starting one second after construction and
 * cancelled in onCleared. Every change copies the current state into state, where a mask chooses
 * which fields the copy replaces. Server answers go to result handler objects that write back into
 * this view model.
 */
package resetpassword

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.ForgotPasswordQuery
import com.cyvoro.vod.data.remote.query.ResetPasswordQuery
import com.cyvoro.vod.domain.useCases.ForgotPasswordSendCodeUseCase
import com.cyvoro.vod.domain.useCases.ForgotPasswordUseCase
import com.cyvoro.vod.domain.useCases.ResetPasswordUseCase
import com.cyvoro.vod.domain.useCases.ValidateConfirmPasswordUseCase
import com.cyvoro.vod.domain.useCases.ValidateOTPUseCase
import com.cyvoro.vod.domain.useCases.ValidatePasswordUseCase
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * An event of the reset password code step (ResetPasswordOTPScreen), sent to
 * [ResetPasswordViewModel.onEvent]: [OnOTPChanged], [OnPasswordChanged], [OnConfirmPasswordChanged],
 * [OnSubmitClicked], [OnResendOTPClicked] and [ResetAuthResult].
 */
abstract class ResetPasswordAction

/**
 * The reset password code step (the router's ResetPasswordOtpViewModel; OtpFlowProvider's branch 0
 * builds it with the number, phone code, address and method of the request): the code and the new
 * password twice, validated (ValidateOTPUseCase, ValidatePasswordUseCase,
 * ValidateConfirmPasswordUseCase) and sent (ResetPasswordUseCase, answered by the tree's
 * [OtpVerifyResultHandler]: a wrong code shows the server's message, a right one sets
 * isRegisterSuccessfully); the code sent again by number ([OtpSentResultHandler]) or by address
 * ([EmailExistResultHandler], which restarts the countdown), not while the countdown runs.
 */
class ResetPasswordViewModel(
    @JvmField val mobileNumber: String,
    @JvmField val phoneCode: String,
    @JvmField val email: String,
    @JvmField val isLoginWithMobileSelected: Boolean,
    private val validateOTPUseCase: ValidateOTPUseCase,
    private val validatePasswordUseCase: ValidatePasswordUseCase,
    private val validateConfirmPasswordUseCase: ValidateConfirmPasswordUseCase,
    private val forgotPasswordUseCase: ForgotPasswordUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val forgotPasswordSendCodeUseCase: ForgotPasswordSendCodeUseCase,
) : ViewModel() {
    /**
     * The countdown text starts at "02.00", matching the 120 000 ms the first startTimer counts
     * down from.
     */
    @JvmField
    val state: MutableState<ResetPasswordOTPState> = mutableStateOf(
        ResetPasswordOTPState(false, false, null, false, phoneCode, mobileNumber, email, "", null, "", null, "", null, null, null,
            "02.00", false, null, isLoginWithMobileSelected),
    )

    /** The router reads the page state under this name. */
    @JvmField
    val uiState: MutableState<ResetPasswordOTPState> = state

    /** The running resend countdown, if any. */
    var timer: Timer? = null

    /**
     * The result collector is launched before the countdown is scheduled, and the first tick lands
     * about a second after construction.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = ClearAuthResultCollector(this, null) as suspend CoroutineScope.() -> Unit)
        startTimer(1000L)
    }

    /** Restarts the two-minute resend countdown ("mm.ss", a tick a second) after [delay] ms. */
    fun startTimer(delay: Long) {
        // Only one countdown may tick: cancelling the earlier timer first keeps two timer threads
        // from both writing the text.
        timer?.cancel()
        // remaining is local to this call, so every restart counts from the full two minutes
        // again.
        var remaining = 120_000L
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // Each tick removes one second and never goes below zero. The first tick
                    // leaves 119 000 ms, shown as "01.59". The tick that reaches 0 shows "00.00"
                    // and clears the running flag.
                    remaining = (remaining - 1000L).coerceAtLeast(0L)
                    val seconds = remaining / 1000L
                    val text = String.format("%02d.%02d", seconds / 60, seconds % 60)
                    // mask 425983: all kept but the timer's text and running flag
                    state.value = ResetPasswordOTPState.`copy$default`(state.value, false, false, null, false, null, null, null, null, null,
                        null, null, null, text, remaining > 0L, false, 425983)
                    // The task cancels its own timer at zero, so nothing ticks again until the
                    // next startTimer.
                    if (remaining == 0L) cancel()
                }
            }, delay, 1000L)
        }
    }

    // The countdown's timer thread outlives the view model unless cancelled here.
    override fun onCleared() {
        timer?.cancel()
    }

    fun onEvent(event: ResetPasswordAction) {
        // One snapshot serves the whole event, so every copy below starts from the state as it was
        // when the event arrived.
        val page = state.value
        when (event) {
            // masks: all kept but the field and its error
            is OnOTPChanged -> state.value = copy(page, otp = event.value, mask = 523903)
            is OnPasswordChanged -> state.value = copy(page, password = event.value, mask = 522751)
            is OnConfirmPasswordChanged -> state.value = copy(page, confirmPassword = event.value, mask = 518143)
            // mask 368635: apiError, authResult, toastMessage and authErrorMessage cleared
            is ResetAuthResult -> state.value = copy(page, mask = 368635)
            is OnSubmitClicked -> submit(page)
            is OnResendOTPClicked -> resend(page)
        }
    }

    private fun submit(page: ResetPasswordOTPState) {
        // The code is validated and sent trimmed, while both passwords are used exactly as typed,
        // spaces included.
        val otp = validateOTPUseCase.execute(page.otp.trim())
        val password = validatePasswordUseCase.execute(page.password)
        val confirm = validateConfirmPasswordUseCase.execute(page.password, page.confirmPassword)
        // mask 518911: all kept but the three errors
        state.value = copy(page, otpError = otp.errorMessageId, passwordError = password.errorMessageId,
            confirmPasswordError = confirm.errorMessageId, mask = 518911)
        // The validators' error ids are always written first, replacing earlier ones. The request
        // is sent only when all three checks pass.
        if (!otp.successful || !password.successful || !confirm.successful) return
        viewModelScope.launch {
            // Each answer the flow emits goes to a new handler instance. Collection ends when the
            // flow completes or the view model's scope is cancelled.
            resetPasswordUseCase(ResetPasswordQuery(page.otp.trim(), page.password))
                .onEach { OtpVerifyResultHandler(this@ResetPasswordViewModel, null).invoke(it, null) }.collect()
        }
    }

    private fun resend(page: ResetPasswordOTPState) {
        // A resend while the countdown runs is ignored, which limits code requests to one per
        // countdown.
        if (page.isTimerRunning) return
        viewModelScope.launch {
            // The channel follows the constructor argument, not the page state. The phone method
            // sends only the number, and the mail method only the address.
            if (isLoginWithMobileSelected) {
                forgotPasswordUseCase(ForgotPasswordQuery(mobile = mobileNumber))
                    .onEach { OtpSentResultHandler(this@ResetPasswordViewModel, null).invoke(it, null) }.collect()
            } else {
                forgotPasswordSendCodeUseCase(ForgotPasswordQuery(email = email))
                    .onEach { EmailExistResultHandler(this@ResetPasswordViewModel, null).invoke(it, null) }.collect()
            }
        }
    }

    /**
     * Shared copy for field edits and submit errors: callers name only the fields they change, and
     * mask selects which arguments replace the page's values.
     */
    private fun copy(
        page: ResetPasswordOTPState, otp: String? = null, otpError: Int? = null, password: String? = null, passwordError: Int? = null,
        confirmPassword: String? = null, confirmPasswordError: Int? = null, mask: Int,
    ): ResetPasswordOTPState = ResetPasswordOTPState.`copy$default`(page, false, false, null, false, otp, otpError, password, passwordError,
        confirmPassword, confirmPasswordError, null, null, null, false, false, mask)

    companion object {
        /** After an answer has been shown: the indicator is cleared half a second later. */
        @JvmStatic
        fun onAuthResultHandled(viewModel: ResetPasswordViewModel) {
            // This runs in viewModelScope, so the delayed reset is dropped if the view model is
            // cleared first. It copies whatever state is current after 500 ms, not the state at
            // call time.
            viewModel.viewModelScope.launch {
                delay(500)
                viewModel.state.value = ResetPasswordOTPState.`copy$default`(viewModel.state.value, false, false, null, false, null, null, null,
                    null, null, null, null, null, null, false, false, 524286)
            }
        }
    }
}
