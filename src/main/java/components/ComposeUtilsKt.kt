package components

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Own composables R8 merged into one holder (the delete-account reason dialog calls them). */
object ComposeUtilsKt {
    /** The program's button: x7.g0_2.i. */
    @JvmStatic @Composable
    fun actionButton(modifier: Modifier? = null, loading: Boolean = false, text: String, outlined: Boolean = false, color: Long = 0L,
                     onClick: () -> Unit, textStyle: TextStyle? = null) = x7.g0_2.i(modifier, loading, text, outlined, color, onClick, textStyle)

    /** The loading indicator: x7.g0_2.k. */
    @JvmStatic @JvmName("progressIndicator") @Composable
    fun progressIndicator(modifier: Modifier = Modifier, size: Dp = 40.dp) = x7.g0_2.k(modifier, size)

    /** Compose's LazyColumn under its R8 parameters. */
    @JvmStatic @Composable
    fun itemList(modifier: Modifier = Modifier, state: LazyListState? = null, contentPadding: PaddingValues = PaddingValues(0.dp), reverseLayout: Boolean = false,
                 verticalArrangement: Arrangement.Vertical = Arrangement.Top, horizontalAlignment: Alignment.Horizontal? = null, flingBehavior: FlingBehavior? = null,
                 userScrollEnabled: Boolean = true, content: LazyListScope.() -> Unit) =
        LazyColumn(modifier, state ?: rememberLazyListState(), contentPadding, reverseLayout, verticalArrangement, horizontalAlignment ?: Alignment.Start,
            flingBehavior ?: ScrollableDefaults.flingBehavior(), userScrollEnabled, content)
}
