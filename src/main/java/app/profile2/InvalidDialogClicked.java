/*
 * A stateless profile event with one shared instance; any InvalidDialogClicked equals any other,
 * and hashCode returns a fixed constant to match.
 */
package app.profile2;

public final class InvalidDialogClicked extends ProfileEvent {
    public static final InvalidDialogClicked instance = new InvalidDialogClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof InvalidDialogClicked) && true;
    }

    @Override
    public final int hashCode() {
        return 772544009;
    }

    @Override
    public final String toString() {
        return "OnInvalidDialogCLicked";
    }
}
