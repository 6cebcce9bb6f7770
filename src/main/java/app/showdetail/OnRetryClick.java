/*
 * Stateless action for a retry request, used through the single INSTANCE.
 */
package app.showdetail;

public final class OnRetryClick extends ShowDetailAction {
    public static final OnRetryClick INSTANCE = new OnRetryClick();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnRetryClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed constant, matching equals, which treats every OnRetryClick as equal.
        return -1300428656;
    }

    @Override
    public final String toString() {
        return "OnRetryClick";
    }
}
