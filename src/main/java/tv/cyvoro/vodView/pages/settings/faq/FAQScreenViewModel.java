package tv.cyvoro.vodView.pages.settings.faq;

import androidx.lifecycle.ViewModel;

import com.bumptech.glide.c_2;

/**
 * The constructor only makes three calls with false, false and null, and keeps none of the
 * results.
 */
public final class FAQScreenViewModel extends ViewModel {
    
    public FAQScreenViewModel() {
        super();
        Boolean initialValue = Boolean.FALSE;
        c_2.o0(initialValue);
        c_2.o0(initialValue);
        c_2.o0(null);
    }
}
