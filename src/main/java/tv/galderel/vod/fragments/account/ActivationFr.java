/*
 * Shows the account activation form, where the user enters an email address, or a phone number on
 * mobile platforms, plus a numeric activation code. onCreate fetches the DataStore, which
 * onCreateView then uses to inflate the layout, load the partner logo, set localized texts, cache
 * the fields and buttons, and prefill the identifier from an optional "email" argument.
 * onViewCreated configures the fields for the platform, styles them and wires the two buttons. It
 * calls init last, once the container exists. Confirm validates the input and passes it to
 * AuthMgr.activate, while resend opens the resend-activation-code screen.
 */
package tv.galderel.vod.fragments.account;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.EditTextFormField;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

/**
 * Holds the fragment for the activation layout. <br><br>
 */
public class ActivationFr extends BaseFragment {
    //region Fields

    private static final String TAG = ActivationFr.class.getSimpleName();
    /**
     * Set in onCreate and read in onCreateView, so onCreate must run first, which the fragment
     * lifecycle ensures.
     */
    private DataStore dataStore;
    /**
     * Despite its name, emailField holds a phone number when the platform is mobile; onViewCreated
     * switches its hint and input type to match.
     */
    private EditTextFormField emailField, codeField;
    private ImageView logoView;
    private TextView registrationView, messageView;
    /**
     * Both buttons are found in onCreateView but only get their text, backgrounds and listeners in
     * onViewCreated.
     */
    private Button confirmButton, resendButton;
    private LinearLayout container;

    /**
     * Hides the keyboard and drops focus only when the code field has it, so a focused email field
     * keeps its focus. Both click handlers call it first, before any early return.
     */
    private void clearCodeFocus() {
        if (codeField.hasFocus()) {
            Helper.hideKeyboard(getActivity(), codeField);
            codeField.clearFocus();
        }
    }

    //endregion

    //region Constructors

    /**
     * Returns a new instance of this fragment. <br>
     * This fragment can be navigated to by using the {@link ScreenMgr}.
     *
     * @return The new instance of this fragment
     */
    public static ActivationFr newInstance() {
        // No arguments are attached here; release is called on every new instance before it is
        // returned.
        ActivationFr f = new ActivationFr();
        f.release();
        return f;
    }

    //endregion

    //region Methods

    private void styleField(EditTextFormField editTextFormField) {
        // Gives a field a white background with black text and dark gray hints. onViewCreated
        // calls setRoundedBackground on both fields after this, so that call's background is the
        // last one applied.
        editTextFormField.setBackgroundColor(getResources().getColor(R.color.white));
        editTextFormField.setTextColor(getResources().getColor(R.color.black));
        editTextFormField.setHintTextColor(getResources().getColor(R.color.darkGray));
    }

    /**
     * Sets the layout according to the device's orientation. <br><br>
     * Landscape mode will have a center aligned container.
     */
    @Override
    public void init() {
        // Portrait fills the parent from the top, while landscape takes a width equal to
        // DisplayMgr's scaled height and centers it horizontally, giving a narrower column. It
        // dereferences container, so it may only run after onCreateView.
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
        Log.d(TAG, "onCreate");
        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.layout_acc_activation, container, false);
        Helper.setBackgroundDefault(v);
        this.container = v.findViewById(R.id.llContainer);
        // With motion event splitting off, a touch goes to only one child at a time, so two
        // controls such as both buttons cannot take simultaneous taps.
        this.container.setMotionEventSplittingEnabled(false);

        //get logo from tenant and set it
        final TenantMgr tenantMgr = TenantMgr.getInstance();
        logoView = v.findViewById(R.id.imgHeadLogo);
        // The logo is loaded only when a partner is configured; otherwise the image from the
        // layout stays.
        if (tenantMgr.getPartner() != null) {
            ImageLoader.loadImage(logoView, tenantMgr.getPartner().logoLrg);
        }

        registrationView = v.findViewById(R.id.tvRegistration);
        registrationView.setText(dataStore.getLocalizedString("_registration_").toUpperCase());
        registrationView.setTextColor(UIConfigMgr.getInstance().getColors().textColor);

        messageView = v.findViewById(R.id.txtActivationMsg);
        messageView.setText(dataStore.getLocalizedString("_msg_activate_your_account_"));

        // Get the fields in the layout
        emailField = v.findViewById(R.id.etEmail);
        codeField = v.findViewById(R.id.etActivationCode);

