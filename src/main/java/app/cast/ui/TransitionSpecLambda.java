/*
 * Picks the finite animation spec for a transition segment of an enter/exit node: kind 0 chooses
 * the size-change spec and any other kind the slide spec. A segment from PreEnter to Visible uses
 * the enter spec, and one from Visible to PostExit uses the exit spec. A missing spec or any other
 * segment falls back to a default.
 */
package app.cast.ui;

import androidx.compose.animation.EnterExitTransitionKt;
import animation.FiniteAnimationSpec;
import animation.TransitionSegment;
import functions.Function1Type;
import kotlin.jvm.internal.Lambda;

public final class TransitionSpecLambda extends Lambda implements Function1Type {

    public final int kind;
    /**
     * Node whose enter and exit data supply the specs; it is read on every call rather than
     * cached.
     */
    public final EnterExitNode owner;


    public TransitionSpecLambda(EnterExitNode node, int i) {
        super(1);
        this.kind = i;
        this.owner = node;
    }

    public final FiniteAnimationSpec resolveTransition(TransitionSegment segment) {
        EnterExitState postExit;
        EnterExitState visible;
        EnterExitState preEnter;
        int i2 = this.kind;
        EnterExitNode owner = this.owner;
        switch (i2) {
            case 0:
                postExit = EnterExitState.PostExit;
                visible = EnterExitState.Visible;
                preEnter = EnterExitState.PreEnter;
                FiniteAnimationSpec spec = null;
                if (segment.isTransitioningTo(preEnter, visible)) {
                    ChangeSize changeSize = owner.enter.data.changeSize;
                    if (changeSize != null) {
                        spec = changeSize.animationSpec;
                    }
                } else if (!segment.isTransitioningTo(visible, postExit)) {
                    return EnterExitTransitionKt.DefaultSizeAnimationSpec;
                } else {
                    ChangeSize changeSize2 = owner.exit.data.changeSize;
                    if (changeSize2 != null) {
                        spec = changeSize2.animationSpec;
                    }
                }
                // Null here means the matching change size, or its spec, is absent.
                return spec == null ? EnterExitTransitionKt.DefaultSizeAnimationSpec : spec;
            default:
                postExit = EnterExitState.PostExit;
                visible = EnterExitState.Visible;
                preEnter = EnterExitState.PreEnter;
                if (segment.isTransitioningTo(preEnter, visible)) {
                    Slide enter = owner.enter.data.slide;
                    if (enter != null) {
                        FiniteAnimationSpec enterTransition = enter.animationSpec;
                        if (enterTransition != null) {
                            return enterTransition;
                        }
                    }
                } else if (segment.isTransitioningTo(visible, postExit)) {
                    Slide exit = owner.exit.data.slide;
                    if (exit != null) {
                        FiniteAnimationSpec exitTransition = exit.animationSpec;
                        if (exitTransition != null) {
                            return exitTransition;
                        }
                    }
                }
                // Reached for other segments and for a missing slide or slide spec; for this kind
                // the offset default applies, not the size default.
                FiniteAnimationSpec defaultSpec = EnterExitTransitionKt.DefaultOffsetAnimationSpec;
                return defaultSpec;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // Both cases call the same method, which switches on kind itself.
                return resolveTransition((TransitionSegment) obj);
            default:
                return resolveTransition((TransitionSegment) obj);
        }
    }
}
