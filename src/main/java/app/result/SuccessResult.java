package app.result;

/**
 * A result that carries its data, and an error if one is given.
 */
public final class SuccessResult extends ResultWrapper {
    public SuccessResult(Object data, AppError error) {
        super(data, error);
    }
}
