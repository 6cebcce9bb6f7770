/*
 * Writes one half of a packed 64-bit size into an IntState whenever it is called with a
 * LayoutCoordinates. invoke passes the argument to updateSize for every kind. updateSize gets the
 * packed long from Coordinates.packedSize, keeps either its upper or lower 32 bits according to
 * kind, and stores the result with setIntValue. target must really be a MutableIntState, since it
 * is cast before the write.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.layout.LayoutCoordinates;
import app.layout.Coordinates;
import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableIntState;

public final class PackedSizeUpdater extends Lambda implements Function1 {
    // 0 and 1 store the high 32 bits of the packed size, every other kind the low 32 bits
    public final int kind;
    public final IntState target;

    public PackedSizeUpdater(int kind, IntState target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        int __forceKind = this.kind;
        switch (__forceKind) {
            case 1:
                updateSize((LayoutCoordinates)o);
                return unit;
            case 0:
                updateSize((LayoutCoordinates)o);
                return unit;
            case 2:
                updateSize((LayoutCoordinates)o);
                return unit;
            case 3:
                updateSize((LayoutCoordinates)o);
                return unit;
            case 4:
                updateSize((LayoutCoordinates)o);
                return unit;
            case 5:
                updateSize((LayoutCoordinates)o);
                return unit;
            default:
                updateSize((LayoutCoordinates)o);
                return unit;
        }
    }

    public final void updateSize(LayoutCoordinates size) {
        // A null argument fails here with a NullPointerException naming the parameter it, before
        // any state is touched.
        Intrinsics.checkNotNullParameter(size, "it");
        int val = 0;
        int k = this.kind;
        switch (k) {
            case 2:
                // Masking keeps bits 0 to 31, and the int cast reinterprets them, so a low half of
                // 0xFFFFFFFF is stored as -1. For a packed value of 0x00000280000001E0, this
                // stores 0x1E0, which is 480.
                val = (int)(Coordinates.packedSize(size) & 0xffffffffL);
                break;
            case 1:
                long high32 = Coordinates.packedSize(size);
                // An arithmetic shift followed by narrowing keeps bits 32 to 63. For a packed
                // value of 0x00000280000001E0, the stored int is 0x280, which is 640.
                val = (int) (high32 >> 32);
                break;
            case 4:
                val = (int)(Coordinates.packedSize(size) & 0xffffffffL);
                break;
            case 3:
                val = (int)(Coordinates.packedSize(size) & 0xffffffffL);
                break;
            default:
                val = (int)(Coordinates.packedSize(size) & 0xffffffffL);
                break;
            case 0:
                val = (int)(Coordinates.packedSize(size) >> 32);
                break;
            case 5:
                val = (int)(Coordinates.packedSize(size) & 0xffffffffL);
                break;
        }
        ((MutableIntState) target).setIntValue(val);
    }
}
