/*
 * Singleton AppError that keeps AppError's no-internet default code; equality holds for any
 * HttpErrorHandler, and hashCode and toString are fixed constants.
 */
package app.result;

public final class HttpErrorHandler extends AppError {
    public static final HttpErrorHandler INSTANCE = new HttpErrorHandler();

    public final boolean equals(Object other) {
        return this == other || (other instanceof HttpErrorHandler);
    }

    public final int hashCode() {
        return -1030080626;
    }

    public final String toString() {
        return "HttpErrorHandler";
    }
}
