/*
 * Exposes one shared empty list through a static field.
 */
package collections

/** kotlin.collections.EmptyList.INSTANCE (emptyList()) as the decompiled callers name it. */
class EmptyListValue private constructor() {
    companion object {
        /**
         * It has no elements and no mutators.
         */
        @JvmField val INSTANCE: List<Nothing> = emptyList()
    }
}
