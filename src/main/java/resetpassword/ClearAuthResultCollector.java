/*
 * Coroutine body that rewrites the reset-password view state so its isLoginWithMobileSelected flag
 * matches the view model's own isLoginWithMobileSelected field. create rebuilds it around the same
 * view model with a new continuation, and invoke runs that copy once without suspending.
 */
package resetpassword;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import util.ComposeUtilsKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ClearAuthResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResetPasswordViewModel viewModel;

    public ClearAuthResultCollector(ResetPasswordViewModel authViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearAuthResultCollector(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ClearAuthResultCollector collector = (ClearAuthResultCollector) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) continuation);
        Unit unitValue = Unit.INSTANCE;
        collector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(obj);
        MutableState viewStateHolder = viewModel.state;
        // Mask 262143 is all nineteen copy bits except 262144, so every field keeps its current
        // value and only isLoginWithMobileSelected is replaced. For example, a view model flag of
        // true yields a state identical to the old one except that this flag is true.
        viewStateHolder.setValue(ResetPasswordOTPState.copy$default((ResetPasswordOTPState) viewStateHolder.getValue(), false, false, null, false, null, null, null, null, null, null, null, null, null, false, viewModel.isLoginWithMobileSelected, 262143));
        return Unit.INSTANCE;
    }
}
