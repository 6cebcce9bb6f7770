/*
 * Stateless SelectSubProfileEvent kept as one shared INSTANCE; any two OnBackPressed objects are
 * equal and share a fixed hash, so only the type counts.
 */
package app.selectprofile;

public final class OnBackPressed extends SelectSubProfileEvent {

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
        return -1003548747;
    }

    @Override
    public final String toString() {
        return "OnBackPressed";
    }
}
