/*
 * Singleton event with no fields, equal to any OnShareEventCompleted and hashed to one constant
 * value.
 */
package app.livechannel;

public final class OnShareEventCompleted extends IndexProvider {
    public static final OnShareEventCompleted INSTANCE = new OnShareEventCompleted();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnShareEventCompleted)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -499239805;
    }

    @Override
    public final String toString() {
        // Returns the bare class name, since there are no fields to print.
        return "OnShareEventCompleted";
    }
}
