/*
 * Data-free event value with one shared INSTANCE. equals returns true for any OnAvatarRetryClicked
 * and hashCode returns one fixed constant, so all instances act as the same key in sets and maps.
 */
package app.nordelor;

public final class OnAvatarRetryClicked extends AudioPlayerViewModel {
    public static final OnAvatarRetryClicked INSTANCE = new OnAvatarRetryClicked();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnAvatarRetryClicked)) {
            return false;
        }
        OnAvatarRetryClicked this_ = (OnAvatarRetryClicked) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -372645730;
    }

    @Override
    public final String toString() {
        return "OnAvatarRetryClicked";
    }
}
