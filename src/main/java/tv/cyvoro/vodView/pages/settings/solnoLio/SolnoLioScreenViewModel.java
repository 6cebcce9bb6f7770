/*
 * Backs the SolnoLio screen; its constructor builds two false snapshot states compared by
 * structural equality.
 */
package tv.cyvoro.vodView.pages.settings.solnoLio;

import androidx.lifecycle.ViewModel;

import androidx.compose.runtime.SnapshotStateKt;

public final class SolnoLioScreenViewModel extends ViewModel {
    
    public SolnoLioScreenViewModel() {
        super();
        Boolean initialValue = Boolean.FALSE;
        SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
    }
}
