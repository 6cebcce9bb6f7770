/*
 * Form for creating or editing the sub-profile returned by DataStore.getSubProfile. onViewCreated
 * picks the mode from the profile id, where 0 means create, fills five text fields and the avatar
 * from the profile, and adds a save button. Save requires a non-empty profile name, copies all
 * five fields into the profile, and sends it through AccountMgr: nordeLor with the account id when
 * creating, updateSubProfile when editing, which also updates the DataStore copy on success. On
 * success SubProfilesFr is re-shown, the keyboard is hidden and ScreenMgr goes back.
 */
package tv.galderel.vod.fragments.menu.myAccount.mySettings;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.EditTextFormField;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.SubProfile;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class SubProfileEditFr extends BaseFragment {
    private static final String TAG = SubProfileEditFr.class.getSimpleName();

    LinearLayout container;
    /**
     * Holder that the save button template is inflated into during onViewCreated.
     */
    RelativeLayout buttonContainer;

    DataStore dataStore = null;

    /**
     * True when the shown profile has id 0; set in onViewCreated and read by the save handler to
     * pick create or update.
     */
    boolean isCreating;

    public SubProfileEditFr() {
        // Required empty public constructor
    }

    public static SubProfileEditFr newInstance() {
        return new SubProfileEditFr();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        /* Init data store */
        dataStore = DataStore.getInstance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(TAG, "onCreateView");

        View view = inflater.inflate(R.layout.layout_my_acc_subprofile_edit, container, false);
        Helper.setBackgroundDefault(view);

        this.container = view.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);

        /* Button container */
        this.buttonContainer = view.findViewById(R.id.rlBtnContainer);

        return view;

    }

    @Override
    public void onDestroyView() {

        Log.d(TAG, "onDestroyView");

        super.onDestroyView();

    }

    @Override
    public void onDetach() {

        Log.d(TAG, "onDetach");

        super.onDetach();

    }

    @Override
    public void onResume() {

        Log.d(TAG, "onResume");

        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Log.d(TAG, "onViewCreated");

        /*
         * Create / Update SubProfile item
         */
        final SubProfile profile = dataStore.getSubProfile();
        // An id of 0 selects create mode, which sets both the toolbar title and the AccountMgr
        // call used on save.
        this.isCreating = profile.id == 0;

        /* Setup toolbar */
        String title = this.dataStore.getLocalizedString(this.isCreating ? "_Create_SubProfile_" : "_Edit_SubProfile_").toUpperCase();
        Helper.setupToolbar(getActivity(), view, title, Menu.Icon.IC_BACK);

        /*
         * Setup items
         */
        final EditTextFormField etProfileName = Helper.setupFormField(getActivity(), view, "ProfileName", "_profile_name_");
        final EditTextFormField etName = Helper.setupFormField(getActivity(), view, "Name", "_name_");
        final EditTextFormField etSurname = Helper.setupFormField(getActivity(), view, "Surname", "_surname_");
        final EditTextFormField etEmail = Helper.setupFormField(getActivity(), view, "Email", "_email_");
        final EditTextFormField etMobile = Helper.setupFormField(getActivity(), view, "Mobile", "_mobile_");

        /*
         * Avatar
         */
        final ImageView ivAvatar = view.findViewById(R.id.ivAvatar);

        /*
         * Setup fields default values
         */
        etProfileName.setText(profile.profileName);
        // Fields start from the profile's current values, so an edit shows what is stored and a
        // new profile shows whatever DataStore.getSubProfile holds.
        etName.setText(profile.name);
        etSurname.setText(profile.surname);
        etEmail.setText(profile.email);
        etMobile.setText(profile.mobile);

        /* Set avatar photo */
        if (!Helper.isNullOrEmpty(profile.avatarUrl)) {
            // Loads only when the URL has text, so a null or empty URL leaves the layout's own
            // image.
            ImageLoader.loadImage(ivAvatar, profile.avatarUrl);
        }

        /* Select avatar click */
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click-in-progress flag in ScreenMgr blocks repeat taps; the other screens in
                // this package clear it at the end of onViewCreated.
                if (!ScreenMgr.getInstance().isClickInProgress()) {

                    /* Set click in progress */
                    ScreenMgr.getInstance().setClickInProgress();

                    // Avatar selection is handed to AccountMgr; this fragment does not change
                    // ivAvatar itself afterwards.
                    AccountMgr.getInstance().loadAvatars();

                }

            }
        });

        /*
         * Setup save button
         */
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false and then added explicitly, so the button takes the
        // container's layout params and is attached once.
        RelativeLayout rl = (RelativeLayout) li.inflate(R.layout.tmpl_button_no_deco, this.buttonContainer, false);
        this.buttonContainer.addView(rl);
        // The button label is the localized save text in upper case.
        MaterialItem item = new MaterialItem(rl, MaterialViewType.BUTTON_ACCENT_NO_DECO_ROUND, this.dataStore.getLocalizedString("_Save_").toUpperCase(), "", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches validate and copy the fields the same way; they differ in which
                // AccountMgr call saves and in whether DataStore is updated.
                if (isCreating) {

                    /* Check required fields */
                    if (etProfileName.getText().toString().isEmpty()) {
                        String errMsg = dataStore.getLocalizedString("_profile_name_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                        new CustomAlertDialog(getActivity()).showError(errMsg, null);
                        // Returning here leaves the profile unchanged, since the copy happens
                        // after the check.
                        return;
                    }

                    /* Update the item properties */
                    profile.profileName = etProfileName.getText().toString();
                    profile.name = etName.getText().toString();
                    profile.surname = etSurname.getText().toString();
                    profile.email = etEmail.getText().toString();
                    profile.mobile = etMobile.getText().toString();

                    // The create request takes the account id from DataStore together with the
                    // filled profile.
                    AccountMgr.getInstance().nordeLor(profile, dataStore.getAccountId(), new AccountMgr.OnTaskCompleted() {
                        @Override
                        public void onTaskCompleted(boolean success) {

                            // The callback may arrive after the fragment has left its activity, so
                            // a null activity skips all UI work.
                            if (success && getActivity() != null) {

                                /* Show parent fragment again to update UI */
                                BaseFragment fragment = (BaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag("tv.galderel.vod.fragments.menu.myAccount.mySettings.SubProfilesFr");
                                // Re-showing the sub-profile list lets it reflect the new entry;
                                // the lookup relies on SubProfilesFr being tagged with its full
                                // class name.
                                fragment.show();

                                /* Hide keyboard */
                                Helper.hideKeyboard(getActivity(), etProfileName);
                                // The keyboard is hidden and focus dropped before navigating back,
                                // so the keyboard does not stay open over the parent screen.
                                etProfileName.clearFocus();

                                ScreenMgr.getInstance().goBack();

                            }

                        }
                    });

                } else {

                    /* Check required fields */
                    if (etProfileName.getText().toString().isEmpty()) {
                        String errMsg = dataStore.getLocalizedString("_profile_name_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                        new CustomAlertDialog(getActivity()).showError(errMsg, null);
                        return;
                    }

                    /* Update the item properties */
                    profile.profileName = etProfileName.getText().toString();
                    profile.name = etName.getText().toString();
                    profile.surname = etSurname.getText().toString();
                    profile.email = etEmail.getText().toString();
                    profile.mobile = etMobile.getText().toString();

                    /* Save the edited sub-profile */
                    AccountMgr.getInstance().updateSubProfile(profile, new AccountMgr.OnTaskCompleted() {
                        @Override
                        public void onTaskCompleted(boolean success) {

                            // Failure does nothing here, leaving the user on the form.
                            if (success) {

                                /* Update item in data store */
                                dataStore.updateSubProfile(profile);

                                if (getActivity() == null) {
                                    return;
                                }

                                /* Show parent fragment again to update UI */
                                BaseFragment fragment = (BaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag("tv.galderel.vod.fragments.menu.myAccount.mySettings.SubProfilesFr");
                                // Same parent lookup as the create branch, so the list shows the
                                // edited values.
                                fragment.show();

                                /* Hide keyboard */
                                Helper.hideKeyboard(getActivity(), etProfileName);
                                etProfileName.clearFocus();

                                // Goes back only after a successful update.
                                ScreenMgr.getInstance().goBack();

                            }

                        }
                    });

                }

            }
        });
        Helper.setupMaterialItem(getActivity(), item);

        // init is overridden below with an empty body, so this call has no effect in this class.
        init();

    }

    /**
     * Empty override; the only shown caller is the end of onViewCreated.
     */
    @Override
    public void init() {
    }

}
