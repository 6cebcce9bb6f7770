/*
 * Holds a content URI together with a flag for including its descendants, and compares and hashes
 * by both fields.
 */
package app.cast.work

import android.net.Uri

class ContentUriTrigger(
    val includeDescendants: Boolean,
    val uri: Uri
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContentUriTrigger
        if (uri != other.uri) return false
        return includeDescendants == other.includeDescendants
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        // Combines both fields with the usual 31 multiplier, so objects that are equal always
        // produce the same hash.
        result = 31 * result + includeDescendants.hashCode()
        return result
    }
}
