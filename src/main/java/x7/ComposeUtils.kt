@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package x7

/* The R8-merged holder the decompiled callers name x7.ComposeUtilsKt: each member calls the real one (see tools/renamed-names.txt). */

/** kotlin.ResultKt.throwOnFailure */
fun throwOnFailure(result: Any?) = Result<Any?>(result).throwOnFailure()