        // Get the buttons
        confirmButton = v.findViewById(R.id.btnConfirm);
        resendButton = v.findViewById(R.id.btnResend);

        // newInstance attaches no arguments, so the bundle is null unless a caller sets one, and
        // the field then stays empty. A bundle without an "email" key yields null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String email = bundle.getString("email");
            emailField.setText(email);
        }
        return v;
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
        // Resets the flag that the confirm handler sets, so the button works again when this
        // screen resumes.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    @Override
    public void onViewCreated(final View rootView, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        // Captured once per view creation, so the field setup below and the confirm handler agree
        // on whether the field is a phone or an email.
        final Boolean isMobile = DataStore.getInstance().isMobilePlatform();

        Menu.Icon[] customButtons = {Menu.Icon.IC_BACK};
        Helper.setupToolbar(getActivity(), rootView, "", customButtons);

        if (isMobile) {
            emailField.setHint(dataStore.getLocalizedString("_mobile_")); // this is the email field
            emailField.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            emailField.setHint(dataStore.getLocalizedString("_email_")); // this is the email field
            emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        codeField.setHint(dataStore.getLocalizedString("_activation_code_")); // this is the activation code field
        // The confirm handler only checks that the code is non-empty, not its length.
        codeField.setInputType(InputType.TYPE_CLASS_NUMBER);

        // style form fields to have a light background
        styleField(emailField);
        styleField(codeField);

        // Confirm button
        confirmButton.setText(dataStore.getLocalizedString("_confirm_registration_"));

        // Resend button
        resendButton.setText(dataStore.getLocalizedString("_resend_activation_code_"));

        int bgColor = UIConfigMgr.getInstance().getColors().accentColor;

        Helper.setRoundedBackground(confirmButton, bgColor, bgColor);
        Helper.setRoundedBackground(resendButton, Color.WHITE, Color.BLACK);
        Helper.setRoundedBackground(codeField, Color.WHITE, Color.DKGRAY);
        Helper.setRoundedBackground(emailField, Color.WHITE, Color.WHITE);

        // setup resend button
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCodeFocus();
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.RESEND_ACTIVATION_CODE, null, false);

            }
        });

        // setup confirm button
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCodeFocus();
                // Double-tap guard: any further tap returns here until onResume clears the flag
                // set on the next line.
                if (ScreenMgr.getInstance().isClickInProgress()) {
                    return;
                }
                ScreenMgr.getInstance().setClickInProgress();

                String phone = "";
                String email = "";
                if (isMobile) {
                    phone = emailField.getText().toString(); // get the email field
                } else {
                    email = emailField.getText().toString().trim(); // get the email field

                }
                String actCode = codeField.getText().toString(); // get the activation code
                // Checks run in order: identifier required, identifier format, then code required.
                // Each failure shows one error dialog and stops. Example: a valid email with an
                // empty code passes the first two checks and shows the activation-code-required
                // message.
                if (isMobile) {
                    if (phone.isEmpty()) {
                        new CustomAlertDialog(getActivity()).showError(dataStore.getLocalizedString("_mobile_") + " " + dataStore.getLocalizedString("_msg_field_is_required_"), null);
                        return;
                    } else if (!Helper.isValidPhone(phone)) {
                        new CustomAlertDialog(getActivity()).showError(dataStore.getLocalizedString("_msg_invalid_mobile_"), null);
                        return;
                    }
                } else {
                    if (email.isEmpty()) {
                        new CustomAlertDialog(getActivity()).showError(dataStore.getLocalizedString("_email_") + " " + dataStore.getLocalizedString("_msg_field_is_required_"), null);
                        return;
                    } else if (!Helper.isValidEmail(email)) {
                        new CustomAlertDialog(getActivity()).showError(dataStore.getLocalizedString("_msg_invalid_email_"), null);
                        return;
                    }


                }
                if (actCode.isEmpty()) {
                    new CustomAlertDialog(getActivity()).showError(dataStore.getLocalizedString("_activation_code_") + " " + dataStore.getLocalizedString("_msg_field_is_required_"), null);
                    return;
                }
                // The same activate method receives whichever identifier was validated, along with
                // rootView.
                if (isMobile) {
                    AuthMgr.getInstance().activate(rootView, phone, actCode); // activate the user using the mobile number and activation code
                } else
                    AuthMgr.getInstance().activate(rootView, email, actCode); // activate the user using the email and activation code

            }
        });

        init();
    }

    //endregion
}
