/*
 * Coroutine collector that applies each ResultWrapper from the code verification call to the
 * reset-password view state. create saves the wrapper in response for invokeSuspend to read.
 * Unlike the send handlers, it drives the main isLoading flag. Loading turns it on and clears the
 * password errors, a failure stores the AppError, a rejected AuthResult is stored with a toast,
 * and an accepted one marks isRegisterSuccessfully true.
 */
package resetpassword;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.AuthResult;

import androidx.compose.runtime.MutableState;

import tv.cyvoro.vod.R;

import util.ComposeUtilsKt;

import kotlin.Unit;

import app.result.ResultWrapper;
import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.SuccessResult;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class OtpVerifyResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object response;
    public final ResetPasswordViewModel viewModel;

    public OtpVerifyResultHandler(ResetPasswordViewModel resetPasswordViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = resetPasswordViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OtpVerifyResultHandler handler = new OtpVerifyResultHandler(viewModel, continuation);
        handler.response = obj;
        return handler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        OtpVerifyResultHandler handler = (OtpVerifyResultHandler) create((ResultWrapper) obj, (Continuation) continuation);
        Unit unitValue = Unit.INSTANCE;
        handler.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) response;
        if (resultWrapper instanceof SuccessResult) {
            AuthResult authResult = (AuthResult) resultWrapper.data;
            // A null AuthResult is handled as a rejection, with a null toast and a null stored
            // authResult.
            if (authResult == null || !authResult.getSuccessful()) {
                MutableState viewStateHolder = viewModel.state;
                ResetPasswordOTPState resetPasswordOTPState = (ResetPasswordOTPState) viewStateHolder.getValue();
                Object toastMessage = null;
                String errorMessage = authResult != null ? authResult.getErrorMessage() : null;
                // TOKEN_NOT_MATCH maps to the error_invalid_otp resource id; any other message is
                // passed on as its String.
                if (Intrinsics.areEqual(errorMessage, "TOKEN_NOT_MATCH")) {
                    toastMessage = new Integer(R.string.error_invalid_otp);
                } else if (authResult != null) {
                    toastMessage = authResult.getErrorMessage();
                }
                // Mask 499710 is 524287 minus bits 1, 8192 and 16384, so isLoading turns false and
                // authResult and toastMessage are replaced. onAuthResultHandled is called on this
                // path only, not after an accepted code.
                viewStateHolder.setValue(ResetPasswordOTPState.copy$default(resetPasswordOTPState, false, false, null, false, null, null, null, null, null, null, authResult, toastMessage, null, false, false, 499710));
                ResetPasswordViewModel.onAuthResultHandled(viewModel);
            } else {
                MutableState viewStateHolder = viewModel.state;
                // Mask 393206 drops bits 1, 8 and 131072. isLoading becomes false and
                // isRegisterSuccessfully true, and authErrorMessage resets to null because
                // copy$default has no parameter for it.
                viewStateHolder.setValue(ResetPasswordOTPState.copy$default((ResetPasswordOTPState) viewStateHolder.getValue(), false, false, null, true, null, null, null, null, null, null, null, null, null, false, false, 393206));
            }
        } else if (resultWrapper instanceof FailureResult) {
            MutableState viewStateHolder = viewModel.state;
            viewStateHolder.setValue(ResetPasswordOTPState.copy$default((ResetPasswordOTPState) viewStateHolder.getValue(), false, false, resultWrapper.error, false, null, null, null, null, null, null, null, null, null, false, false, 524282));
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState viewStateHolder = viewModel.state;
            // Mask 519166 drops bits 1, 1024 and 4096, so isLoading becomes true while
            // passwordError and confirmPasswordError are cleared to null.
            viewStateHolder.setValue(ResetPasswordOTPState.copy$default((ResetPasswordOTPState) viewStateHolder.getValue(), true, false, null, false, null, null, null, null, null, null, null, null, null, false, false, 519166));
        }
        return Unit.INSTANCE;
    }
}
