/*
 * Applies each result of verifying the entered code to the screen state. Unlike
 * VerifyOtpLoginCollector, it also turns a failure code into a toast. Each event gets a new lambda
 * instance from create. invokeSuspend runs without suspending and writes a copied
 * EditMobileVerifyOTPState into the view model's mutableState.
 */
package app.userstate;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.AuthResult;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import tv.cyvoro.vod.R;

import kotlin.Unit;

import kotlin.ResultKt;

public final class VerifyOtpResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The ResultWrapper handed to invoke, stored by create.
     */
    public Object event;
    public final EditMobileVerifyOTPViewModel viewModel;

    public VerifyOtpResultCollector(EditMobileVerifyOTPViewModel editMobileVerifyOTPViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editMobileVerifyOTPViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VerifyOtpResultCollector verifyOtpResultCollector = new VerifyOtpResultCollector(this.viewModel, continuation);
        verifyOtpResultCollector.event = obj;
        return verifyOtpResultCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Handles the event synchronously on a fresh instance and always returns Unit.
        VerifyOtpResultCollector verifyOtpResultCollector = (VerifyOtpResultCollector) create((ResultWrapper) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        verifyOtpResultCollector.invokeSuspend(unit);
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
            MutableState stateHolder;
            EditMobileVerifyOTPState a10;
            // A SuccessResult with null data, or with an unsuccessful AuthResult, takes the error
            // branch.
            if (authResult == null || !authResult.getSuccessful()) {
                stateHolder = editMobileVerifyOTPViewModel.mutableState;
                EditMobileVerifyOTPState editMobileVerifyOTPState = (EditMobileVerifyOTPState) stateHolder.getValue();
                // The raw message is kept for authErrorMessage even when the toast gets a resource
                // id.
                String errorMessage = authResult != null ? authResult.getErrorMessage() : null;
                // EMAIL_EXIST maps to R.string.error_email_exist and MOBILE_EXIST to
                // R.string.error_mobile_exist, both as boxed Integers. Any other message passes
                // through as a String, and a null authResult gives null.
                Object errorMessage2 = Intrinsics.areEqual(authResult != null ? authResult.getErrorMessage() : null, "EMAIL_EXIST") ? new Integer(R.string.error_email_exist) : Intrinsics.areEqual(authResult != null ? authResult.getErrorMessage() : null, "MOBILE_EXIST") ? new Integer(R.string.error_mobile_exist) : authResult != null ? authResult.getErrorMessage() : null;
                // Mask 23038 is 32767 minus 9729, which clears bits 1, 512, 1024 and 8192. So
                // isLoading goes false and the new authResult, error message and toast are stored.
                a10 = EditMobileVerifyOTPState.copy(editMobileVerifyOTPState, false, false, null, false, null, null, authResult, errorMessage, null, false, errorMessage2, 23038);
            } else {
                stateHolder = editMobileVerifyOTPViewModel.mutableState;
                // Success ends loading, sets isRegisterSuccessfully and clears authErrorMessage;
                // the toast and resend state stay.
                a10 = EditMobileVerifyOTPState.copy((EditMobileVerifyOTPState) stateHolder.getValue(), false, false, null, true, null, null, null, null, null, false, null, 31734);
            }
            stateHolder.setValue(a10);
        } else if (resultWrapper instanceof FailureResult) {
            MutableState stateHolder = editMobileVerifyOTPViewModel.mutableState;
            // A FailureResult stops loading and stores its error in apiError, leaving the toast
            // untouched.
            stateHolder.setValue(EditMobileVerifyOTPState.copy((EditMobileVerifyOTPState) stateHolder.getValue(), false, false, resultWrapper.error, false, null, null, null, null, null, false, null, 32762));
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState stateHolder = editMobileVerifyOTPViewModel.mutableState;
            // Loading sets isLoading only; unknown wrapper types change nothing.
            stateHolder.setValue(EditMobileVerifyOTPState.copy((EditMobileVerifyOTPState) stateHolder.getValue(), true, false, null, false, null, null, null, null, null, false, null, 32766));
        }
        return Unit.INSTANCE;
    }
}
