/*
 * Singleton event with no fields, whose equals, hashCode and toString depend only on its type.
 */
package app.livechannel;

public final class OnCloseReminderDialog extends IndexProvider {
    public static final OnCloseReminderDialog INSTANCE = new OnCloseReminderDialog();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // With no fields to compare, passing the type check is enough to be equal to INSTANCE.
        if (!(other instanceof OnCloseReminderDialog)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1827454565;
    }

    @Override
    public final String toString() {
        return "OnCloseReminderDialog";
    }
}
