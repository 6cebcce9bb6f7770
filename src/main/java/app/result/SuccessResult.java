/*
 * ResultWrapper variant for successful results and the only kind AnalyticsResultLambda reports;
 * the shorter constructors default data and error to null.
 */
package app.result;

public final class SuccessResult<T> extends ResultWrapper<T> {
    public SuccessResult(T data, AppError error) {
        super(data, error);
    }

    public SuccessResult(T data) {
        this(data, null);
    }

    public SuccessResult() {
        this(null, null);
    }
}
