/*
 * Rewraps a raw value as a Result and throws its exception if it holds a failure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package util

import kotlin.throwOnFailure

/** kotlin.ResultKt.throwOnFailure (R8-merged) as the decompiled callers name it. */
object ComposeUtilsKt {
    /**
     * Any value that is not a failure lets this return normally; throwIfFailure is identical.
     */
    @JvmStatic fun throwOnFailure(result: Any?) = Result<Any?>(result).throwOnFailure()
    @JvmStatic fun throwIfFailure(result: Any?) = Result<Any?>(result).throwOnFailure()
}
