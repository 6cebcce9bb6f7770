/*
 * Holds the watch-history screen's loading, error, empty and refresh flags plus paging fields, and
 * starts loading history once constructed. loadHistory starts a HistoryLoadJob for this model and
 * attaches HistoryCompletion for when that job ends.
 */
package tv.cyvoro.vodView.pages.myhistory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t0_2;

import com.bumptech.glide.c_2;

import coroutines.CoroutineLauncher;

import history.HistoryCompletion;
import history.HistoryLoadJob;

import itemlists.CarouselItemList;

import runtime.MutableStateValue;
import runtime.StatePolicy;

public final class MyHistoryScreenViewModel extends ViewModel {
    public final Application application;
    public final MutableStateValue isLoading;
    public final MutableStateValue hasError;
    public final MutableStateValue isEmpty;
    public final MutableStateValue isRefreshing;

    public boolean hasMore;

    /**
     * Paging begins at page 1, while hasMore and totalPages begin as false and 0.
     */
    public int currentPage = 1;

    public int totalPages;

    public final CarouselItemList requestLock;

    public MyHistoryScreenViewModel(Application application) {
        super();
        this.application = application;
        this.isLoading = c_2.n0(false, StatePolicy.DEFAULT);
        this.hasError = c_2.n0(false, StatePolicy.DEFAULT);
        this.isEmpty = c_2.n0(false, StatePolicy.DEFAULT);
        this.isRefreshing = c_2.n0(false, StatePolicy.DEFAULT);
        this.requestLock = new CarouselItemList();

        // The load starts last, after every field including requestLock is assigned, since the job
        // is handed this model.
        loadHistory();
    }

    public final void loadHistory() {
        CoroutineLauncher.launch(t0_2.h(this), null, 0, new HistoryLoadJob(this, null), 3).invokeOnCompletion(false, true, HistoryCompletion.INSTANCE);
    }
}
