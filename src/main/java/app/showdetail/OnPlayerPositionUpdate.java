/*
 * Event value carrying a player's current position and total duration as longs, with value
 * equality over both fields.
 */
package app.showdetail;

public final class OnPlayerPositionUpdate extends ShowDetailAction {
    public final long currentPosition;
    public final long duration;

    /**
     * The first argument is the position and the second is the duration. Neither is range-checked.
     */
    public OnPlayerPositionUpdate(long l, long l2) {
        this.currentPosition = l;
        this.duration = l2;
    }
    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof OnPlayerPositionUpdate)) return false;
        OnPlayerPositionUpdate other = (OnPlayerPositionUpdate)object;
        if (this.currentPosition != other.currentPosition) {
            return false;
        }
        if (this.duration == other.duration) return true;
        return false;
    }
    public final int hashCode() {
        // Combines both fields with multiplier 31: position 5 and duration 10 give 5 * 31 + 10 =
        // 165, while the swapped pair gives 10 * 31 + 5 = 315.
        return Long.hashCode(this.currentPosition) * 31 + Long.hashCode(this.duration);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("OnPlayerPositionUpdate(currentPosition=").append(this.currentPosition).append(", duration=");
        stringBuilder.append(this.duration);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
