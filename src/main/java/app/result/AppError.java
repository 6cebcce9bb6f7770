/*
 * Base error type holding a string resource id and a message; the no-argument form uses the
 * no-internet string with an empty message.
 */
package app.result;

import tv.cyvoro.vod.R;

public abstract class AppError {
    public final int code;
    public final String message;

    public AppError() {
        this(R.string.error_no_internet, "");
    }

    public final int getCode() {
        return this.code;
    }

    public AppError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
