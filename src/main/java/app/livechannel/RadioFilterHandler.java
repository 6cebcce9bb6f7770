/*
 * Turns a selected filter label into a radio or TV mode event. invoke casts its argument to
 * String, and checkRadio compares it with the str_radio resource text from the stored context and
 * passes the resulting event to the callback. kind chooses the event type, and a null callback
 * drops the event.
 */
package app.livechannel;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tv.cyvoro.vod.R;

public final class RadioFilterHandler extends Lambda implements Function1 {
    /**
     * 0 sends app.livechannel.OnRadioTVModeChanged; any other value sends
     * app.favorites.OnRadioTVModeChanged.
     */
    public final int kind;
    public final Context context;
    public final Function1 callback;

    public RadioFilterHandler(Context context, Function1 callback, int kind) {
        super(1);
        this.kind = kind;
        this.context = context;
        this.callback = callback;
    }

    public final void checkRadio(String it) {
        // kind selects which screen's radio/TV event is sent to the callback
        switch (this.kind) {
            case 0: {
                // A null label throws here, before the context is read.
                Intrinsics.checkNotNullParameter(it, "it");
                // Exact, case-sensitive match against the resource text for the context's current
                // configuration; any other label gives false.
                final boolean isRadio = Intrinsics.areEqual(it, this.context.getString(R.string.str_radio));
                final Function1 function1Type = this.callback;
                if (function1Type != null) {
                    function1Type.invoke(new OnRadioTVModeChanged(isRadio));
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(it, "it");
                final boolean isRadio2 = Intrinsics.areEqual(it, this.context.getString(R.string.str_radio));
                final Function1 function1Type2 = this.callback;
                if (function1Type2 != null) {
                    function1Type2.invoke(new app.favorites.OnRadioTVModeChanged(isRadio2));
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(final Object p) {
        final Unit a = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                this.checkRadio((String)p);
                return a;
            }
            default: {
                this.checkRadio((String)p);
                return a;
            }
        }
    }
}
