/*
 * Base of the result types: pairs the payload data with an AppError that may be null, both fixed
 * at construction.
 */
package app.result;

public abstract class ResultWrapper<T> {
    public final AppError error;
    public final T data;

    public ResultWrapper(T data, AppError error) {
        this.data = data;
        this.error = error;
    }
}
