package app.country2;

import coroutines.Continuation;

import flow.MutableValueFlow;

import functions.ComposableTwoArgContent;

import intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import suspend.SuspendLambdaBase;

import unit.UnitValue;

/**
 * Runs on every search-query emission and sets the view model's loading flag to true.
 */
public final class SearchQueryCollector extends SuspendLambdaBase implements ComposableTwoArgContent {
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
        // The query is only cast; the new instance does not keep it, and the body never reads it.
        SearchQueryCollector collector = (SearchQueryCollector) create((String) query, (Continuation) continuation);
        UnitValue unitValue = UnitValue.INSTANCE;
        collector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Pairs with CountriesCollector, which clears this flag once the combined
        // query-and-countries value passes through.
        MutableValueFlow loadingFlag = this.viewModel.loadingFlag;
        Boolean boolTrue = Boolean.TRUE;
        Object value;
        // Retry until the flag is set without a concurrent change.
        do {
            value = loadingFlag.getValue();
        } while (!loadingFlag.compareAndSet(value, boolTrue));
        return UnitValue.INSTANCE;
    }
}
