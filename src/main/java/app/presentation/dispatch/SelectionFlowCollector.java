/*
 * Flow collector that reacts to each emitted Boolean by either starting input for the text field
 * or ending it.
 */
package app.presentation.dispatch;

import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextInputService;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.TextFieldValue;

public final class SelectionFlowCollector implements vk.g_2 {
    public final TextFieldManager manager;
    public final TextInputService inputService;
    public final m0.u0_2 selectionManager;
    public final ImeOptions imeOptions;
    public final OffsetMapping offsetMapping;

    public SelectionFlowCollector(TextFieldManager manager, TextInputService inputService, m0.u0_2 selectionManager, ImeOptions imeOptions, OffsetMapping offsetMapping) {
        this.manager = manager;
        this.inputService = inputService;
        this.selectionManager = selectionManager;
        this.imeOptions = imeOptions;
        this.offsetMapping = offsetMapping;
    }

    @Override
    public final Object emit(Object obj, di.e_2 continuation) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        TextFieldManager manager = this.manager;
        // A false value or an inactive manager goes to x7.g0_2.U(manager). Only true with an
        // active manager starts input, using the current value from the selection manager's k()
        // together with the stored IME options and offset mapping. A null emission throws on
        // unboxing.
        if (!booleanValue || !manager.isActive()) {
            x7.g0_2.U(manager);
        } else {
            TextInputService inputService = this.inputService;
            TextFieldValue value = this.selectionManager.k();
            OffsetMapping offsetMapping = this.offsetMapping;
            x7.g0_2.d0(inputService, manager, value, this.imeOptions, offsetMapping);
        }
        return zh.q_2.a;
    }
}
