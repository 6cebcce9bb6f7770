/*
 * Turns each ResultWrapper from the carousel's load-more flow into a new LoadMorePageState in
 * CarouselViewModel.pageState. Success, failure and loading results are each handled two ways,
 * depending on whether the view model's page is 1 or later. The LoadMorePageState.copy masks pick
 * which fields survive each step. The block model given at construction is written into the state
 * on a first-page load or failure.
 */
package app.carousel;

import androidx.compose.runtime.MutableState;

import app.result.AppError;
import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import collections.CollectionUtils;

import com.cyvoro.vod.domain.models.BlockListModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadMoreCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BlockListModel blockListModel;

    public final CarouselViewModel viewModel;

    public Object emittedValue;

    public LoadMoreCollector(CarouselViewModel viewModel, BlockListModel blockListModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.blockListModel = blockListModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadMoreCollector loadMoreCollector = new LoadMoreCollector(this.viewModel, this.blockListModel, continuation);
        // Each emission gets a fresh instance that carries the emitted value, so one collector
        // object is never shared between values.
        loadMoreCollector.emittedValue = obj;
        return loadMoreCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once and returns Unit; the body never suspends, so no suspended marker
        // is ever returned.
        LoadMoreCollector loadMoreCollector = (LoadMoreCollector) create((ResultWrapper) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadMoreCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value passed in is a failed Kotlin Result.
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.emittedValue;
        CarouselViewModel viewModel = this.viewModel;
        if (resultWrapper instanceof SuccessResult) {
            List list = (List) resultWrapper.data;
            int page = viewModel.page;
            MutableState pageState = viewModel.pageState;
            boolean hasMoreItem;
            LoadMorePageState value;
            ArrayList newList;
            int mask;
            // A page counts as full at 20 items, which means more items may follow.
            if (page == 1) {
                // A page of at least 20 items means more may follow. A first page of 20 items
                // gives true, one of 12 gives false, and a null list gives false.
                hasMoreItem = list != null && list.size() >= 20;
                value = (LoadMorePageState) pageState.getValue();
                newList = list != null ? CollectionUtils.toArrayList((Collection) list) : null;
                // Mask 6 keeps the model and paging flag. It sets isLoading false, replaces the
                // list with a copy of the new page and clears the error.
                mask = 6;
            } else {
                hasMoreItem = list != null && list.size() >= 20;
                if (list != null) {
                    List currentList = ((LoadMorePageState) pageState.getValue()).mList;
                    if (currentList != null) {
                        // The new page is appended in place to the list the current state holds,
                        // so earlier pages stay ahead of it in order.
                        currentList.addAll((Collection) list);
                    }
                }
                value = (LoadMorePageState) pageState.getValue();
                newList = new ArrayList(value.mList);
                // The merged list goes into the new state as its own copy. Mask 19 keeps
                // isLoading, model and error, clears the paging flag and takes hasMoreItem from
                // this page. For example, 20 items shown plus a second page of 20 gives 40 items
                // and hasMoreItem true.
                mask = 19;
            }
            pageState.setValue(LoadMorePageState.copy(value, false, null, newList, hasMoreItem, mask));
        } else if (resultWrapper instanceof FailureResult) {
            // Failures on later pages only clear the paging flag, so the items already shown stay
            // visible and the next load-more asks for the same page again.
            if (viewModel.page == 1) {
                AppError error = resultWrapper.error;
                // Mask 36 leaves both model and error in place, so the state shows this error with
                // no list and every flag false.
                LoadMorePageState failedState = new LoadMorePageState(this.blockListModel, error, 36);
                viewModel.pageState.setValue(failedState);
            } else {
                viewModel.page--;
                // Mask 59 keeps everything except the paging flag, which becomes false.
                viewModel.pageState.setValue(LoadMorePageState.copy((LoadMorePageState) viewModel.pageState.getValue(), false, null, null, false, 59));
            }
        } else if (resultWrapper instanceof LoadingResult) {
            int page = viewModel.page;
            MutableState pageState = viewModel.pageState;
            LoadMorePageState value;
            boolean isLoading;
            BlockListModel model;
            int mask;
            if (page == 1) {
                value = (LoadMorePageState) pageState.getValue();
                isLoading = true;
                model = this.blockListModel;
                // For the first page, isLoading turns true, the model is set, and the list and
                // error are cleared. The paging flag and hasMoreItem are kept by mask 36.
                mask = 36;
            } else {
                value = (LoadMorePageState) pageState.getValue();
                isLoading = false;
                model = null;
                // Mask 63 keeps everything, including the paging flag, while the page loads.
                mask = 63;
            }
            // A mask-63 copy equals the current state, so under pageState's structural policy this
            // write changes nothing.
            pageState.setValue(LoadMorePageState.copy(value, isLoading, model, null, false, mask));
        }
        return Unit.INSTANCE;
    }
}
