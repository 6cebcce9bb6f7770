package app.factory;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.cast.ui.f1_2;
import app.cast.ui.i1_2;
import app.cast.ui.r0_2;
import app.cast.ui.s_2;
import app.cast.ui.t_2;
import app.cast.ui.w0_2;
import app.cast.ui.x0_2;
import app.cast.ui.y_2;
import app.cast.ui.z_2;

import u.e_2;
import u.w1_2;

/**
 * Function1 used both as a navigation-argument configurator (cases 0 to 8) and as an enter or exit
 * transition (case 9 and the default branch); the shared instances are held in the constants
 * below.
 */
public final class NavTransitionFunction extends Lambda<Object> implements Function1<Object, Object> {
    public static final NavTransitionFunction NAV_ARG_0 = new NavTransitionFunction(0);
    public static final NavTransitionFunction NAV_ARG_1 = new NavTransitionFunction(1);
    public static final NavTransitionFunction NAV_ARG_2 = new NavTransitionFunction(2);
    public static final NavTransitionFunction NAV_ARG_3 = new NavTransitionFunction(3);
    public static final NavTransitionFunction NAV_ARG_4 = new NavTransitionFunction(4);
    public static final NavTransitionFunction NAV_ARG_5 = new NavTransitionFunction(5);
    public static final NavTransitionFunction NAV_ARG_6 = new NavTransitionFunction(6);
    public static final NavTransitionFunction NAV_ARG_7 = new NavTransitionFunction(7);
    public static final NavTransitionFunction NAV_ARG_8 = new NavTransitionFunction(8);
    public static final NavTransitionFunction NAV_ARG_9 = new NavTransitionFunction(9);
    public static final NavTransitionFunction NAV_ARG_10= new NavTransitionFunction(10);
    /**
     * Selects the behaviour in both configureNavArgument and invoke.
     */
    public final int caseIndex;

    public NavTransitionFunction(int i1) {
        // super(1) declares the lambda's arity as one.
        super(1);
        this.caseIndex = i1;
    }

