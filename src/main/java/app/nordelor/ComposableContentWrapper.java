/*
 * Adapts a two-argument composable call into one of two Content functions, ContextFactory.Content
 * or ComposableContent.Content, chosen by variant. invoke takes the Composer and an int from its
 * untyped arguments and hands them to render. render forwards the stored navController, state,
 * onEvent and both flag fields. All fields are fixed at construction, so one wrapper always
 * renders the same target with the same inputs.
 */
package app.nordelor;

import androidx.navigation.NavController;

import com.android.manifmerger.ComposableContent;

import factories.ContextFactory;

import functions.ComposableTwoArgContent;

import functions.Function1Type;

import lambdas.Lambda;

import androidx.compose.runtime.Composer;

import runtime.ComposerUtils;

import core.UnitValue;

public final class ComposableContentWrapper extends Lambda implements ComposableTwoArgContent {
    // 0 renders ContextFactory.Content, any other value renders ComposableContent.Content
    public final int variant;
    public final NavController navController;
    public final ProfileState state;
    public final Function1Type onEvent;
    public final int flags;
    public final int extraFlags;

    /**
     * The incoming changed value is not passed on. Both branches use the stored flags with the
     * lowest bit set before ComposerUtils.updateChangedFlags, e.g. flags 4 becomes 5, and pass
     * extraFlags unchanged.
     */
    public final void render(Composer currentComposer, int changed) {
        switch (this.variant) {
            case 0:
                int i = this.flags;
                int updateChangedFlags = ComposerUtils.updateChangedFlags(i | 1);
                int i2 = this.extraFlags;
                ContextFactory.Content(this.navController, this.state, this.onEvent, currentComposer, updateChangedFlags, i2);
                return;
            default:
                int i3 = this.flags;
                int updateChangedFlags2 = ComposerUtils.updateChangedFlags(i3 | 1);
                int i4 = this.extraFlags;
                ComposableContent.Content(this.navController, this.state, this.onEvent, currentComposer, updateChangedFlags2, i4);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts throw ClassCastException unless the caller passes a Composer and a Number.
        Composer currentComposer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        UnitValue unitValue = UnitValue.INSTANCE;
        render(currentComposer, intValue);
        return unitValue;
    }

    /**
     * Argument order differs from field order: the final int i becomes variant, and the two ints
     * before it are flags and extraFlags.
     */
    public ComposableContentWrapper(NavController navigatorHolder, ProfileState profileState, Function1Type function1Type, int flags, int extraFlags, int i) {
        super(2);
        this.variant = i;
        this.navController = navigatorHolder;
        this.state = profileState;
        this.onEvent = function1Type;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
