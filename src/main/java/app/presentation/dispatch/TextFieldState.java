/*
 * Groups the collaborators one text field needs and turns lists of edit commands into new field
 * values. applyEditCommands runs the commands through the manager's EditProcessor with a
 * finish-composing step in front. It then hands the result to onValueChange.
 */
package app.presentation.dispatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.FinishComposingTextCommand;

public final class TextFieldState {
    public final TextFieldManager manager;
    public final m0.u0_2 selectionRegistrar;
    public final TextFieldValue textLayoutResult;
    public final boolean editable;
    public final boolean singleLine;
    public final m0.z0_2 handles;
    public final OffsetMapping offsetMapping;
    public final TextClipboard clipboardManager;
    public final IntegerBox focusRequester;
    /**
     * The constructor always sets this to ImeActionHandlers.DEFAULT; no argument feeds it.
     */
    public final ImeActionHandler onImeActionPerformed;
    public final li.k_2 onValueChange;
    public final int imeAction;

    public TextFieldState(TextFieldManager manager, m0.u0_2 selectionRegistrar, TextFieldValue textLayoutResult, boolean editable, boolean singleLine, m0.z0_2 handles, OffsetMapping offsetMapping, TextClipboard clipboardManager, IntegerBox focusRequester, li.k_2 onValueChange, int imeAction) {
        DefaultImeActionHandler defaultOnImeActionPerformed = ImeActionHandlers.DEFAULT;
        this.manager = manager;
        this.selectionRegistrar = selectionRegistrar;
        this.textLayoutResult = textLayoutResult;
        this.editable = editable;
        this.singleLine = singleLine;
        this.handles = handles;
        this.offsetMapping = offsetMapping;
        this.clipboardManager = clipboardManager;
        this.focusRequester = focusRequester;
        this.onImeActionPerformed = defaultOnImeActionPerformed;
        this.onValueChange = onValueChange;
        this.imeAction = imeAction;
    }

    public final void applyEditCommands(List list) {
        EditProcessor processor = this.manager.processor;
        // Built as an ArrayList so the extra command can be inserted at index 0.
        ArrayList commands = ai.r_2.z2((Collection) list);
        // An extra command runs before the given ones.
        commands.add(0, new FinishComposingTextCommand());
        // Whatever processor.a returns is passed to onValueChange, which decides what happens
        // next.
        TextFieldValue newValue = processor.a(commands);
        this.onValueChange.invoke(newValue);
    }
}
