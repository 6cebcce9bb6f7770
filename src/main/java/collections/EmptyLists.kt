/*
 * Keeps a single empty list reachable as a static field.
 */
package collections

/** kotlin.collections.EmptyList.INSTANCE (emptyList()) as the decompiled callers name it. */
class EmptyLists private constructor() {
    companion object {
        /**
         * Callers needing to add items must copy it first.
         */
        @JvmField val INSTANCE: List<Nothing> = emptyList()
    }
}
