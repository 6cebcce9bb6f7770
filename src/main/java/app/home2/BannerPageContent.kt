/*
 * Draws one banner pager page: a clickable background image with a bottom gradient, then, on the
 * current page only, a 16:9 trailer player. All inputs are constructor fields, and invoke is
 * called per page with that page's index. The ui state decides the layers, and the player's
 * callbacks report back through onAction.
 */
package app.home2

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.cyvoro.vod.domain.models.BaseModel
import com.cyvoro.vod.domain.models.HomeBannerModel

import kotlinx.coroutines.CoroutineScope

import media.TrailerPlayer

import player.VideoPlayer

import state.HomeUiState

import theme.AppColors
import ui.theme.Dimens

import androidx.compose.ui.Alignment
class BannerPageContent(
    private val uiState: HomeUiState?,
    private val items: List<BaseModel?>?,
    private val banner: HomeBannerModel?,
    private val theme: Dimens,
    private val palette: AppColors,
    private val trailer: TrailerPlayer?,
    private val pagerState: PagerState,
    private val onAction: (Any?) -> Unit,
    private val context: Context,
    private val navController: androidx.navigation.NavHostController,
    private val coroutineScope: CoroutineScope,
) {

    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Children are drawn in order, so the trailer player, composed last, covers the image and
        // gradient when both show.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // A null ui state shows neither layer, since the trailer check below also requires a
            // non-null state.
            if (uiState != null && !uiState.isBannerHidden) {
                val backgroundImage = com.android.manifmerger.b_2.B0(
                    Modifier.fillMaxSize(),
                    BannerClickAction(banner, context, navController)
                )
                // Only banner entries supply an image for the page
                val imageUrl = if (items?.get(page) is HomeBannerModel) {
                    (items[page] as HomeBannerModel).getImageUrl()
                } else {
                    ""
                }
                // With a null items list or a non-banner entry the image URL is empty, and the
                // content description falls back to an empty string when the banner or its
                // catTitleAR is null.
                ag.f0_2.l(
                    modifier = backgroundImage,
                    imageUrl = imageUrl,
                    contentDescription = banner?.catTitleAR ?: "",
                    contentScale = x1.k_2.a,
                )
                // Full-width strip of theme.bannerGradientHeight pinned to the bottom edge, filled
                // from palette.gradientStart to palette.gradientEnd over the image.
                Box(
                    modifier = androidx.compose.foundation.layout.c_2.f(Modifier.fillMaxWidth(), theme.bannerGradientHeight)
                        .align(Alignment.BottomStart)
                        .background(
                            a5.u_2.z0(
                                listOf(palette.gradientStart, palette.gradientEnd),
                                0f,
                                Float.POSITIVE_INFINITY
                            )
                        )
                )
            }
            val trailer = this@BannerPageContent.trailer
            // Only the page the pager currently shows gets a player, so scrolling away removes the
            // player from the page left behind.
            if (trailer != null && page == pagerState.currentPage && (uiState != null && uiState.isTrailerVisible)) {
                val isFullScreen = uiState.isFullScreen
                // Keying remember on onAction keeps the same callback objects across
                // recompositions until onAction changes.
                val onFullScreenChange = remember(onAction) { kf.c_2(12, onAction) }
                val onProgressChange = remember(onAction) { e0.k_2(5, onAction) }
                val onStateChange = remember(onAction) { e0.k_2(6, onAction) }
                VideoPlayer(
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                    trailer = trailer,
                    autoPlay = true,
                    isFullScreen = isFullScreen,
                    onFullScreenChange = onFullScreenChange,
                    onProgressChange = onProgressChange,
                    onStateChange = onStateChange,
                    onEnded = d.c_2(onAction, trailer, pagerState, coroutineScope, uiState, 10),
                )
            }
        }
    }

}
