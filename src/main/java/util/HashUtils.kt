/*
 * Offers two helpers for one hash-combining step.
 */
package util

/** R8-outlined hashCode steps of the data classes: (hash + value.hashCode()) * factor. */
object HashUtils {
    /**
     * For a value hashing to 5, hash 2 and factor 31, the result is (2 + 5) * 31 = 217; overflow
     * wraps silently.
     */
    @JvmStatic fun addHash(value: Any, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor

    @JvmStatic fun addBooleanHash(value: Boolean, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor
}
