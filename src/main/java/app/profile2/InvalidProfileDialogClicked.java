/*
 * A stateless profile event used through one shared instance; equality depends only on the type,
 * and hashCode is constant, so equal events always hash alike.
 */
package app.profile2;

public final class InvalidProfileDialogClicked extends ProfileEvent {
    public static final InvalidProfileDialogClicked instance = new InvalidProfileDialogClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof InvalidProfileDialogClicked) && true;
    }

    @Override
    public final int hashCode() {
        return 1337905996;
    }

    @Override
    public final String toString() {
        return "OnInvalidProfileDialogCLicked";
    }
}
