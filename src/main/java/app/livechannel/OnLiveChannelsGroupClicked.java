/*
 * Event wrapping a LiveChannelsGroupModel that may be null, with equality and hash taken from that
 * model alone.
 */
package app.livechannel;

import com.cyvoro.vod.domain.models.LiveChannelsGroupModel;

import kotlin.jvm.internal.Intrinsics;

public final class OnLiveChannelsGroupClicked extends IndexProvider {
    public final LiveChannelsGroupModel item;

    public OnLiveChannelsGroupClicked(LiveChannelsGroupModel item) {
        // The item is stored as given, with no null check.
        this.item = item;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnLiveChannelsGroupClicked)) {
            return false;
        }
        OnLiveChannelsGroupClicked onLiveChannelsGroupClicked = (OnLiveChannelsGroupClicked) other;
        // The comparison is null-safe: two events with null items are equal, and a null item never
        // equals a non-null one.
        if (!Intrinsics.areEqual(this.item, onLiveChannelsGroupClicked.item)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        LiveChannelsGroupModel liveChannelsGroupModel = this.item;
        // Null maps to 0, which keeps the hash consistent with equals.
        return liveChannelsGroupModel == null ? 0 : liveChannelsGroupModel.hashCode();
    }

    @Override
    public final String toString() {
        return "OnLiveChannelsGroupClicked(item=" + this.item + ")";
    }
}
