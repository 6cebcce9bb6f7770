package app.navigation2;

import functions.Factory;

import lambdas.Lambda;

import units.UnitValue;

/**
 * Shared zero-argument handler that does nothing and returns Unit.
 */
public final class NoOpAction extends Lambda implements Factory {
    public static final NoOpAction instance = new NoOpAction(0);

    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }

    public NoOpAction(int arity) {
        super(arity);
    }
}
