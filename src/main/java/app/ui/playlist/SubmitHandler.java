/*
 * Validates the text in a shared MutableState when invoked with no arguments. A non-empty string
 * is passed to onSubmit; an empty one sets the error flag instead. PlaylistEditorContent remembers
 * one of these for its save button, and TextInputChangeHandler clears the same flag once text is
 * typed again.
 */
package app.ui.playlist;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.internal.Lambda;

public final class SubmitHandler extends Lambda implements Function0 {
    /**
     * Both mode 0 and any other value run identical logic.
     */
    public final int mode;
    public final Function1 onSubmit;
    public final MutableState textState;
    public final MutableState errorState;

    public SubmitHandler(Function1 onSubmit, MutableState textState, MutableState errorState, int mode) {
        super(0);
        this.mode = mode;
        this.onSubmit = onSubmit;
        this.textState = textState;
        this.errorState = errorState;
    }

    /**
     * Reads the text when called, not when constructed. For example, "abc" has length 3 and goes
     * to onSubmit, while "" sets the error to true. Whitespace-only text counts as non-empty. A
     * valid submit never clears the error here; that is left to the change handler.
     */
    public final void submitIfValid() {
        int currentMode = this.mode;
        MutableState error = this.errorState;
        Function1 callback = this.onSubmit;
        State state = this.textState;
        switch (currentMode) {
            case 0:
                if (((String) state.getValue()).length() > 0) {
                    if (callback != null) {
                        callback.invoke(state.getValue());
                        return;
                    }
                    return;
                }
                error.setValue(Boolean.TRUE);
                return;
            default:
                if (((String) state.getValue()).length() > 0) {
                    if (callback != null) {
                        callback.invoke(state.getValue());
                        return;
                    }
                    return;
                }
                error.setValue(Boolean.TRUE);
                return;
        }
    }

    @Override // functions.Factory
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                submitIfValid();
                return unitValue;
            default:
                submitIfValid();
                return unitValue;
        }
    }
}
