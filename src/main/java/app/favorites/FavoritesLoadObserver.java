/*
 * Applies each result of loading a page of favorite shows to the view model's favoritesState,
 * branching on whether viewModel.pageNumber is the first page. invoke makes a fresh instance
 * through create that holds the emitted ResultWrapper, then runs invokeSuspend at once. A
 * first-page result replaces the whole list, while a later-page result appends to the list held in
 * the current state. Both judge whether more pages remain from the size of the returned page, and
 * a later-page failure also steps pageNumber back by one.
 */
package app.favorites;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.compose.runtime.MutableState;

import x7.g0_2;

public final class FavoritesLoadObserver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object>
{
    public Object result;
    public final FavoritesViewModel viewModel;

    public FavoritesLoadObserver(final FavoritesViewModel viewModel, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        final FavoritesLoadObserver favoritesLoadObserver = new FavoritesLoadObserver(this.viewModel, continuation);
        favoritesLoadObserver.result = o;
        return favoritesLoadObserver;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final FavoritesLoadObserver favoritesLoadObserver = (FavoritesLoadObserver)this.create((ResultWrapper)o, (kotlin.coroutines.Continuation)o2);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        favoritesLoadObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        g0_2.z1(o);
        final ResultWrapper resultWrapper = (ResultWrapper)this.result;
        final FavoritesViewModel viewModel = this.viewModel;
        if (resultWrapper instanceof SuccessResult) {
            final List list = (List)resultWrapper.data;
            final MutableState favoritesState = viewModel.favoritesState;
            if (viewModel.pageNumber == 1) {
                // A full page of 30 means more may follow: 30 items give hasMore true, while 12
                // items or a null list give false.
                final boolean hasMore = list != null && list.size() >= 30;
                final MyFavoritePageState myFavoritePageState = (MyFavoritePageState)favoritesState.getValue();
                ArrayList showList;
                // The first page starts the list over from this page's items, and a null list
                // gives an empty one.
                if (list != null) {
                    showList = ai.r_2.z2((Collection)list);
                }
                else {
                    showList = new ArrayList<>();
                }
                favoritesState.setValue(MyFavoritePageState.copy(myFavoritePageState, false, showList, null, false, false, false, false, hasMore, 252));
            }
            else {
                final boolean hasMore = list != null && list.size() >= 30;
                ((MyFavoritePageState)favoritesState.getValue()).showList.addAll(list != null ? (Collection)list : new ArrayList());
                favoritesState.setValue(MyFavoritePageState.copy((MyFavoritePageState)favoritesState.getValue(), false, null, null, false, true, false, false, hasMore, 207));
            }
        }
        else if (resultWrapper instanceof FailureResult) {
            // Failures on later pages only clear the paging flag, so already loaded items stay
            // visible, no error is shown and the next load-more asks for the same page again.
            if (viewModel.pageNumber == 1) {
                final MutableState favoritesState2 = viewModel.favoritesState;
                // A first-page failure leaves an empty list and stores the result's error in the
                // state.
                favoritesState2.setValue(MyFavoritePageState.copy((MyFavoritePageState)favoritesState2.getValue(), false, new ArrayList<>(), resultWrapper.error, false, false, false, false, false, 500));
            }
            else {
                viewModel.pageNumber--;
                final MutableState favoritesState2 = viewModel.favoritesState;
                favoritesState2.setValue(MyFavoritePageState.copy((MyFavoritePageState)favoritesState2.getValue(), false, null, null, false, false, false, false, true, 207));
            }
        }
        else if (resultWrapper instanceof LoadingResult) {
            final MutableState favoritesState3 = viewModel.favoritesState;
            if (viewModel.pageNumber == 1) {
                // Loading the first page sets the first flag and swaps in an empty list, so
                // earlier items are cleared while it loads. Later pages set a different flag
                // instead and keep the list.
                favoritesState3.setValue(MyFavoritePageState.copy((MyFavoritePageState)favoritesState3.getValue(), true, new ArrayList<>(), null, false, false, false, false, false, 500));
            }
            else {
                favoritesState3.setValue(MyFavoritePageState.copy((MyFavoritePageState)favoritesState3.getValue(), false, null, null, true, false, false, false, false, 207));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
