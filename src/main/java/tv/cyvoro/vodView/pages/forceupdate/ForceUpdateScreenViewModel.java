package tv.cyvoro.vodView.pages.forceupdate;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.c_2;

import l0.a3_2;
import l0.p3_2;

public final class ForceUpdateScreenViewModel extends ViewModel {
    public ForceUpdateScreenViewModel(SavedStateHandle savedStateHandle) {
        // These states are locals and are not kept after construction, so nothing outside the
        // constructor can observe them.
        a3_2 isVisible = c_2.n0(Boolean.FALSE, p3_2.a);
        c_2.o0(Boolean.FALSE);
        a3_2 dismissState = c_2.n0(Boolean.FALSE, p3_2.a);
        isVisible.setValue(Boolean.TRUE);
        Boolean dismissValue = (Boolean) savedStateHandle.get("dismiss");
        // When no "dismiss" argument is given, dismissState stays FALSE.
        if (dismissValue != null) {
            dismissState.setValue(dismissValue.booleanValue());
        }
    }
}
