/*
 * Field-less UI event reached through INSTANCE. Any OnRetryClick equals any other, and all of them
 * hash to one constant.
 */
package app.tv.ui;

public final class OnRetryClick extends TvUiEvent {
    public static final OnRetryClick INSTANCE = new OnRetryClick();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnRetryClick)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -889290256;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OnRetryClick";
    }
}
