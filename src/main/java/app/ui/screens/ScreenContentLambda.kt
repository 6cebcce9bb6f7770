/*
 * Bundles several two-argument function bodies in one class, chosen by the integer `type` fixed at
 * construction. Each body reads three untyped captured slots and casts them to what that case
 * needs. `invoke` handles type 0 (lazy grid column sizes and positions), type 8 (a navigation item
 * click) and the default case (a list selection) directly, and passes the composable types to
 * `render`, which runs `renderBody` with the caller's composer and flags. A slot means something
 * different for each type, so constructor arguments must match that type's casts, or a
 * ClassCastException is thrown when the body runs rather than at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavController
import app.actions.MainActivityAction
import app.cast.ui.CastMenuContent
import channel.ChannelRefreshAction
import app.components.LoadImage
import app.download.ui.FullDownloadedVideoPageState
import app.factory.NavHostLambda
import app.fullvideo.FullVideoPageState
import app.home2.EpgAction
import app.livechannel.LivePageState
import app.main.AnalyticsViewModel
import app.main.ViewModelActionDispatcher as MainAction
import app.navhost.ErrorDialog
import app.navhost.NavigationHost
import app.navigation.NavigationModel
import app.theme.ExoColor
import app.theme.ExoDimens
import app.theme.PoppinsTypography
import app.ui.drawing.OutlineCutoutDraw
import androidx.compose.material3.ColorScheme as ColorFilterEffect
import app.ui.runtime.ComposableKeys
import androidx.compose.material3.Typography as StateHolder
import app.userdata.UiState
import com.android.manifmerger.b_2
import com.cyvoro.vod.domain.models.LiveEpgModel
import com.cyvoro.vod.presentation.screens.mainActivity.MainActivity
import kotlin.jvm.internal.Lambda
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors
import ui.theme.Dimens

/**
 * Passing 2 to the `Lambda` super constructor declares the same arity as `Function2`, so callers
 * holding either view see a two-argument function.
 */
class ScreenContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    // Selects which of the merged lambda bodies runs
    val type: Int
    /**
     * The meaning of each slot depends on `type`. For example, slot A holds grid padding for 0,
     * label padding for 1, a color scheme for 2, dimensions for 3 and 6, a page state for 4, 5 and
     * 7, the view model for the navigation host, and an optional callback for the default case.
     */
    val capturedA: Any?
    val capturedB: Any?
    val capturedC: Any?

    constructor(type: Int, capturedA: Any?, capturedB: Any?, capturedC: Any?) : super(2) {
        this.type = type
        this.capturedA = capturedA
        this.capturedB = capturedB
        this.capturedC = capturedC
    }

    /**
     * Fixes type 1. It stores padding in slot A and label size in slot B, the reverse of the
     * parameter order, because case 1 of `renderBody` reads them back from those slots.
     */
    constructor(labelSize: MutableState<Size>, padding: PaddingValues, container: @Composable () -> Unit) : super(2) {
        this.type = 1
        this.capturedB = labelSize
        this.capturedA = padding
        this.capturedC = container
    }

    /** Runs the composable body below with the caller's composer (invoke is not itself composable). */
    @Suppress("UNCHECKED_CAST")
    fun render(composer: Composer, flags: Int) =
        (renderBody as androidx.compose.runtime.internal.ComposableLambda).invoke(composer, flags, composer, 0)

    /**
     * Each case first tests the Compose change flags. When the masked flags equal 2 and the
     * composer reports skipping, it calls skipToGroupEnd so the earlier output stays. For example,
     * flags 2 may skip, while flags 3 give 3 and 11 = 3, so the body composes again.
     */
    private val renderBody: @Composable (Composer, Int) -> Unit = { composer, flags ->
        when (this.type) {
            1 -> {
                // This case masks with 3 while the others mask with 11. With flags 10, 10 and 3 =
                // 2 lets this case skip, whereas 10 and 11 = 10 forces the other cases to compose.
                if ((flags and 3) != 2 || !composer.skipping) {
                    val labelSize = this.capturedB as MutableState<Size>
                    val padding = this.capturedA as PaddingValues
                    val container = this.capturedC as @Composable () -> Unit
                    // The "Container" layout id lets a parent layout pick this child out by id.
                    // `propagateMinConstraints` passes the incoming minimum size on to
                    // `container`. Reading `labelSize.value` here makes a label size change
                    // recompose the outline.
                    Box(
                        modifier = androidx.compose.ui.draw.a_2.f(
                            Modifier.layoutId("Container"),
                            OutlineCutoutDraw(labelSize.value, padding)),
                        propagateMinConstraints = true
                    ) {
                        container()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if ((flags and 11) != 2 || !composer.skipping) {
                    // Slots A and B are cast through aliased imports, so they must really hold a
                    // Material `ColorScheme` and `Typography`, with the content lambda in slot C.
                    ComposableKeys.MaterialTheme(
                        this.capturedA as ColorFilterEffect,
                        this.capturedB as StateHolder,
                        this.capturedC as @Composable () -> Unit)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if ((flags and 11) != 2 || !composer.skipping) {
                    val dimens = this.capturedA as ExoDimens
                    val exoColor = this.capturedB as ExoColor
                    val onCastSelected = this.capturedC as Function1<*, *>

                    // The vertical padding sits outside the colored column. Inside it, background
                    // is applied before both paddings, so the padded area is painted with
                    // `backgroundColor` too.
                    Box(Modifier.padding(vertical = dimens.spacing)) {
                        val spacing = dimens.spacing
                        Column(
                            androidx.compose.foundation.layout.c_2.r(Modifier, dimens.menuWidth)
                                .background(exoColor.backgroundColor)
                                .padding(horizontal = spacing)
                                .padding(vertical = spacing)
                        ) {
                            Text(
                                text = stringResource(R.string.str_cast_to),
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    color = exoColor.titleColor,
                                    fontSize = dimens.titleSize))

                            Spacer(Modifier.height(spacing))

                            // The `remember` keys are dimens, the callback and colors, so the
                            // `CastMenuContent` builder is created again only when one of those
                            // three changes. The literal 24 is passed through as is.
                            LazyColumn(
                                content = remember(dimens, onCastSelected, exoColor) {
                                    CastMenuContent(24, dimens, onCastSelected, exoColor)
                                })
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if ((flags and 11) != 2 || !composer.skipping) {
                    val pageState = this.capturedA as FullDownloadedVideoPageState?
                    val dimens = this.capturedB as Dimens
                    val channelListColors = this.capturedC as ChannelListColors
                    Column {
                        // A null page state or download yields an empty string. Both Text rows and
                        // the spacer are still laid out, so the column keeps its shape while data
                        // loads.
                        val videoName = pageState?.download?.videoName ?: ""
                        Text(
                            videoName,
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = channelListColors.mainTextColor,
                                fontSize = dimens.titleSize))
                        Spacer(Modifier.height(dimens.itemSpacing))
                        val showName = pageState?.download?.showName ?: ""
                        Text(
                            showName,
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = channelListColors.secondaryTextColor,
                                fontSize = dimens.subtitleSize,
                                fontWeight = FontWeight.K))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                if ((flags and 11) != 2 || !composer.skipping) {
                    val fullVideoPageState = this.capturedA as FullVideoPageState?
                    val dimens = this.capturedB as Dimens
                    val channelListColors = this.capturedC as ChannelListColors
                    Column {
                        // There are three rows: show name in the main color, then video and season
                        // titles in the secondary color. They are separated by `textSpacing` and
                        // then `smallSpacing`, and each falls back to an empty string on any null
                        // along its path.
                        val showName = fullVideoPageState?.video?.showName ?: ""
                        Text(
                            showName,
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = channelListColors.mainTextColor,
                                fontSize = dimens.titleSize))
                        Spacer(Modifier.height(dimens.textSpacing))
                        val titleAr = fullVideoPageState?.video?.titleAr ?: ""
                        Text(
                            titleAr,
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = channelListColors.secondaryTextColor,
                                fontSize = dimens.subtitleSize,
                                fontWeight = FontWeight.K))
                        Spacer(Modifier.height(dimens.smallSpacing))
                        val titleAr2 = fullVideoPageState?.season?.titleAr ?: ""
                        Text(
                            titleAr2,
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = channelListColors.secondaryTextColor,
                                fontSize = dimens.subtitleSize,
                                fontWeight = FontWeight.K))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                if ((flags and 11) != 2 || !composer.skipping) {
                    // The EPG entry may be null. It is still handed to `EpgAction` along with the
                    // callback from slot B, and the image URL and content description below fall
                    // back to empty strings.
                    val liveEpgModel = this.capturedC as LiveEpgModel?
                    val modifier = b_2.B0(
                        androidx.compose.foundation.layout.c_2.c,
                        EpgAction(2, this.capturedB as Function1<*, *>, liveEpgModel))
                    val dimens = this.capturedA as Dimens

                    Box(modifier.padding(top = dimens.topSpacing)) {
                        LoadImage(
                            modifier = Modifier.aspectRatio(1.75f).clip(RoundedCornerShape(dimens.smallSpacing)),
                            imageUrl = liveEpgModel?.getImageUrl() ?: "",
                            contentDescription = liveEpgModel?.titleEn ?: "",
                            contentScale = x1.k_2.a)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                if ((flags and 11) != 2 || !composer.skipping) {
                    val livePageState = this.capturedA as LivePageState?
                    val dimens = this.capturedB as Dimens
                    val channelListColors = this.capturedC as ChannelListColors
                    Column {
                        // Live pages show only the channel title, empty when the state or channel
                        // is null.
                        val titleAr = livePageState?.channel?.titleAr ?: ""
                        Text(
                            titleAr,
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = channelListColors.mainTextColor,
                                fontSize = dimens.titleSize))
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Composed on each pass: built by the Compose compiler, each branch of a skip check here
                // is a group of its own, and skipping would drop the navigation host's group
                run {
                    val analyticsViewModel = this.capturedA as AnalyticsViewModel
                    // When an update is required, only the update prompt is composed. The
                    // navigation host and the channel-end dialog are not shown until
                    // `isUpdateNeeded` turns false.
                    if (analyticsViewModel.uiState.value.isUpdateNeeded) {
                        b_2.O(
                            analyticsViewModel.uiState.value.appVersionModel,
                            MainAction(analyticsViewModel, 0),
                            MainActivityAction(this.capturedC as MainActivity, 19))
                    } else {
                        // A non-null pending route starts navigation at "NavigationStartFromMain".
                        // Null starts at "SplashScreen".
                        val pendingRoute = this.capturedB as String?
                        NavigationHost(
                            if (pendingRoute != null) "NavigationStartFromMain" else "SplashScreen",
                            analyticsViewModel)

                        // This block runs during composition. While `showChannelEndError` stays
                        // true, each recomposition sends `ChannelRefreshAction` again, and nothing
                        // is sent if the activity has no audio controller.
                        if (analyticsViewModel.uiState.value.showChannelEndError) {
                            val mainActivity = this.capturedC as MainActivity
                            mainActivity.audioController?.onEvent(ChannelRefreshAction)
                            val string = stringResource(R.string.str_channel_end)

                            // The dialog gets three view-model actions, indexed 1 to 3, plus the
                            // localized channel-end message.
                            ErrorDialog(
                                MainAction(analyticsViewModel, 1),
                                MainAction(analyticsViewModel, 2),
                                MainAction(analyticsViewModel, 3),
                                string)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns `LazyGridSlots` for type 0 and Unit for every other type. For the composable types,
     * p1 must be a Composer and p2 the boxed integer change flags.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (type) {
            0 -> {
                // Splits the available width evenly across the fixed grid columns
                val measured = p1 as Density
                val constraints = p2 as Constraints
                // An unbounded width arrives as Int.MAX_VALUE, and columns cannot be split from
                // it, so that case throws.
                if (constraints.maxWidth != Int.MAX_VALUE) {
                    val column = this.capturedA as PaddingValues
                    val direction = LayoutDirection.Ltr
                    // Start plus end padding sums to the same value in either layout direction, so
                    // fixing Ltr gives the correct usable width.
                    val available = constraints.maxWidth -
                            with(measured) {
                                (column.calculateStartPadding(direction) +
                                        column.calculateEndPadding(direction)).roundToPx()
                            }
                    val cells = this.capturedB as GridCells
                    val arrangement = this.capturedC as Arrangement.Horizontal
                    val spacing = with(measured) { arrangement.spacing.roundToPx() }
                    // Only the number of cells from `GridCells` is used. The widths are then
                    // recomputed evenly: with 1000 px available, 16 px spacing and 3 columns, the
                    // remaining width is 968, the base is 322 and the remainder is 2, giving sizes
                    // 323, 323, 322.
                    val count = with(cells) { measured.calculateCrossAxisCellSizes(available, spacing) }.size
                    val remaining = available - (count - 1) * spacing
                    val base = remaining / count
                    val rem = remaining % count
                    val sizes = IntArray(count, { base + if (it < rem) 1 else 0 })

                    val sizeOut = sizes.size
                    val positions = IntArray(sizeOut)

                    // The arrangement writes each column's start offset into `positions` in place,
                    // using the sizes just computed and the Ltr direction.
                    with(arrangement) { measured.arrange(available, sizes, direction, positions) }
                    return LazyGridSlots(sizes, positions)
                }
                throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.".toString())
            }
            1 -> {
                render(p1 as Composer, (p2 as java.lang.Number).intValue())
                return Unit
            }
            2 -> {
                render(p1 as Composer, (p2 as java.lang.Number).intValue())
                return Unit
            }
            3 -> {
                render(p1 as Composer, (p2 as java.lang.Number).intValue())
                return Unit
            }
            4 -> {
                render(p1 as Composer, (p2 as java.lang.Number).intValue())
                return Unit
            }
            5 -> {
                render(p1 as Composer, (p2 as java.lang.Number).intValue())
                return Unit
            }
            6 -> {
                render(p1 as Composer, (p2 as java.lang.Number).intValue())
                return Unit
            }
            7 -> {
                render(p1 as Composer, (p2 as java.lang.Number).intValue())
                return Unit
            }
            8 -> {
                (p1 as java.lang.Number).intValue()
                // p2 is the clicked navigation item. The index in p1 is only unboxed.
                val model = p2 as NavigationModel
                // A profile click with no UI state or no profile goes to the login flow through
                // the controller in slot C, which must be non-null there or `!!` throws. All other
                // routes, and a profile click once a profile exists, navigate through the
                // controller in slot B.
                if (model.route == "MyProfileScreen") {
                    if ((this.capturedA as UiState?)?.profile == null) {
                        val loginController = (this.capturedC as NavController?)!!
                        loginController.navigate("NavigationStartFromLogin",
                            NavHostLambda(loginController, 2))
                    } else {
                        (this.capturedB as NavController).navigate(model.route,
                            NavHostLambda((this.capturedB as NavController), 2))
                    }
                } else {
                    (this.capturedB as NavController).navigate(model.route,
                        NavHostLambda((this.capturedB as NavController), 2))
                }
                return Unit
            }
            9 -> {
                // `renderBody` has no branch for 9, so this type falls into its else branch and
                // draws the update prompt or the navigation host.
                render(p1 as Composer, (p2 as java.lang.Number).intValue())
                return Unit
            }
            else -> {
                // The default case takes p1 as an index into the list in slot B and passes that
                // element to the optional callback in slot A, which is skipped when null. It then
                // stores the string p2 in the state in slot C. An index outside the list makes
                // `get` throw before the state changes.
                val index = (p1 as java.lang.Number).intValue()
                val item = p2 as String
                (this.capturedA as Function1<Any?, *>?)?.invoke(
                        (this.capturedB as List<*>).get(index))
                (this.capturedC as MutableState<String>).value = item
                return Unit
            }
        }
    }
}
