/*
 * Zero-argument click callback that hands a live event model to an optional one-argument handler.
 * invoke sends each kind, whether 0, 1, 2 or any other value, to dispatch and returns Unit, so the
 * kind value does not change what happens.
 */
package app.channels;

import com.cyvoro.vod.domain.models.LiveEventModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LiveEventClickAction extends Lambda implements Function0 {
    public final LiveEventModel model;
    public final Function1 onEvent;
    public final int kind;

    public LiveEventClickAction(Function1 onEvent, LiveEventModel model, int kind) {
        super(0);
        this.kind = kind;
        this.onEvent = onEvent;
        this.model = model;
    }

    /**
     * A null onEvent makes this a no-op; otherwise the handler runs once with model, its return
     * value is dropped, and any exception it throws reaches the caller of invoke.
     */
    public final void dispatch() {
        int type = this.kind;
        LiveEventModel mv = this.model;
        Function1 handler = this.onEvent;
        switch (type) {
            case 0:
                if (handler != null) {
                    handler.invoke(mv);
                }
                return;
            case 1:
                if (handler != null) {
                    handler.invoke(mv);
                }
                return;
            default:
                if (handler != null) {
                    handler.invoke(mv);
                }
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.dispatch();
                return unit;
            case 1:
            case 2:
                this.dispatch();
                return unit;
        }
        this.dispatch();
        return Unit.INSTANCE;
    }
}
