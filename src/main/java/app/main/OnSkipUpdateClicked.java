/*
 * Data-less UI event that ViewModelActionDispatcher sends for index 0. Every instance equals every
 * other one, and all share one fixed hash code, so the shared INSTANCE stands for all of them.
 */
package app.main;

import events.UiEvent;

public final class OnSkipUpdateClicked extends UiEvent {
    public static final OnSkipUpdateClicked INSTANCE = new OnSkipUpdateClicked();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof OnSkipUpdateClicked)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return 2102774841;
    }

    @Override
    public final String toString() {
        return "OnSkipUpdateClicked";
    }

    public OnSkipUpdateClicked() {
        super(0);
    }
}
