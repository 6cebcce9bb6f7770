/*
 * Turns each ResultWrapper it receives into an update of RegisterMobileState for the mobile
 * sign-up reply, handling results the same way as the email collector but with the mobile error
 * codes. create copies the instance and stores the value in result, and invokeSuspend then writes
 * one new state copy into viewModel.mutableState. A success whose AuthResult reports success also
 * calls RegisterViewModel.startTimer.
 */
package app.register;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.AuthResult;

import app.result.FailureResult;
import app.result.SuccessResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import tv.cyvoro.vod.R;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MobileRegisterCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Written by create, read once by invokeSuspend.
     */
    public Object result;
    public final RegisterViewModel viewModel;

    @Override // functions.ComposableTwoArgContent
    public final Object invoke(Object obj, Object continuation) {
        return ((MobileRegisterCollector) create((ResultWrapper) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AuthResult authResult;
        String errorMessage;
        CoroutineSingletons suspensionState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume; otherwise the value passed in is unused.
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.result;
        // True only for a SuccessResult, whatever the name says.
        boolean isFailureResult = resultWrapper instanceof SuccessResult;
        Object authErrorMessage = null;
        RegisterViewModel registerViewModel = this.viewModel;
        if (isFailureResult) {
            authResult = (AuthResult) resultWrapper.data;
            if (authResult != null && authResult.getSuccessful()) {
                // Mask 16362 clears bits 1, 4 and 16, so loading stops, isRegisterSuccessfully
                // becomes true and mobileNumberError is cleared.
                registerViewModel.mutableState.setValue(RegisterMobileState.copy$default((RegisterMobileState) registerViewModel.mutableState.getValue(), false, null, true, null, null, null, null, null, null, null, false, false, 16362));
                RegisterViewModel.startTimer(registerViewModel);
            } else {
                MutableState mutableState = registerViewModel.mutableState;
                RegisterMobileState registerMobileState = (RegisterMobileState) mutableState.getValue();
                // With no AuthResult the code stays null, matches neither known code and leaves
                // authErrorMessage null.
                if (authResult != null) {
                    errorMessage = authResult.getErrorMessage();
                } else {
                    errorMessage = null;
                }
                // MOBILE_EXIST and NOT_VALID_MOBILE become Integer string resource ids, and any
                // other code is stored as the raw String from the server.
                if (Intrinsics.areEqual(errorMessage, "MOBILE_EXIST")) {
                    authErrorMessage = new Integer(R.string.error_mobile_exist);
                } else if (Intrinsics.areEqual(errorMessage, "NOT_VALID_MOBILE")) {
                    authErrorMessage = new Integer(R.string.error_mobile_not_found);
                } else if (authResult != null) {
                    authErrorMessage = authResult.getErrorMessage();
                }
                // Mask 15870 clears bits 1 and 512, so isLoading becomes false and
                // authErrorMessage takes the value chosen above.
                mutableState.setValue(RegisterMobileState.copy$default(registerMobileState, false, null, false, null, null, null, null, null, authErrorMessage, null, false, false, 15870));
            }
        } else if (resultWrapper instanceof LoadingResult) {
            // Mask 16382 changes only isLoading, to true.
            registerViewModel.mutableState.setValue(RegisterMobileState.copy$default((RegisterMobileState) registerViewModel.mutableState.getValue(), true, null, false, null, null, null, null, null, null, null, false, false, 16382));
        } else if (resultWrapper instanceof FailureResult) {
            MutableState mutableState = registerViewModel.mutableState;
            // Mask 16380 clears bits 1 and 2, so loading stops and apiError takes the failure's
            // error.
            mutableState.setValue(RegisterMobileState.copy$default((RegisterMobileState) mutableState.getValue(), false, resultWrapper.error, false, null, null, null, null, null, null, null, false, false, 16380));
        }
        return Unit.INSTANCE;
    }

    public MobileRegisterCollector(RegisterViewModel registerViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = registerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MobileRegisterCollector mobileRegisterCollector = new MobileRegisterCollector(this.viewModel, continuation);
        mobileRegisterCollector.result = obj;
        return mobileRegisterCollector;
    }
}
