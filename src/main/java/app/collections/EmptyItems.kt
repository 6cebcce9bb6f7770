/*
 * Shares one empty, read-only list that fits any list type, since its element type is Nothing.
 */
package app.collections

/** kotlin.collections.EmptyList.INSTANCE (emptyList()) as the decompiled caller names it. */
class EmptyItems private constructor() {
    companion object {
        @JvmField val INSTANCE: List<Nothing> = emptyList()
    }
}
