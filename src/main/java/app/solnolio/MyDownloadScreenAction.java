package app.solnolio;

import app.navigation.NavigatorHolder;

import app.navigation.r_2;

import mi.k_2;

import li.Factory;

import zh.UnitValue;

/**
 * A navigation callback in which kinds 0 and 1 call navigator.l() and any other kind opens
 * "MyDownloadShowScreen".
 */
public final class MyDownloadScreenAction extends k_2 implements Factory<UnitValue> {
    public final int actionKind;
    public final NavigatorHolder navigator;

    public MyDownloadScreenAction(NavigatorHolder navigatorHolder, int kind) {
        super(0);
        this.actionKind = kind;
        this.navigator = navigatorHolder;
    }

    public final void performAction() {
        switch (actionKind) {
            case 0:
                if (this.navigator != null) {
                    this.navigator.l();
                    break;
                }
                break;
            case 1:
                if (this.navigator != null) {
                    this.navigator.l();
                    break;
                }
                break;
            default:
                // This cast sits outside the try, so for other kinds a non-null navigator must be
                // an r_2, or the cast throws.
                r_2 it = (r_2) this.navigator;
                if (it != null) {
                    // Exceptions from navigating are discarded, and the action then simply
                    // returns.
                    try {
                        r_2.k(it, "MyDownloadShowScreen", null, 6);
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public UnitValue invoke() {
        // Every kind runs performAction, and the result is always UnitValue.a.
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
        return UnitValue.a;
    }
}
