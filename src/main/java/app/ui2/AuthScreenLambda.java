/*
 * Captures the arguments of one SharedComposables.authScreen call so invoke can replay it later,
 * given only a Composer and an int. The int is converted but never used, and every call returns
 * UnitValue.value.
 */
package app.ui2;

import app.channels.SharedComposables;
import functions.ComposableTwoArgContent;
import functions.Factory;
import lambdas.Lambda;
import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;
import units.UnitValue;

public final class AuthScreenLambda extends Lambda implements ComposableTwoArgContent {
    public final int changedFlags;
    public final int defaultFlags;
    public final float spacingX;
    public final float spacingY;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final String label;
    public final Factory onAction;

    /**
     * The buttonText parameter is stored in the field hint, which invoke passes as the fifth
     * argument to authScreen.
     */
    public AuthScreenLambda(float spacingX, float spacingY, String title, String subtitle, String buttonText, String label, Factory factory, int changedFlags, int defaultFlags) {
        super(2);
        this.spacingX = spacingX;
        this.spacingY = spacingY;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = buttonText;
        this.label = label;
        this.onAction = factory;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changedFlags | 1 sets only the lowest bit before updateChangedFlags runs, so 4 becomes 5
        // and 5 stays 5. defaultFlags goes through unchanged.
        SharedComposables.authScreen(this.spacingX, this.spacingY, this.title, this.subtitle, this.hint, this.label, this.onAction, composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return UnitValue.value;
    }
}
