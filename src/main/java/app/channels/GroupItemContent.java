/*
 * This renders one item of a lazy list of channel groups. It looks up the group at the item index
 * and marks it selected when its id equals the id of the state's selected group. It then passes
 * the title, the selection flag and a click action to l6.a_2.t. Before that it builds Compose
 * dirty bits from the item scope and the index, and returns early when the composer is skipping.
 * Both kinds run the same code and differ only in the variant given to ChannelGroupClickAction: 1
 * for kind 0 and 2 for any other kind.
 */
package app.channels;

import app.livechannel.LivePageState;

import com.cyvoro.vod.domain.models.LiveChannelsGroupModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.lazy.LazyItemScope;
import app.ui.ChannelGroupClickAction;
public final class GroupItemContent extends Lambda implements kotlin.jvm.functions.Function4 {

    public final int kind;

    public final List groups;

    public final LivePageState state;

    public final Function1 onGroupSelected;

    public GroupItemContent(List groups, LivePageState state, Function1 onGroupSelected, int kind) {
        super(4);
        this.kind = kind;
        this.groups = groups;
        this.state = state;
        this.onGroupSelected = onGroupSelected;
    }

    public final void renderItem(LazyItemScope lazyItemScope, int index, androidx.compose.runtime.Composer composer, int changed) {
        int kind = this.kind;
        Function1 onGroupSelected = this.onGroupSelected;
        String noSelectedId = null;
        LivePageState state = this.state;
        List groups = this.groups;
        // 16 is added to the dirty bits when the index compares equal to the last one, and 32 is
        // added when it differs.
        int indexUnchangedFlag = 16;
        // 4 is added when the scope differs from the last composition, and 2 is added when it is
        // the same.
        int scopeChangedFlag = 4;
        switch (kind) {
            case 0:
                {
                    int dirty;
                    // The composer is probed only when the caller left the scope bits under mask
                    // 0xe empty. Otherwise the caller's bits are used as given.
                    if ((changed & 0xe) == 0) {
                        dirty = changed | (!((androidx.compose.runtime.Composer) composer).changed(lazyItemScope) ? 2 : scopeChangedFlag);
                    } else {
                        dirty = changed;
                    }
                    // Skips the item when neither the scope nor the index changed
                    if ((((changed & 0x70) == 0 ? dirty | (((androidx.compose.runtime.Composer) composer).changed(index) ? 32 : indexUnchangedFlag) : dirty) & 0x2db) == 146) {
                        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
                        // Even when the bits match, the item is drawn again if the composer is not
                        // currently skipping.
                        if (c.getSkipping()) {
                            c.skipToGroupEnd();
                            return;
                        }
                    }
                    // The index comes from the lazy list, whose item count GroupRowBuilder sets to
                    // this list's size, so it stays in range while the list is not changed in
                    // between.
                    LiveChannelsGroupModel item = (LiveChannelsGroupModel) groups.get(index);
                    String title = item.getTitle();
                    String id2 = item.getId();
                    // With no selected group, the id is compared with null, so only a group whose
                    // own id is null would be marked selected.
                    LiveChannelsGroupModel selectedLiveChannelGroup = state.selectedLiveChannelGroup;
                    // Both flag arguments are 0, so no change information reaches the callee.
                    l6.a_2.t(title, Intrinsics.areEqual(id2, selectedLiveChannelGroup != null ? selectedLiveChannelGroup.getId() : noSelectedId), new ChannelGroupClickAction(onGroupSelected, item, 1), composer, 0, 0);
                    return;
                }
            default:
                {
                    int dirty;
                    if ((changed & 0xe) == 0) {
                        dirty = changed | (!((androidx.compose.runtime.Composer) composer).changed(lazyItemScope) ? 2 : scopeChangedFlag);
                    } else {
                        dirty = changed;
                    }
                    // Skips the item when neither the scope nor the index changed
                    if ((((changed & 0x70) == 0 ? dirty | (((androidx.compose.runtime.Composer) composer).changed(index) ? 32 : indexUnchangedFlag) : dirty) & 0x2db) == 146) {
                        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composer;
                        if (c.getSkipping()) {
                            c.skipToGroupEnd();
                            return;
                        }
                    }
                    // This branch is the same as the kind 0 branch except that the click action is
                    // built with variant 2.
                    LiveChannelsGroupModel item2 = (LiveChannelsGroupModel) groups.get(index);
                    String title = item2.getTitle();
                    String id2 = item2.getId();
                    LiveChannelsGroupModel selectedLiveChannelGroup2 = state.selectedLiveChannelGroup;
                    l6.a_2.t(title, Intrinsics.areEqual(id2, selectedLiveChannelGroup2 != null ? selectedLiveChannelGroup2.getId() : noSelectedId), new ChannelGroupClickAction(onGroupSelected, item2, 2), composer, 0, 0);
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        // Both branches call renderItem, which switches on kind again, so this switch does not
        // change the result.
        switch (this.kind) {
            case 0:
                renderItem((LazyItemScope) scope, ((Number) index).intValue(), (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
                return unit;
            default:
                renderItem((LazyItemScope) scope, ((Number) index).intValue(), (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
                return unit;
        }
    }
}
