/*
 * Event wrapping one channel-group model, which it compares, hashes and prints through that
 * model's own equals, hashCode and toString.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.LiveChannelsGroupModel;

/**
 * item is not checked for null; hashCode maps a null item to 0, and equality goes through
 * Intrinsics.areEqual.
 */
public final class OnLiveChannelsGroupClicked extends CatchupEvent {
    public final LiveChannelsGroupModel item;

    public OnLiveChannelsGroupClicked(LiveChannelsGroupModel item) {
        this.item = item;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        else if (other instanceof OnLiveChannelsGroupClicked) {
            // Two events that both hold a null item are equal, and both hash to 0.
            return Intrinsics.areEqual(this.item, ((OnLiveChannelsGroupClicked) other).item);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.item == null ? 0 : this.item.hashCode();
    }

    @Override
    public String toString() {
        // A null item prints as item=null.
        return "OnLiveChannelsGroupClicked(item=" + this.item + ")";
    }

}
