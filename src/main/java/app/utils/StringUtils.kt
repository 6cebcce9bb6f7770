@file:JvmName("StringUtils")

package app.utils

/** kotlin.text's `contains` as the decompiled callers name it (R8-merged StringsKt). */
fun containsText(text: CharSequence, other: CharSequence): Boolean = text.contains(other)
