/*
 * Coroutine body that turns one authentication ResultWrapper into a new CaptureOtpState stored in
 * the view model's uiState. create binds a fresh instance to the incoming wrapper, and invoke runs
 * that instance's invokeSuspend at once. invokeSuspend branches on the wrapper's subtype and
 * passes CaptureOtpState.copy a mask whose clear bits name the fields to replace.
 */
package app.otp;

import kotlin.jvm.internal.Intrinsics;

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

public final class AuthResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OtpViewModel viewModel;
    /**
     * The wrapper to handle; only create sets it, so invokeSuspend must run on a created copy.
     */
    public Object result;

    public AuthResultCollector(OtpViewModel otpViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = otpViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        AuthResultCollector authResultCollector = new AuthResultCollector(this.viewModel, continuation);
        authResultCollector.result = object;
        return authResultCollector;
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        // Never suspends: the body runs straight away with Unit as its resume value, and Unit is
        // returned.
        Object collector = this.create((ResultWrapper) object, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        ((AuthResultCollector) collector).invokeSuspend(unit);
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
            // A success whose AuthResult is null or unsuccessful counts as an error. Mask 23038
            // clears bits 1, 512, 1024 and 8192, so isLoading becomes false and authResult,
            // authErrorMessage and toastMessage take the new values.
            if (authResult == null || !authResult.getSuccessful()) {
                MutableState uiState = otpViewModel.uiState;
                CaptureOtpState state = (CaptureOtpState) uiState.getValue();
                Object toastMessage = null;
                String authErrorMessage = authResult != null ? authResult.getErrorMessage() : null;
                String errorCode = authResult != null ? authResult.getErrorMessage() : null;
                // The error message doubles as the code: "EMAIL_EXIST" and "MOBILE_EXIST" become
                // string resource ids, any other message is used as the toast text, and a null
                // AuthResult leaves the toast null.
                if (Intrinsics.areEqual(errorCode, "EMAIL_EXIST")) {
                    toastMessage = Integer.valueOf(R.string.error_email_exist);
                } else if (Intrinsics.areEqual(errorCode, "MOBILE_EXIST")) {
                    toastMessage = Integer.valueOf(R.string.error_mobile_exist);
                } else if (authResult != null) {
                    toastMessage = authResult.getErrorMessage();
                }
                uiState.setValue(CaptureOtpState.copy(state, false, false, null, false, null, null, authResult, authErrorMessage, null, false, toastMessage, false, 23038));
                // Runs after the state update, and in the error branch only.
                OtpViewModel.launchCheckOtp(otpViewModel);
            } else {
                MutableState uiState = otpViewModel.uiState;
                CaptureOtpState state = (CaptureOtpState) uiState.getValue();
                // Mask 31734 clears bits 1, 8 and 1024: loading ends, isRegisterSuccessfully
                // becomes true and authErrorMessage is cleared.
                uiState.setValue(CaptureOtpState.copy(state, false, false, null, true, null, null, null, null, null, false, null, false, 31734));
            }
        } else if (resultWrapper instanceof FailureResult) {
            MutableState uiState = otpViewModel.uiState;
            // Mask 32762 clears bits 1 and 4, so loading ends and apiError takes the wrapper's
            // error.
            uiState.setValue(CaptureOtpState.copy((CaptureOtpState) uiState.getValue(), false, false, resultWrapper.error, false, null, null, null, null, null, false, null, false, 32762));
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState uiState = otpViewModel.uiState;
            CaptureOtpState state = (CaptureOtpState) uiState.getValue();
            // Mask 32766 clears only bit 1 and sets isLoading to true; any other subtype leaves
            // uiState untouched.
            uiState.setValue(CaptureOtpState.copy(state, true, false, null, false, null, null, null, null, null, false, null, false, 32766));
        }
        return Unit.INSTANCE;
    }
}
