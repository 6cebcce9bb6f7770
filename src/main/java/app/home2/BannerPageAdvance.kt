package app.home2

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

/**
 * Advances the banner pager one page at once, with no delay.
 */
class BannerPageAdvance(
    private val pagerState: PagerState
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Wraps around to the first page after the last one
        when (pagerState.currentPage) {
            // Same wrap rule: the last page moves to 0, any other page to the next index.
            pagerState.pageCount - 1 -> pagerState.animateScrollToPage(0)
            else -> pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }

}
