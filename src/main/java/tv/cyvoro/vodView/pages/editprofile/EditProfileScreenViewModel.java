/*
 * Backs the profile edit screen. It reads an "id" from the saved navigation state. One special id
 * marks a new, empty profile, and any other id is passed to LoadProfileContinuation together with
 * this view model. The profile and the flags live in state fields.
 */
package tv.cyvoro.vodView.pages.editprofile;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;

import l0.p3_2;
import l0.r1_2;

import tf.i_2;

import profiles.Profile;

import wb.a_2;

import profiletasks.LoadProfileContinuation;

public final class EditProfileScreenViewModel extends ViewModel {
    public final Application application;
    public final r1_2 isLoading = c_2.n0(Boolean.FALSE, p3_2.a);
    public final r1_2 showDialog = c_2.n0(Boolean.FALSE, p3_2.a);
    public final r1_2 isSubmitting = c_2.n0(Boolean.FALSE, p3_2.a);
    public final r1_2 profile = c_2.n0(new Profile(null, null, null, null, null, null, null, 4095), p3_2.a);

    public EditProfileScreenViewModel(Application application, SavedStateHandle savedStateHandle) {
        // Loading starts as TRUE, overriding the field's FALSE. It drops back only in the
        // new-profile branch here. With no "id" in the saved state, neither branch runs and it
        // stays TRUE.
        this.isLoading.setValue(Boolean.TRUE);

        this.application = application;
        String str = (String) savedStateHandle.get("id");
        if (str != null) {
            // An id of "-1" means a new profile is being created.
            if (i_2.S0(str, "-1", true)) {
                // The flag is set on the default Profile built at field initialisation.
                getProfile().isNewProfile = true;
                this.isLoading.setValue(Boolean.FALSE);
            } else {
                a_2.c0(ViewModelKt.getViewModelScope(this), null, 0, new LoadProfileContinuation(this, str, null), 3);
            }
        }
    }

    public final Profile getProfile() {
        return (Profile) this.profile.getValue();
    }
}
