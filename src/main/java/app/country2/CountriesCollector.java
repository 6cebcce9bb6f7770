/*
 * Suspend lambda that runs once for each combined emission of the search query and the country
 * list, and sets the view model's loadingFlag back to false. create builds a fresh instance for
 * each emission that shares the captured view model. invoke builds that instance and runs
 * invokeSuspend at once. invokeSuspend never suspends, so Unit is the only result. It pairs with
 * SearchQueryCollector, which sets the same flag to true.
 */
package app.country2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class CountriesCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This view model's loadingFlag is the only state the lambda writes; it is passed on unchanged
     * by create.
     */
    public final CountryViewModel viewModel;

    public CountriesCollector(CountryViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object list, Continuation continuation) {
        return new CountriesCollector(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        CountriesCollector collector = (CountriesCollector) create((java.util.List) list, (Continuation) continuation);
        Unit unitValue = Unit.INSTANCE;
        collector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the flag is touched.
        ResultKt.throwOnFailure(result);
        MutableStateFlow loadingFlag = this.viewModel.loadingFlag;
        Boolean boolFalse = Boolean.FALSE;
        Object value;
        // Retry until the flag is cleared without a concurrent change.
        do {
            value = loadingFlag.getValue();
        } while (!loadingFlag.compareAndSet(value, boolFalse));
        return Unit.INSTANCE;
    }
}
