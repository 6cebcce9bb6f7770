package tv.cyvoro.vodView.pages.settings;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f_2;

import compose.MutableIntState;
import compose.MutableState;
import compose.NeverEqualPolicy;

/**
 * Holds settings toggles. Both switches start off and the selected index starts at 0.
 */
public final class SettingsScreenViewModel extends ViewModel {
    
    public final Application application;
    
    public final MutableState isNotificationsEnabled$delegate;
    
    public final MutableState isDarkModeEnabled$delegate;
    
    public final MutableIntState selectedIndex;
    
    public SettingsScreenViewModel(Application application) {
        super();
        Boolean initialValue = Boolean.FALSE;
        NeverEqualPolicy policy = NeverEqualPolicy.INSTANCE;
        isNotificationsEnabled$delegate = c_2.n0(initialValue, policy);
        isDarkModeEnabled$delegate = c_2.n0(initialValue, policy);
        // Index 0 is the initial selection until the user picks another entry.
        selectedIndex = f_2.F(0);
        this.application = application;
    }
}
