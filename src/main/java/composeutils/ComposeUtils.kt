@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package composeutils

/* The R8-merged holder the decompiled callers name composeutils.ComposeUtilsKt: each member calls the real one (see tools/renamed-names.txt). */

/** kotlin.ResultKt.throwOnFailure */
fun throwOnFailure(result: Any?) = Result<Any?>(result).throwOnFailure()
