/*
 * Turns each ResultWrapper it receives into an update of the view model's RegisterMobileState for
 * the email sign-up reply. invoke builds a fresh instance through create, which stores the value
 * in result, then runs invokeSuspend, which reads it and writes a new copy into
 * viewModel.mutableState. A loading result raises isLoading and a failure stores its error. A
 * success whose AuthResult reports success marks registration done and restarts the countdown, and
 * any other success maps the server's error code to a message.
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

public final class EmailRegisterCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create before invokeSuspend reads it.
     */
    public Object result;
    public final RegisterViewModel viewModel;

    @Override // functions.ComposableTwoArgContent
    public final Object invoke(Object obj, Object continuation) {
        return ((EmailRegisterCollector) create((ResultWrapper) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AuthResult authResult;
        String errorMessage;
        CoroutineSingletons suspensionState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; the value passed in is otherwise
        // unused.
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.result;
        // Despite its name, this flag is true only for a SuccessResult.
        boolean isFailureResult = resultWrapper instanceof SuccessResult;
        Object authErrorMessage = null;
        RegisterViewModel registerViewModel = this.viewModel;
        if (isFailureResult) {
            authResult = (AuthResult) resultWrapper.data;
            if (authResult != null && authResult.getSuccessful()) {
                // Mask 16362 leaves bits 1, 4 and 16 clear, so isLoading becomes false,
                // isRegisterSuccessfully true and mobileNumberError null, while every other field
                // keeps its value.
                registerViewModel.mutableState.setValue(RegisterMobileState.copy$default((RegisterMobileState) registerViewModel.mutableState.getValue(), false, null, true, null, null, null, null, null, null, null, false, false, 16362));
                RegisterViewModel.startTimer(registerViewModel);
            } else {
                MutableState mutableState = registerViewModel.mutableState;
                RegisterMobileState registerMobileState = (RegisterMobileState) mutableState.getValue();
                if (authResult != null) {
                    errorMessage = authResult.getErrorMessage();
                } else {
                    errorMessage = null;
                }
                // areEqual tolerates a null code, so a missing AuthResult skips both known codes
                // and leaves authErrorMessage null. Known codes become Integer string resource ids
                // and any other code stays a raw String, so the field holds either type.
                if (Intrinsics.areEqual(errorMessage, "EMAIL_EXIST")) {
                    authErrorMessage = new Integer(R.string.error_email_exist);
                } else if (Intrinsics.areEqual(errorMessage, "NOT_VALID_EMAIL")) {
                    authErrorMessage = new Integer(R.string.error_email_not_found);
                } else if (authResult != null) {
                    authErrorMessage = authResult.getErrorMessage();
                }
                // Mask 15870 clears bits 1 and 512, so loading stops and authErrorMessage is
                // replaced, even by null.
                mutableState.setValue(RegisterMobileState.copy$default(registerMobileState, false, null, false, null, null, null, null, null, authErrorMessage, null, false, false, 15870));
            }
        } else if (resultWrapper instanceof LoadingResult) {
            // Mask 16382 clears only bit 1, so only isLoading changes, to true.
            registerViewModel.mutableState.setValue(RegisterMobileState.copy$default((RegisterMobileState) registerViewModel.mutableState.getValue(), true, null, false, null, null, null, null, null, null, null, false, false, 16382));
        } else if (resultWrapper instanceof FailureResult) {
            MutableState mutableState = registerViewModel.mutableState;
            // Mask 16380 clears bits 1 and 2, so loading stops and apiError takes the failure's
            // error.
            mutableState.setValue(RegisterMobileState.copy$default((RegisterMobileState) mutableState.getValue(), false, resultWrapper.error, false, null, null, null, null, null, null, null, false, false, 16380));
        }
        return Unit.INSTANCE;
    }

    public EmailRegisterCollector(RegisterViewModel registerViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = registerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EmailRegisterCollector emailRegisterCollector = new EmailRegisterCollector(this.viewModel, continuation);
        emailRegisterCollector.result = obj;
        return emailRegisterCollector;
    }
}
