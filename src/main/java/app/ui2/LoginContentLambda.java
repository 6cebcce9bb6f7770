/*
 * Captures seventeen display values and callbacks plus three flag words, and replays one
 * composable call with them when invoked with a Composer and an int. The int is converted but
 * discarded, so the call's flags come only from the captured fields. invoke always returns
 * UnitValue.value.
 */
package app.ui2;

import java.util.List;

import app.presentation.dispatch.KeyboardOptions;
import app.presentation.dispatch.TextStyle;
import functions.ComposableTwoArgContent;
import functions.Factory;
import functions.Function1Type;
import lambdas.Lambda;
import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;
import androidx.compose.ui.Modifier;
import units.UnitValue;

public final class LoginContentLambda extends Lambda implements ComposableTwoArgContent {
    /**
     * changedFlags and changedFlags2 are sent as two separate flag arguments, and only the first
     * has its lowest bit forced on.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;
    public final Modifier modifier;
    public final Function1Type onLeading;
    public final Function1Type onTrailing;
    public final String primaryText;
    public final String hintText;
    public final String helperText;
    public final String errorText;
    public final String secondaryText;
    public final boolean isEnabled;
    public final boolean isSecure;
    public final boolean isLoading;
    public final boolean isReadOnly;
    public final Factory onSubmit;
    public final boolean isError;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    /**
     * items is a raw List with no element type, so the compiler does not check what it holds.
     */
    public final List items;

    /**
     * Parameters are stored one-to-one in fields of the same names. invoke later passes them in
     * exactly this order, with the Composer inserted after items.
     */
    public LoginContentLambda(Modifier modifier, Function1Type onLeading, Function1Type onTrailing, String primaryText, String hintText, String helperText, String errorText, String secondaryText, boolean isEnabled, boolean isSecure, boolean isLoading, boolean isReadOnly, Factory onSubmit, boolean isError, TextStyle textStyle, KeyboardOptions keyboardOptions, List items, int changedFlags, int changedFlags2, int defaultFlags) {
        super(2);
        this.modifier = modifier;
        this.onLeading = onLeading;
        this.onTrailing = onTrailing;
        this.primaryText = primaryText;
        this.hintText = hintText;
        this.helperText = helperText;
        this.errorText = errorText;
        this.secondaryText = secondaryText;
        this.isEnabled = isEnabled;
        this.isSecure = isSecure;
        this.isLoading = isLoading;
        this.isReadOnly = isReadOnly;
        this.onSubmit = onSubmit;
        this.isError = isError;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.items = items;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Object obj3 = (Composer) obj1;
        ((Number) obj2).intValue();
        // Example: changedFlags 0 and changedFlags2 0 reach updateChangedFlags as 1 and 0, because
        // only the first word is ORed with 1. defaultFlags is passed as captured.
        com.android.manifmerger.a_2.z(this.modifier, this.onLeading, this.onTrailing, this.primaryText, this.hintText, this.helperText, this.errorText, this.secondaryText, this.isEnabled, this.isSecure, this.isLoading, this.isReadOnly, this.onSubmit, this.isError, this.textStyle, this.keyboardOptions, this.items, (Composer) obj3, ComposerUtils.updateChangedFlags(this.changedFlags | 1), ComposerUtils.updateChangedFlags(this.changedFlags2), this.defaultFlags);
        return UnitValue.value;
    }
}
