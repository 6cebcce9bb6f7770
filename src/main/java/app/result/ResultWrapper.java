package app.result;

/**
 * Base result holding an optional payload and an optional error.
 */
public abstract class ResultWrapper {
    public final AppError error;
    public final Object data;

    public ResultWrapper(Object data, AppError error) {
        this.data = data;
        this.error = error;
    }
}
