/*
 * Backs the FAQ screen; the constructor builds three snapshot states with structural equality, two
 * holding false and one holding null.
 */
package tv.cyvoro.vodView.pages.settings.faq;

import androidx.lifecycle.ViewModel;

import androidx.compose.runtime.SnapshotStateKt;

public final class FAQScreenViewModel extends ViewModel {
    
    public FAQScreenViewModel() {
        super();
        Boolean initialValue = Boolean.FALSE;
        SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
}
