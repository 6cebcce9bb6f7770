/*
 * Handles each ResultWrapper emitted while an OTP is sent and maps it onto the view model's
 * CaptureOtpState. create stores the emitted value in result, and invokeSuspend reads it once
 * without suspending. A loading result sets the second state argument to true, and a failure
 * writes false there. A success either shows the sent message or a server error. After any
 * SuccessResult, it hands OtpViewModel.launchCheckOtp the view model, while a failure neither
 * restarts the countdown nor starts the check.
 */
package app.otp;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import com.cyvoro.vod.domain.models.AuthResult;

import androidx.compose.runtime.MutableState;

import tv.cyvoro.vod.R;

import zh.q_2;

public final class OtpResultCollector extends fi.i_2 implements li.n_2 {
    /**
     * The emitted value copied in by create. A null value matches none of the branches in
     * invokeSuspend and leaves the state unchanged.
     */
    public Object result;
    public final OtpViewModel viewModel;

    public OtpResultCollector(OtpViewModel otpViewModel, di.e_2 continuation) {
        super(2, continuation);
        this.viewModel = otpViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call builds a fresh collector through create, so emitted values are never shared
        // between runs.
        return ((OtpResultCollector) create(obj, (di.e_2) continuation)).invokeSuspend(q_2.a);
    }

    @Override
    public final di.e_2 create(Object obj, di.e_2 continuation) {
        OtpResultCollector otpResultCollector = new OtpResultCollector(this.viewModel, continuation);
        otpResultCollector.result = obj;
        return otpResultCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.result;
        if (resultWrapper instanceof SuccessResult) {
            AuthResult authResult = (AuthResult) resultWrapper.data;
            // Stays null when the success carries no AuthResult data.
            String errorMessage = null;
            // A SuccessResult whose data reports success is shown as "OTP sent" and restarts the
            // countdown at once.
            if (authResult != null && authResult.getSuccessful()) {
                MutableState mutableState = this.viewModel.uiState;
                mutableState.setValue(CaptureOtpState.copy$default((CaptureOtpState) mutableState.getValue(), false, false, null, false, null, null, null, null, null, false, new Integer(R.string.otp_sent_successfully), false, 24573));
                this.viewModel.startTimer(0L);
            } else {
                MutableState mutableState2 = this.viewModel.uiState;
                CaptureOtpState value = (CaptureOtpState) mutableState2.getValue();
                if (authResult != null) {
                    errorMessage = authResult.getErrorMessage();
                }
                // The error slot receives error_email_exist or error_mobile_exist, chosen by
                // testing the message against EMAIL_EXIST and then MOBILE_EXIST. Any other message
                // goes in as the raw string, and missing data gives null, so the slot can hold
                // either an Integer resource id or a String.
                mutableState2.setValue(CaptureOtpState.copy$default(value, false, false, null, false, null, null, null, null, null, false, ag.f0_2.G(errorMessage, "EMAIL_EXIST") ? new Integer(R.string.error_email_exist) : ag.f0_2.G(errorMessage, "MOBILE_EXIST") ? new Integer(R.string.error_mobile_exist) : authResult != null ? authResult.getErrorMessage() : null, false, 24573));
            }
            // Runs for both outcomes, so the check coroutine starts after any
            // SuccessResult.
            OtpViewModel.launchCheckOtp(this.viewModel);
        } else if (resultWrapper instanceof FailureResult) {
            MutableState mutableState3 = this.viewModel.uiState;
            // A failure writes no error message and leaves the running countdown as it was.
            mutableState3.setValue(CaptureOtpState.copy$default((CaptureOtpState) mutableState3.getValue(), false, false, null, false, null, null, null, null, null, false, null, false, 32765));
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState mutableState4 = this.viewModel.uiState;
            // Passes true as the second argument where the failure and success branches pass
            // false, so that flag is cleared once a real result arrives.
            mutableState4.setValue(CaptureOtpState.copy$default((CaptureOtpState) mutableState4.getValue(), false, true, null, false, null, null, null, null, null, false, null, false, 32765));
        }
        return q_2.a;
    }
}
