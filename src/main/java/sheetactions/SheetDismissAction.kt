/*
 * Closes a bottom sheet from a plain click callback: invoke launches the work in scope and returns
 * at once, because hiding a sheet suspends.
 */
package sheetactions

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.favorites.ItemAwaitContinuation
import app.playlists.TriggerRefreshCoroutine

/**
 * Closes a screen's bottom sheet (own lambda class R8 merged with others, [kind] its selector): the favourites' show sheet
 * (5) through the tree's [ItemAwaitContinuation], the playlists' sheet (9) through its [TriggerRefreshCoroutine].
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetDismissAction(private val scope: CoroutineScope, private val sheet: BottomSheetScaffoldState, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        // Any other kind just hides the sheet state directly.
        when (kind) {
            5 -> scope.launch(block = ItemAwaitContinuation(sheet))
            9 -> scope.launch(block = TriggerRefreshCoroutine(sheet))
            else -> scope.launch { sheet.bottomSheetState.hide() }
        }
    }
}
