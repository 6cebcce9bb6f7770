/*
 * Data-free event with one shared INSTANCE. equals returns true for any OnOpenCharacterListClicked
 * and hashCode is a fixed constant, so every instance is treated as the same value.
 */
package app.nordelor;

public final class OnOpenCharacterListClicked extends AudioPlayerViewModel {
    public static final OnOpenCharacterListClicked INSTANCE = new OnOpenCharacterListClicked();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnOpenCharacterListClicked)) {
            return false;
        }
        OnOpenCharacterListClicked this_ = (OnOpenCharacterListClicked) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 54265840;
    }

    @Override
    public final String toString() {
        return "OnOpenCharacterListClicked";
    }
}
