/*
 * Event carrying a player's current position and duration as two longs. Two events are equal only
 * when both values match.
 */
package app.home;

import builders.BuilderUtils;

public final class OnPlayerPositionUpdate extends HomePageEvent {
    public final long currentPosition;
    public final long duration;

    public OnPlayerPositionUpdate(long currentPosition, long duration) {
        this.currentPosition = currentPosition;
        this.duration = duration;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnPlayerPositionUpdate)) {
            return false;
        }
        OnPlayerPositionUpdate onPlayerPositionUpdate = (OnPlayerPositionUpdate) other;
        return this.currentPosition == onPlayerPositionUpdate.currentPosition && this.duration == onPlayerPositionUpdate.duration;
    }

    /**
     * The position is weighted by 31 before the duration is added. Position 5 and duration 3 give
     * 5*31+3 = 158, while swapping them gives 98.
     */
    public final int hashCode() {
        return Long.hashCode(this.duration) + (Long.hashCode(this.currentPosition) * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("OnPlayerPositionUpdate(currentPosition=");
        builder.append(this.currentPosition);
        builder.append(", duration=");
        // BuilderUtils.appendTail receives the builder, the duration and the closing text to
        // finish the string.
        return BuilderUtils.appendTail(builder, this.duration, ")");
    }
}
