/*
 * Stateless singleton action; any two instances compare equal and share one hash.
 */
package app.showdetail;

public final class OnVolumeClicked extends ShowDetailAction {
    public static final OnVolumeClicked INSTANCE = new OnVolumeClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnVolumeClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash, in step with equals accepting every OnVolumeClicked.
        return -2042687267;
    }

    @Override
    public final String toString() {
        return "OnVolumeClicked";
    }
}
