/*
 * Wraps one MutableState and an int variant as a no-argument callback whose invoke either reads
 * the state or changes it. Variant 0 returns the state's value cast to List. Every other variant
 * goes through update, which mostly toggles the state, sets it TRUE or sets it FALSE. Variant 10
 * also reaches into shared player objects, and variant 27 swaps a VisualTransformation. The
 * variant is fixed at construction, so an instance always does the same thing, and the state must
 * hold the type its variant casts to.
 */
package app.presentation.dispatch;

import com.google.android.gms.internal.pal.a9_2;

import java.util.List;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.text.input.PasswordVisualTransformation;

public final class BooleanStateLambda extends mi.k_2 implements li.a_2 {
    /**
     * Shared with the caller and read or written by every variant. The value it must hold depends
     * on the variant: Boolean for most, List for 0, VisualTransformation for 27.
     */
    public final androidx.compose.runtime.MutableState state;
    /**
     * Chooses the branch in both invoke and update; values outside 0 to 28 fall to the default
     * branches.
     */
    public final int variant;

    public BooleanStateLambda(androidx.compose.runtime.MutableState state, int variant) {
        super(0);
        this.variant = variant;
        this.state = state;
    }

    // Applies the state change selected by the variant.
    public final void update() {
        // Variant 0 has no case here and would fall to default, but invoke never calls update for
        // it.
        switch (variant) {
            case 1:
                // Toggle: false becomes true and true becomes false. Unboxing throws
                // NullPointerException if the state holds null, and a non-Boolean value throws
                // ClassCastException. Variants 2, 3, 4, 11, 12 and 23 repeat this.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return;
            case 2:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return;
            case 3:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return;
            case 4:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return;
            case 5:
                // Sets TRUE whatever the current value, as do 18, 19, 20, 22, 24, 25 and 28, so
                // repeated calls leave it TRUE.
                state.setValue(Boolean.TRUE);
                return;
            case 6:
                state.setValue(Boolean.FALSE);
                return;
            case 7:
                state.setValue(Boolean.FALSE);
                return;
            case 8:
                state.setValue(Boolean.FALSE);
                return;
            case 9:
                state.setValue(Boolean.FALSE);
                return;
            case 10:
                state.setValue(Boolean.FALSE);
                // Besides clearing the state, calls a7.i0_2.g(2), but only when xe.d_2.a currently
                // holds a non-null value.
                a7.i0_2 current = (a7.i0_2) xe.d_2.a.getValue();
                if (current != null) {
                    a7.i0_2.g(2);
                }
                // ze.c0_2.b is read here and read again below, and each read is checked for null
                // before use, so a null player skips that step without failing.
                v4.t_2 player = ze.c0_2.b;
                if (player != null) {
                    ((a9_2) player).pause();
                }
                // Runs after pause and passes the value returned by xe.d_2.g.h().
                v4.t_2 player2 = ze.c0_2.b;
                if (player2 != null) {
                    ((a9_2) player2).c(xe.d_2.g.h());
                }
                return;
            case 11:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return;
            case 12:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return;
            case 13:
                state.setValue(Boolean.FALSE);
                return;
            case 14:
                state.setValue(Boolean.FALSE);
                return;
            case 15:
                state.setValue(Boolean.FALSE);
                return;
            case 16:
                state.setValue(Boolean.FALSE);
                return;
            case 17:
                state.setValue(Boolean.FALSE);
                return;
            case 18:
                state.setValue(Boolean.TRUE);
                return;
            case 19:
                state.setValue(Boolean.TRUE);
                return;
            case 20:
                state.setValue(Boolean.TRUE);
                return;
            case 21:
                state.setValue(Boolean.FALSE);
                return;
            case 22:
                state.setValue(Boolean.TRUE);
                return;
            case 23:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return;
            case 24:
                state.setValue(Boolean.TRUE);
                return;
            case 25:
                state.setValue(Boolean.TRUE);
                return;
            case 26:
                state.setValue(Boolean.FALSE);
                return;
            case 27:
                // Here the state holds a VisualTransformation, not a Boolean. If ag.f0_2.G returns
                // true for the current value and a fresh PasswordVisualTransformation, the state
                // becomes VisualTransformation.None; otherwise it becomes a new
                // PasswordVisualTransformation.
                state.setValue(ag.f0_2.G((VisualTransformation) state.getValue(), new PasswordVisualTransformation()) ? VisualTransformation.Companion.getNone() : new PasswordVisualTransformation());
                return;
            case 28:
                state.setValue(Boolean.TRUE);
                return;
            default:
                // Any variant not listed, including negative ones and those above 28, sets FALSE.
                state.setValue(Boolean.FALSE);
                return;
        }
    }

    @Override
    public final Object invoke() {
        zh.q_2 unitValue = zh.q_2.a;
        switch (variant) {
            case 0:
                // The only read path: the state is cast to List and left unchanged.
                return (List) state.getValue();
            case 1:
                update();
                return unitValue;
            case 2:
                update();
                return unitValue;
            case 3:
                update();
                return unitValue;
            case 4:
                update();
                return unitValue;
            case 5:
                update();
                return unitValue;
            case 6:
                update();
                return unitValue;
            case 7:
                update();
                return unitValue;
            case 8:
                update();
                return unitValue;
            case 9:
                update();
                return unitValue;
            case 10:
                update();
                return unitValue;
            case 11:
                update();
                return unitValue;
            case 12:
                update();
                return unitValue;
            case 13:
                update();
                return unitValue;
            case 14:
                update();
                return unitValue;
            case 15:
                update();
                return unitValue;
            case 16:
                update();
                return unitValue;
            case 17:
                update();
                return unitValue;
            case 18:
                update();
                return unitValue;
            case 19:
                update();
                return unitValue;
            case 20:
                update();
                return unitValue;
            case 21:
                update();
                return unitValue;
            case 22:
                update();
                return unitValue;
            case 23:
                update();
                return unitValue;
            case 24:
                update();
                return unitValue;
            case 25:
                update();
                return unitValue;
            case 26:
                update();
                return unitValue;
            case 27:
                update();
                return unitValue;
            case 28:
                update();
                return unitValue;
            default:
                update();
                return unitValue;
        }
    }
}
