/*
 * Wraps a packed color in a SolidColor brush for fills and borders.
 */
@file:JvmName("q0_2")

package k1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun a(color: Long): SolidColor = SolidColor(Color(color.toULong()))
