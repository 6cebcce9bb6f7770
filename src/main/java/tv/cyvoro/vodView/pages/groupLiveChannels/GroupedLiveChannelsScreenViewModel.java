/*
 * Holds the state for a screen of live channels sorted into groups: a channel list, a group list
 * and a map, with loading and error flags. The constructor stores the Application and at once
 * passes the view-model scope and this instance to LoadGroupedChannelsContinuation.
 */
package tv.cyvoro.vodView.pages.groupLiveChannels;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;

import java.util.HashMap;

import l0.p3_2;
import l0.r1_2;

import stateutil.StateFactory;

import wb.a_2;

import channeltasks.LoadGroupedChannelsContinuation;

public final class GroupedLiveChannelsScreenViewModel extends ViewModel {
    public final Application application;
    /**
     * Unlike the catch-up screen, loading starts as FALSE here; the constructor does not set it.
     */
    public final r1_2 isLoading = c_2.n0(Boolean.FALSE, p3_2.a);
    public final r1_2 isError = c_2.n0(Boolean.FALSE, p3_2.a);
    public final r1_2 channels = StateFactory.createListState(p3_2.a);
    public final r1_2 groups = StateFactory.createListState(p3_2.a);
    public final r1_2 channelsByGroup = c_2.n0(new HashMap(), p3_2.a);

    public GroupedLiveChannelsScreenViewModel(Application application, SavedStateHandle savedStateHandle) {
        this.application = application;
        // Nothing else in the constructor runs after this hand-off, so all fields keep their
        // initial values until LoadGroupedChannelsContinuation changes them.
        a_2.c0(ViewModelKt.getViewModelScope(this), null, 0, new LoadGroupedChannelsContinuation(this, null), 3);
    }
}
