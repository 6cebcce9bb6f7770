/*
 * A retry event that holds no data, shared through INSTANCE. Any two instances are equal and hash
 * to the same constant.
 */
package app.ui.clips;

public final class RetryClick extends ClipAction {
    public static final RetryClick INSTANCE = new RetryClick();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RetryClick)) {
            return false;
        }
        RetryClick retryClick = (RetryClick) other;
        return true;
    }

    @Override
    public int hashCode() {
        return -1805824308;
    }

    @Override
    public String toString() {
        return "OnRetryClick";
    }
}
