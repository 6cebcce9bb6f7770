/*
 * Function1 that takes a string and stores in a MutableState a Boolean telling whether it equals
 * one of two string resources, chosen by mode. invoke casts its argument, calls applyLabel and
 * returns Unit.
 */
package app.tv.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import tv.cyvoro.vod.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class StringLabelUpdater extends Lambda implements Function1 {
    /**
     * Fixed at construction; only 0 is told apart from all other values.
     */
    public final int mode;
    public final Context context;
    public final MutableState state;

    public StringLabelUpdater(Context context, MutableState mutableStateHolder, int i) {
        super(1);
        this.mode = i;
        this.context = context;
        this.state = mutableStateHolder;
    }

    // Mode 0 checks the selected label against the radio label, any other mode against the cast label.
    public final void applyLabel(String s) {
        int i = this.mode;
        MutableState mutableStateHolder = this.state;
        Context context = this.context;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(s, "it");
                // The resource text is fetched through context on each call, not cached.
                mutableStateHolder.setValue(Boolean.valueOf(Intrinsics.areEqual(s, context.getString(R.string.str_radio))));
                return;
            default:
                Intrinsics.checkNotNullParameter(s, "it");
                mutableStateHolder.setValue(Boolean.valueOf(Intrinsics.areEqual(s, context.getString(R.string.str_cast))));
                return;
        }
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unitValue = Unit.INSTANCE;
        // Both branches do the same thing; mode matters only inside applyLabel.
        switch (this.mode) {
            case 0:
                // A non-String argument fails at this cast, and a null one fails the check in
                // applyLabel.
                applyLabel((String) p0);
                return unitValue;
            default:
                applyLabel((String) p0);
                return unitValue;
        }
    }
}
