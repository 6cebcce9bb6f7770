package app.login

/**
 * An event of the sign-in screen (route LoginScreen), sent by its fields and buttons to
 * [LoginViewModel.onEvent]: [PhoneCodeChanged], [MobileNumberChanged] (the mobile number, or the
 * e-mail address when e-mail sign-in is chosen), [PasswordChanged], [LoginMethodChanged],
 * [SubmitClicked] and [ResetAuthResult].
 */
abstract class LoginPageEvent

/** Mobile-number sign-in ([isLoginWithMobileSelected] true) or e-mail sign-in. */
data class LoginMethodChanged(val isLoginWithMobileSelected: Boolean) : LoginPageEvent()
