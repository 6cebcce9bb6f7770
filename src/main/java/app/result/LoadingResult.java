/*
 * ResultWrapper variant for in-progress results, which AnalyticsResultLambda skips; the shorter
 * constructors default data and error to null.
 */
package app.result;

public final class LoadingResult<T> extends ResultWrapper<T> {
    public LoadingResult(T data, AppError error) {
        super(data, error);
    }

    public LoadingResult(T data) {
        this(data, null);
    }

    public LoadingResult() {
        this(null, null);
    }
}
