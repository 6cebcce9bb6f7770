package app.result;

/**
 * In-progress result; the analytics handlers skip it.
 */
public final class LoadingResult extends ResultWrapper {
    public LoadingResult(Object data, AppError error) {
        super(data, error);
    }
}
