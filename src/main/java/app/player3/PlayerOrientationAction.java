/*
 * A zero-argument callback with two behaviours chosen by variant. Variant 0 runs a given callback
 * or, when there is none, flips an Activity's requested orientation; variant 1 calls a
 * two-argument function with the stored int and object. invoke delegates to perform and returns
 * Unit.
 */
package app.player3;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.pm.ActivityInfo;

import kotlin.Function;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PlayerOrientationAction
        extends Lambda
        implements Function0 {
    public final int variant;
    /**
     * A Function0 in variant 0 and a Function2 in variant 1; perform casts it to match.
     */
    public final Function action;
    /**
     * A Context in variant 0, any object in variant 1.
     */
    public final Object target;
    public final int argument;

    /**
     * Variant 0: action may be null, and perform then falls back to the orientation switch.
     */
    public PlayerOrientationAction(Function0 action, Context context, int orientation) {
        super(0);
        this.variant = 0;
        this.action = action;
        this.target = context;
        this.argument = orientation;
    }

    /**
     * Variant 1 stores a two-argument content; perform() passes it the argument and the target.
     */
    public PlayerOrientationAction(Function2 action, int argument, Object target) {
        super(0);
        this.variant = 1;
        this.action = action;
        this.argument = argument;
        this.target = target;
    }

    public final void perform() {
        switch (this.variant) {
            case 0: {
                Function0 callback = (Function0) this.action;
                // A supplied callback takes priority; the context and orientation are then
                // ignored.
                if (callback != null) {
                    callback.invoke();
                } else {
                    Context context = (Context) this.target;
                    // A Context that is not an Activity, such as an application context, makes the
                    // call do nothing.
                    if (context instanceof Activity) {
                        // Landscape (2) switches to portrait, anything else to landscape
                        ((Activity) context).setRequestedOrientation(this.argument == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
                return;
            }
            default:
                ((Function2) this.action).invoke(this.argument, this.target);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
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
