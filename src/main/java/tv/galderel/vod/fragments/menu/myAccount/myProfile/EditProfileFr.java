/*
 * Shows the stored profile in an editable form and passes the edited values to the account
 * manager. onViewCreated fills the name, surname, username, email and mobile fields from the
 * profile. It hides rows according to per-field options from DataStore and whether the platform is
 * mobile, then calls init to size the container by orientation. On a mobile platform the username
 * field is the phone number; otherwise it is the email address, and the save handler copies it
 * into mobile or email to match. Save is gated by ScreenMgr's shared click flag, which onResume
 * clears, and validation stops at the first failing rule.
 */
package tv.galderel.vod.fragments.menu.myAccount.myProfile;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.EditTextFormField;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.FormFieldOption;
import tv.galderel.vod.data.enums.FormFieldType;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Profile;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class EditProfileFr extends BaseFragment {
    private static final String TAG = EditProfileFr.class.getSimpleName();

    private DataStore dataStore;

    private LinearLayout container;

    private EditTextFormField nameField;
    private EditTextFormField surnameField;
    private EditTextFormField usernameField;
    private EditTextFormField emailField;
    private EditTextFormField mobileField;

    /**
     * In portrait the container fills its parent at the top. Otherwise its width is DisplayMgr's
     * scaled height and it is centered horizontally. It needs the container set by onCreateView,
     * so it runs at the end of onViewCreated.
     */
    @Override
    public void init() {
        if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.TOP;
            this.container.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayMgr.getInstance().getScaledHeight(),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            this.container.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        this.dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        View rootView = inflater.inflate(R.layout.layout_my_acc_edit_profile, container, false);
        Helper.setBackgroundDefault(rootView);

        this.container = rootView.findViewById(R.id.llContainer);
        // Turning off motion-event splitting stops two children from taking touches at once.
        this.container.setMotionEventSplittingEnabled(false);

        return rootView;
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
        super.onResume();
        Log.d(TAG, "onResume");
        // Re-enables the save button after returning to this screen.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        // Declared final so the click handler can read it. It decides whether the username holds a
        // phone number or an email address.
        final Boolean isMobile = DataStore.getInstance().isMobilePlatform();

        String editProfileLabel = this.dataStore.findNameByTypeAndSlugs("nav", "link", "edit-profile").toUpperCase();
        Helper.setupToolbar(this.getActivity(), view, editProfileLabel, new Menu.Icon[]{Menu.Icon.IC_BACK});

        // Every field is prefilled from this profile, including fields whose rows are hidden
        // below.
        Profile p = this.dataStore.getProfile();

        // This one option controls both name and surname. FFO_NONE hides both rows, and
        // FFO_REQUIRED makes both required on save.
        final FormFieldOption nameOption = this.dataStore.getFormFieldOption(FormFieldType.FFT_FULLNAME);
        this.nameField = Helper.setupFormField(this.getActivity(), view, "Name", "_name_");
        this.nameField.setText(p.name);

        if (nameOption == FormFieldOption.FFO_NONE) {
            View rlName = view.findViewById(R.id.rlName);
            rlName.setVisibility(View.GONE);
        }

        this.surnameField = Helper.setupFormField(this.getActivity(), view, "Surname", "_surname_");
        this.surnameField.setText(p.surname);

        if (nameOption == FormFieldOption.FFO_NONE) {
            View rlSurname = view.findViewById(R.id.rlSurname);
            rlSurname.setVisibility(View.GONE);
        }

        // The label and keyboard follow the platform: a phone keypad and the mobile label on
        // mobile platforms, and an email keyboard and the email label otherwise.
        this.usernameField = Helper.setupFormField(this.getActivity(), view, "Username", (isMobile ? "_mobile_" : "_email_"));
        this.usernameField.setInputType(isMobile ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        this.usernameField.setText(p.username);

        final FormFieldOption emailOption = this.dataStore.getFormFieldOption(FormFieldType.FFT_EMAIL);
        this.emailField = Helper.setupFormField(this.getActivity(), view, "Email", "_email_");
        this.emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        this.emailField.setText(p.email);

        // The email row shows only on a mobile platform whose email option is not FFO_NONE.
        // Elsewhere the username already is the email, so on a non-mobile platform the row is
        // hidden whatever the option says.
        if (!isMobile || emailOption == FormFieldOption.FFO_NONE) {
            View rlEmail = view.findViewById(R.id.rlEmail);
            rlEmail.setVisibility(View.GONE);
        }

        final FormFieldOption mobileOption = this.dataStore.getFormFieldOption(FormFieldType.FFT_MOBILE);
        this.mobileField = Helper.setupFormField(this.getActivity(), view, "Mobile", "_mobile_");
        this.mobileField.setInputType(InputType.TYPE_CLASS_PHONE);
        this.mobileField.setText(p.mobile);

        // This mirrors the email row. The mobile row shows only off mobile platforms, where the
        // username is the email, and only when the mobile option is not FFO_NONE.
        if (isMobile || mobileOption == FormFieldOption.FFO_NONE) {
            View rlMobile = view.findViewById(R.id.rlMobile);
            rlMobile.setVisibility(View.GONE);
        }

        RelativeLayout sendButton = view.findViewById(R.id.tmplRlButton);
        MaterialItem mi = new MaterialItem(sendButton, MaterialViewType.BUTTON_ACCENT_NO_DECO_ROUND, this.dataStore.getLocalizedString("_Save_").toUpperCase(), "", false, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Ignores a tap while an earlier one is still marked in progress.
                if (ScreenMgr.getInstance().isClickInProgress()) {
                    return;
                }

                // Prevent the button being bouncy
                ScreenMgr.getInstance().setClickInProgress();

                // Values are trimmed, so a field holding only spaces counts as empty.
                String name = nameField.getText().toString().trim();
                String surname = surnameField.getText().toString().trim();
                String username = usernameField.getText().toString().trim();
                String email = !isMobile ? username : emailField.getText().toString().trim();
                String mobile = isMobile ? username : mobileField.getText().toString().trim();

                // Rules run in this order: name, surname, email required, email format, mobile
                // required, mobile format. The first failure shows one error and stops.
                if (nameOption == FormFieldOption.FFO_REQUIRED && name.isEmpty()) {
                    CustomAlertDialog alert = new CustomAlertDialog(EditProfileFr.this.getActivity());
                    String error = dataStore.getLocalizedString("_name_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                    alert.showError(error, null);
                    return;
                }

                if (nameOption == FormFieldOption.FFO_REQUIRED && surname.isEmpty()) {
                    CustomAlertDialog alert = new CustomAlertDialog(EditProfileFr.this.getActivity());
                    String error = dataStore.getLocalizedString("_surname_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                    alert.showError(error, null);
                    return;
                }

                if (emailOption == FormFieldOption.FFO_REQUIRED && email.isEmpty()) {
                    CustomAlertDialog alert = new CustomAlertDialog(EditProfileFr.this.getActivity());
                    String error = dataStore.getLocalizedString("_email_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                    alert.showError(error, null);
                    return;
                }

                // The format check runs only for a non-empty email when the option is not
                // FFO_NONE, so a blank optional email passes.
                if (emailOption != FormFieldOption.FFO_NONE && !email.isEmpty() && !Helper.isValidEmail(email)) {
                    CustomAlertDialog alert = new CustomAlertDialog(EditProfileFr.this.getActivity());
                    String error = dataStore.getLocalizedString("_msg_invalid_email_");
                    alert.showError(error, null);
                    return;
                }

                if (mobileOption == FormFieldOption.FFO_REQUIRED  && mobile.isEmpty()) {
                    CustomAlertDialog alert = new CustomAlertDialog(EditProfileFr.this.getActivity());
                    String error = dataStore.getLocalizedString("_mobile_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                    alert.showError(error, null);
                    return;
                }

                // The phone format is checked only when mobileOption is FFO_REQUIRED, so a
                // non-empty mobile under an optional setting is sent without this check.
                if (mobileOption == FormFieldOption.FFO_REQUIRED  && !mobile.isEmpty() && !Helper.isValidPhone(mobile)) {
                    CustomAlertDialog alert = new CustomAlertDialog(EditProfileFr.this.getActivity());
                    String error = dataStore.getLocalizedString("_mobile_") + " " + dataStore.getLocalizedString("_msg_invalid_mobile_");
                    alert.showError(error, null);
                    return;
                }

                Helper.hideKeyboard(getActivity(), view);
                // The clicked view is passed in along with all five values. The completion
                // callback ignores the result, so the fields keep the edited text either way.
                AccountMgr.getInstance().editProfile(view, username, email, mobile, name, surname, new AccountMgr.OnTaskCompleted() {
                    @Override
                    public void onTaskCompleted(boolean successful) {
                    }
                });
            }
        });

        Helper.setupMaterialItem(this.getActivity(), mi);

        // Runs last, after the container and fields are ready.
        this.init();
    }

    public static EditProfileFr newInstance() {
        EditProfileFr fragment = new EditProfileFr();

        return fragment;
    }
}
