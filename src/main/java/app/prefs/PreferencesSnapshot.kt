package app.prefs

import java.util.Collections

/**
 * Wraps the given transform `transform`, which is applied to a fresh,
 * unfrozen mutable copy of the current `prefs`, so the mutations of the
 * transformation occur on the copy, not on the current `prefs`.
 */
public class PreferencesSnapshot(
    private val transform: suspend (MutablePreferences) -> Unit,
) {

    /**
     * Copies the entries of `prefs` into new mutable preferences, applies
     * `transform` to that copy and returns it.
     */
    public suspend operator fun invoke(prefs: Preferences): MutablePreferences {
        val snapshot = (prefs as MutablePreferences).map
        // Throws ClassCastException if prefs is not MutablePreferences; the wrapped map is only
        // read here.
        val unmodifiableSnapShot: MutableMap<Preferences.Key<*>, Any?> = Collections.unmodifiableMap(snapshot)
        // toMutableMap builds a new map, so transform mutates the copy and the entries of prefs
        // stay as they were; the false flag starts the copy unfrozen.
        val mutable: MutablePreferences = MutablePreferences(unmodifiableSnapShot.toMutableMap(), false)
        transform(mutable)
        return mutable
    }
}
