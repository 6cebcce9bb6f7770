/*
 * Stateless retry event with one shared instance; every OnRetryClick equals every other, and all
 * share one fixed hash code.
 */
package app.cast.detail;

public final class OnRetryClick extends UiEvent {
    public static final OnRetryClick INSTANCE = new OnRetryClick();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnRetryClick;
    }

    @Override
    public int hashCode() {
        return -919991472;
    }

    @Override
    public String toString() {
        return "OnRetryClick";
    }
}
