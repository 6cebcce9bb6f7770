/*
 * Data-less UI event with a shared INSTANCE. All instances are equal to each other and share one
 * fixed hash code.
 */
package app.main;

import events.UiEvent;

public final class ResetSubNav extends UiEvent {
    public static final ResetSubNav INSTANCE = new ResetSubNav();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ResetSubNav)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return 13847147;
    }

    @Override
    public final String toString() {
        return "ResetSubNav";
    }

    public ResetSubNav() {
        super(0);
    }
}
