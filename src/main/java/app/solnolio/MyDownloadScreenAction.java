/*
 * Zero-argument navigation callback for the downloads screen. invoke always runs performAction,
 * which pops the back stack for kinds 0 and 1 and navigates to the "MyDownloadShowScreen" route
 * for any other kind. A null NavController turns every kind into a no-op.
 */
package app.solnolio;

import androidx.navigation.NavController;


import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class MyDownloadScreenAction extends Lambda<Unit> implements Function0<Unit> {
    public final int actionKind;
    public final NavController navigator;

    public MyDownloadScreenAction(NavController navigatorHolder, int kind) {
        super(0);
        this.actionKind = kind;
        this.navigator = navigatorHolder;
    }

    public final void performAction() {
        switch (actionKind) {
            // Kinds 0 and 1 behave the same, and the result of popBackStack is ignored.
            case 0:
                if (this.navigator != null) {
                    this.navigator.popBackStack();
                    break;
                }
                break;
            case 1:
                if (this.navigator != null) {
                    this.navigator.popBackStack();
                    break;
                }
                break;
            default:
                NavController it = (NavController) this.navigator;
                if (it != null) {
                    // Any Exception from navigate, such as one for a route that cannot be found,
                    // is caught and dropped, so it never reaches the caller.
                    try {
                        it.navigate("MyDownloadShowScreen");
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public Unit invoke() {
        switch (actionKind) {
            case 0:
                performAction();
                break;
            case 1:
                performAction();
                break;
            default:
                performAction();
                break;
        }
        return Unit.INSTANCE;
    }
}
