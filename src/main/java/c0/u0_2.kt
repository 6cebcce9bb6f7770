package c0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

/** R8 name of foundation-layout's PaddingValuesImpl (start, top, end, bottom in dp). */
class u0_2(start: Float, top: Float, end: Float, bottom: Float) :
    PaddingValues by PaddingValues(Dp(start), Dp(top), Dp(end), Dp(bottom))
