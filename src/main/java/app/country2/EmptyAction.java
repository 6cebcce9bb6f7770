package app.country2;

import functions.Factory;

import internal.Lambda;

import unit.UnitValue;

/**
 * Shared no-op callback; invoking it only returns Unit.
 */
public final class EmptyAction extends Lambda implements Factory {
    public static final EmptyAction INSTANCE = new EmptyAction(0);

    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }

    public EmptyAction(int i) {
        super(i);
    }
}
