package app.result;

import app.channels.f0_2;

import tv.cyvoro.vod.R;

public final class UnknownError extends AppError {
    public final int errorId;
    public final String message2;

    /**
     * A bit set in defaultsMask means "use the default": bit 1 picks the generic error string, bit
     * 2 clears the message; for example, mask 3 yields error_unknown with a null message.
     */
    public UnknownError(int errorId, String message, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            errorId = R.string.error_unknown;
        }
        if ((defaultsMask & 2) != 0) {
            message = null;
        }
        // The final values go both to the base fields and to this class's copies, which equality
        // and hashing read.
        super(errorId, message);
        this.errorId = errorId;
        this.message2 = message;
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
        if (!f0_2.G(this.message2, unknownError.message2)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = Integer.hashCode(this.errorId) * 31;
        String str = this.message2;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "UnknownError(errorId=" + this.errorId + ", message=" + this.message2 + ")";
    }
}
