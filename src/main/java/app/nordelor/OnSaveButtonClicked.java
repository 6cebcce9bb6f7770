/*
 * Data-free event kept as a single INSTANCE. Every OnSaveButtonClicked equals every other and
 * returns the same constant hash, so it works as one value in collections.
 */
package app.nordelor;

public final class OnSaveButtonClicked extends AudioPlayerViewModel {
    public static final OnSaveButtonClicked INSTANCE = new OnSaveButtonClicked();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnSaveButtonClicked)) {
            return false;
        }
        OnSaveButtonClicked this_ = (OnSaveButtonClicked) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -916496078;
    }

    @Override
    public final String toString() {
        return "OnSaveButtonCLicked";
    }
}
