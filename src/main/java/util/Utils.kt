/*
 * Reads sign-in state from private SharedPreferences and writes debug log lines.
 */
package util

import android.content.Context
import android.util.Log

/** The TV app's helpers that MainActivity calls. */
object Utils {
    /** The TV app's account preferences: the signed-in user's token and the chosen profile's name and image path. */
    const val PREFS = "tvapp_account"
    /**
     * This is the key that isLoggedIn reads; a missing value and an empty one both count as signed
     * out.
     */
    const val KEY_TOKEN = "access_token"
    const val KEY_PROFILE_NAME = "profile_name"
    const val KEY_PROFILE_IMAGE = "profile_image"

    /** Signed in: a token is stored. */
    @JvmStatic fun isLoggedIn(context: Context): Boolean =
        !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null).isNullOrEmpty()

    /**
     * Writes at debug level, under tag.
     */
    @JvmStatic fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
