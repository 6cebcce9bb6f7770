/*
 * Event carrying a single flag, isRadioSelected. Equality, hash and text all come from that flag
 * alone, so two events with the same flag are interchangeable.
 */
package app.favorites;

public final class OnRadioTVModeChanged extends MyFavoriteEvent {
    public final boolean isRadioSelected;

    public OnRadioTVModeChanged(boolean isRadioSelected) {
        this.isRadioSelected = isRadioSelected;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnRadioTVModeChanged)) {
            return false;
        }
        OnRadioTVModeChanged other = (OnRadioTVModeChanged) o;
        return isRadioSelected == other.isRadioSelected;
    }

    @Override
    public final int hashCode() {
        // Matches equals: true and false give the two Boolean hash values.
        return Boolean.hashCode(isRadioSelected);
    }

    @Override
    public final String toString() {
        return "OnRadioTVModeChanged(isRadioSelected=" + isRadioSelected + ")";
    }
}
