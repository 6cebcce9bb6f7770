/*
 * Holds one mutable millisecond countdown value, starting at zero.
 */
package profile

/** The OTP resend countdown's remaining time (app.register.RegisterViewModel.startTimer), in milliseconds. */
class ProfileState {
    @JvmField var remainingTime: Long = 0L
}
