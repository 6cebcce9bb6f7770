package app.country2;

import androidx.lifecycle.ViewModel;

import filters.CombineLambda;

import flow.CombinedFlow;
import flow.MutableValueFlow;
import flow.OnEachFlow;
import flow.ReadOnlyStateFlow;
import flow.StateFlows;
import flow.WhileSubscribed;

import kotlinx.coroutines.flow.FlowKt;

import java.util.ArrayList;

/**
 * Holds the search query, the loading flag and the country list as state flows.
 */
public final class CountryViewModel extends ViewModel {
    public java.util.List countries = new ArrayList<>();
    public final MutableValueFlow searchQueryFlow = StateFlows.mutableStateFlow("");
    public final ReadOnlyStateFlow searchQuery = new ReadOnlyStateFlow(this.searchQueryFlow);
    public final MutableValueFlow loadingFlag = StateFlows.mutableStateFlow(Boolean.FALSE);
    public final ReadOnlyStateFlow loading = new ReadOnlyStateFlow(this.loadingFlag);
    /**
     * Starts out holding the same list object as the countries field.
     */
    public final MutableValueFlow countriesFlow = StateFlows.mutableStateFlow(this.countries);
    public final ReadOnlyStateFlow countriesState;

    public CountryViewModel() {
        OnEachFlow emission = FlowKt.onEach(this.searchQuery, new SearchQueryCollector(this, null));
        CombinedFlow filterRules = new CombinedFlow(emission, this.countriesFlow, new CombineLambda(2, null));
        OnEachFlow loadingState = FlowKt.onEach(filterRules, new CountriesCollector(this, null));
        // Pipeline order: a query change sets loading, CombineLambda merges the query with the
        // countries, then loading is cleared. The initial value is the list present at
        // construction.
        this.countriesState = FlowKt.stateIn(loadingState, androidx.lifecycle.ViewModelKt.getViewModelScope(this), new WhileSubscribed(5000L, Long.MAX_VALUE), this.countriesFlow.getValue());
    }
}
