/*
 * Suspend lambda that installs a country list into CountryViewModel. invokeSuspend turns the
 * captured list into an ArrayList through CollectionUtils.toMutableList. It stores that list as
 * the view model's countries field and publishes it through countriesFlow, which the view model's
 * constructor combines with the search query. create rebuilds the lambda with the same view model
 * and list for each launch, and invoke runs it straight away.
 */
package app.country2;

import collections.CollectionUtils;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class CountriesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CountryViewModel viewModel;
    public final java.util.List countries;

    public CountriesLoader(CountryViewModel viewModel, java.util.List countries, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.countries = countries;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new CountriesLoader(this.viewModel, this.countries, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CountriesLoader loader = (CountriesLoader) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unitValue = Unit.INSTANCE;
        loader.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // One ArrayList instance becomes both the field value and the flow value, so the two stay
        // the same object.
        ArrayList countries = CollectionUtils.toMutableList((Collection) this.countries);
        CountryViewModel viewModel = this.viewModel;
        // The field is assigned before setValue, so a reader reacting to the new flow value
        // already finds the same list in countries.
        viewModel.countries = countries;
        viewModel.countriesFlow.setValue(countries);
        return Unit.INSTANCE;
    }
}
