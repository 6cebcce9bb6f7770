/*
 * Suspend lambda that runs on every search query value before the query is combined with the
 * country list. It sets the view model's loadingFlag to true, and the flag stays true until
 * CountriesCollector clears it after the combined result arrives. create makes a fresh instance
 * per query that shares the captured view model. invoke runs invokeSuspend at once and returns
 * Unit, because the body never suspends.
 */
package app.country2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class SearchQueryCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CountryViewModel viewModel;

    public SearchQueryCollector(CountryViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object query, Continuation continuation) {
        return new SearchQueryCollector(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object query, Object continuation) {
        SearchQueryCollector collector = (SearchQueryCollector) create((String) query, (Continuation) continuation);
        Unit unitValue = Unit.INSTANCE;
        collector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // TRUE is written even when the flag is already TRUE; compareAndSet fails only if another
        // writer changed the value between getValue and the swap.
        MutableStateFlow loadingFlag = this.viewModel.loadingFlag;
        Boolean boolTrue = Boolean.TRUE;
        Object value;
        // Retry until the flag is set without a concurrent change.
        do {
            value = loadingFlag.getValue();
        } while (!loadingFlag.compareAndSet(value, boolTrue));
        return Unit.INSTANCE;
    }
}
