/*
 * Finishes a screen step: it resets a shared Compose state to false, navigates to the screen
 * chosen by variant, then reports a matching event to the callback. Variants 0 to 2 go to
 * MyAccountScreen with options that pop up to and including that route, and send
 * ResetAuthResultEvent. Variants 3 to 5 go to the NordeLor route with SubProfileNavigation options
 * and send CreateSubProfileOpened. Variants 6, 7 and any other value go to
 * NavigationStartFromLogin with LoginNavigation options and send ResetAuthResult. invoke always
 * delegates to perform and returns UnitValue.INSTANCE.
 */
package app.navigation2;

import app.account.ResetAuthResultEvent;

import androidx.navigation.NavController;

import functions.Factory;
import functions.Function1Type;

import lambdas.Lambda;

import resetpassword.LoginNavigation;
import resetpassword.ResetAuthResult;

import androidx.compose.runtime.MutableState;

import subprofile.CreateSubProfileOpened;
import subprofile.SubProfileNavigation;

import units.UnitValue;

public final class NavigationCallbackAction extends Lambda implements Factory {
    /**
     * Values 0 to 7 have their own branch; anything else, negatives included, behaves like the
     * login-route branch.
     */
    public final int variant;
    public final Function1Type onDone;
    /**
     * Must be non-null: every branch writes false into it without a check, whereas navigator and
     * onDone may be null and are then skipped.
     */
    public final MutableState loadingState;
    public final NavController navigator;

    /**
     * The parameter order (navigator, callback, state, variant) differs from the field order; the
     * variant comes last in calls.
     */
    public NavigationCallbackAction(NavController navigator, Function1Type function1Type, MutableState loadingState, int variant) {
        super(0);
        this.variant = variant;
        this.navigator = navigator;
        this.onDone = function1Type;
        this.loadingState = loadingState;
    }

    // Clears the state, navigates to the variant's screen and reports the matching event
    public final void perform() {
        ResetAuthResultEvent resetAuthResultEvent = ResetAuthResultEvent.INSTANCE;
        CreateSubProfileOpened nordeLorOpened = CreateSubProfileOpened.INSTANCE;
        ResetAuthResult resetPasswordResult = ResetAuthResult.INSTANCE;
        boolean routeFlag = true;
        int id = this.variant;
        Function1Type callback = this.onDone;
        NavController navController = this.navigator;
        MutableState state = this.loadingState;
        switch (id) {
            case 0:
                // The state is cleared first, so it already reads false when navigation starts and
                // when the callback runs.
                state.setValue(Boolean.FALSE);
                if (navController != null) {
                    // myAccountNavSecond pops up to MyAccountScreen with inclusive set
                    // (myAccountNavFirst), so an existing MyAccountScreen entry and everything
                    // above it are removed before it is pushed again; variants 1 and 2 do the same
                    // through myAccountNavFourth and myAccountNavSixth.
                    navController.navigate("MyAccountScreen", NavigationActions.myAccountNavSecond);
                }
                // The event is sent after navigate returns, and also when navigator is null, so
                // the callback does not depend on navigation having happened.
                if (callback != null) {
                    callback.invoke(resetAuthResultEvent);
                }
                return;
            case 1:
                state.setValue(Boolean.FALSE);
                if (navController != null) {
                    navController.navigate("MyAccountScreen", NavigationActions.myAccountNavFourth);
                }
                if (callback != null) {
                    callback.invoke(resetAuthResultEvent);
                }
                return;
            case 2:
                state.setValue(Boolean.FALSE);
                if (navController != null) {
                    navController.navigate("MyAccountScreen", NavigationActions.myAccountNavSixth);
                }
                if (callback != null) {
                    callback.invoke(resetAuthResultEvent);
                }
                return;
            case 3:
                state.setValue(Boolean.FALSE);
                // 4 & 2 is 0, so the condition is false and the ternary picks routeFlag, which
                // supplies true for the third segment; concatenating the null String cast adds the
                // text null.
                if (navController != null) {
                    // Route segments come from inlined defaults: "NordeLor/false/true/null"
                    navController.navigate("NordeLor/false/" + ((4 & 2) != 0 ? false : routeFlag) + "/" + (String) null, SubProfileNavigation.subProfileNavFirst);
                }
                if (callback != null) {
                    callback.invoke(nordeLorOpened);
                }
                return;
            case 4:
                state.setValue(Boolean.FALSE);
                if (navController != null) {
                    // Same route string as variant 3; only the SubProfileNavigation options
                    // differ.
                    navController.navigate("NordeLor/false/" + ((4 & 2) != 0 ? false : routeFlag) + "/" + (String) null, SubProfileNavigation.subProfileNavSecond);
                }
                if (callback != null) {
                    callback.invoke(nordeLorOpened);
                }
                return;
            case 5:
                state.setValue(Boolean.FALSE);
                if (navController != null) {
                    navController.navigate("NordeLor/false/" + ((4 & 2) != 0 ? false : routeFlag) + "/" + (String) null, SubProfileNavigation.subProfileNavThird);
                }
                if (callback != null) {
                    callback.invoke(nordeLorOpened);
                }
                return;
            case 6:
                state.setValue(Boolean.FALSE);
                if (navController != null) {
                    // Variants 6, 7 and the default pass the same route and differ only in the
                    // LoginNavigation options.
                    navController.navigate("NavigationStartFromLogin", LoginNavigation.loginNavFirst);
                }
                if (callback != null) {
                    // This branch reports ResetAuthResult, a different class from the
                    // ResetAuthResultEvent sent by variants 0 to 2.
                    callback.invoke(resetPasswordResult);
                }
                return;
            case 7:
                state.setValue(Boolean.FALSE);
                if (navController != null) {
                    navController.navigate("NavigationStartFromLogin", LoginNavigation.loginNavSecond);
                }
                if (callback != null) {
                    callback.invoke(resetPasswordResult);
                }
                return;
            default:
                state.setValue(Boolean.FALSE);
                if (navController != null) {
                    navController.navigate("NavigationStartFromLogin", LoginNavigation.loginNavThird);
                }
                if (callback != null) {
                    callback.invoke(resetPasswordResult);
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        switch (variant) {
            case 0:
                perform();
                return unit;
            case 1:
                perform();
                return unit;
            case 2:
                perform();
                return unit;
            case 3:
                perform();
                return unit;
            case 4:
                perform();
                return unit;
            case 5:
                perform();
                return unit;
            case 6:
                perform();
                return unit;
            case 7:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }
}
