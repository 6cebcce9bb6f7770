/*
 * Event carrying one boolean flag; two events are equal when their flags match.
 */
package app.livechannel;

public final class OnRadioTVModeChanged extends IndexProvider {
    public final boolean isRadioSelected;

    public OnRadioTVModeChanged(boolean isRadioSelected) {
        this.isRadioSelected = isRadioSelected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnRadioTVModeChanged)) {
            return false;
        }
        OnRadioTVModeChanged onRadioTVModeChanged = (OnRadioTVModeChanged) other;
        if (this.isRadioSelected != onRadioTVModeChanged.isRadioSelected) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so only two hash values occur.
        return Boolean.hashCode(this.isRadioSelected);
    }

    @Override
    public final String toString() {
        // The text form names the field, for example OnRadioTVModeChanged(isRadioSelected=true).
        return "OnRadioTVModeChanged(isRadioSelected=" + this.isRadioSelected + ")";
    }
}
