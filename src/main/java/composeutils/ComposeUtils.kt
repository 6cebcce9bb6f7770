package composeutils

/* The R8-merged holder the decompiled callers name composeutils.ComposeUtilsKt: each member calls the real one (see tools/renamed-names.txt). */

/** kotlin.ResultKt.throwOnFailure (as x7.g0_2.z1) */
fun throwOnFailure(result: Any?) = x7.g0_2.z1(result)
