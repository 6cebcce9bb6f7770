/*
 * Holds the country picker's state: the full list, a search query, a loading flag and the list
 * exposed to the UI. The constructor chains flows so that each query value sets loadingFlag. The
 * query is then combined with countriesFlow through CombineLambda, and each combined result clears
 * loadingFlag. stateIn shares the result as countriesState in the view model scope. Queries come
 * in by writing searchQueryFlow, and lists come in through CountriesLoader.
 */
package app.country2;

import androidx.lifecycle.ViewModel;

import filters.CombineLambda;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import flow.StateFlows;
import kotlinx.coroutines.flow.SharingStarted;

import kotlinx.coroutines.flow.FlowKt;

import java.util.ArrayList;

public final class CountryViewModel extends ViewModel {
    public java.util.List countries = new ArrayList<>();
    public final MutableStateFlow searchQueryFlow = StateFlows.mutableStateFlow("");
    public final StateFlow searchQuery = FlowKt.asStateFlow(this.searchQueryFlow);
    public final MutableStateFlow loadingFlag = StateFlows.mutableStateFlow(Boolean.FALSE);
    public final StateFlow loading = FlowKt.asStateFlow(this.loadingFlag);
    public final MutableStateFlow countriesFlow = StateFlows.mutableStateFlow(this.countries);
    public final StateFlow countriesState;

    public CountryViewModel() {
        Flow emission = FlowKt.onEach(this.searchQuery, new SearchQueryCollector(this, null));
        Flow filterRules = FlowKt.combine(emission, this.countriesFlow, new CombineLambda(2, null));
        Flow loadingState = FlowKt.onEach(filterRules, new CountriesCollector(this, null));
        // Upstream work stays active for 5000 ms after the last subscriber leaves, and the current
        // countriesFlow value is the initial state.
        this.countriesState = FlowKt.stateIn(loadingState, androidx.lifecycle.ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), this.countriesFlow.getValue());
    }
}
