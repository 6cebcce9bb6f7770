package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import li.Function1Type;
import mi.Lambda;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import x1.IntSize;
import zh.UnitValue;

/**
 * All kinds copy the measured size into the two int states.
 */
public final class SizeChangeHandler extends Lambda implements Function1Type {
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
     * Example: packed 0x0000012C000000C8 gives width 300 and height 200.
     */
    public final void updateSizeState(IntSize intSize) {
        int n = this.kind;
        MutableState stateRef5 = this.heightState;
        MutableState stateRef6 = this.widthState;
        // The packed size holds the width in the high 32 bits and the height in the low 32 bits.
        switch (n) {
            default: {
                Intrinsics.checkNotNullParameter(intSize, "it");
                ((MutableIntState)stateRef6).setIntValue((int)(intSize.packedValue() >> 32));
                ((MutableIntState)stateRef5).setIntValue((int)(0xFFFFFFFFL & intSize.packedValue()));
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(intSize, "it");
                ((MutableIntState)stateRef6).setIntValue((int)(intSize.packedValue() >> 32));
                ((MutableIntState)stateRef5).setIntValue((int)(0xFFFFFFFFL & intSize.packedValue()));
                return;
            }
            case 0: 
        }
        Intrinsics.checkNotNullParameter(intSize, "it");
        ((MutableIntState)stateRef6).setIntValue((int)(intSize.packedValue() >> 32));
        ((MutableIntState)stateRef5).setIntValue((int)(0xFFFFFFFFL & intSize.packedValue()));
    }

    @Override
    public final Object invoke(Object object) {
        UnitValue unitValue = UnitValue.INSTANCE;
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
