/*
 * Stateless action with one shared INSTANCE, and any two OnActivityPaused objects compare equal.
 */
package app.showdetail;

public final class OnActivityPaused extends ShowDetailAction {

    public static final OnActivityPaused INSTANCE = new OnActivityPaused();

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OnActivityPaused) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed constant keeps hashCode consistent with equals, because every instance is equal
        // to every other.
        return 500348397;
    }

    @Override
    public String toString() {
        return "OnActivityPaused";
    }
}
