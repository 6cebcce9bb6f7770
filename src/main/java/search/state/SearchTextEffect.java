/*
 * Coroutine body that forwards the current search-field text as an OnSearchTextChanged event. It
 * reads the text from a TextFieldValue held in Compose State and calls the callback only when the
 * text is non-empty. invoke builds a fresh instance and runs it at once because the body never
 * suspends.
 */
package search.state;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.State;

import kotlin.ResultKt;

public final class SearchTextEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $onSearchTextChanged;
    public final State $searchTextState;

    public SearchTextEffect(State searchTextState, Function1 onSearchTextChanged, Continuation continuation) {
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
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String searchText;
        ResultKt.throwOnFailure(obj);
        // The state must hold a TextFieldValue, or the cast fails.
        String currentText = ((androidx.compose.ui.text.input.TextFieldValue) this.$searchTextState.getValue()).getText();
        Function1 callback = null;
        // Empty text, such as a cleared field, sends no event, while any non-empty text, even a
        // single space, is forwarded.
        if (currentText.length() > 0) {
            searchText = currentText;
        } else {
            searchText = null;
        }
        if (searchText != null) {
            callback = this.$onSearchTextChanged;
        }
        if (callback != null) {
            callback.invoke(new OnSearchTextChanged(searchText));
        }
        return Unit.INSTANCE;
    }
}
