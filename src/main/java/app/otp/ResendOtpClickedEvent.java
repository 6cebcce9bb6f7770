/*
 * Stateless event for a resend-OTP tap, used through the shared INSTANCE. Every
 * ResendOtpClickedEvent counts as equal, which matches its fixed hash and fixed label.
 */
package app.otp;

public final class ResendOtpClickedEvent extends OtpEvent {
    public static final ResendOtpClickedEvent INSTANCE = new ResendOtpClickedEvent();

    @Override
    public final boolean equals(Object object) {
        // A second instance, if one is made, still equals INSTANCE.
        if (this != object) {
            if (!(object instanceof ResendOtpClickedEvent)) {
                return false;
            }
            ResendOtpClickedEvent resendOTPClicked = (ResendOtpClickedEvent) object;
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1228999709;
    }

    @Override
    public final String toString() {
        return "OnResendOTPClicked";
    }
}
