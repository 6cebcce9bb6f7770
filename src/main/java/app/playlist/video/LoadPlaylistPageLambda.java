/*
 * Turns each result of a playlist page request into a new page state in the view model's mutable
 * state. Loading, success and failure are each handled two ways, chosen by the view model's page
 * counter. Page 1 builds a whole new state, while later pages keep the playlist shown and change
 * only the sub-item and more-items flags. A failed later page also decrements the counter. A page
 * of 30 or more videos sets hasMoreItem so another page can be asked for.
 */
package app.playlist.video;

import com.cyvoro.vod.domain.models.PlaylistModel;
import com.cyvoro.vod.domain.models.VideoModel;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.MutableState;

import x7.g0_2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class LoadPlaylistPageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final MyPlaylistVideoPageViewModel $viewModel;

    public LoadPlaylistPageLambda(MyPlaylistVideoPageViewModel myPlaylistVideoPageViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = myPlaylistVideoPageViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each emitted value gets a fresh instance, with the value stored in event for
        // invokeSuspend to read.
        LoadPlaylistPageLambda loadPlaylistPageLambda = new LoadPlaylistPageLambda(this.$viewModel, continuation);
        loadPlaylistPageLambda.event = obj;
        return loadPlaylistPageLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        LoadPlaylistPageLambda loadPlaylistPageLambda = (LoadPlaylistPageLambda) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend returns Unit on every path here, so invoke runs the whole body at once and
        // returns Unit.
        loadPlaylistPageLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableState mutableState;
        MyPlaylistVideoPageState state;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.event;
        if (resultWrapper instanceof SuccessResult) {
            boolean hasMoreItem = false;
            PlaylistModel playlistModel = (PlaylistModel) resultWrapper.data;
            int page = this.$viewModel.page;
            mutableState = this.$viewModel.mutableState;
            List<VideoModel> itemList = playlistModel != null ? playlistModel.getItems() : null;
            // Example: 30 or 31 items give true, 29 gives false, and a null playlist or null item
            // list gives false.
            if (itemList != null && itemList.size() >= 30) {
                hasMoreItem = true;
            }
            if (page == 1) {
                // Mask 253 leaves only bits 2 and 256 clear, so playlistModel and hasMoreItem come
                // from the arguments while isLoading and error become false and null.
                state = new MyPlaylistVideoPageState(false, playlistModel, null, hasMoreItem, 253);
            } else {
                // Later pages are appended to the videos already shown.
                PlaylistModel currentPlaylist = ((MyPlaylistVideoPageState) mutableState.getValue()).playlistModel;
                if (currentPlaylist != null) {
                    List<VideoModel> currentItems = currentPlaylist.getItems();
                    if (currentItems != null) {
                        List<VideoModel> newItems = playlistModel != null ? playlistModel.getItems() : null;
                        // The new items go into the list object the current state already holds,
                        // and the copy below keeps that same playlistModel because bit 2 of 207 is
                        // set; a null new list adds nothing.
                        currentItems.addAll(newItems != null ? newItems : new ArrayList<VideoModel>());
                    }
                }
                // Mask 207 replaces isSubItemLoading, hasShowFetched and hasMoreItem.
                state = MyPlaylistVideoPageState.copy$default((MyPlaylistVideoPageState) mutableState.getValue(), false, true, false, hasMoreItem, 207);
            }
            mutableState.setValue(state);
        } else if (resultWrapper instanceof FailureResult) {
            // On later pages a failure only stops the sub-item loading and allows another page
            // request, so the videos already loaded stay on screen.
            if (this.$viewModel.page == 1) {
                // Mask 503 clears only bit 8, so error comes from the argument; the playlist is
                // dropped, and hasMoreItem takes the full-page default, which for the null
                // playlist is false.
                state = new MyPlaylistVideoPageState(false, null, resultWrapper.error, false, 503);
                this.$viewModel.mutableState.setValue(state);
            } else {
                // The failed page is asked for again by the next load-more.
                this.$viewModel.page--;
                mutableState = this.$viewModel.mutableState;
                state = MyPlaylistVideoPageState.copy$default((MyPlaylistVideoPageState) mutableState.getValue(), false, false, false, true, 207);
                mutableState.setValue(state);
            }
        } else if (resultWrapper instanceof LoadingResult) {
            int page = this.$viewModel.page;
            mutableState = this.$viewModel.mutableState;
            // First page: mask 510 clears only bit 1, so isLoading is true, and hasMoreItem
            // defaults to hasFullPage(null), which is false. Later pages keep the playlist and set
            // isSubItemLoading true, with hasShowFetched and hasMoreItem false.
            state = page == 1 ? new MyPlaylistVideoPageState(true, null, null, false, 510)
                    : MyPlaylistVideoPageState.copy$default((MyPlaylistVideoPageState) mutableState.getValue(), true, false, false, false, 207);
            mutableState.setValue(state);
        }
        // A result of any other type leaves the state unchanged.
        return Unit.INSTANCE;
    }
}
