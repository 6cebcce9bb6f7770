/*
 * Data-free event with one shared INSTANCE. equals accepts any OnInvalidDialogClicked and hashCode
 * is a fixed constant, so every instance compares and hashes alike; toString returns a fixed
 * label.
 */
package app.nordelor;

public final class OnInvalidDialogClicked extends AudioPlayerViewModel {
    public static final OnInvalidDialogClicked INSTANCE = new OnInvalidDialogClicked();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnInvalidDialogClicked)) {
            return false;
        }
        OnInvalidDialogClicked this_ = (OnInvalidDialogClicked) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 276124654;
    }

    @Override
    public final String toString() {
        return "OnInvalidDialogCLicked";
    }
}
