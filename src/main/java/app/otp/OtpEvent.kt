package app.otp

/**
 * An event of the code capture (RegistrationCaptureOTPScreen), sent to [OtpViewModel.onEvent]:
 * [OtpChangedEvent], [SubmitClickedEvent], [ResendOtpClickedEvent] and [ResetAuthResultEvent].
 */
abstract class OtpEvent
