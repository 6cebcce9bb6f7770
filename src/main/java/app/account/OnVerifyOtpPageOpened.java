/*
 * Stateless event; INSTANCE is the shared instance, and equals compares by class alone, so every
 * instance is equal to every other.
 */
package app.account;

public final class OnVerifyOtpPageOpened extends ChangePasswordEvent {
    public static final OnVerifyOtpPageOpened INSTANCE = new OnVerifyOtpPageOpened();

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof OnVerifyOtpPageOpened)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with equals treating every instance as equal.
        return 851205857;
    }

    @Override
    public String toString() {
        return "OnVerifyOTPPageOpen";
    }
}
