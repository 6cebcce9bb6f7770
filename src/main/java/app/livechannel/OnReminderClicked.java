package app.livechannel;

import com.cyvoro.vod.domain.models.LiveEventModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Event carrying the programme whose reminder was clicked. The item may be null, and a null item
 * hashes to 0.
 */
public final class OnReminderClicked extends IndexProvider {
    public final LiveEventModel item;

    public OnReminderClicked(LiveEventModel item) {
        this.item = item;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnReminderClicked)) {
            return false;
        }
        OnReminderClicked onReminderClicked = (OnReminderClicked) other;
        if (!Intrinsics.areEqual(this.item, onReminderClicked.item)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        LiveEventModel liveEventModel = this.item;
        return liveEventModel == null ? 0 : liveEventModel.hashCode();
    }

    @Override
    public final String toString() {
        return "OnReminderClicked(item=" + this.item + ")";
    }
}
