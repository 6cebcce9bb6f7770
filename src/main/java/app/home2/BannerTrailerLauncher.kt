/*
 * If the banner lacks a trailer, waits 8000 ms, then scrolls the pager to its last page.
 */
package app.home2

import androidx.compose.foundation.pager.PagerState

import com.cyvoro.vod.domain.models.HomeBannerModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BannerTrailerLauncher(
    private val banner: HomeBannerModel?,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Nothing to do when the banner has a trailer
        if (banner?.trailerModel != null) return

        delay(8000L)

        // Launched in the constructor's scope, so invoke returns before the animation ends.
        scope.launch { pagerState.animateScrollToPage(pagerState.pageCount - 1) }
    }

}
