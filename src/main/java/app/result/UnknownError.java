/*
 * AppError with value equality: errorId and message2 copy the code and message set by the
 * constructor, and equals, hashCode and toString are built from those two fields.
 */
package app.result;

import kotlin.jvm.internal.Intrinsics;

import tv.cyvoro.vod.R;

public final class UnknownError extends AppError {
    public final int errorId;
    public final String message2;

    /**
     * defaultsMask chooses the defaults: bit 1 replaces errorId with R.string.error_unknown and
     * bit 2 replaces message with null. For example, mask 3 gives (error_unknown, null) whatever
     * was passed in, and mask 0 keeps both arguments.
     */
    public UnknownError(int errorId, String message, int defaultsMask) {
        super((defaultsMask & 1) != 0 ? R.string.error_unknown : errorId, (defaultsMask & 2) != 0 ? null : message);
        // Both fields are read back from the superclass so they hold the defaulted values rather
        // than the raw arguments.
        this.errorId = this.code;
        this.message2 = this.message;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnknownError)) {
            return false;
        }
        UnknownError unknownError = (UnknownError) other;
        if (this.errorId != unknownError.errorId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message2, unknownError.message2)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A null message adds 0, so two errors with the same id and no message hash equally.
        int hashCode = Integer.hashCode(this.errorId) * 31;
        String str = this.message2;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "UnknownError(errorId=" + this.errorId + ", message=" + this.message2 + ")";
    }
}
