/*
 * Stateless event with a shared INSTANCE. Equality holds between any two OnRetryClick objects, and
 * the constant hashCode agrees with it.
 */
package app.history.ui;

public final class OnRetryClick extends HistoryEvent {

    public static final OnRetryClick INSTANCE = new OnRetryClick();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnRetryClick)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return 10615684;
    }

    @Override
    public final String toString() {
        return "OnRetryClick";
    }
}
