/*
 * Holds one setting, read from a system property.
 */
package util

/** The TV app's settings. IMAGE_BASE_URL: where relative image paths are served; the system property tvapp.imageBaseUrl (no host is known here). */
object Constants {
    /**
     * The property is read once, when Constants is first used.
     */
    @JvmField val IMAGE_BASE_URL: String = System.getProperty("tvapp.imageBaseUrl", "")
}
