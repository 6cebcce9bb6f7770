/*
 * Stateless event; INSTANCE is the shared instance, and any separately created instance still
 * equals it because equals checks only the class.
 */
package app.account;

public final class OnVerifyOtpPageClosed extends ChangePasswordEvent {
    public static final OnVerifyOtpPageClosed INSTANCE = new OnVerifyOtpPageClosed();

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof OnVerifyOtpPageClosed)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with equals treating every instance as equal.
        return 1618104387;
    }

    @Override
    public String toString() {
        return "OnVerifyOTPPageClosed";
    }
}
