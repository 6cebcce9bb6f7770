package app.prefs

/**
 * Runs the wrapped transform `upstream` on the given preferences, then marks
 * the returned preferences as frozen and returns them.
 */
public class MarkReadyContinuation(
    private val upstream: suspend (Preferences) -> Preferences,
) {

    /**
     * Applies `upstream` to `mutablePrefs`, sets the `frozen` flag of the
     * result and returns that result.
     */
    public suspend operator fun invoke(mutablePrefs: Preferences): Preferences {
        // The cast below throws ClassCastException unless upstream returns a MutablePreferences
        // instance.
        val snapshot = upstream(mutablePrefs)
        (snapshot as MutablePreferences).frozen.set(true)
        return snapshot
    }
}
