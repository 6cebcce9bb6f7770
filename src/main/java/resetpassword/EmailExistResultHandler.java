/*
 * Coroutine collector that turns each ResultWrapper from an e-mail based code request into a new
 * reset-password view state. create stores the incoming wrapper in response, so invoke must go
 * through create before invokeSuspend reads it. Loading and failure only toggle the resend
 * spinner. A success also sets a toast and, when the AuthResult reports success, calls
 * startTimer(0L); every success ends with onAuthResultHandled on the view model.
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

public final class EmailExistResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the collected value; null until then.
     */
    public Object response;
    public final ResetPasswordViewModel viewModel;

    public EmailExistResultHandler(ResetPasswordViewModel resetPasswordViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = resetPasswordViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EmailExistResultHandler handler = new EmailExistResultHandler(viewModel, continuation);
        handler.response = obj;
        return handler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        EmailExistResultHandler handler = (EmailExistResultHandler) create((ResultWrapper) obj, (Continuation) continuation);
        Unit unitValue = Unit.INSTANCE;
        handler.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(obj);
        // Any wrapper type other than the three checked leaves the state untouched.
        ResultWrapper resultWrapper = (ResultWrapper) response;
        if (resultWrapper instanceof SuccessResult) {
            AuthResult authResult = (AuthResult) resultWrapper.data;
            if (authResult != null && authResult.getSuccessful()) {
                MutableState viewStateHolder = viewModel.state;
                // Mask 507901 is the full 524287 minus bits 2 and 16384, so only
                // isLoadingForResendOTP (false) and toastMessage (the otp_sent_successfully string
                // resource id) change.
                viewStateHolder.setValue(ResetPasswordOTPState.copy$default((ResetPasswordOTPState) viewStateHolder.getValue(), false, false, null, false, null, null, null, null, null, null, null, new Integer(R.string.otp_sent_successfully), null, false, false, 507901));
                viewModel.startTimer(0L);
            } else {
                MutableState viewStateHolder = viewModel.state;
                ResetPasswordOTPState resetPasswordOTPState = (ResetPasswordOTPState) viewStateHolder.getValue();
                String errorMessage = authResult != null ? authResult.getErrorMessage() : null;
                // The toast is the error_email_exist resource id when the error text is exactly
                // EMAIL_EXIST, otherwise the raw error string, or null when the result carries no
                // AuthResult. toastMessage is an Object, so it can hold either form.
                viewStateHolder.setValue(ResetPasswordOTPState.copy$default(resetPasswordOTPState, false, false, null, false, null, null, null, null, null, null, null, Intrinsics.areEqual(errorMessage, "EMAIL_EXIST") ? new Integer(R.string.error_email_exist) : authResult != null ? authResult.getErrorMessage() : null, null, false, false, 507901));
            }
            ResetPasswordViewModel.onAuthResultHandled(viewModel);
        } else if (resultWrapper instanceof FailureResult) {
            MutableState viewStateHolder = viewModel.state;
            // Mask 524285 replaces only bit 2, so a failure just hides the resend spinner and
            // leaves the apiError field as it was.
            viewStateHolder.setValue(ResetPasswordOTPState.copy$default((ResetPasswordOTPState) viewStateHolder.getValue(), false, false, null, false, null, null, null, null, null, null, null, null, null, false, false, 524285));
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState viewStateHolder = viewModel.state;
            viewStateHolder.setValue(ResetPasswordOTPState.copy$default((ResetPasswordOTPState) viewStateHolder.getValue(), false, true, null, false, null, null, null, null, null, null, null, null, null, false, false, 524285));
        }
        return Unit.INSTANCE;
    }
}
