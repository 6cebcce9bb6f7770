/*
 * Two stateless singleton events: one clears the signed-in user, the other reads it again.
 */
package app.userstate

/** The user state's events (AccountDeleteEventLambda's kinds 13 and 14): the signed-in user cleared, or read again. */
object UserStateCleared

object UserStateReloaded
