/*
 * Supplies a list on demand from a screen state holder. invoke and getItems read the holder's
 * current value at call time, cast it to ScreenState and return its items, so each call sees the
 * latest state rather than a captured list.
 */
package app.history.ui;

import app.ui.screens.ScreenState;
import app.ui.screens.ScreenStateHolder;

import java.util.List;

import functions.Factory;
import lambdas.Lambda;

public final class HistoryListSupplier extends Lambda implements Factory {
    public final int switchId;
    public final ScreenStateHolder state;

    public HistoryListSupplier(ScreenStateHolder screenStateHolder, int switchId) {
        super(0);
        this.switchId = switchId;
        this.state = screenStateHolder;
    }

    /**
     * Every switchId branch returns the same list. A holder value that is not a ScreenState throws
     * ClassCastException here.
     */
    public final List getItems() {
        switch (this.switchId) {
            case 0:
                return ((ScreenState) this.state.getValue()).items;
            case 1:
                return ((ScreenState) this.state.getValue()).items;
            default:
                return ((ScreenState) this.state.getValue()).items;
        }
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return getItems();
            case 1:
                return getItems();
            default:
                return getItems();
        }
    }
}
