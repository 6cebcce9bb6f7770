/*
 * Stateless singleton action with value semantics: any two instances compare equal and share one
 * hash.
 */
package app.showdetail;

public final class OnTrailerShouldPlay extends ShowDetailAction {
    public static final OnTrailerShouldPlay INSTANCE = new OnTrailerShouldPlay();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnTrailerShouldPlay)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash, consistent with equals accepting any instance of this type.
        return -1063396790;
    }

    @Override
    public final String toString() {
        return "OnTrailerShouldPlay";
    }
}
