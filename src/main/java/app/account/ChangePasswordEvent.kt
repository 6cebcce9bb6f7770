package app.account

/**
 * The personal-details part's events on the my-account screen (the fields, the mobile number's and e-mail's
 * edit dialog and OTP page, submit); EditProfileViewModel's.
 */
abstract class ChangePasswordEvent
