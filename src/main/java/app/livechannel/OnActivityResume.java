/*
 * Field-less singleton event: equals checks the type alone, hashCode is constant and toString
 * returns the class name.
 */
package app.livechannel;

public final class OnActivityResume extends IndexProvider {
    public static final OnActivityResume INSTANCE = new OnActivityResume();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // The test is on type only, so a second OnActivityResume instance still compares equal to
        // INSTANCE.
        if (!(other instanceof OnActivityResume)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 802445897;
    }

    @Override
    public final String toString() {
        return "OnActivityResume";
    }
}
