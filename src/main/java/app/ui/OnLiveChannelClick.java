/*
 * Event holding one int index; equality depends on that int alone, and since Integer.hashCode
 * returns the int itself, index 7 hashes to 7.
 */
package app.ui;

public final class OnLiveChannelClick extends CatchupEvent {
    public final int index;

    public OnLiveChannelClick(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        else if (other instanceof OnLiveChannelClick) {
            return this.index == ((OnLiveChannelClick) other).index;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public String toString() {
        return "OnLiveChannelClick(index=" + this.index + ")";
    }
}
