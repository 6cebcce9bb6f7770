package app.account

/**
 * The change-password part's events on the my-account screen (OnCurrentPasswordChanged, OnPasswordChanged,
 * OnConfirmPasswordChanged, OnSubmitClicked, OnInvalidDialogClicked, ResetAuthResult); ChangePasswordViewModel.onEvent
 * handles them.
 */
abstract class ChangePasswordInputEvent
