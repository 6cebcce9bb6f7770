/*
 * Screen event carrying a player position and a total duration, compared by value. Neither value
 * is checked, so a negative position or one beyond the duration is stored as given.
 */
package app.download.ui;

import textbuild.BuilderUtils;

public final class OnPlayerPositionUpdate extends ScreenEvent {
    public final long currentPosition;
    public final long duration;

    public OnPlayerPositionUpdate(long currentPosition, long duration) {
        this.currentPosition = currentPosition;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnPlayerPositionUpdate)) {
            return false;
        }
        OnPlayerPositionUpdate onPlayerPositionUpdate = (OnPlayerPositionUpdate) obj;
        if (this.currentPosition != onPlayerPositionUpdate.currentPosition) {
            return false;
        }
        return this.duration == onPlayerPositionUpdate.duration;
    }

    @Override
    public final int hashCode() {
        // Computes hash(currentPosition)*31 + hash(duration). Long.hashCode of a non-negative
        // value below 2^31 is the value itself, so position 2 and duration 10 give 2*31 + 10 = 72.
        return Long.hashCode(this.duration) + (Long.hashCode(this.currentPosition) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("OnPlayerPositionUpdate(currentPosition=");
        sb2.append(this.currentPosition);
        sb2.append(", duration=");
        return BuilderUtils.appendLongAndClose(sb2, this.duration, ")");
    }
}
