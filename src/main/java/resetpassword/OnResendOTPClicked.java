/*
 * Data-free action shared through INSTANCE. Any OnResendOTPClicked counts as equal, and every one
 * returns the same fixed hash code.
 */
package resetpassword;

public final class OnResendOTPClicked extends ResetPasswordAction {
    public static final OnResendOTPClicked INSTANCE = new OnResendOTPClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof OnResendOTPClicked;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1667340125;
    }

    @Override
    public final String toString() {
        return "OnResendOTPClicked";
    }
}
