/*
 * Drives one paged carousel. The constructor sets an empty page state and requests page 1 at once.
 * loadPage turns the stored block fields and the current page number into a request to
 * DynamicApiForLoadMoreUseCase, and hands each emitted result to LoadMoreCollector, which writes
 * the next LoadMorePageState into pageState. onEvent moves page forward, or back to 1, and calls
 * loadPage again. LoadMoreCollector shares page and pageState with this class: it reads page to
 * decide how to merge results and lowers it after a later page fails.
 */
package app.carousel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.BlockListModel;
import com.cyvoro.vod.domain.useCases.DynamicApiForLoadMoreUseCase;

import kotlinx.coroutines.flow.FlowKt;

import text.StringUtils;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.Job;

public final class CarouselViewModel extends ViewModel {

    /**
     * The 1-based page number sent with the next request. LoadMoreCollector reads it when results
     * arrive, so it must be set before loadPage runs.
     */
    public int page;

    public final String blockID;

    public final String api;

    public final MutableState pageState;

    /**
     * The same state object as pageState under a second name, so every write to pageState is seen
     * through it.
     */
    public final MutableState uiState;

    public Job job;

    public final String title;

    public final String carouselType;

    public final String imageRatio;

    public final DynamicApiForLoadMoreUseCase dynamicApiForLoadMoreUseCase;

    public CarouselViewModel(String blockID, String api, String title, String carouselType, String imageRatio, DynamicApiForLoadMoreUseCase dynamicApiForLoadMoreUseCase) {
        Intrinsics.checkNotNullParameter(blockID, "blockID");
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(carouselType, "carouselType");
        Intrinsics.checkNotNullParameter(imageRatio, "imageRatio");
        Intrinsics.checkNotNullParameter(dynamicApiForLoadMoreUseCase, "dynamicApiForLoadMoreUseCase");
        this.blockID = blockID;
        this.api = api;
        this.title = title;
        this.carouselType = carouselType;
        this.imageRatio = imageRatio;
        this.dynamicApiForLoadMoreUseCase = dynamicApiForLoadMoreUseCase;
        // Mask 63 makes the constructor drop both model and error, so the first state is all false
        // and null. Under the structural policy, writing a state equal to the current one does not
        // count as a change.
        this.pageState = SnapshotStateKt.mutableStateOf(new LoadMorePageState(null, null, 63), SnapshotStateKt.structuralEqualityPolicy());
        this.uiState = this.pageState;
        this.page = 1;
        loadPage();
    }

    public final void loadPage() {
        // Cancelling the running collection first means results from a superseded request stop
        // being collected, and only the newest request goes on feeding pageState.
        Job previousJob = this.job;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        String str2;
        // The title fills two slots of the model, and each "%2F" in the api path becomes "/", so
        // "home%2Fmovies" turns into "home/movies". The other slots get empty strings, null or an
        // empty list.
        BlockListModel blockListModel = new BlockListModel(this.blockID, str2 = this.title, str2, this.carouselType, "", "", this.imageRatio, "", StringUtils.replace(this.api, "%2F", "/"), null, null, kotlin.collections.CollectionsKt.emptyList());
        // The page goes out as a decimal string, e.g. page 3 becomes "3".
        String valueOf = String.valueOf(this.page);
        this.job = FlowKt.launchIn(FlowKt.onEach(this.dynamicApiForLoadMoreUseCase.invoke(blockListModel, valueOf), new LoadMoreCollector(this, blockListModel, null)), ViewModelKt.getViewModelScope(this));
    }

    /**
     * The screen's events: load-more asks for the next page while the last one came full (a page
     * of 20) and no page is on its way; retry asks for page 1 again.
     */
    public final void onEvent(LoadMoreEvent event) {
        LoadMorePageState state = (LoadMorePageState) this.pageState.getValue();
        if (event instanceof OnLoadMore) {
            if (!state.hasMoreItem || state.isPagingLoading || state.isLoading) {
                return;
            }
            this.page++;
            // Only the paging flag turns true here; it blocks further load-more events until
            // LoadMoreCollector clears it.
            this.pageState.setValue(new LoadMorePageState(state.isLoading, state.blockListModel, true, state.mList, state.error, state.hasMoreItem));
            loadPage();
        } else if (event instanceof OnRetryClick) {
            // Retry leaves pageState as it is; the first-page loading result that follows sets
            // isLoading and clears the list and error.
            this.page = 1;
            loadPage();
        }
    }
}
