/*
 * Shows the forgot-password form with one identifier field and a reset button. onCreate fetches
 * the DataStore, and onCreateView inflates the layout and caches the container. onViewCreated
 * builds the toolbar, message, field and button, then calls init to size the container for the
 * orientation. The field holds an email address, or a phone number on mobile platforms. On tap,
 * the button validates the field and passes its value to AuthMgr.sendResetPassCode.
 */
package tv.galderel.vod.fragments.account;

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

/**
 * Holds the fragment for the forgot password layout. <br><br>
 */
public class ForgotPassFr extends BaseFragment {
    //region Fields
    private static final String TAG = ForgotPassFr.class.getSimpleName();
    private DataStore dataStore;
    /**
     * Assigned only in onViewCreated by Helper.setupFormField, so clearFieldFocus and the reset
     * handler depend on that method having run. It keeps the email name even when it holds a phone
     * number.
     */
    private EditTextFormField emailField;
    private LinearLayout container;

    /**
     * Hides the keyboard and clears focus only when the field is focused; the reset handler calls
     * it before anything else.
     */
    private void clearFieldFocus() {
        if (emailField.hasFocus()) {
            Helper.hideKeyboard(getActivity(), emailField);
            emailField.clearFocus();
        }
    }

    //endregion

    //region Constructors

    /**
     * Returns a new instance of this fragment. <br>
     * This fragment can be navigated to by using the {@link ScreenMgr}.
     * @return The new instance of this fragment
     */
    public static ForgotPassFr newInstance() {
        // Takes no parameters and attaches no arguments, since the screen needs no input from the
        // caller.
        ForgotPassFr f = new ForgotPassFr();
        f.release();
        return f;
    }

    //endregion

    //region Methods

    /**
     * Sets the layout according to the device's orientation. <br><br>
     * Landscape mode will have a center aligned container.
     */
    @Override
    public void init() {
        // Portrait fills the parent from the top, while landscape takes a width equal to
        // DisplayMgr's scaled height and centers it horizontally. It needs the container from
        // onCreateView.
        if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) { // portrait
            FrameLayout.LayoutParams lay = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lay.gravity = Gravity.TOP;
            container.setLayoutParams(lay);
        } else { // landscape
            FrameLayout.LayoutParams lay = new FrameLayout.LayoutParams(DisplayMgr.getInstance().getScaledHeight(), ViewGroup.LayoutParams.MATCH_PARENT);
            lay.gravity = Gravity.CENTER_HORIZONTAL;
            container.setLayoutParams(lay);
        }
    }

    //endregion

    //region Lifecycle Events

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataStore =  DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG,"onCreateView");
        View v = inflater.inflate(R.layout.layout_acc_pass_forgot, container, false);
        Helper.setBackgroundDefault(v);
        this.container = v.findViewById(R.id.llContainer);
        // With motion event splitting off, a touch goes to only one child at a time, so two
        // controls cannot take simultaneous taps.
        this.container.setMotionEventSplittingEnabled(false);
        return v;
    }

    @Override
    public void onDetach() {
        Log.d(TAG,"onDetach");
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG,"onResume");
        // Clears the flag that the reset handler sets, so the button works again when this screen
        // resumes.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    @Override
    public void onViewCreated(final View rootView, Bundle savedInstanceState) {
        Log.d(TAG,"onViewCreated");
        // Captured once and reused by the field setup and the handler, so both agree on whether
        // the field holds a phone or an email.
        final Boolean isMobile=DataStore.getInstance().isMobilePlatform();

        Menu.Icon[] customButtons={Menu.Icon.IC_BACK};
        Helper.setupToolbar(getActivity(),rootView,dataStore.getLocalizedString("_msg_title_Forgot_Password_").toUpperCase(),customButtons);

        TextViewBody txtForgotPassMsg = rootView.findViewById(R.id.txtForgotPassMsg);
        txtForgotPassMsg.setText(DataStore.getInstance().getLocalizedString("_msg_resend_reset_activation_code_"));

        // Email field
        if (isMobile) {
            // Both branches set up the same "Email" field; only the localized hint key and the
            // input type differ.
            emailField = Helper.setupFormField(getActivity(), rootView, "Email", "_mobile_");
            emailField.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        else{
            emailField = Helper.setupFormField(getActivity(), rootView, "Email", "_email_");
            emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        // Reset Button
        RelativeLayout btnReset = rootView.findViewById(R.id.tmplRlButton);
        MaterialItem matItemBtn = new MaterialItem(btnReset, MaterialViewType.BUTTON_ACCENT_NO_DECO_ROUND, dataStore.getLocalizedString("_Reset_").toUpperCase(), "", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFieldFocus();
                // Double-tap guard: later taps return here until onResume clears the flag set on
                // the next line.
                if (ScreenMgr.getInstance().isClickInProgress())
                    return;
                ScreenMgr.getInstance().setClickInProgress();

                // Neither value is trimmed; the text is validated and sent exactly as typed.
                String phone = "", email= "";
                if (isMobile) {
                    phone = emailField.getText().toString();
                } else {
                    email = emailField.getText().toString();
                }


                // The required check comes before the format check, so empty input gets the
                // required-field message rather than the invalid one. Example: an empty field on
                // mobile shows the mobile label followed by the field-is-required text.
                if(isMobile) {
                    if (phone.isEmpty()) {
                        new CustomAlertDialog(getActivity()).showError(dataStore.getLocalizedString("_mobile_") + " " + dataStore.getLocalizedString("_msg_field_is_required_"), null);
                        return;
                    } else if (!Helper.isValidPhone(phone)) {
                        new CustomAlertDialog(getActivity()).showError(dataStore.getLocalizedString("_msg_invalid_mobile_"), null);
                        return;
                    }
                }
                else {
                    if (email.isEmpty()) {
                        new CustomAlertDialog(getActivity()).showError(dataStore.getLocalizedString("_email_") + " " + dataStore.getLocalizedString("_msg_field_is_required_"), null);
                        return;
                    } else if (!Helper.isValidEmail(email)) {
                        new CustomAlertDialog(getActivity()).showError(dataStore.getLocalizedString("_msg_invalid_email_"), null);
                        return;
                    }
                }

                // Both branches call the same method; only the identifier passed differs.
                if(isMobile) {
                    AuthMgr.getInstance().sendResetPassCode(v, phone);
                }
                else {
                    AuthMgr.getInstance().sendResetPassCode(v, email);
                }
            }
        });
        // The click listener above was handed to the MaterialItem, and this call sets that item up
        // on the template button.
        Helper.setupMaterialItem(getActivity(),matItemBtn);

        init();
    }

    //endregion
}
