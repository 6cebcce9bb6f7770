/*
 * Applies each result of verifying the entered code to the screen state. It records the auth
 * outcome but never touches the resend flag, the toast or the countdown. invoke makes a fresh
 * instance holding the ResultWrapper and runs invokeSuspend straight through. invokeSuspend
 * replaces the view model's current EditMobileVerifyOTPState by calling copy with a bit mask.
 */
package app.userstate;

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

import kotlin.Unit;

import kotlin.ResultKt;

public final class VerifyOtpLoginCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create to the ResultWrapper being handled.
     */
    public Object event;
    public final EditMobileVerifyOTPViewModel viewModel;

    public VerifyOtpLoginCollector(EditMobileVerifyOTPViewModel editMobileVerifyOTPViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editMobileVerifyOTPViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VerifyOtpLoginCollector verifyOtpLoginCollector = new VerifyOtpLoginCollector(this.viewModel, continuation);
        verifyOtpLoginCollector.event = obj;
        return verifyOtpLoginCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // One instance per event; it runs synchronously and returns Unit.
        VerifyOtpLoginCollector verifyOtpLoginCollector = (VerifyOtpLoginCollector) create((ResultWrapper) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        verifyOtpLoginCollector.invokeSuspend(unit);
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
            if (authResult == null || !authResult.getSuccessful()) {
                stateHolder = editMobileVerifyOTPViewModel.mutableState;
                // Mask 31230 clears bits 1, 512 and 1024, so isLoading goes false and the
                // AuthResult and its error message are stored. When data is null, both become
                // null.
                a10 = EditMobileVerifyOTPState.copy((EditMobileVerifyOTPState) stateHolder.getValue(), false, false, null, false, null, null, authResult, authResult != null ? authResult.getErrorMessage() : null, null, false, null, 31230);
            } else {
                stateHolder = editMobileVerifyOTPViewModel.mutableState;
                // Mask 31734 clears bits 1, 8 and 1024, so loading ends, isRegisterSuccessfully
                // becomes true and any earlier authErrorMessage is cleared. authResult keeps its
                // previous value.
                a10 = EditMobileVerifyOTPState.copy((EditMobileVerifyOTPState) stateHolder.getValue(), false, false, null, true, null, null, null, null, null, false, null, 31734);
            }
            // Both SuccessResult branches share this single write.
            stateHolder.setValue(a10);
        } else if (resultWrapper instanceof FailureResult) {
            MutableState stateHolder = editMobileVerifyOTPViewModel.mutableState;
            // Mask 32762 clears bits 1 and 4, so loading stops and apiError takes the wrapper's
            // error.
            stateHolder.setValue(EditMobileVerifyOTPState.copy((EditMobileVerifyOTPState) stateHolder.getValue(), false, false, resultWrapper.error, false, null, null, null, null, null, false, null, 32762));
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState stateHolder = editMobileVerifyOTPViewModel.mutableState;
            // Mask 32766 sets only isLoading; other wrapper types leave the state unchanged.
            stateHolder.setValue(EditMobileVerifyOTPState.copy((EditMobileVerifyOTPState) stateHolder.getValue(), true, false, null, false, null, null, null, null, null, false, null, 32766));
        }
        return Unit.INSTANCE;
    }
}
