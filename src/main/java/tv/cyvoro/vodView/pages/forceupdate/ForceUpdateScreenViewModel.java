/*
 * Builds three boolean states inside the constructor. It sets one of them to visible, and copies
 * an optional "dismiss" argument from the saved state into another.
 */
package tv.cyvoro.vodView.pages.forceupdate;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class ForceUpdateScreenViewModel extends ViewModel {
    public ForceUpdateScreenViewModel(SavedStateHandle savedStateHandle) {
        MutableState isVisible = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        MutableState dismissState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        isVisible.setValue(Boolean.TRUE);
        // With no "dismiss" entry, dismissState keeps its initial FALSE.
        Boolean dismissValue = (Boolean) savedStateHandle.get("dismiss");
        if (dismissValue != null) {
            dismissState.setValue(dismissValue.booleanValue());
        }
    }
}
