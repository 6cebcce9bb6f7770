/*
 * Backs the privacy policy screen; the constructor creates two snapshot states, both false, under
 * structural equality.
 */
package tv.cyvoro.vodView.pages.settings.privacypolicy;

import androidx.lifecycle.ViewModel;

import androidx.compose.runtime.SnapshotStateKt;

public final class PrivacyPolicyScreenViewModel extends ViewModel {
    
    public PrivacyPolicyScreenViewModel() {
        super();
        Boolean initialValue = Boolean.FALSE;
        SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
    }
}
