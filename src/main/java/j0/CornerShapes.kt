/*
 * Builds a shape with all four corners rounded by the given size in dp.
 */
@file:JvmName("CornerShapes")

package j0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

fun rounded(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
