/*
 * Route handler for navigation. Each call first starts a coroutine in scope that runs a
 * StateAwaitContinuation built on the sheet state, then asks the NavController to go to the given
 * route.
 */
package navactions

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.favorites.StateAwaitContinuation

/**
 * Closes a screen's bottom sheet, then opens [route] (own lambda class R8 merged with others, [kind] its selector), the
 * favourites' show sheet's, through the tree's [StateAwaitContinuation].
 */
@OptIn(ExperimentalMaterial3Api::class)
class SheetNavigateAction(
    @Suppress("unused") private val kind: Int,
    private val scope: CoroutineScope,
    private val sheet: BottomSheetScaffoldState,
    private val navController: NavController,
) : (String) -> Unit {
    override fun invoke(route: String) {
        scope.launch(block = StateAwaitContinuation(sheet))
        // launch returns at once, so navigation happens without waiting for the sheet coroutine to
        // finish.
        navController.navigate(route)
    }
}
