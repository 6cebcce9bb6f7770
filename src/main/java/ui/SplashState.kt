package ui

/** Where the TV app's splash video stands: not started (reset by any user interaction), playing, or finished. */
enum class SplashState { NOT_INITIALIZED, PLAYING, FINISHED }
