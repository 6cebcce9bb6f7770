/*
 * Holds the account screen's editing, saving and logging-out flags, each starting at false, and
 * begins loading the account as soon as it is built by launching LoadAccountCoroutine with itself
 * in the view model's scope.
 */
package tv.cyvoro.vodView.pages.settings.myaccount;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;

import compose.MutableState;
import compose.NeverEqualPolicy;

import accounttasks.LoadAccountCoroutine;

import coroutines.CoroutineLauncher;

public final class MyAccountScreenViewModel extends ViewModel {
    public final Application application;
    public final MutableState isEditing$delegate;
    public final MutableState isSaving$delegate;
    public final MutableState isLoggingOut$delegate;
    
    public MyAccountScreenViewModel(Application application) {
        super();
        Boolean initialValue = Boolean.FALSE;
        NeverEqualPolicy policy = NeverEqualPolicy.INSTANCE;
        isEditing$delegate = c_2.n0(initialValue, policy);
        isSaving$delegate = c_2.n0(initialValue, policy);
        isLoggingOut$delegate = c_2.n0(initialValue, policy);
        c_2.o0(null);
        this.application = application;
        // Launched last because the coroutine receives this and may begin running before the
        // constructor returns, so every field must already be set.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new LoadAccountCoroutine(this, null), 3);
    }
}
