/*
 * Captures the arguments of one of two composable calls so the call can be re-run later as a
 * two-argument function taking a Composer and a changed-flags int. The constructor used fixes
 * kind. The first constructor stores a Modifier, SectionState, SectionArgument, label String,
 * FourArgItemContent and SectionScope, and sets kind 0. The second stores Factory objects in those
 * same generic fields, plus a Function1Type, and sets kind 1. invoke unboxes the int and hands
 * both values to compose, which casts the Object fields back and calls Composables.section for
 * kind 0 or t for any other kind.
 */
package app.player;

import kotlin.Function;
import kotlin.Unit;
import app.common.Composables;
import app.content.SectionArgument;
import app.functions.ComposableTwoArgContent;
import app.functions.Factory;
import app.functions.FourArgItemContent;
import app.functions.Function1Type;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.scope.SectionScope;
import app.state.SectionState;
import androidx.compose.ui.Modifier;

public final class ComposeSectionLambda extends Lambda implements ComposableTwoArgContent {
    // 0 for the first constructor, 1 for the second; selects the composable that is called
    public final int kind;
    /**
     * Typed as Object because kind 0 stores a Modifier here and kind 1 a Factory. The same holds
     * for state, argument, label, content and scope, so each of these fields may only be cast to
     * the type its own constructor stored.
     */
    public final Object receiver;
    public final Object state;
    public final Object argument;
    public final Factory onFirstAction;
    public final Factory onSecondAction;
    public final boolean enabled;
    public final Object label;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final Function content;
    public final Object scope;
    /**
     * startIndex, endIndex and changedFlags are forwarded in that order as the last three int
     * arguments of the captured call, after the composer.
     */
    public final int startIndex;
    public final int endIndex;
    public final int changedFlags;

    public ComposeSectionLambda(Modifier receiver, SectionState state, SectionArgument argument, Factory onFirstAction, Factory onSecondAction, boolean enabled, String label, boolean flagOne, boolean flagTwo, boolean flagThree, FourArgItemContent content, SectionScope scope, int startIndex, int endIndex, int changedFlags) {
        // Arity 2 for the Lambda base matches the Composer and Int parameters taken by invoke.
        super(2);
        this.kind = 0;
        this.receiver = receiver;
        this.state = state;
        this.argument = argument;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.enabled = enabled;
        this.label = label;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.content = content;
        this.scope = scope;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.changedFlags = changedFlags;
    }

    public ComposeSectionLambda(boolean enabled, Factory onFirstAction, boolean flagOne, boolean flagTwo, Factory onSecondAction, Factory receiver, Factory state, Factory argument, boolean flagThree, Factory label, Function1Type content, Factory scope, int startIndex, int endIndex, int changedFlags) {
        super(2);
        this.kind = 1;
        this.enabled = enabled;
        this.onFirstAction = onFirstAction;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.onSecondAction = onSecondAction;
        this.receiver = receiver;
        this.state = state;
        this.argument = argument;
        this.flagThree = flagThree;
        this.label = label;
        this.content = content;
        this.scope = scope;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.changedFlags = changedFlags;
    }

    /**
     * The switch has only a default branch, so every kind reaches compose; o must be a Composer
     * and o1 a Number, or the casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        switch (kind) {
            default:
                compose((Composer) o, ((Number) o1).intValue());
                return unit;
        }
    }

    /**
     * Only startIndex is ORed with 1. endIndex goes through updateChangedFlags without that bit,
     * and changedFlags is passed raw. In Compose's changed-flag encoding, bit 0 forces the callee
     * to recompose instead of skipping, so a replay through this object re-runs the body.
     */
    public final void compose(Composer composerProvider, int changed) {
        switch(kind) {
            case 0:
                // Kind 0: these casts succeed only for the objects stored by the first
                // constructor, and label must be a String or null.
                Composables.section((Modifier) receiver, (SectionState) state,
                        (SectionArgument) argument,
                        onFirstAction, onSecondAction,
                        enabled,
                        (String) label, flagOne, flagTwo, flagThree, (FourArgItemContent) content,
                        (SectionScope) scope, composerProvider, RecomposeScopeImplKt.updateChangedFlags(this.startIndex | 1),
                        RecomposeScopeImplKt.updateChangedFlags(endIndex), changedFlags);
                break;
            default:
                // Every kind other than 0 takes this branch, which expects the Factory and
                // Function1Type values stored by the second constructor.
                com.android.manifmerger.b_2.t(enabled, onFirstAction, flagOne, flagTwo,
                        onSecondAction,
                        (Factory) receiver,
                        (Factory) state,
                        (Factory) argument,
                        flagThree, (Factory) label, (Function1Type) content,
                        (Factory) scope, composerProvider, RecomposeScopeImplKt.updateChangedFlags(startIndex | 1),
                        RecomposeScopeImplKt.updateChangedFlags(endIndex),
                        changedFlags);
                break;
        }
    }
}
