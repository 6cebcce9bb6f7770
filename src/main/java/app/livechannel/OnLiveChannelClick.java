/*
 * Event carrying a single int index; it equals another event only when the indexes match.
 */
package app.livechannel;

public final class OnLiveChannelClick extends IndexProvider {
    public final int index;

    public OnLiveChannelClick(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnLiveChannelClick)) {
            return false;
        }
        OnLiveChannelClick onLiveChannelClick = (OnLiveChannelClick) other;
        if (this.index != onLiveChannelClick.index) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so index 7 hashes to 7 and a negative index
        // gives a negative hash.
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return "OnLiveChannelClick(index=" + this.index + ")";
    }
}
