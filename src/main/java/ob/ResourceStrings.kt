/*
 * Forwards the id and the caller's Composer unchanged to strings.stringResource; nothing is cached
 * here.
 */
package ob

import androidx.compose.runtime.Composer

object ResourceStrings {
    /** stringResource(id) with the composer R8 passed explicitly (see strings.StringResources). */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = strings.stringResource(id, composer)
}
