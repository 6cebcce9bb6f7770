/*
 * Event with one shared INSTANCE; every AfterProfileClicked equals every other and hashes to the
 * same constant, so handlers can match it by type alone.
 */
package app.selectprofile;

public final class AfterProfileClicked extends SelectSubProfileEvent {

    public static final AfterProfileClicked INSTANCE = new AfterProfileClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AfterProfileClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1565016659;
    }

    @Override
    public final String toString() {
        return "AfterProfileClicked";
    }
}
