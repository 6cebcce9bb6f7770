/*
 * Suspends for 8000 ms and then animates the held pager one page forward, wrapping from the last
 * page to page 0, so each call moves exactly one step.
 */
package app.home2

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BannerAutoScroll(
    private val pagerState: PagerState
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        delay(8000)

        // Wraps around to the first page after the last one
        when (pagerState.currentPage) {
            pagerState.pageCount - 1 -> pagerState.animateScrollToPage(0)
            else -> pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }
}
