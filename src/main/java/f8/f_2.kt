@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package f8

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

object f_2 {
    private val saveableStateHolder: @Composable () -> SaveableStateHolder = { rememberSaveableStateHolder() }

    /** painterResource(id) with the composer R8 passed explicitly (see painting.PainterResources). */
    @JvmStatic
    fun p1(id: Int, composer: Composer): Painter = painting.painterResource(id, composer)

    /** The favourites' TV/radio choice (own composable R8 merged here): two tabs, the chosen one [isRadioSelected] marks. */
    @JvmStatic @Composable
    @Suppress("UNUSED_PARAMETER")
    fun V(modifier: androidx.compose.ui.Modifier, title: String? = null, onModeChanged: (Boolean) -> Unit, isRadioSelected: Boolean) {
        androidx.compose.material3.TabRow(if (isRadioSelected) 1 else 0, modifier) {
            androidx.compose.material3.Tab(!isRadioSelected, { onModeChanged(false) },
                text = { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(tv.cyvoro.vod.R.string.my_favorites_tv)) })
            androidx.compose.material3.Tab(isRadioSelected, { onModeChanged(true) },
                text = { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(tv.cyvoro.vod.R.string.my_favorites_radio)) })
        }
    }

    /** rememberSaveableStateHolder() with the composer R8 passed explicitly. */
    @JvmStatic
    fun r1(composer: Composer): SaveableStateHolder =
        (saveableStateHolder as (Composer, Int) -> SaveableStateHolder)(composer, 0)

    /** ConstraintsKt.Constraints$default reduced by R8: mask bit 0 defaults minWidth, bit 1 maxWidth, the heights always default. */
    @JvmStatic
    fun q(minWidth: Int, maxWidth: Int, mask: Int): Long = Constraints(
        minWidth = if (mask and 1 != 0) 0 else minWidth,
        maxWidth = if (mask and 2 != 0) Constraints.Infinity else maxWidth,
    ).value

    @JvmStatic
    fun C(width: Int, height: Int): Long = IntSize(width, height).packedValue

    // the show detail page's parts (app/showdetail/ShowDetailParts.kt)
    /**
     * The Wi-Fi-only question before a download on another network: download anyway ([onDownload]) or not ([onCancel];
     * [onDismiss] is the dismissal), as ShowDetailContent's answers (ActionDispatcher 17, 18, 6) have it.
     */
    @JvmStatic @Composable
    fun Z(onDownload: (() -> Unit)?, onCancel: (() -> Unit)?, onDismiss: (() -> Unit)?, flag: Boolean = false) = app.showdetail.ShowDetailQuestion(
        androidx.compose.ui.res.stringResource(tv.cyvoro.vod.R.string.show_detail_wifi_only),
        androidx.compose.ui.res.stringResource(tv.cyvoro.vod.R.string.show_detail_download), onDownload, onCancel)

    /** The detail's error [message]: close ([onClose]) and OK ([onOk]); [onDismiss] goes unused. */
    @JvmStatic @Composable
    fun N(onClose: (() -> Unit)?, onOk: (() -> Unit)?, onDismiss: (() -> Unit)?, message: String = "") = app.showdetail.ShowDetailMessage(message, onClose, onOk)
}
