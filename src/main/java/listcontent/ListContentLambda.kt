/*
 * Fills a lazy list with one radio row per delete-account reason and marks the reason held by the
 * page state. Items of any other type are dropped, and a state that is not a
 * DeleteAccountPageState marks no row.
 */
package listcontent

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.account2.DeleteAccountPageState
import com.cyvoro.vod.domain.models.AccountDeleteReasonModel
import ui.theme.ChannelListColors

/**
 * A lazy list's items (own lambda class R8 merged with others, [kind] its selector): the delete-account
 * reasons, each a radio row, the one [state] holds chosen; a click hands the reason to [onClick].
 */
class ListContentLambda(@Suppress("unused") private val kind: Int, private val items: List<*>, private val state: Any?, private val onClick: ((Any?) -> Any?)?) :
    (LazyListScope) -> Unit {
    /**
     * The filter runs on every call, so the rows always follow items as passed; an empty list adds
     * nothing.
     */
    override fun invoke(scope: LazyListScope) = scope.items(items.filterIsInstance<AccountDeleteReasonModel>()) { reason ->
        val chosen = reason == (state as? DeleteAccountPageState)?.deleteReason
        // selectable makes the whole row clickable and sets its selected semantics; when onClick
        // is null, a click does nothing.
        Row(Modifier.fillMaxWidth().selectable(chosen) { onClick?.invoke(reason) }, verticalAlignment = Alignment.CenterVertically) {
            // Because the button's onClick is null, the row takes every click, so the row and the
            // button act as one target.
            RadioButton(selected = chosen, onClick = null)
            Text(reason.reason, color = Color(ChannelListColors().primaryText.toULong()))
        }
    }
}