    // Nullable string argument defaulting to ""; case 5 is a boolean defaulting to false.
    public final void configureNavArgument(NavArgumentBuilder builder) {
        // Default argument type, read once and shared by every string case; only case 5 swaps it
        // for another.
        NavType navType = NavType.StringType;
        switch (this.caseIndex) {
            case 0:
                builder.setType(navType);
                builder.setDefaultValue("");
                builder.setNullable(true);
                return;
            case 1:
                builder.setType(navType);
                builder.setDefaultValue("");
                builder.setNullable(true);
                return;
            case 2:
                builder.setType(navType);
                builder.setDefaultValue("");
                builder.setNullable(true);
                return;
            case 3:
                builder.setType(navType);
                builder.setDefaultValue("");
                builder.setNullable(true);
                return;
            case 4:
                builder.setType(navType);
                builder.setDefaultValue("");
                builder.setNullable(true);
                return;

            case 5:
                builder.setType(NavType.BoolType);
                builder.setDefaultValue(Boolean.FALSE);
                return;
            case 6:
                builder.setType(navType);
                builder.setDefaultValue("");
                builder.setNullable(true);
                return;
            case 7:
                builder.setType(navType);
                builder.setDefaultValue("");
                builder.setNullable(true);
                return;
            // Reached by caseIndex 8, and also by 9 and 10, although invoke never routes those
            // here.
            default:
                builder.setType(navType);
                builder.setDefaultValue("");
                builder.setNullable(true);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Both flags are computed on every call, including the argument-configuring cases that
        // never read them.
        boolean isForward = com.android.manifmerger.a_2.u0(3);
        boolean isForward2 = com.android.manifmerger.a_2.u0(2);
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0:
                // Cases 0 to 8 all expect obj to be an h_2; any other type throws
                // ClassCastException.
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            case 1:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            case 2:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            case 3:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            case 4:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            case 5:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            case 6:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            case 7:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            case 8:
                configureNavArgument((NavArgumentBuilder) obj);
                return unit;
            // Branches are checked in order, e() first, then f(), then the two flags, so when
            // several conditions hold the earliest one decides the slide.
            case 9: {
                // Enter: fade in plus a slide chosen by the scope's direction checks, or no slide if none matches.
                t_2 transitionScope = (t_2) obj;
                // The fade is built unconditionally and combined with whichever slide is chosen
                // below.
                w0_2 fadeIn = androidx.compose.animation.a_2.b(e_2.t(0, 0, null, 6), 0.0F, 2);
                w1_2 tween = e_2.t(0, 0, null, 6);
                s_2 slideDirection = s_2.J;
                z_2 scope = (z_2) transitionScope;
                w0_2 enterTransition;
                if (scope.e()) {
                    y_2 offsetLambda = new y_2(slideDirection, scope, 0);
                    r0_2 offsetFunction = new r0_2(2, offsetLambda);
                    enterTransition = new w0_2(new i1_2(null, new f1_2(tween, offsetFunction), null, null, false, null, 61));
                } else if (scope.f()) {
                    y_2 offsetLambda = new y_2(slideDirection, scope, 1);
                    r0_2 offsetFunction = new r0_2(2, offsetLambda);
                    enterTransition = new w0_2(new i1_2(null, new f1_2(tween, offsetFunction), null, null, false, null, 61));
                } else if (isForward2) {
                    y_2 offsetLambda = new y_2(slideDirection, scope, 2);
                    r0_2 offsetFunction = new r0_2(3, offsetLambda);
                    enterTransition = new w0_2(new i1_2(null, new f1_2(tween, offsetFunction), null, null, false, null, 61));
                } else if (isForward) {
                    y_2 offsetLambda = new y_2(slideDirection, scope, 3);
                    r0_2 offsetFunction = new r0_2(3, offsetLambda);
                    enterTransition = new w0_2(new i1_2(null, new f1_2(tween, offsetFunction), null, null, false, null, 61));
                } else {
                    // No condition matched: only the fade is applied.
                    enterTransition = w0_2.b;
                }
                // Returns the fade combined with the chosen slide.
                return fadeIn.b(enterTransition);
            }
            // Handles caseIndex 10 and every other value above 9; obj must be a t_2 that is also a
            // z_2, or the casts throw.
            default: {
                // Exit: fade out plus a slide chosen by the scope's direction checks, or no slide if none matches.
                t_2 transitionScope = (t_2) obj;
                x0_2 fadeOut = androidx.compose.animation.a_2.c(e_2.t(0, 0, null, 6), 2);
                w1_2 tween = e_2.t(0, 0, null, 6);
                s_2 slideDirection = s_2.K;
                z_2 scope = (z_2) transitionScope;
                x0_2 exitTransition;
                if (scope.e()) {
                    // Here the y_2 arguments are (scope, direction, n), while the enter branch
                    // passes (direction, scope, n); the indices 4 to 7 continue on from the enter
                    // branch's 0 to 3.
                    y_2 offsetLambda = new y_2(scope, slideDirection, 4);
                    r0_2 offsetFunction = new r0_2(4, offsetLambda);
                    exitTransition = new x0_2(new i1_2(null, new f1_2(tween, offsetFunction), null, null, false, null, 61));
                } else if (scope.f()) {
                    y_2 offsetLambda = new y_2(scope, slideDirection, 5);
                    r0_2 offsetFunction = new r0_2(4, offsetLambda);
                    exitTransition = new x0_2(new i1_2(null, new f1_2(tween, offsetFunction), null, null, false, null, 61));
                } else if (isForward2) {
                    y_2 offsetLambda = new y_2(scope, slideDirection, 6);
                    r0_2 offsetFunction = new r0_2(5, offsetLambda);
                    exitTransition = new x0_2(new i1_2(null, new f1_2(tween, offsetFunction), null, null, false, null, 61));
                } else if (isForward) {
                    y_2 offsetLambda = new y_2(scope, slideDirection, 7);
                    r0_2 offsetFunction = new r0_2(5, offsetLambda);
                    exitTransition = new x0_2(new i1_2(null, new f1_2(tween, offsetFunction), null, null, false, null, 61));
                } else {
                    // No condition matched: only the fade-out is applied.
                    exitTransition = x0_2.b;
                }
                return fadeOut.b(exitTransition);
            }
        }
    }
}
