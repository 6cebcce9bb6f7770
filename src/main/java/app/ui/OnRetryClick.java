/*
 * Event without fields and without a shared instance; all instances are equal, hash as
 * Boolean.hashCode(false), which is 1237, and print a fixed isRadioSelected=false label.
 */
package app.ui;

public final class OnRetryClick extends CatchupEvent {

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        else if (other instanceof OnRetryClick) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public String toString() {
        return "OnRetryClick(isRadioSelected=" + false + ")";
    }

}
