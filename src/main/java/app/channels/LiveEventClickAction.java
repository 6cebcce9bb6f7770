package app.channels;

import com.cyvoro.vod.domain.models.LiveEventModel;

import li.Factory;
import li.Function1Type;
import mi.Lambda;
import zh.UnitValue;

/**
 * Zero-argument click action that passes its model to the callback.
 */
public final class LiveEventClickAction extends Lambda implements Factory {
    public final LiveEventModel model;
    public final Function1Type onEvent;
    public final int kind;

    public LiveEventClickAction(Function1Type onEvent, LiveEventModel model, int kind) {
        super(0);
        this.kind = kind;
        this.onEvent = onEvent;
        this.model = model;
    }

    /**
     * Every kind does the same thing: it calls the handler with the model, or does nothing when
     * the handler is null.
     */
    public final void dispatch() {
        int type = this.kind;
        LiveEventModel mv = this.model;
        Function1Type handler = this.onEvent;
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

    @Override // li.Factory
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        // The kind switch has no effect; every path dispatches once and returns Unit.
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
        return UnitValue.INSTANCE;
    }
}
