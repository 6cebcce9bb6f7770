/*
 * Turns each ResultWrapper for the live channel groups into a new CatchupPageState on the owning
 * view model's uiState. On success it selects the first group and that group's first channel,
 * publishes them, then calls loadCatchupPage on the view model. A failure publishes the error, and
 * a loading result sets only the loading flag. The body never suspends, so invoke runs it to
 * completion at once.
 */
package app.ui;

import com.cyvoro.vod.domain.models.LiveChannelModel;
import com.cyvoro.vod.domain.models.LiveChannelsGroupModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import collections.ListConversions;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import common.ComposeUtilsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class LiveChannelsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the ResultWrapper for one run. create sets it on a fresh instance, so each call works
     * on its own instance.
     */
    public Object result;
    public final LiveChannelViewModel owner;

    public LiveChannelsSuspend(LiveChannelViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        LiveChannelsSuspend liveChannelsSuspend = new LiveChannelsSuspend(owner, continuation);
        liveChannelsSuspend.result = o;
        return liveChannelsSuspend;
    }

    /**
     * Builds a fresh instance for the wrapper and runs its body with Unit as the resume value,
     * returning Unit whatever branch is taken.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        LiveChannelsSuspend liveChannelsSuspend = (LiveChannelsSuspend) create((ResultWrapper) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        liveChannelsSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(o);
        ResultWrapper wrapper = (ResultWrapper) result;
        boolean isSuccess = wrapper instanceof SuccessResult;
        LiveChannelViewModel viewModel = owner;
        if (isSuccess) {
            List groups = (List) wrapper.data;
            LiveChannelModel selectedChannel = null;
            LiveChannelsGroupModel firstGroup;
            if (groups != null) {
                firstGroup = (LiveChannelsGroupModel) ListConversions.firstItem(groups);
            } else {
                firstGroup = null;
            }
            MutableState state = viewModel.uiState;
            // The groups go through ListConversions.toArrayList and the first group's channels are
            // used as getChannels returns them. A null group list leaves both null.
            ArrayList groupList = groups != null ? ListConversions.toArrayList((Collection) groups) : null;
            List groupChannels = firstGroup != null ? firstGroup.getChannels() : null;
            if (firstGroup != null) {
                List<LiveChannelModel> channels = firstGroup.getChannels();
                if (channels != null && !channels.isEmpty()) {
                    // Picks the first channel of the first group; an empty channel list leaves
                    // no channel selected.
                    selectedChannel = channels.get(0);
                }
            }
            state.setValue(new CatchupPageState(false, groupList, firstGroup, groupChannels, selectedChannel, null, 261923));
            // Runs only on success, and only after the new state is published.
            viewModel.loadCatchupPage();
        } else if (wrapper instanceof FailureResult) {
            // A failure sets no groups, channels or selection; only wrapper.error reaches the
            // state, with loading off.
            viewModel.uiState.setValue(new CatchupPageState(false, null, null, null, null, wrapper.error, 261887));
        } else if (wrapper instanceof LoadingResult) {
            viewModel.uiState.setValue(new CatchupPageState(true, null, null, null, null, null, 262142));
        }
        return Unit.INSTANCE;
    }
}
