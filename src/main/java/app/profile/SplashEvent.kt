package app.profile

/** An event of the splash screen, sent to [SplashViewModel.onEvent]. */
abstract class SplashEvent

/** The update dialog's skip button (shown where the server lets the update be dismissed). */
object SkipUpdateClicked : SplashEvent()

/**
 * The splash page state as the view model names its fields: [loading] (isLoading), [successful]
 * (apiCallFinished: the start-up is over) and [showSubProfiles] (shouldGoProfileSelectionPage).
 */
fun SplashPageState(loading: Boolean = false, successful: Boolean = false, showSubProfiles: Boolean = false): SplashPageState =
    SplashPageState(loading, successful, showSubProfiles, null, 8)
