/*
 * Event with a single boolean flag. It has the same shape as OnRadioTVModeChanged but is never
 * equal to one, since equals requires an OnRetryClick.
 */
package app.livechannel;

public final class OnRetryClick extends IndexProvider {
    public final boolean isRadioSelected;

    public OnRetryClick(boolean isRadioSelected) {
        this.isRadioSelected = isRadioSelected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnRetryClick)) {
            return false;
        }
        OnRetryClick onRetryClick = (OnRetryClick) other;
        if (this.isRadioSelected != onRetryClick.isRadioSelected) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes to 1231 when the flag is true and 1237 when it is false.
        return Boolean.hashCode(this.isRadioSelected);
    }

    @Override
    public final String toString() {
        return "OnRetryClick(isRadioSelected=" + this.isRadioSelected + ")";
    }
}
