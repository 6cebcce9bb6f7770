/*
 * Stateless screen event for a back press, shared as one INSTANCE. Any two OnBackPressed objects
 * compare equal and share a fixed hash code.
 */
package app.download.ui;

public final class OnBackPressed extends ScreenEvent {

    public static final OnBackPressed INSTANCE = new OnBackPressed();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnBackPressed)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 900496116;
    }

    @Override
    public final String toString() {
        return "OnBackPressed";
    }
}
