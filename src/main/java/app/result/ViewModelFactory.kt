/*
 * Creates every requested ViewModel by calling the supplied creator, with an unchecked cast to the
 * requested type.
 */
package app.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory(
    private val creator: () -> ViewModel,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}
