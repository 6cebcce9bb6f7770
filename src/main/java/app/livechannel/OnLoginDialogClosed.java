/*
 * Payload-free singleton event: all instances compare equal and share one constant hash.
 */
package app.livechannel;

public final class OnLoginDialogClosed extends IndexProvider {
    public static final OnLoginDialogClosed INSTANCE = new OnLoginDialogClosed();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnLoginDialogClosed)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A single constant hash agrees with equals, because every equal pair is of this same
        // type.
        return -489431664;
    }

    @Override
    public final String toString() {
        return "OnLoginDialogClosed";
    }
}
