/*
 * Holds one size value, in dp units, for callers that take a plain float.
 */
package app.ui.spacing

/** Material icon size token (IconButtonTokens.IconSize, 24 dp) as the decompiled caller names it. */
object SpacingTokens {
    @JvmField val md: Float = 24f
}
