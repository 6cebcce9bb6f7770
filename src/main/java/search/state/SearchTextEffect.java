package search.state;

import continuations.Continuation;

import core.UnitValue;

import coroutines.SuspendLambdaBase;

import functions.ComposableTwoArgContent;
import functions.Function1Type;

import androidx.compose.runtime.State;

import kotlin.ResultKt;

/**
 * Effect that replays the current search-field text as an OnSearchTextChanged event.
 */
public final class SearchTextEffect extends SuspendLambdaBase implements ComposableTwoArgContent {
    public final Function1Type $onSearchTextChanged;
    public final State $searchTextState;

    public SearchTextEffect(State searchTextState, Function1Type onSearchTextChanged, Continuation continuation) {
        super(2, continuation);
        this.$searchTextState = searchTextState;
        this.$onSearchTextChanged = onSearchTextChanged;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchTextEffect(this.$searchTextState, this.$onSearchTextChanged, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SearchTextEffect effect = (SearchTextEffect) create(obj, (Continuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String searchText;
        ResultKt.throwOnFailure(obj);
        // Reads the state's value when the effect runs, not when it was created.
        String currentText = ((SearchFieldValue) this.$searchTextState.getValue()).text;
        Function1Type callback = null;
        // Empty text sends no event at all. Only non-empty text reaches the callback.
        if (currentText.length() > 0) {
            searchText = currentText;
        } else {
            searchText = null;
        }
        if (searchText != null) {
            callback = this.$onSearchTextChanged;
        }
        // The callback is set only when text is non-empty, so this check is the single guard.
        if (callback != null) {
            callback.invoke(new OnSearchTextChanged(searchText));
        }
        return UnitValue.INSTANCE;
    }
}
