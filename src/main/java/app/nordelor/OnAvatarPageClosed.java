/*
 * Data-free event that EventDispatchAction sends through its callback when the avatar page is
 * open. One shared INSTANCE is used; equals matches any OnAvatarPageClosed, and a fixed hashCode
 * agrees with it.
 */
package app.nordelor;

public final class OnAvatarPageClosed extends AudioPlayerViewModel {
    public static final OnAvatarPageClosed INSTANCE = new OnAvatarPageClosed();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnAvatarPageClosed)) {
            return false;
        }
        OnAvatarPageClosed this_ = (OnAvatarPageClosed) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1681224922;
    }

    @Override
    public final String toString() {
        return "OnAvatarPageClosed";
    }
}
