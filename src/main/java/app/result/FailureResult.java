package app.result;

/**
 * A failed result; data may carry a marker string such as "Error".
 */
public final class FailureResult extends ResultWrapper {
    public FailureResult(Object data, AppError error) {
        super(data, error);
    }
}
