/*
 * Handles each edit of the text field. It stores the new string in the text state and, when that
 * string is non-empty, clears the error flag. An empty edit leaves the flag unchanged rather than
 * raising it, and every mode runs the same steps.
 */
package app.ui.playlist;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.internal.Lambda;

public final class TextInputChangeHandler extends Lambda implements Function1 {
    public final int mode;
    public final MutableState textState;
    public final MutableState errorState;

    public TextInputChangeHandler(MutableState textState, MutableState errorState, int mode) {
        super(1);
        this.mode = mode;
        this.textState = textState;
        this.errorState = errorState;
    }

    /**
     * A null argument fails the non-null check before any state is written. For example, typing
     * "a" after an empty save stores "a" and sets the error to false. Deleting back to "" then
     * stores "" but keeps the flag false.
     */
    public final void onTextChanged(String text) {
        int currentMode = this.mode;
        MutableState error = this.errorState;
        MutableState textHolder = this.textState;
        switch (currentMode) {
            case 0:
                Intrinsics.checkNotNullParameter(text, "it");
                textHolder.setValue(text);
                if (text.length() > 0) {
                    error.setValue(Boolean.FALSE);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(text, "it");
                textHolder.setValue(text);
                if (text.length() > 0) {
                    error.setValue(Boolean.FALSE);
                    return;
                }
                return;
        }
    }

    @Override // functions.Function1Type
    public final Object invoke(Object value) {
        Unit unitValue = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                onTextChanged((String) value);
                return unitValue;
            default:
                onTextChanged((String) value);
                return unitValue;
        }
    }
}
