/*
 * Applies each show-list ResultWrapper to the shared _uiState in a one-shot suspend lambda that
 * runs through at once. The view model's page counter chooses between replacing and appending.
 * create stores the result on a new instance, invoke runs it, and invokeSuspend maps success,
 * failure and loading to ShowTVPageState copies.
 */
package app.tv.ui;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import collections.CollectionHelpers;

public final class ShowListResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create. Holds the ResultWrapper this instance applies.
     */
    public Object result;
    public final CategoriesDependencies viewModel;

    public ShowListResultCollector(CategoriesDependencies categoriesDependencies, Continuation continuation) {
        super(2, continuation);
        this.viewModel = categoriesDependencies;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowListResultCollector showListResultCollector = new ShowListResultCollector(this.viewModel, continuation);
        showListResultCollector.result = obj;
        return showListResultCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowListResultCollector showListResultCollector = (ShowListResultCollector) create((ResultWrapper) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        showListResultCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any state is touched.
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.result;
        boolean z = resultWrapper instanceof SuccessResult;
        CategoriesDependencies categoriesDependencies = this.viewModel;
        if (z) {
            List list = (List) resultWrapper.data;
            int i = categoriesDependencies.page;
            MutableState mutableState = categoriesDependencies._uiState;
            boolean z2;
            ShowTVPageState value;
            ArrayList arrayList;
            int mask;
            // The first page replaces the show list, later pages are appended to it.
            if (i == 1) {
                // A page counts as full at 10 or more items. A page of 10 or 12 sets hasMoreItem;
                // 7 items or a null list clears it.
                z2 = list != null && list.size() >= 10;
                value = (ShowTVPageState) mutableState.getValue();
                // A null list becomes an empty ArrayList, so showList is never null.
                arrayList = list != null ? CollectionHelpers.toMutableList((Collection) list) : new ArrayList();
                // Mask 943 takes showList, isSubItemLoading (false), hasShowFetched (true) and
                // hasMoreItem from the arguments, and keeps every other field.
                mask = 943;
            } else {
                z2 = list != null && list.size() >= 10;
                ((ShowTVPageState) mutableState.getValue()).showList.addAll(list != null ? (Collection) list : new ArrayList());
                // The list was mutated in place, so the previous state and this one share the same
                // showList object.
                value = (ShowTVPageState) mutableState.getValue();
                arrayList = null;
                // Mask 959 differs from 943 only by bit 16, so it keeps the extended showList
                // instead of replacing it.
                mask = 959;
            }
            mutableState.setValue(ShowTVPageState.copy$default(value, null, null, arrayList, false, null, null, null, true, z2, mask));
        } else if (resultWrapper instanceof FailureResult) {
            // A failed later page keeps the list, stops its loading and lets load-more ask for the
            // same page again; mask 1983 replaces isSubItemLoading and hasMoreItem.
            if (categoriesDependencies.page > 1) {
                // Reached only above page one: a failure on page 3 sets page back to 2. A failure
                // on page one leaves both page and state untouched.
                categoriesDependencies.page--;
                MutableState mutableState2 = categoriesDependencies._uiState;
                mutableState2.setValue(ShowTVPageState.copy$default((ShowTVPageState) mutableState2.getValue(), null, null, null, false, null, null, null, false, true, 1983));
            }
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState mutableState3 = categoriesDependencies._uiState;
            // Mask 959 with true, false, false sets isSubItemLoading, clears hasShowFetched and
            // hasMoreItem, and keeps the list and all other fields.
            mutableState3.setValue(ShowTVPageState.copy$default((ShowTVPageState) mutableState3.getValue(), null, null, null, true, null, null, null, false, false, 959));
        }
        return Unit.INSTANCE;
    }
}
