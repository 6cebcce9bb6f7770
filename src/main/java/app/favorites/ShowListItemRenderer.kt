/*
 * Produces one grid cell per show index. It converts the pixel item width and spacing to dp with
 * the given density. It then passes them to a_2.v with the show's "v" image URL, English title,
 * labels and a ShowItemClickAction bound to that show, the scope, the selected-show state and the
 * sheet state. The four-argument invoke forwards the index and composer to render through a
 * composable lambda, passing 0 as the changed flags.
 */
package app.favorites

import actions.ShowItemClickAction

import androidx.compose.runtime.Composable

import com.android.manifmerger.a_2

import com.cyvoro.vod.domain.models.ShowModel

import androidx.compose.runtime.MutableState

import androidx.compose.material3.BottomSheetScaffoldState

import kotlinx.coroutines.CoroutineScope

import androidx.compose.ui.unit.Density

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class ShowListItemRenderer(
    private val shows: List<ShowModel>,
    private val density: Density,
    private val itemWidth: Int,
    private val spacing: Float,
    private val scope: CoroutineScope,
    private val selectedShow: MutableState<Any?>,
    private val sheetState: BottomSheetScaffoldState,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    @Composable
    fun render(index: Int) {
        // The index must be within shows, or the list lookup throws.
        val show = shows[index]

        val width = with(density) { itemWidth.toDp() }
        val gap = with(density) { spacing.toDp() }

        a_2.v(
            width = width,
            spacing = gap,
            imageUrl = show.getImageUrl("v"),
            title = show.titleEn,
            labelList = show.labelList,
            onClickItem = ShowItemClickAction(show, scope, selectedShow, sheetState),
        )
    }

    /**
     * Wrapping render in a composable lambda lets invoke call it as a ComposableLambda with the
     * grid's composer.
     */
    private val item: @Composable (Int) -> Unit = { index -> render(index) }

    /** The grid's item content (its scope, the index, the composer and its flags): [render] of the index. */
    override fun invoke(itemScope: Any?, index: Any?, composer: Any?, changed: Any?) =
        (item as androidx.compose.runtime.internal.ComposableLambda).invoke(index, composer as androidx.compose.runtime.Composer, 0) as Unit
}
