package app.register

/**
 * An event of the registration's first step (RegistrationWithMobileScreen), sent to
 * [RegisterViewModel.onEvent]: [PhoneCodeChanged], [MobileNumberChanged] (the mobile number, or the
 * e-mail address when e-mail registration is chosen), [RegisterMethodChanged], [SubmitClicked],
 * [ResetNavigation] and [ResetAuthResult].
 */
abstract class RegisterEvent

/** Registration by mobile number ([isLoginWithMobileSelected] true) or by e-mail address. */
data class RegisterMethodChanged(val isLoginWithMobileSelected: Boolean) : RegisterEvent()
