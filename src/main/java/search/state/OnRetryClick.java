/*
 * Stateless search retry event. Any two instances compare equal and share a constant hash and
 * name.
 */
package search.state;

public final class OnRetryClick extends SearchEvent {
    public static final OnRetryClick INSTANCE = new OnRetryClick();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof OnRetryClick);
    }

    public final int hashCode() {
        return 1514802199;
    }

    public final String toString() {
        return "OnRetryClick";
    }
}
