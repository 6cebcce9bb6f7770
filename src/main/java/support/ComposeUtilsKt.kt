/*
 * Passes a value to Result's internal constructor; a held failure is rethrown, and any other value
 * returns normally.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package support

import kotlin.throwOnFailure

/** kotlin.ResultKt.throwOnFailure (R8-merged) as the decompiled callers name it. */
object ComposeUtilsKt {
    @JvmStatic fun throwOnFailure(result: Any?) = Result<Any?>(result).throwOnFailure()
}
