/*
 * Calls rememberLauncherForActivityResult from a plain function by wrapping it in a composable
 * lambda with no parameters, then invoking that lambda as a function of Composer and Int, the
 * shape such lambdas have at runtime. The caller's composer and changed flags pass through
 * unchanged, so the launcher is remembered in the caller's composition.
 */
package activityresultcompose

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * activity-compose's rememberLauncherForActivityResult as MainScreenContent calls it (R8-outlined, the
 * caller's composer and changed flags passed on).
 */
object LauncherRemember {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <I, O> rememberLauncher(contract: ActivityResultContract<I, O>, onResult: (O) -> Unit, composer: Composer, changed: Int): ActivityResultLauncher<I> {
        val remember: @Composable () -> ActivityResultLauncher<I> = { rememberLauncherForActivityResult(contract, onResult) }
        return (remember as (Composer, Int) -> ActivityResultLauncher<I>).invoke(composer, changed)
    }
}
