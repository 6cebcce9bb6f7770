/*
 * Keeps a single empty map reachable as a static field.
 */
package collections

/** kotlin.collections.EmptyMap.INSTANCE (emptyMap()) as the decompiled caller names it. */
class EmptyMaps private constructor() {
    companion object {
        /**
         * Read-only; lookups on it always return null.
         */
        @JvmField val INSTANCE: Map<Nothing, Nothing> = emptyMap()
    }
}
