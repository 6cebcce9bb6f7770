package app.tv.ui;


import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Function0 for a Boolean state that starts at false; structural equality means setting an equal
 * value does not count as a change.
 */
public final class BooleanStateFactory extends Lambda implements Function0 {
    public static final BooleanStateFactory INSTANCE = new BooleanStateFactory(0);

    public BooleanStateFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
