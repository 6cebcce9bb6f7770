/*
 * Event wrapping a possibly null LiveEventModel, compared and hashed by that item.
 */
package app.livechannel;

import com.cyvoro.vod.domain.models.LiveEventModel;

import kotlin.jvm.internal.Intrinsics;

public final class OnEpgProgramClicked extends IndexProvider {
    public final LiveEventModel item;

    public OnEpgProgramClicked(LiveEventModel item) {
        // No null check is made, so an event may carry no item.
        this.item = item;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnEpgProgramClicked)) {
            return false;
        }
        OnEpgProgramClicked onEpgProgramClicked = (OnEpgProgramClicked) other;
        // areEqual treats two null items as equal and otherwise defers to the item's equals.
        if (!Intrinsics.areEqual(this.item, onEpgProgramClicked.item)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        LiveEventModel liveEventModel = this.item;
        // A null item hashes to 0, which matches the null-safe equals.
        return liveEventModel == null ? 0 : liveEventModel.hashCode();
    }

    @Override
    public final String toString() {
        return "OnEpgProgramClicked(item=" + this.item + ")";
    }
}
