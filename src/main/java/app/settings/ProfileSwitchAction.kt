package app.settings

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import app.playlists.TriggerLoadCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The profile switcher clicked (own lambda class R8 merged with others, [kind] its selector): the sheet of the account's profiles opens. */
@OptIn(ExperimentalMaterial3Api::class)
class ProfileSwitchAction(private val scope: CoroutineScope, private val sheetState: BottomSheetScaffoldState, @Suppress("unused") private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        scope.launch { TriggerLoadCoroutine(sheetState, null).invoke(this) }
    }
}
