/*
 * Holds one mutable isTarget flag as layout parent data; equality, hashing and toString depend
 * only on that flag, so two instances with the same flag compare equal.
 */
package app.cast.ui;

import layout.ParentData;

public final class ChildData implements ParentData {
    public boolean isTarget;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChildData)) {
            return false;
        }
        return isTarget == ((ChildData) obj).isTarget;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isTarget);
    }

    @Override
    public final String toString() {
        return "ChildData(isTarget=" + isTarget + ")";
    }
}
