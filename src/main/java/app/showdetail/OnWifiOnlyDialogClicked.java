/*
 * Action that carries one flag, shouldStartDownload; equality, hash and text depend only on that
 * flag.
 */
package app.showdetail;

public final class OnWifiOnlyDialogClicked extends ShowDetailAction {
    public final boolean shouldStartDownload;

    public OnWifiOnlyDialogClicked(boolean shouldStartDownload) {
        this.shouldStartDownload = shouldStartDownload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnWifiOnlyDialogClicked)) {
            return false;
        }
        OnWifiOnlyDialogClicked onWifiOnlyDialogClicked = (OnWifiOnlyDialogClicked) obj;
        return this.shouldStartDownload == onWifiOnlyDialogClicked.shouldStartDownload;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the only two distinct
        // actions always hash apart.
        return Boolean.hashCode(this.shouldStartDownload);
    }

    @Override
    public final String toString() {
        return "OnWifiOnlyDialogClicked(shouldStartDownload=" + this.shouldStartDownload + ")";
    }
}
