/*
 * ResultWrapper variant for failed results; the shorter constructors default the missing data and
 * error to null.
 */
package app.result;

public final class FailureResult<T> extends ResultWrapper<T> {
    public FailureResult(T data, AppError error) {
        super(data, error);
    }

    public FailureResult(T data) {
        this(data, null);
    }

    public FailureResult() {
        this(null, null);
    }
}
