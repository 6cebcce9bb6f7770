package app.favorites

import actions.ShowItemClickAction

import androidx.compose.runtime.Composable

import com.android.manifmerger.a_2

import com.cyvoro.vod.domain.models.ShowModel

import runtime.SnapshotHolder

import sheets.StateHolder

import tasks.TaskScope

import units.ScreenDensity

/**
 * Renders one tile per index of shows, sized from density on every call.
 */
class ShowListItemRenderer(
    private val shows: List<ShowModel>,
    private val density: ScreenDensity,
    private val itemWidth: Int,
    private val spacing: Float,
    private val scope: TaskScope,
    private val listState: SnapshotHolder,
    private val tileState: StateHolder,
) {
    @Composable
    fun render(index: Int) {
        // The index must be within shows, or this throws.
        val show = shows[index]

        // Item width and spacing are converted through density, so the tile follows the screen
        // scale.
        val width = density.convertSize(itemWidth)
        val gap = density.convertSpacing(spacing)

        a_2.v(
            width = width,
            spacing = gap,
            imageUrl = show.getImageUrl("v"),
            title = show.titleEn,
            labelList = show.labelList,
            onClickItem = ShowItemClickAction(show, scope, listState, tileState),
        )
    }
}
