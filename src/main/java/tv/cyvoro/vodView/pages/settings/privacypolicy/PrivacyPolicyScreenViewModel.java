package tv.cyvoro.vodView.pages.settings.privacypolicy;

import androidx.lifecycle.ViewModel;

import com.bumptech.glide.c_2;

/**
 * The constructor only makes two calls with false and keeps neither result.
 */
public final class PrivacyPolicyScreenViewModel extends ViewModel {
    
    public PrivacyPolicyScreenViewModel() {
        super();
        Boolean initialValue = Boolean.FALSE;
        c_2.o0(initialValue);
        c_2.o0(initialValue);
    }
}
