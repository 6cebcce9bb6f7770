/*
 * Same flow as AuthResultCollector, built on SuspendLambdaBase and ComposableTwoArgContent. One
 * authentication ResultWrapper becomes a fresh CaptureOtpState in the view model's uiState, chosen
 * by the wrapper's subtype, with CaptureOtpState.copy replacing just the fields whose mask bits
 * are clear. create binds the wrapper, and invoke runs the bound copy without suspending.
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

import core.UnitValue;

import signals.SuspendSignal;

import continuations.SuspendContinuation;

import suspendlambda.SuspendLambdaBase;

import functions.ComposableTwoArgContent;

public final class AuthStateCollector extends SuspendLambdaBase implements ComposableTwoArgContent {
    public final OtpViewModel viewModel;
    /**
     * Set by create only; invokeSuspend reads it and casts it to ResultWrapper.
     */
    public Object result;

    public AuthStateCollector(OtpViewModel otpViewModel, SuspendContinuation continuation) {
        super(2, continuation);
        this.viewModel = otpViewModel;
    }

    @Override
    public final SuspendContinuation create(Object object, SuspendContinuation continuation) {
        AuthStateCollector authStateCollector = new AuthStateCollector(this.viewModel, continuation);
        authStateCollector.result = object;
        return authStateCollector;
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        Object collector = this.create((ResultWrapper) object, (SuspendContinuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        ((AuthStateCollector) collector).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;
        // Throws if the resume value is a failed kotlin Result.
        ResultKt.throwOnFailure(object);
        ResultWrapper resultWrapper = (ResultWrapper) this.result;
        boolean isSuccess = resultWrapper instanceof SuccessResult;
        OtpViewModel otpViewModel = this.viewModel;
        if (isSuccess) {
            AuthResult authResult = (AuthResult) resultWrapper.data;
            // A successful wrapper still fails here when its AuthResult is null or reports no
            // success. Mask 23038 (clear bits 1, 512, 1024, 8192) stops loading and stores the
            // result, its message and the toast.
            if (authResult == null || !authResult.getSuccessful()) {
                MutableState uiState = otpViewModel.uiState;
                CaptureOtpState state = (CaptureOtpState) uiState.getValue();
                Object toastMessage = null;
                String authErrorMessage = authResult != null ? authResult.getErrorMessage() : null;
                String errorCode = authResult != null ? authResult.getErrorMessage() : null;
                // Matching is done on the message text: the two known codes map to string resource
                // ids, other text becomes the toast directly, and without an AuthResult no toast
                // is set.
                if (Intrinsics.areEqual(errorCode, "EMAIL_EXIST")) {
                    toastMessage = Integer.valueOf(R.string.error_email_exist);
                } else if (Intrinsics.areEqual(errorCode, "MOBILE_EXIST")) {
                    toastMessage = Integer.valueOf(R.string.error_mobile_exist);
                } else if (authResult != null) {
                    toastMessage = authResult.getErrorMessage();
                }
                uiState.setValue(CaptureOtpState.copy(state, false, false, null, false, null, null, authResult, authErrorMessage, null, false, toastMessage, false, 23038));
                // Only this error branch calls launchCheckOtp, and it does so after storing the
                // new state.
                OtpViewModel.launchCheckOtp(otpViewModel);
            } else {
                MutableState uiState = otpViewModel.uiState;
                CaptureOtpState state = (CaptureOtpState) uiState.getValue();
                // Mask 31734 (clear bits 1, 8, 1024) marks registration successful, stops loading
                // and clears authErrorMessage.
                uiState.setValue(CaptureOtpState.copy(state, false, false, null, true, null, null, null, null, null, false, null, false, 31734));
            }
        } else if (resultWrapper instanceof FailureResult) {
            MutableState uiState = otpViewModel.uiState;
            // Mask 32762 (clear bits 1 and 4) stops loading and stores the wrapper's error as
            // apiError.
            uiState.setValue(CaptureOtpState.copy((CaptureOtpState) uiState.getValue(), false, false, resultWrapper.error, false, null, null, null, null, null, false, null, false, 32762));
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState uiState = otpViewModel.uiState;
            CaptureOtpState state = (CaptureOtpState) uiState.getValue();
            // Mask 32766 (clear bit 1) only switches isLoading on; other subtypes change nothing.
            uiState.setValue(CaptureOtpState.copy(state, true, false, null, false, null, null, null, null, null, false, null, false, 32766));
        }
        return UnitValue.INSTANCE;
    }
}
