/*
 * Field-less player event with a shared INSTANCE. All instances compare equal and share one
 * constant hash.
 */
package app.tv.ui;

public final class OnPlayerRetryClick extends TvPlayerEvent {
    public static final OnPlayerRetryClick INSTANCE = new OnPlayerRetryClick();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnPlayerRetryClick)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -330166673;
    }

    @Override // java.lang.Object
    public final String toString() {
        // This text is the same as OnRetryClick's, so only the type, not toString, tells the two
        // events apart.
        return "OnRetryClick";
    }
}
