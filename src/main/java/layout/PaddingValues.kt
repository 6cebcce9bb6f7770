package layout

import androidx.compose.ui.unit.Dp

/** PaddingValues(start, top, end, bottom) in dp (foundation-layout's PaddingValuesImpl) as the decompiled callers name it. */
class PaddingValues(start: Float, top: Float, end: Float, bottom: Float) :
    androidx.compose.foundation.layout.PaddingValues by androidx.compose.foundation.layout.PaddingValues(Dp(start), Dp(top), Dp(end), Dp(bottom))
