@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package common

import kotlin.throwOnFailure

/** kotlin.ResultKt.throwOnFailure (R8-merged) as the decompiled callers name it; own VideoOptionsSheet is not here (see map). */
object ComposeUtilsKt {
    @JvmStatic fun throwOnFailure(result: Any?) = Result<Any?>(result).throwOnFailure()
}
