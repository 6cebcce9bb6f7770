/*
 * Packages MainActivity's screen content as a plain function of a Composer and changed flags, so
 * it can be passed wherever Compose expects composable content.
 */
package tg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import tv.cyvoro.vodView.MainActivity
import tv.cyvoro.vodView.MainScreen

/** MainActivity's content (variant 1), which onCreate wraps in a composable lambda: the TV app's MainScreen. */
class f0_2(private val activity: MainActivity, private val variant: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { MainScreen(activity) }
        // The lambda is called in its (Composer, Int) form with zero changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
