/*
 * Gathers Compose helpers under short names: r fails through the runtime's internal
 * invalidApplier, u creates an int state, b draws annotated text and e shows a horizontal pager. b
 * and e pass every argument on and repeat the library defaults, so an omitted argument behaves as
 * in a direct library call. e's default fling behavior and nested-scroll connection are built from
 * the given state, so they follow that pager. The file-wide suppression is what lets r call the
 * internal function.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package mi

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * R8-merged compose helpers as the decompiled callers name them: r = ComposablesKt.invalidApplier,
 * u = mutableIntStateOf, b = BasicText(AnnotatedString, ...), e = HorizontalPager (the parameter
 * lists are the ones R8 saw, so the callers' $changed/$default masks fit).
 */
object j_2 {
    /**
     * invalidApplier returns Nothing, so code after a call to r never runs.
     */
    @JvmStatic fun r() { androidx.compose.runtime.invalidApplier() }

    /**
     * The state stores a plain Int without boxing, and reading value during composition makes the
     * reader recompose when it changes.
     */
    @JvmStatic fun u(value: Int): MutableIntState = mutableIntStateOf(value)

    /**
     * Draws text without Material theming: style defaults to TextStyle.Default rather than the
     * theme's style, so color and size come only from style and the string's spans. inlineContent
     * maps placeholder ids in text to composables, and minLines must be at least 1 and not above
     * maxLines.
     */
    @JvmName("b") @Composable @JvmStatic fun b(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        style: TextStyle = TextStyle.Default,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        inlineContent: Map<String, InlineTextContent> = mapOf(),
    ) = BasicText(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, inlineContent)

    /** HorizontalPager without snapPosition (SnapPosition.Start, the default). */
    @JvmName("e") @Composable @JvmStatic fun e(
        state: PagerState,
        modifier: Modifier = Modifier,
        contentPadding: PaddingValues = PaddingValues(0.dp),
        pageSize: PageSize = PageSize.Fill,
        beyondViewportPageCount: Int = PagerDefaults.BeyondViewportPageCount,
        pageSpacing: Dp = 0.dp,
        verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
        flingBehavior: TargetedFlingBehavior = PagerDefaults.flingBehavior(state = state),
        userScrollEnabled: Boolean = true,
        reverseLayout: Boolean = false,
        key: ((index: Int) -> Any)? = null,
        pageNestedScrollConnection: NestedScrollConnection = PagerDefaults.pageNestedScrollConnection(state, Orientation.Horizontal),
        pageContent: @Composable PagerScope.(page: Int) -> Unit,
    ) = HorizontalPager(
        state = state,
        modifier = modifier,
        contentPadding = contentPadding,
        pageSize = pageSize,
        beyondViewportPageCount = beyondViewportPageCount,
        pageSpacing = pageSpacing,
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        reverseLayout = reverseLayout,
        key = key,
        pageNestedScrollConnection = pageNestedScrollConnection,
        pageContent = pageContent,
    )
}
