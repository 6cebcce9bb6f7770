/*
 * Handles one result emitted while a show is being removed from favorites, and writes the outcome
 * into the view model's favoritesState. invoke builds a fresh instance through create, stores the
 * emitted ResultWrapper in result, and runs invokeSuspend on it at once. A success removes the
 * show from the current list and republishes the state. A failure republishes the state with the
 * same flags and leaves the list untouched. A loading result sets one flag that the other two
 * branches clear.
 */
package app.favorites;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import com.cyvoro.vod.domain.models.ShowModel;

import androidx.compose.runtime.MutableState;

import x7.g0_2;

public final class FavoriteRemoveObserver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object>
{
    public Object result;
    public final FavoritesViewModel viewModel;
    public final ShowModel show;

    public FavoriteRemoveObserver(final FavoritesViewModel viewModel, final ShowModel show, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.show = show;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        final FavoriteRemoveObserver favoriteRemoveObserver = new FavoriteRemoveObserver(this.viewModel, this.show, continuation);
        favoriteRemoveObserver.result = o;
        return favoriteRemoveObserver;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each call gets a new instance, so each emitted value lives in its own result field and
        // this instance's result is never overwritten.
        final FavoriteRemoveObserver favoriteRemoveObserver = (FavoriteRemoveObserver)this.create((ResultWrapper)o, (kotlin.coroutines.Continuation)o2);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        favoriteRemoveObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        g0_2.z1(o);
        final ResultWrapper resultWrapper = (ResultWrapper)this.result;
        if (resultWrapper instanceof SuccessResult) {
            final Object data = resultWrapper.data;
            ((MyFavoritePageState)this.viewModel.favoritesState.getValue()).showList.remove(this.show);
            final MutableState favoritesState = this.viewModel.favoritesState;
            favoritesState.setValue(MyFavoritePageState.copy((MyFavoritePageState)favoritesState.getValue(), false, null, null, false, false, false, false, false, 447));
        }
        else if (!(resultWrapper instanceof FailureResult)) {
            if (resultWrapper instanceof LoadingResult) {
                final MutableState favoritesState2 = this.viewModel.favoritesState;
                favoritesState2.setValue(MyFavoritePageState.copy((MyFavoritePageState)favoritesState2.getValue(), false, null, null, false, false, true, false, false, 447));
            }
        }
        else {
            final MutableState favoritesState3 = this.viewModel.favoritesState;
            favoritesState3.setValue(MyFavoritePageState.copy((MyFavoritePageState)favoritesState3.getValue(), false, null, null, false, false, false, false, false, 447));
        }
        return kotlin.Unit.INSTANCE;
    }
}
