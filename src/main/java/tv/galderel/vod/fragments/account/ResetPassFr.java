/*
 * Builds and runs a reset-password screen. The user enters a mobile number or email (chosen by the
 * platform flag), an activation code and a new password twice, then taps a button that validates
 * the input and passes it to AuthMgr.resetPassword. onCreate caches the DataStore, onCreateView
 * inflates the layout and keeps its container, and onViewCreated wires the fields, link and button
 * before calling init to size the container for the orientation. A ScreenMgr click-in-progress
 * flag is set on each tap the button accepts and cleared in onResume.
 */
package tv.galderel.vod.fragments.account;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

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

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.EditTextFormField;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class ResetPassFr extends BaseFragment {

    //region PRIVATE DATA MEMBERS
    private static final String logTag = ResetPassFr.class.getSimpleName();

    /**
     * Cached in onCreate and read by onViewCreated and the button listener; the framework calls
     * onCreate first, so it is set by the time those run.
     */
    private DataStore dataStore;

    /**
     * Layout root taken from the inflated view in onCreateView; init resizes it, so init must not
     * run before onCreateView has assigned it.
     */
    private LinearLayout container;
    /**
     * Assigned only in onViewCreated and null until then, so clearFieldFocus and the button
     * listener rely on the view having been set up first.
     */
    private EditTextFormField identifierField, activationCodeField, passwordField,
            confirmPasswordField;
    //endregion

    //region CONSTRUCTOR METHODS
    public static ResetPassFr newInstance() {
        // Builds the fragment and calls release() on it before returning it; no arguments bundle
        // is attached.
        ResetPassFr fragment = new ResetPassFr();
        fragment.release();
        return fragment;
    }
    //endregion

    //region UTILITY METHODS
    private void clearFieldFocus() {
        // Hides the soft keyboard and drops focus for whichever of the four fields holds it; each
        // check is independent, so calling this when no field has focus does nothing.
        if (identifierField.hasFocus()) {
            Helper.hideKeyboard(getActivity(), identifierField);
            identifierField.clearFocus();
        }
        if (activationCodeField.hasFocus()) {
            Helper.hideKeyboard(getActivity(), activationCodeField);
            activationCodeField.clearFocus();
        }
        if (passwordField.hasFocus()) {
            Helper.hideKeyboard(getActivity(), passwordField);
            passwordField.clearFocus();
        }
        if (confirmPasswordField.hasFocus()) {
            Helper.hideKeyboard(getActivity(), confirmPasswordField);
            confirmPasswordField.clearFocus();
        }
    }
    //endregion

    //region OVERRIDE METHODS
    @Override
    public void init() {
        // Portrait fills the parent and pins to the top; landscape uses the scaled height as the
        // width and centres it, so a scaled height of 720 gives a container 720 wide and full
        // height in the middle of the screen.
        if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
            layoutParams.gravity = Gravity.TOP;
            container.setLayoutParams(layoutParams);
        }
        else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    DisplayMgr.getInstance().getScaledHeight(), MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            container.setLayoutParams(layoutParams);
        }
    }
    //endregion

    //region LIFE-CYCLE METHODS
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate");

        // init data members
        dataStore = DataStore.getInstance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // parent itself.
        View rootView = inflater.inflate(R.layout.layout_acc_pass_reset, container, false);

        Helper.setBackgroundDefault(rootView);

        this.container = rootView.findViewById(R.id.llContainer);
        // With splitting off, a second finger that lands on another child while the first is down
        // is not sent to that child as its own touch, so two controls cannot be pressed at once.
        this.container.setMotionEventSplittingEnabled(false);

        return rootView;
    }

    @Override
    public void onDetach() {
        Log.d(logTag, "onDetach");
        super.onDetach();
    }

    @Override
    public void onResume() {
        // Clears the shared ScreenMgr flag each time the screen comes back to the front, so the
        // Activate button accepts taps again.
        super.onResume();
        Log.d(logTag, "onResume");

        // reset in-progress click event
        ScreenMgr.getInstance().clearClickInProgress();

    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // isMobile is read once and captured by the button listener, so the identifier label,
        // keyboard type, validation and the value sent all follow the same platform choice for
        // this view's life.
        Log.d(logTag, "onViewCreated");

        // init data members
        final Boolean isMobile = DataStore.getInstance().isMobilePlatform();

        //region SHOW NAV BAR
        String pageTitle = dataStore.getLocalizedString("_msg_title_Reset_Password_").toUpperCase();
        // The title key is uppercased with the default locale, and only a back icon is requested.
        Helper.setupToolbar(getActivity(), rootView, pageTitle, new Menu.Icon[]{Menu.Icon.IC_BACK});
        //endregion

        //region DISPLAY RESET PASSWORD MESSAGE
        TextViewBody txtVwResetPassMsg = rootView.findViewById(R.id.txtResetPassMsg);
        txtVwResetPassMsg.setText(DataStore.getInstance().getLocalizedString("_msg_reset_password_"));
        //endregion

        //region MOBILE or EMAIL
        if (isMobile) {
            // Both branches register the field under the same "Email" key; only the label key and
            // the keyboard type (phone digits or email text) differ.
            identifierField = Helper.setupFormField(getActivity(), rootView, "Email", "_mobile_");
            identifierField.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        else {
            identifierField = Helper.setupFormField(getActivity(), rootView, "Email", "_email_");
            identifierField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        //endregion

        //region ACTIVATION_CODE
        activationCodeField = Helper.setupActivationCodeField(getActivity(), rootView);
        //endregion

        //region PASSWORD
        passwordField = Helper.setupPasswordField(getActivity(), rootView, "Password", "_password_");
        //endregion

        //region CONFIRM PASSWORD
        confirmPasswordField = Helper.setupPasswordField(getActivity(), rootView, "ConfirmPassword", "_confirm_password_");
        //endregion

        //region RESEND ACTIVATION CODE
        Helper.setupLinkText(getActivity(), rootView, "ResendActivationCode", "_msg_linktext_resend_activation_code_", ScreenMgr.Type.RESEND_ACTIVATION_CODE, new View.OnClickListener() {
            // Clears focus so the keyboard closes before leaving; unlike the Activate button, this
            // link neither checks nor sets the click-in-progress flag.
            @Override
            public void onClick(View view) {
                //clear field focus
                clearFieldFocus();

                // proceed to resend activation code screen
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.RESEND_ACTIVATION_CODE, null, false);
            }
        });
        //endregion

        //region ACTIVATE BUTTON
        RelativeLayout rlButton = rootView.findViewById(R.id.tmplRlButton);
        // The accent button's listener runs the whole submit path. Focus is cleared before the
        // in-progress guard, so the keyboard closes even when the tap is then ignored.
        MaterialItem matItem = new MaterialItem(rlButton,
                MaterialViewType.BUTTON_ACCENT, dataStore.getLocalizedString("_Activate_"), "", false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //clear field focus
                        clearFieldFocus();

                        // prevent this function from executing when a
                        // click event is in progress
                        if (ScreenMgr.getInstance().isClickInProgress())
                            return;

                        // set click event in progress
                        ScreenMgr.getInstance().setClickInProgress();

                        //region RETRIEVE FIELD VALUES
                        String strActivationCode = activationCodeField.getText().toString();
                        // Only one of strMobile and strEmail gets filled below. The other stays
                        // empty and is not passed to resetPassword.
                        String strPassword = passwordField.getText().toString();
                        String strConfirmPassword = confirmPasswordField.getText().toString();
                        String strMobile = "", strEmail = "";
                        //endregion

                        //region FIELD VALIDATION

                        // --- MOBILE or EMAIL ---
                        if (isMobile) {
                            // Checks run in a fixed order and stop at the first failure, showing
                            // one error dialog: identifier required, identifier format, activation
                            // code, password, confirmation, then the match.
                            strMobile = identifierField.getText().toString();
                            if (strMobile.isEmpty()) {
                                // The message is the field's localized label and the localized
                                // "field is required" text, joined with a space.
                                String strErrMsg = dataStore.getLocalizedString("_mobile_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                                new CustomAlertDialog(getActivity()).showError(strErrMsg, null);
                                return;
                            }
                        }
                        else {
                            strEmail = identifierField.getText().toString();
                            if (strEmail.isEmpty()) {
                                String strErrMsg = dataStore.getLocalizedString("_email_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                                new CustomAlertDialog(getActivity()).showError(strErrMsg, null);
                                return;
                            }
                        }

                        // --- MOBILE NUMBER or EMAIL VALIDATION ---
                        if (isMobile) {
                            // The format check runs only after the empty check has passed, so an
                            // empty value reports "required" rather than "invalid".
                            if (!Helper.isValidPhone(strMobile)) {
                                String strErrMsg = dataStore.getLocalizedString("_msg_invalid_mobile_");
                                new CustomAlertDialog(getActivity()).showError(strErrMsg, null);
                                return;
                            }
                        }
                        else {
                            if (!Helper.isValidEmail(strEmail)) {
                                String strErrMsg = dataStore.getLocalizedString("_msg_invalid_email_");
                                new CustomAlertDialog(getActivity()).showError(strErrMsg, null);
                                return;
                            }
                        }
                        // --- ACTIVATION CODE ---
                        if (strActivationCode.isEmpty()) {
                            String strErrMsg = dataStore.getLocalizedString("_activation_code_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                            new CustomAlertDialog(getActivity()).showError(strErrMsg, null);
                            return;
                        }

                        // --- PASSWORD ---
                        if (strPassword.isEmpty()) {
                            String strErrMsg = dataStore.getLocalizedString("_password_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                            new CustomAlertDialog(getActivity()).showError(strErrMsg, null);
                            return;
                        }

                        // --- CONFIRM PASSWORD  ---
                        if (strConfirmPassword.isEmpty()) {
                            String strErrMsg = dataStore.getLocalizedString("_confirm_password_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                            new CustomAlertDialog(getActivity()).showError(strErrMsg, null);
                            return;
                        }

                        // --- CONFIRM PASSWORD ERROR ---
                        if (!strConfirmPassword.contentEquals(strPassword)) {
                            String strErrMsg = dataStore.getLocalizedString("_msg_confirm_password_error_");
                            new CustomAlertDialog(getActivity()).showError(strErrMsg, null);
                            return;
                        }
                        //endregion

                        //region RESET PASSWORD
                        if (isMobile)
                            AuthMgr.getInstance().resetPassword(view, strMobile, strActivationCode, strPassword, strConfirmPassword);
                        else
                            AuthMgr.getInstance().resetPassword(view, strEmail, strActivationCode, strPassword, strConfirmPassword);
                        //endregion
                    }
                });

        Helper.setupMaterialItem(getActivity(), matItem);
        //endregion

        // apply container layout for the current orientation
        init();

    }
    //endregion
}
