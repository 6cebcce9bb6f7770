/*
 * Maps each ResultWrapper emitted for a mobile reset request onto the view model's page state,
 * with the same masks and branches as the email collector. create binds a new instance to the same
 * view model and stores the emitted value in authResponse, and invoke runs invokeSuspend on that
 * instance. A successful AuthResult writes the success state and then restarts the countdown. A
 * failed one maps two known error codes to string resources, and result types other than the three
 * checked are ignored.
 */
package app.country;

import app.channels.f0_2;

import com.cyvoro.vod.domain.models.AuthResult;

import app.result.AppError;
import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import tv.cyvoro.vod.R;

import x7.g0_2;

import kotlin.Unit;

public final class MobileAuthResultCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public Object authResponse;
    public final ResetPasswordViewModel viewModel;


    public MobileAuthResultCollector(ResetPasswordViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MobileAuthResultCollector mobileAuthResultCollector = new MobileAuthResultCollector(viewModel, continuation);
        mobileAuthResultCollector.authResponse = obj;
        return mobileAuthResultCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value is cast to ResultWrapper here, so a wrong type fails before create;
        // invokeSuspend reads authResponse rather than its Unit argument.
        return ((MobileAuthResultCollector) create((ResultWrapper) obj,
                (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            g0_2.z1(obj);
            ResultWrapper resultWrapper = (ResultWrapper) authResponse;
            if (resultWrapper instanceof SuccessResult) {
                AuthResult authResult = (AuthResult) resultWrapper.data;
                // Null data or getSuccessful() false both take the error branch.
                if (authResult != null && authResult.getSuccessful()) {
                    MutableState stateHolder = viewModel.mutableState;
                    ResetPasswordPageState resetPasswordPageState = (ResetPasswordPageState) stateHolder.getValue();
                    // Mask 8170 is 8191 minus bits 1, 4 and 16, so loading stops,
                    // isRegisterSuccessfully becomes true and mobileNumberError becomes null.
                    stateHolder.setValue(ResetPasswordPageState.copy(resetPasswordPageState, false, (AppError) null, true, null, (Integer) null, null, null, null, null, false, false, 8170));
                    ResetPasswordViewModel.startCountdown(viewModel);
                } else {
                    MutableState stateHolder = viewModel.mutableState;
                    ResetPasswordPageState resetPasswordPageState2 = (ResetPasswordPageState) stateHolder.getValue();
                    String errorMessage = authResult != null ? authResult.getErrorMessage() : null;

                    // f0_2.G is tried with "MOBILE_EXIST" first, giving
                    // R.string.error_mobile_exist, then with "NOT_VALID_MOBILE", giving
                    // R.string.error_mobile_not_found; otherwise the raw error text is used, or
                    // null when authResult is null.
                    Object toastMessage2 = f0_2.G(errorMessage, "MOBILE_EXIST") ? Integer.valueOf(R.string.error_mobile_exist) : f0_2.G(errorMessage, "NOT_VALID_MOBILE") ? Integer.valueOf(R.string.error_mobile_not_found) : authResult != null ? authResult.getErrorMessage() : null;
                    // With mask 7934 only isLoading and authErrorMessage take the arguments, so
                    // the chosen message lands in authErrorMessage, not in toastMessage.
                    stateHolder.setValue(ResetPasswordPageState.copy(resetPasswordPageState2, false, (AppError) null, false, null, (Integer) null, null, null, toastMessage2, null, false, false, 7934));
                }
            } else if (resultWrapper instanceof FailureResult) {
                MutableState stateHolder = viewModel.mutableState;
                // Mask 8188 replaces isLoading and apiError only, putting the failure's error into
                // the state.
                stateHolder.setValue(ResetPasswordPageState.copy((ResetPasswordPageState) stateHolder.getValue(), false, resultWrapper.error, false, null, (Integer) null, null, null, null, null, false, false, 8188));
            } else if (resultWrapper instanceof LoadingResult) {
                MutableState stateHolder = viewModel.mutableState;
                ResetPasswordPageState resetPasswordPageState3 = (ResetPasswordPageState) stateHolder.getValue();
                // Mask 8190 takes only isLoading from the arguments, turning the loading flag on.
                stateHolder.setValue(ResetPasswordPageState.copy(resetPasswordPageState3, true, (AppError) null, false, null, (Integer) null, null, null, null, null, false, false, 8190));
            }

        return Unit.INSTANCE;
    }
}
