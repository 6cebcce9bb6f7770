/*
 * Runs hideSheet on the given sheet state when the switcher is clicked.
 */
package app.settings

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import app.profile2.hideSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The profile switcher clicked (own lambda class R8 merged with others, [kind] its selector): the sheet of the account's profiles opens. */
@OptIn(ExperimentalMaterial3Api::class)
class ProfileSwitchAction(private val scope: CoroutineScope, private val sheetState: BottomSheetScaffoldState, @Suppress("unused") private val kind: Int) :
    () -> Unit {
    /**
     * Launched on the scope so the click returns at once; kind is stored but never read here.
     */
    override fun invoke() {
        // the first commit's ProfileCollectAction.kt (its hideSheet expands the sheet)
        scope.launch { hideSheet(sheetState) }
    }
}
