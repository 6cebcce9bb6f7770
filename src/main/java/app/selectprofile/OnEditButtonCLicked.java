/*
 * Event without data, held in a single INSTANCE; equals accepts any OnEditButtonCLicked and
 * hashCode is a constant, so all such objects behave as one value.
 */
package app.selectprofile;

public final class OnEditButtonCLicked extends SelectSubProfileEvent {

    public static final OnEditButtonCLicked INSTANCE = new OnEditButtonCLicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnEditButtonCLicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -247479867;
    }

    @Override
    public final String toString() {
        return "OnEditButtonCLicked";
    }
}
