/*
 * Writes a measured size into two integer states each time it is invoked with an IntSize. The
 * width goes to widthState and the height to heightState, and every kind does the same thing. Both
 * fields must hold MutableIntState instances, because updateSizeState casts them before writing;
 * any other state type throws ClassCastException.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntSize;
import kotlin.Unit;

public final class SizeChangeHandler extends Lambda implements Function1 {
    public final int kind;
    public final MutableState widthState;
    public final MutableState heightState;

    public SizeChangeHandler(MutableState stateRef, MutableState stateRef2, int n) {
        super(1);
        this.kind = n;
        this.widthState = stateRef;
        this.heightState = stateRef2;
    }

    /**
     * Example: width 320 and height 240 pack as 0x00000140000000F0; shifting right by 32 gives
     * 0x140 = 320, and masking with 0xFFFFFFFF gives 0xF0 = 240.
     */
    public final void updateSizeState(IntSize intSize) {
        int n = this.kind;
        MutableState stateRef5 = this.heightState;
        MutableState stateRef6 = this.widthState;
        // The packed size holds the width in the high 32 bits and the height in the low 32 bits.
        switch (n) {
            default: {
                // A null size throws here, before either state changes.
                Intrinsics.checkNotNullParameter(intSize, "it");
                ((MutableIntState)stateRef6).setIntValue((int)(geometry.IntSize.unbox(intSize) >> 32));
                ((MutableIntState)stateRef5).setIntValue((int)(0xFFFFFFFFL & geometry.IntSize.unbox(intSize)));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(intSize, "it");
                ((MutableIntState)stateRef6).setIntValue((int)(geometry.IntSize.unbox(intSize) >> 32));
                ((MutableIntState)stateRef5).setIntValue((int)(0xFFFFFFFFL & geometry.IntSize.unbox(intSize)));
                return;
            }
            case 0: 
        }
        Intrinsics.checkNotNullParameter(intSize, "it");
        ((MutableIntState)stateRef6).setIntValue((int)(geometry.IntSize.unbox(intSize) >> 32));
        ((MutableIntState)stateRef5).setIntValue((int)(0xFFFFFFFFL & geometry.IntSize.unbox(intSize)));
    }

    @Override
    public final Object invoke(Object object) {
        // invoke casts its argument to IntSize, so a value of any other type throws
        // ClassCastException before a state is touched.
        Unit unitValue = Unit.INSTANCE;
        int n = this.kind;
        switch (n) {
            default: {
                this.updateSizeState((IntSize)object);
                return unitValue;
            }
            case 1: {
                this.updateSizeState((IntSize)object);
                return unitValue;
            }
            case 0: 
        }
        this.updateSizeState((IntSize)object);
        return unitValue;
    }
}
