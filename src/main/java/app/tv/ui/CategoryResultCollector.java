/*
 * Handles each category-load result in a one-shot suspend lambda: create stores the emitted
 * ResultWrapper on a fresh instance, and invoke runs invokeSuspend at once without suspending. A
 * success rebuilds the category list behind an "All categories" entry, writes it into the shared
 * _uiState and then calls onResultReceived. A failure only calls onResultReceived, and a loading
 * result changes two flags in place.
 */
package app.tv.ui;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import com.cyvoro.vod.domain.models.CategoryModel;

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

import kotlin.collections.CollectionsKt;

public final class CategoryResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The ResultWrapper this instance applies. It is set only by create and read once by
     * invokeSuspend.
     */
    public Object result;
    public final CategoriesDependencies viewModel;

    public CategoryResultCollector(CategoriesDependencies categoriesDependencies, Continuation continuation) {
        super(2, continuation);
        this.viewModel = categoriesDependencies;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CategoryResultCollector categoryResultCollector = new CategoryResultCollector(this.viewModel, continuation);
        categoryResultCollector.result = obj;
        return categoryResultCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance, so result never carries over from an earlier emission.
        CategoryResultCollector categoryResultCollector = (CategoryResultCollector) create((ResultWrapper) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        categoryResultCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result. Otherwise the value is ignored, and the
        // stored result picks the branch.
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.result;
        boolean z = resultWrapper instanceof SuccessResult;
        CategoriesDependencies categoriesDependencies = this.viewModel;
        if (z) {
            List list = (List) resultWrapper.data;
            ArrayList arrayList = new ArrayList();
            if (list != null) {
                Collection list2 = (Collection) list;
                Boolean.valueOf(!list2.isEmpty()).booleanValue();
                // The placeholder is added whenever the list is non-null, even when it is empty.
                // Data [A, B] gives [All categories, A, B] with B selected, while [] gives just
                // [All categories] and selects it.
                arrayList.add(new CategoryModel("", "All categories", "", "", "", "", "", "", ""));
                arrayList.addAll(list2);
            }
            MutableState mutableState = categoriesDependencies._uiState;
            // Mask 3511 replaces the category list, selects the last entry, and clears isLoading
            // and isSubItemLoading. On a null data list the list stays empty and no category is
            // selected.
            mutableState.setValue(ShowTVPageState.copy$default((ShowTVPageState) mutableState.getValue(), null, arrayList, null, false, null, null, (CategoryModel) CollectionsKt.lastOrNull(arrayList), false, false, 3511));
            // Runs after the state write. Success and failure both call it; a loading result never
            // does.
            categoriesDependencies.onResultReceived();
        } else if (resultWrapper instanceof FailureResult) {
            categoriesDependencies.onResultReceived();
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState mutableState2 = categoriesDependencies._uiState;
            // Mask 3007 has every bit set except 64 and 1024. So this sets isSubItemLoading to
            // true and hasShowFetched to false, and keeps the rest, isLoading included.
            mutableState2.setValue(ShowTVPageState.copy$default((ShowTVPageState) mutableState2.getValue(), null, null, null, true, null, null, null, false, false, 3007));
        }
        return Unit.INSTANCE;
    }
}
