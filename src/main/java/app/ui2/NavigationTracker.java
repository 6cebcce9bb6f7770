/*
 * Runs an optional callback and then navigates, with kind choosing the destination: 0 goes to
 * MyAccountScreen, 1 to NavigationStartFromLogin, and 2 to the registration-with-mobile route
 * under it. Any other kind acts as a back action: it runs the callback if one is set and otherwise
 * pops the back stack. In every kind a null navigator skips navigation and a null callback is
 * skipped.
 */
package app.ui2;

import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigationTracker extends Lambda implements Function0 {
    public final int kind;
    public final Function0 onDismiss;
    public final NavController navigator;

    public NavigationTracker(Function0 factory, NavController navigatorHolder, int n) {
        super(0);
        this.kind = n;
        this.onDismiss = factory;
        this.navigator = navigatorHolder;
    }

    public final void runThenNavigate() {
        int n = this.kind;
        NavController navController = this.navigator;
        Function0 factory = this.onDismiss;
        switch (n) {
            default: {
                // Here the callback takes the place of the pop instead of running before it, so
                // the stack is popped only when no callback is given.
                if (factory == null) {
                    if (navController == null) return;
                    navController.popBackStack();
                    return;
                }
                factory.invoke();
                return;
            }
            case 2: {
                // The callback runs before navigate, so anything it does has already happened when
                // the new destination is pushed.
                if (factory != null) {
                    factory.invoke();
                }
                if (navController == null) return;
                navController.navigate("NavigationStartFromLogin/RegistrationWithMobileScreen");
                return;
            }
            case 1: {
                if (factory != null) {
                    factory.invoke();
                }
                if (navController == null) return;
                navController.navigate("NavigationStartFromLogin");
                return;
            }
            case 0: 
        }
        if (factory != null) {
            factory.invoke();
        }
        if (navController == null) return;
        navController.navigate("MyAccountScreen");
    }

    @Override
    public final Object invoke() {
        // Every branch defers to runThenNavigate, which is where kind is actually checked.
        Unit unitValue = Unit.INSTANCE;
        int n = this.kind;
        switch (n) {
            default: {
                this.runThenNavigate();
                return unitValue;
            }
            case 2: {
                this.runThenNavigate();
                return unitValue;
            }
            case 1: {
                this.runThenNavigate();
                return unitValue;
            }
            case 0: 
        }
        this.runThenNavigate();
        return unitValue;
    }
}
