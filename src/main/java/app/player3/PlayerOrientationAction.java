package app.player3;

import android.app.Activity;
import android.content.Context;

import core.Callback;
import core.UnitValue;

import dispatch.DispatchTarget;

import functions.ComposableTwoArgContent;
import functions.Factory;

import lang.Lambda;

/**
 * Two-in-one action selected by variant: 0 toggles orientation or defers to a callback, anything
 * else forwards a stored argument and target to a two-argument content.
 */
public final class PlayerOrientationAction
        extends Lambda
        implements Factory {
    public final int variant;
    public final Callback action;
    public final Object target;
    public final int argument;

    public PlayerOrientationAction(Factory action, Context context, int orientation) {
        super(0);
        this.variant = 0;
        this.action = action;
        this.target = context;
        this.argument = orientation;
    }

    /**
     * Variant 1 stores a two-argument content; perform() passes it the argument and the target
     * cast to DispatchTarget.
     */
    public PlayerOrientationAction(ComposableTwoArgContent action, int argument, DispatchTarget target) {
        super(0);
        this.variant = 1;
        this.action = action;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Variant 0 prefers the supplied callback; the orientation change runs only when that callback
     * is null and the context is an Activity, otherwise nothing happens.
     */
    public final void perform() {
        switch (this.variant) {
            case 0: {
                Factory callback = (Factory) this.action;
                if (callback != null) {
                    callback.invoke();
                } else {
                    Context context = (Context) this.target;
                    if (context instanceof Activity) {
                        // Landscape (2) switches to portrait, anything else to landscape
                        ((Activity) context).setRequestedOrientation(this.argument == 2 ? 1 : 0);
                    }
                }
                return;
            }
            default:
                ((ComposableTwoArgContent) this.action).invoke(this.argument, (DispatchTarget) this.target);
                return;
        }
    }

    /**
     * Both branches do the same work and always return the unit value.
     */
    @Override
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.variant) {
            case 0:
                perform();
                return unitValue;
            default:
                perform();
                return unitValue;
        }
    }
}
