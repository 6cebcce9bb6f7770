@file:JvmName("a_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui.graphics

import android.graphics.PorterDuff

/** ColorKt.toArgb-8_81llA on a packed Color. */
fun r(color: Long): Int = Color(color.toULong()).toArgb()

/** AndroidBlendMode_androidKt.toPorterDuffMode-s9anfk8 on a BlendMode int. */
fun t(blendMode: Int): PorterDuff.Mode = BlendMode(blendMode).toPorterDuffMode()

/** ColorKt.Color(Long) of an ARGB value, packed (the TV app). */
fun d(color: Long): Long = Color(color).value.toLong()
