/*
 * Supplies zero-argument factories for initial Compose state, shared as six singleton instances
 * that differ only in kind. Each invoke returns a new value: kinds 0, 2, 3 and 5 give a
 * MutableState holding false, kind 1 gives a long state starting at -1, and kind 4 gives Unit.
 * Because every call builds a fresh state object, callers keep one state only by holding on to the
 * result.
 */
package app.ui2;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import x7.ComposeUtilsKt;
import kotlin.Unit;

public final class DefaultValueProvider extends Lambda implements Function0 {
    public static final DefaultValueProvider FALSE_STATE = new DefaultValueProvider(0);
    public static final DefaultValueProvider MINUS_ONE_LONG = new DefaultValueProvider(1);
    public static final DefaultValueProvider FALSE_STATE_ALT = new DefaultValueProvider(2);
    public static final DefaultValueProvider FALSE_STATE_ALT2 = new DefaultValueProvider(3);
    public static final DefaultValueProvider UNIT_LAMBDA = new DefaultValueProvider(4);
    public static final DefaultValueProvider FALSE_STATE_ALT3 = new DefaultValueProvider(5);
    public final int kind;

    public DefaultValueProvider(int n) {
        super(0);
        this.kind = n;
    }

    /**
     * Every branch builds the same state: false under structural equality, so writing an equal
     * value back is not treated as a change.
     */
    public final MutableState falseState() {
        int n = this.kind;
        SnapshotMutationPolicy snapshotPolicy = SnapshotStateKt.structuralEqualityPolicy();
        switch (n) {
            default: {
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, snapshotPolicy);
            }
            case 3: {
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, snapshotPolicy);
            }
            case 2: {
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, snapshotPolicy);
            }
            case 0: 
        }
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, snapshotPolicy);
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        switch (n) {
            default: {
                return this.falseState();
            }
            case 4: {
                return Unit.INSTANCE;
            }
            case 3: {
                return this.falseState();
            }
            case 2: {
                return this.falseState();
            }
            case 1: {
                return ComposeUtilsKt.mutableLongStateOf(-1L);
            }
            case 0: 
        }
        return this.falseState();
    }
}
