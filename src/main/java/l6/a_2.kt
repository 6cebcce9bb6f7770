package l6

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.Button

/** R8-merged holder of the program's own composables. */
object a_2 {
    /**
     * A channel group's tab of the live screen's group row (app/channels/GroupItemContent): [label]
     * on the program's button, in the accent colour while [selected]; a click calls [onClick].
     */
    @JvmStatic
    @Composable
    fun t(label: String, selected: Boolean, onClick: () -> Unit = {}) {
        Button(modifier = Modifier.padding(end = 8.dp), text = label, primary = selected, onClick = onClick)
    }
}
