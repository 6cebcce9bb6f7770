/*
 * Singleton AppError carrying the no-internet string and empty message from AppError's default
 * constructor; all NetworkError instances compare equal and share one hash.
 */
package app.result;

public final class NetworkError extends AppError {
    public static final NetworkError INSTANCE = new NetworkError();

    public final boolean equals(Object other) {
        return this == other || (other instanceof NetworkError);
    }

    public final int hashCode() {
        return 713414974;
    }

    public final String toString() {
        return "NetworkError";
    }
}
