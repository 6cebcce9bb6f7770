/*
 * Coroutine collector that maps each ResultWrapper from a code-send request onto the
 * reset-password view state held by the view model. create keeps the wrapper in response, and
 * invoke runs create and then invokeSuspend once. Loading and failure results only switch the
 * resend spinner on or off. A success result also sets a toast, calls startTimer(0L) when the
 * AuthResult is successful, and always finishes with onAuthResultHandled.
 */
package resetpassword;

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

public final class OtpSentResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the wrapper passed to create; invokeSuspend reads it as a ResultWrapper.
     */
    public Object response;
    public final ResetPasswordViewModel viewModel;

    public OtpSentResultHandler(ResetPasswordViewModel resetPasswordViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = resetPasswordViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OtpSentResultHandler handler = new OtpSentResultHandler(viewModel, continuation);
        handler.response = obj;
        return handler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        OtpSentResultHandler handler = (OtpSentResultHandler) create((ResultWrapper) obj, (Continuation) continuation);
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
            // A null AuthResult counts as a failure, so the else branch runs and sets a null
            // toast.
            if (authResult != null && authResult.getSuccessful()) {
                MutableState viewStateHolder = viewModel.state;
                // Mask 507901 leaves out only bits 2 and 16384: isLoadingForResendOTP becomes
                // false and toastMessage becomes the otp_sent_successfully resource id, with all
                // other fields kept.
                viewStateHolder.setValue(ResetPasswordOTPState.copy$default((ResetPasswordOTPState) viewStateHolder.getValue(), false, false, null, false, null, null, null, null, null, null, null, new Integer(R.string.otp_sent_successfully), null, false, false, 507901));
                // A sent code restarts the resend countdown, as the e-mail handler does.
                viewModel.startTimer(0L);
            } else {
                MutableState viewStateHolder = viewModel.state;
                // Unlike the e-mail handler, this one shows the server error text unchanged as a
                // String toast, or null when AuthResult is null.
                viewStateHolder.setValue(ResetPasswordOTPState.copy$default((ResetPasswordOTPState) viewStateHolder.getValue(), false, false, null, false, null, null, null, null, null, null, null, authResult != null ? authResult.getErrorMessage() : null, null, false, false, 507901));
            }
            ResetPasswordViewModel.onAuthResultHandled(viewModel);
        } else if (resultWrapper instanceof FailureResult) {
            MutableState viewStateHolder = viewModel.state;
            viewStateHolder.setValue(ResetPasswordOTPState.copy$default((ResetPasswordOTPState) viewStateHolder.getValue(), false, false, null, false, null, null, null, null, null, null, null, null, null, false, false, 524285));
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState viewStateHolder = viewModel.state;
            // Mask 524285 replaces bit 2 alone, here with true. isLoading and every other field
            // stay as they were while the resend spinner shows.
            viewStateHolder.setValue(ResetPasswordOTPState.copy$default((ResetPasswordOTPState) viewStateHolder.getValue(), false, true, null, false, null, null, null, null, null, null, null, null, null, false, false, 524285));
        }
        return Unit.INSTANCE;
    }
}
