/*
 * Applies each result of a remove-from-playlist request to the page state. While loading it turns
 * the progress dialog on. On success it removes the captured video from the shown playlist's item
 * list and turns the dialog off. On failure it only turns the dialog off, leaving the list as it
 * was. Every branch keeps all other fields through mask 447, and result types other than the three
 * leave the state untouched.
 */
package app.playlist.video;

import com.cyvoro.vod.domain.models.PlaylistModel;
import com.cyvoro.vod.domain.models.VideoModel;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import java.util.List;

import androidx.compose.runtime.MutableState;

import x7.g0_2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class RemoveVideoFromPlaylistLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final MyPlaylistVideoPageViewModel $viewModel;
    /**
     * Captured at construction and passed into each instance create makes, so every result of one
     * request refers to the same video.
     */
    public final VideoModel $videoModel;

    public RemoveVideoFromPlaylistLambda(MyPlaylistVideoPageViewModel myPlaylistVideoPageViewModel, VideoModel videoModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = myPlaylistVideoPageViewModel;
        this.$videoModel = videoModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RemoveVideoFromPlaylistLambda removeVideoFromPlaylistLambda = new RemoveVideoFromPlaylistLambda(this.$viewModel, this.$videoModel, continuation);
        removeVideoFromPlaylistLambda.event = obj;
        return removeVideoFromPlaylistLambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        RemoveVideoFromPlaylistLambda removeVideoFromPlaylistLambda = (RemoveVideoFromPlaylistLambda) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        removeVideoFromPlaylistLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableState mutableState;
        Object value;
        MyPlaylistVideoPageState newState;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.event;
        // Mask 447 replaces only showProgressDialog.
        if (resultWrapper instanceof SuccessResult) {
            PlaylistModel playlistModel = ((MyPlaylistVideoPageState) this.$viewModel.mutableState.getValue()).playlistModel;
            if (playlistModel != null) {
                List<VideoModel> itemList = playlistModel.getItems();
                if (itemList != null) {
                    // List.remove(Object) drops the first element equal to the video and does
                    // nothing if none matches. The list is changed in place inside the current
                    // state's playlist, which the copy below keeps.
                    itemList.remove(this.$videoModel);
                }
            }
            mutableState = this.$viewModel.mutableState;
            value = mutableState.getValue();
            // 447 is 1+2+4+8+16+32+128+256, leaving bit 64 clear, so showProgressDialog takes the
            // third boolean argument, false here.
            newState = MyPlaylistVideoPageState.copy$default((MyPlaylistVideoPageState) value, false, false, false, false, 447);
        } else if (resultWrapper instanceof FailureResult) {
            mutableState = this.$viewModel.mutableState;
            value = mutableState.getValue();
            newState = MyPlaylistVideoPageState.copy$default((MyPlaylistVideoPageState) value, false, false, false, false, 447);
        } else {
            if (!(resultWrapper instanceof LoadingResult)) {
                // Returning before setValue means the state is not rewritten for other result
                // types.
                return Unit.INSTANCE;
            }
            mutableState = this.$viewModel.mutableState;
            value = mutableState.getValue();
            // The third argument is true here, so the dialog shows until a success or failure
            // result turns it off.
            newState = MyPlaylistVideoPageState.copy$default((MyPlaylistVideoPageState) value, false, false, true, false, 447);
        }
        mutableState.setValue(newState);
        return Unit.INSTANCE;
    }
}
