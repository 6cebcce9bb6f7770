/*
 * No-argument action that releases a screen lock on wide screens and asks the hosting Activity for
 * orientation 1. invoke runs the same applyOrientation for every classId, so the id does not
 * change the result.
 */
package app.livechannel;

import android.app.Activity;
import android.content.Context;

import app.functions.Factory;
import app.functions.Function1Type;
import app.functions.Lambda;
import kotlin.Unit;
import app.userdata.ScreenLockEvent;
import app.userdata.UiState;

import com.cyvoro.vod.MyApplication;

import ui.dialog.confirm.ConfigurationProvider;

public final class OrientationLockAction extends Lambda implements Factory {
    public final int classId;
    public final UiState $state;
    public final Function1Type $onEvent;
    public final Context $context;
    public final int $screenMode;

    public OrientationLockAction(UiState uiState, Function1Type function1, Context context, int i, int classId) {
        // Arity 0 tells the Lambda base that invoke takes no arguments.
        super(0);
        this.classId = classId;
        this.$state = uiState;
        this.$onEvent = function1;
        this.$context = context;
        this.$screenMode = i;
    }

    public final void applyOrientation() {
        // The unlock branch runs only when state is non-null, screenLocked is true and the
        // smallest screen width is at least 600 dp, read from the configuration
        // ConfigurationProvider returns for MyApplication.instance. Example: locked at 720 dp
        // sends the event; the same lock at 480 dp does not.
        if (this.$state == null || !this.$state.screenLocked || ConfigurationProvider.getConfiguration(MyApplication.instance).smallestScreenWidthDp < 600) {
            // Both branches end with this same request, made only for an Activity in $screenMode
            // 2; value 1 is the platform's portrait orientation.
            if ((this.$context instanceof Activity) && this.$screenMode == 2) {
                ((Activity) this.$context).setRequestedOrientation(1);
                return;
            }
            return;
        }
        Function1Type function1 = this.$onEvent;
        // A null $onEvent skips the unlock event but still applies the orientation request below.
        if (function1 != null) {
            function1.invoke(new ScreenLockEvent(false));
        }
        if ((this.$context instanceof Activity) && this.$screenMode == 2) {
            ((Activity) this.$context).setRequestedOrientation(1);
        }
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                applyOrientation();
                return Unit.INSTANCE;
            default:
                applyOrientation();
                return Unit.INSTANCE;
        }
    }
}
