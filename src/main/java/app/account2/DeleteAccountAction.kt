package app.account2

/**
 * The delete-account screen's events (route `DeleteAccountScreen`): the password, submit, the reason
 * dialog (shown, a reason chosen, sent), the confirmation, the invalid-session dialog and the reset of
 * the shown result; AccountDeleteViewModel.onEvent handles them.
 */
abstract class DeleteAccountAction
