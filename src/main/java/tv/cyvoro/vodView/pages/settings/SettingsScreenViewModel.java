/*
 * Keeps the settings screen's state: two Boolean toggles and a selected index, all held in Compose
 * snapshot state so screens that read them recompose when they change.
 */
package tv.cyvoro.vodView.pages.settings;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class SettingsScreenViewModel extends ViewModel {
    
    public final Application application;
    
    public final MutableState isNotificationsEnabled$delegate;
    
    public final MutableState isDarkModeEnabled$delegate;
    
    public final MutableIntState selectedIndex;
    
    public SettingsScreenViewModel(Application application) {
        super();
        Boolean initialValue = Boolean.FALSE;
        // Under the never-equal policy every write counts as a change, so setting a toggle to the
        // value it already holds still invalidates its readers.
        SnapshotMutationPolicy policy = SnapshotStateKt.neverEqualPolicy();
        isNotificationsEnabled$delegate = SnapshotStateKt.mutableStateOf(initialValue, policy);
        isDarkModeEnabled$delegate = SnapshotStateKt.mutableStateOf(initialValue, policy);
        selectedIndex = SnapshotIntStateKt.mutableIntStateOf(0);
        this.application = application;
    }
}
