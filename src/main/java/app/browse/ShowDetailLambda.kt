/*
 * Builds composable lambdas for a show detail popup, a scaffold body for a downloads list, and
 * that list's options bottom sheet. Each function captures its parameters and returns content for
 * an AnimatedVisibilityScope, a scaffold, or a sheet column. The popup reads everything from a
 * nullable ShowDetailState and falls back to empty text. It never changes state itself; season
 * picks and episode taps go back through callbacks. The scaffold body and the options sheet share
 * `selectedItem`, `scope` and `sheetState`. Tapping an item's options stores the item and then
 * expands the sheet; the sheet shows `selectedItem.value` and hides itself through the same scope
 * on dismiss.
 */
package app.browse

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.models.SeasonModel
import com.cyvoro.vod.domain.models.VideoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.cyvoro.vod.R
import ui.theme.AppColors
import ui.theme.Dimens

/** Show detail popup: poster, titles, meta info, season selector and episode list. */
fun showDetailPopupContent(
    dimens: Dimens,
    colors: AppColors,
    modifier: Modifier,
    onClose: () -> Unit,
    state: ShowDetailState?,
    onSeasonSelected: (SeasonModel?) -> Unit,
    onVideoClick: (VideoModel) -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(Modifier.fillMaxHeight()) {
        // Back header, aligned to the start of the outer box. Background and padding sit before
        // `rotate`, so only the child icon is drawn turned by 180 degrees. Because the turn is
        // about the box centre, the icon aligned to CenterStart is drawn at the opposite edge,
        // pointing the other way.
        Box(
            Modifier
                .height(dimens.headerHeight)
                .width(dimens.headerWidth)
                .background(colors.panelBackground, RoundedCornerShape(dimens.headerCornerRadius))
                .align(Alignment.CenterStart)
                .padding(start = dimens.spaceSmall)
                .rotate(180.0f)
        ) {
            // Keyed on `onClose`, so recomposition passes the same wrapper lambda to the icon
            // until a different `onClose` arrives.
            val onCloseClick = remember(onClose) { { onClose() } }
            // The caller's `modifier` is applied only to this icon, not to the header or the
            // panel.
            Icon(
                painter = painterResource(R.drawable.ic_back_svg),
                contentDescription = stringResource(R.string.content_Description_close_popup),
                modifier = modifier
                    .size(dimens.backIconSize)
                    .noRippleClickable(onCloseClick)
                    .align(Alignment.CenterStart),
                tint = colors.textSecondary
            )
        }
        // Padding comes before `background`, so the first `panelStartPadding` of `panelWidth`
        // stays unpainted and only the rest gets the panel colour.
        Box(
            Modifier
                .fillMaxHeight()
                .width(dimens.panelWidth)
                .padding(start = dimens.panelStartPadding)
                .background(colors.panelBackground, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            Row(Modifier.fillMaxSize()) {
                // Left column. The start padding sits outside `verticalScroll` and stays fixed,
                // while the top padding sits inside it and scrolls away with the content.
                Column(
                    Modifier
                        .width(dimens.contentWidth)
                        .padding(start = dimens.contentStartPadding)
                        .verticalScroll(rememberScrollState())
                        .padding(top = dimens.contentTopPadding)
                ) {
                    // `aspectRatio` sets height to width divided by the ratio. Since the ratio is
                    // below 1, the poster is taller than `posterWidth`.
                    NetworkImage(
                        modifier = Modifier
                            .width(dimens.posterWidth)
                            .aspectRatio(0.74846625f)
                            .clip(RoundedCornerShape(dimens.posterCornerRadius)),
                        imageUrl = state?.showDetail?.getImageUrl() ?: "",
                        placeholder = R.drawable.placeholder_vertical,
                        contentDescription = state?.showDetail?.cat?.titleAr ?: "",
                        contentScale = ContentScale.Crop
                    )
                    Spacer(Modifier.height(dimens.spaceMedium))
                    // Main title comes from the show's `cat`. The subtitle below comes from
                    // `state.video`, so the two can belong to different objects.
                    Text(
                        text = state?.showDetail?.cat?.titleAr ?: "",
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = colors.textPrimary,
                            fontSize = dimens.titleFontSize,
                            lineHeight = dimens.titleLineHeight
                        )
                    )
                    Spacer(Modifier.height(dimens.spaceSmall))
                    Text(
                        text = state?.video?.titleAr ?: "",
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = colors.textSubtitle,
                            fontSize = dimens.subtitleFontSize,
                            fontWeight = FontWeight.Bold,
                            lineHeight = dimens.subtitleLineHeight
                        )
                    )
                    Spacer(Modifier.height(dimens.spaceMedium))
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // `takeIf` maps an empty channel title to null, so both null and empty
                        // skip the text and its trailing spacer.
                        val channelTitle = state?.showDetail?.cat?.channelTitle?.takeIf { it.isNotEmpty() }
                        if (channelTitle != null) {
                            Text(
                                text = channelTitle,
                                style = MaterialTheme.typography.bodySmall.copy(
                                    color = colors.textSecondary,
                                    fontSize = dimens.channelFontSize
                                )
                            )
                            Spacer(Modifier.width(dimens.spaceSmall))
                        }
                        // An empty category list is treated like null, so no LazyRow is composed
                        // for it.
                        val categories = state?.showDetail?.cat?.categories?.takeIf { it.isNotEmpty() }
                        if (categories != null) {
                            LazyRow(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(dimens.spaceSmall)
                            ) {
                                items(categories) { category ->
                                    CategoryChip(category)
                                }
                            }
                        }
                    }
                    Spacer(Modifier.height(dimens.spaceLarge))
                    Row(Modifier) {
                        // Production year depends on the currently selected season.
                        // `state.selectedSeason` is only evaluated after the safe-call chain has
                        // found `state` non-null.
                        val productionYear = state?.showDetail
                            ?.getProductionYear(state.selectedSeason)
                            ?.takeIf { it.isNotEmpty() }
                        if (productionYear != null) {
                            IconText(R.drawable.ic_year, productionYear)
                            // Spacing between year and guide: when both show, the gap is two
                            // `spaceExtraSmall` spacers, one here and one before the guide. With
                            // only the year, one trailing spacer remains; with only the guide, one
                            // leading spacer remains.
                            Spacer(Modifier.width(dimens.spaceExtraSmall))
                        }
                        val parentalGuide = state?.showDetail
                            ?.getParentalGuide(state.selectedSeason)
                            ?.takeIf { it.isNotEmpty() }
                        if (parentalGuide != null) {
                            Spacer(Modifier.width(dimens.spaceExtraSmall))
                            IconText(R.drawable.ic_parental_guide, parentalGuide)
                        }
                    }
                    Spacer(Modifier.height(dimens.spaceExtraSmall))
                    // Unlike year and guide, the episode total row is always composed, even when
                    // the value is null and falls back to empty text.
                    IconText(R.drawable.ic_timer, state?.showDetail?.totalSeasonEpisode ?: "")
                    Spacer(Modifier.height(dimens.spaceExtraSmall))
                }
                // Separates the scrolling info column from the episode list column and is inset
                // vertically by `listPadding`.
                VerticalDivider(
                    modifier = Modifier.padding(vertical = dimens.listPadding),
                    thickness = dimens.dividerThickness,
                    color = colors.divider
                )
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimens.listStartPadding,
                            top = dimens.listPadding,
                            end = dimens.listPadding
                        )
                ) {
                    // The season selector is not shown for genre "331"
                    if (state?.showDetail?.cat?.genreID != "331") {
                        // Items are the season titles in the same order as `seasons`, so a picked
                        // index maps straight back. `getOrNull` sends null to `onSeasonSelected`
                        // for an index outside the list, and with a null state the dropdown has no
                        // items.
                        SeasonDropdown(
                            modifier = Modifier.width(dimens.seasonSelectorWidth),
                            selectedItem = state?.selectedSeason?.titleAr ?: "",
                            onItemSelected = { index: Int ->
                                onSeasonSelected(state?.showDetail?.seasons?.getOrNull(index))
                            },
                            items = state?.showDetail?.seasons?.map { it.titleAr } ?: emptyList()
                        )
                        // This spacer is inside the genre check, so the list moves up when the
                        // selector is hidden.
                        Spacer(Modifier.height(dimens.spaceLarge))
                    }
                    // While loading, the indicator replaces the episode list entirely. A null
                    // state falls to the else branch and shows the no-data text, not the
                    // indicator.
                    if (state != null && state.isLoading) {
                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            // The same `spaceExtraSmall` value sets both the box size and the
                            // second argument, so both shrink or grow together.
                            LoadingIndicator(
                                Modifier.size(dimens.spaceExtraSmall).align(Alignment.Center),
                                dimens.spaceExtraSmall
                            )
                        }
                    } else {
                        // Null and empty video lists both fall through to the no-data text.
                        val videos = state?.showDetail?.videos?.takeIf { it.isNotEmpty() }
                        if (videos != null) {
                            LazyColumn(Modifier.fillMaxSize()) {
                                // Each episode row gets both callbacks and the whole state, so a
                                // row can report a season change as well as a tap.
                                items(videos) { video ->
                                    EpisodeItem(video, state, dimens, onVideoClick, onSeasonSelected)
                                }
                            }
                        } else {
                            Text(
                                text = stringResource(R.string.str_no_data_found),
                                modifier = Modifier.fillMaxSize().padding(vertical = dimens.spaceLarge),
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = colors.textSecondary,
                                    fontSize = dimens.emptyTextSize,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/** Scaffold body with the content list, loading indicator and message dialog. */
fun contentListScaffoldContent(
    scope: CoroutineScope,
    sheetState: SheetState,
    state: ContentListState?,
    navController: NavHostController,
    onEvent: (Any?) -> Unit,
    onRefresh: () -> Unit,
    selectedItem: MutableState<DownloadModel?>
): @Composable (PaddingValues) -> Unit = {
    Box(Modifier.fillMaxSize()) {
        // The list is composed only for a non-null state with at least one item. An empty or null
        // list shows nothing here, and no empty message is given.
        if (state != null) {
            val items = state.items
            if (items != null && items.isNotEmpty()) {
                // `onItemOptions` writes `selectedItem` before launching `expand`. The sheet
                // content reads that value, so the sheet opens already showing the tapped
                // download.
                ContentListScreen(
                    navController,
                    state,
                    onEvent,
                    onRefresh,
                    onItemOptions = { item: DownloadModel ->
                        selectedItem.value = item
                        scope.launch { sheetState.expand() }
                    }
                )
            }
        }
        // Declared after the list inside the same Box, so the full-size indicator is drawn over
        // the list rather than replacing it.
        if (state != null && state.isLoading) {
            LoadingIndicator(Modifier.fillMaxSize())
        }
        // A non-null `state?.message` also proves `state` is non-null, which lets the dialog read
        // `state.message.messageRes`.
        if (state?.message != null) {
            // Dismissing sends `null` to `onEvent`, and the wrapper is remembered per `onEvent`
            // instance, as with the close button above.
            val onDismiss = remember(onEvent) { { onEvent(null) } }
            MessageDialog(
                Modifier.align(Alignment.Center),
                state.message.messageRes,
                onDismiss,
                navController
            )
        }
    }
    SheetBackHandler(scope = scope, sheetState = sheetState)
}

/** Sheet content of the download options bottom sheet. */
fun downloadOptionsSheetContent(
    dimens: Dimens,
    navController: NavHostController,
    viewModel: DownloadsViewModel,
    onAction: (Any?) -> Unit,
    selectedItem: MutableState<DownloadModel?>,
    scope: CoroutineScope,
    sheetState: SheetState
): @Composable ColumnScope.() -> Unit = {
    DownloadOptionsSheet(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.sheetPadding)
            .padding(bottom = dimens.sheetPadding),
        navController = navController,
        viewModel = viewModel,
        download = selectedItem.value,
        onAction = onAction,
        onDismiss = { scope.launch { sheetState.hide() } }
    )
}
