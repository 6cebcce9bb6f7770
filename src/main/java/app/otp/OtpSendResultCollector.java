/*
 * Coroutine step that handles one result of an OTP send request and updates the send-specific
 * fields of the view model's uiState. As with the other collectors, create binds a fresh copy to
 * the ResultWrapper, invoke runs it at once, and the branch taken depends on the wrapper's
 * subtype.
 */
package app.otp;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import com.cyvoro.vod.domain.models.AuthResult;

import androidx.compose.runtime.MutableState;

import tv.cyvoro.vod.R;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class OtpSendResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OtpViewModel viewModel;
    /**
     * Wrapper bound by create and read by invokeSuspend.
     */
    public Object result;

    public OtpSendResultCollector(OtpViewModel otpViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = otpViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        OtpSendResultCollector otpSendResultCollector = new OtpSendResultCollector(this.viewModel, continuation);
        otpSendResultCollector.result = object;
        return otpSendResultCollector;
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        Object collector = this.create((ResultWrapper) object, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        ((OtpSendResultCollector) collector).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        ResultWrapper resultWrapper = (ResultWrapper) this.result;
        boolean isSuccess = resultWrapper instanceof SuccessResult;
        OtpViewModel otpViewModel = this.viewModel;
        if (isSuccess) {
            AuthResult authResult = (AuthResult) resultWrapper.data;
            // Success needs a non-null AuthResult that reports success. Mask 24573 clears bits 2
            // and 8192, so send loading stops and only the toast changes: the
            // otp_sent_successfully resource id here, or the raw error message (possibly null)
            // otherwise.
            if (authResult != null && authResult.getSuccessful()) {
                MutableState uiState = otpViewModel.uiState;
                uiState.setValue(CaptureOtpState.copy((CaptureOtpState) uiState.getValue(), false, false, null, false, null, null, null, null, null, false,
                        Integer.valueOf(R.string.otp_sent_successfully), false, 24573));
                // startTimer runs only on success, after the state is stored.
                otpViewModel.startTimer(0L);
            } else {
                MutableState uiState = otpViewModel.uiState;
                uiState.setValue(CaptureOtpState.copy((CaptureOtpState) uiState.getValue(), false, false, null, false, null, null, null, null, null, false,
                        authResult != null ? authResult.getErrorMessage() : null, false, 24573));
            }
            // Called for both success outcomes, but not for failure or loading wrappers.
            OtpViewModel.launchCheckOtp(otpViewModel);
        } else {
            if (resultWrapper instanceof FailureResult) {
                MutableState uiState = otpViewModel.uiState;
                CaptureOtpState state = (CaptureOtpState) uiState.getValue();
                // Mask 32765 clears only bit 2, so a failure just ends send loading; the wrapper's
                // error is dropped and apiError is left as it was.
                uiState.setValue(CaptureOtpState.copy(state, false, false, null, false, null, null, null, null, null, false, null, false, 32765));
            } else if (resultWrapper instanceof LoadingResult) {
                MutableState uiState = otpViewModel.uiState;
                CaptureOtpState state = (CaptureOtpState) uiState.getValue();
                // The same mask with true marks the send as loading; the main isLoading flag is
                // left as is.
                uiState.setValue(CaptureOtpState.copy(state, false, true, null, false, null, null, null, null, null, false, null, false, 32765));
            }
        }
        return Unit.INSTANCE;
    }
}
