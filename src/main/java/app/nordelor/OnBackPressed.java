/*
 * Data-free event that EventDispatchAction sends when the avatar page is closed and
 * state.fromRegistration is true. Any two OnBackPressed values are equal and share one constant
 * hash.
 */
package app.nordelor;

public final class OnBackPressed extends AudioPlayerViewModel {
    public static final OnBackPressed INSTANCE = new OnBackPressed();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnBackPressed)) {
            return false;
        }
        OnBackPressed this_ = (OnBackPressed) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1572114357;
    }

    @Override
    public final String toString() {
        return "OnBackPressed";
    }
}
