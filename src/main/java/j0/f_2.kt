/*
 * The value a is Compose's CircleShape, with fully rounded corners; the function a(size) rounds
 * each corner by size dp.
 */
@file:JvmName("f_2")

package j0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

@JvmField
val a: RoundedCornerShape = CircleShape

fun a(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
