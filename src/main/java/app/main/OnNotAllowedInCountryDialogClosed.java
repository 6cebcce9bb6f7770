/*
 * UI event with no data. ViewModelActionDispatcher sends its shared INSTANCE to AnalyticsViewModel
 * for every index except 0.
 */
package app.main;

import events.UiEvent;

public final class OnNotAllowedInCountryDialogClosed extends UiEvent {
    public static final OnNotAllowedInCountryDialogClosed INSTANCE = new OnNotAllowedInCountryDialogClosed();

    @Override
    public final boolean equals(Object other) {
        // Any instance equals any other instance of this class, which matches the constant
        // hashCode, so a separately built instance compares equal to INSTANCE.
        if (this != other) {
            if (!(other instanceof OnNotAllowedInCountryDialogClosed)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return 1912360106;
    }

    @Override
    public final String toString() {
        return "OnNotAllowedInCountryDialogClosed";
    }

    public OnNotAllowedInCountryDialogClosed() {
        super(0);
    }
}
