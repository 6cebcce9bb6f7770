/*
 * Handles each result of an OTP resend request without mapping error codes, so server messages
 * pass straight into the toast. Each event gets its own lambda instance from create. invokeSuspend
 * never suspends and writes the next EditMobileVerifyOTPState into the view model's mutableState.
 * A successful send restarts the countdown, and every SuccessResult launches DelayedStateReset.
 */
package app.userstate;

import androidx.lifecycle.ViewModelKt;
import com.cyvoro.vod.domain.models.AuthResult;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import jobs.Builders;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import tv.cyvoro.vod.R;

import kotlin.Unit;

import kotlin.ResultKt;

public final class ResendOtpCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The ResultWrapper passed to invoke, stored by create.
     */
    public Object event;
    public final EditMobileVerifyOTPViewModel viewModel;

    public ResendOtpCollector(EditMobileVerifyOTPViewModel editMobileVerifyOTPViewModel,
                               Continuation continuation) {
        super(2, continuation);
        this.viewModel = editMobileVerifyOTPViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResendOtpCollector resendOtpCollector = new ResendOtpCollector(this.viewModel, continuation);
        resendOtpCollector.event = obj;
        return resendOtpCollector;
    }

    @Override
    public final Object invoke(Object resultWrapper, Object obj2) {
        // Runs the new instance synchronously; the caller always gets Unit back.
        ResendOtpCollector verifyEmailOtpCollector = (ResendOtpCollector) create((ResultWrapper) resultWrapper, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        verifyEmailOtpCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons aVar = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.event;
        boolean z10 = resultWrapper instanceof SuccessResult;
        EditMobileVerifyOTPViewModel editMobileVerifyOTPViewModel = this.viewModel;
        if (z10) {
            AuthResult authResult = (AuthResult) resultWrapper.data;
            // Null data inside a SuccessResult is treated the same as an unsuccessful AuthResult.
            if (authResult == null || !authResult.getSuccessful()) {
                MutableState stateHolder = editMobileVerifyOTPViewModel.mutableState;
                // Mask 24573 replaces only isLoadingForResendOTP (false) and toastMessage, which
                // gets the raw error message String or null. No code such as EMAIL_EXIST is
                // translated here.
                stateHolder.setValue(EditMobileVerifyOTPState.copy((EditMobileVerifyOTPState) stateHolder.getValue(), false, false, null, false, null, null, null, null, null, false, authResult != null ? authResult.getErrorMessage() : null, 24573));
            } else {
                MutableState stateHolder2 = editMobileVerifyOTPViewModel.mutableState;
                // On success the toast is the otp_sent_successfully resource id boxed as an
                // Integer. startCountdown(0) then restarts the two-minute count with its first
                // tick immediate.
                stateHolder2.setValue(EditMobileVerifyOTPState.copy((EditMobileVerifyOTPState) stateHolder2.getValue(), false, false, null, false, null, null, null, null, null, false, new Integer(R.string.otp_sent_successfully), 24573));
                editMobileVerifyOTPViewModel.startCountdown(0L);
            }
            // Runs after both success branches.
            Builders.launch(ViewModelKt.getViewModelScope(editMobileVerifyOTPViewModel), null, 0, new DelayedStateReset(editMobileVerifyOTPViewModel, null), 3);
        } else if (resultWrapper instanceof FailureResult) {
            MutableState stateHolder3 = editMobileVerifyOTPViewModel.mutableState;
            // A FailureResult only stops the resend spinner; its error is not stored.
            stateHolder3.setValue(EditMobileVerifyOTPState.copy((EditMobileVerifyOTPState) stateHolder3.getValue(), false, false, null, false, null, null, null, null, null, false, null, 32765));
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState stateHolder4 = editMobileVerifyOTPViewModel.mutableState;
            // LoadingResult turns the resend spinner on; a wrapper of any other type falls through
            // and changes nothing.
            stateHolder4.setValue(EditMobileVerifyOTPState.copy((EditMobileVerifyOTPState) stateHolder4.getValue(), false, true, null, false, null, null, null, null, null, false, null, 32765));
        }
        return Unit.INSTANCE;
    }
}
