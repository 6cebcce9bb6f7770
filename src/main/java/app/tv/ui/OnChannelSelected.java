/*
 * Immutable event carrying a LiveChannelModel. A null model is rejected in the constructor, and
 * equals, hashCode and toString all rest on that one field.
 */
package app.tv.ui;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.LiveChannelModel;

public final class OnChannelSelected extends TvUiEvent {
    public final LiveChannelModel channel;

    public OnChannelSelected(LiveChannelModel liveChannelModel) {
        // Because of this check, hashCode can call channel.hashCode() with no null guard.
        Intrinsics.checkNotNullParameter(liveChannelModel, "model");
        this.channel = liveChannelModel;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnChannelSelected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channel, ((OnChannelSelected) obj).channel)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.channel.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OnChannelSelected(model=" + this.channel + ")";
    }
}
