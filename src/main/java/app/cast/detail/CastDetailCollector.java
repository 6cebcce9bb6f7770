/*
 * Turns each ResultWrapper emitted to it into a new CastDetailPageState, written to the view
 * model's detailState. Success carries the model, failure carries the error and loading sets the
 * flag. invoke builds a fresh copy holding the emitted value and runs invokeSuspend on it at once,
 * so each emission is handled on its own instance.
 */
package app.cast.detail;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import com.cyvoro.vod.domain.models.CastDetailModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.ResultKt;

public final class CastDetailCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final CastDetailViewModel viewModel;

    public CastDetailCollector(
        CastDetailViewModel viewModel,
        Continuation continuation
    ) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CastDetailCollector collector = new CastDetailCollector(this.viewModel, continuation);
        collector.result = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The emitted value is cast to ResultWrapper here, so a value of any other type fails with
        // ClassCastException before the state is touched.
        CastDetailCollector coroutineImpl = (CastDetailCollector)create((ResultWrapper)value, (Continuation)continuation);
        Unit unitValue = Unit.INSTANCE;
        coroutineImpl.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        ResultWrapper resultWrapper;
        MutableState state;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is written.
        ResultKt.throwOnFailure(outcome);
        resultWrapper = (ResultWrapper)this.result;
        boolean z = resultWrapper instanceof SuccessResult;
        CastDetailViewModel castDetailViewModel = this.viewModel;
        if (z) {
            state = castDetailViewModel.detailState;
            // Mask 5 sets bits 1 and 4, so isLoading falls back to false and error to null; only
            // detailModel is taken from the arguments.
            state.setValue(new CastDetailPageState(false, (CastDetailModel)resultWrapper.data, null, 5));
        } else {
            // A wrapper that is none of the three result types leaves the state as it was.
            if (!(resultWrapper instanceof FailureResult)) {
                if (resultWrapper instanceof LoadingResult) {
                    castDetailViewModel.detailState.setValue(new CastDetailPageState(true, null, null, 6));
                }
            } else {
                state = castDetailViewModel.detailState;
                state.setValue(new CastDetailPageState(false, null, resultWrapper.error, 3));
            }
        }
        return Unit.INSTANCE;
    }
}
