/*
 * Builds and runs the account sign-up form. onCreate takes the DataStore singleton and
 * onCreateView inflates the layout and keeps its container. onViewCreated then fills the labels
 * with localized strings, shows, hides or stars each row according to the per-field options from
 * DataStore, wires the link texts and the sign-up button, and finally calls init to size the
 * container for the current orientation. Whether the platform counts as mobile decides whether the
 * username row collects a phone number or an e-mail address, and which of the separate e-mail and
 * mobile rows is hidden. The sign-up click reads every field and checks them in a fixed order,
 * stopping at the first failure with an error dialog. It hands the values to AuthMgr only when the
 * terms switch is on.
 */
package tv.galderel.vod.fragments.account;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.EditTextFormField;
import tv.galderel.vod.components.customViews.TextViewLabel;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.enums.FormFieldOption;
import tv.galderel.vod.data.enums.FormFieldType;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.WebViewData;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Const;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

/**
 * Fragment that owns the sign-up form. Its view fields are assigned in onCreateView and
 * onViewCreated, so they are null until the view exists.
 */
public class SignupFr extends BaseFragment {

    private static final String TAG = SignupFr.class.getSimpleName();

    /**
     * Set in onCreate, which runs before onCreateView and onViewCreated, so both of those can read
     * it.
     */
    private DataStore dataStore;

    /**
     * Form inputs looked up in onViewCreated. usernameField holds either the mobile number or the
     * e-mail address, depending on the platform.
     */
    private EditTextFormField firstNameField, surnameField, usernameField, emailField,
            mobileField, passwordField, address1Field, address2Field;

    /**
     * Root row container from the layout, kept so that init can replace its layout params after
     * the view is built.
     */
    private LinearLayout container;

    /**
     * Both switches start unchecked. termsSwitch decides whether sign-up proceeds, and
     * campaignsSwitch's state is passed through to the sign-up call.
     */
    private SwitchButton termsSwitch, campaignsSwitch;

    private TextView signupText;
    private TextView headingText;

    private Spinner agesSpinner, genderSpinner;

    private ImageView logoImage;

    /**
     * Link collections found by walking the root collection tree in onViewCreated. After that
     * method runs, termsLink is not null because a placeholder is created when no match is found.
     * campaignsLink may stay null.
     */
    private Collection termsLink, campaignsLink;

    /**
     * Hides the soft keyboard and clears focus, but only for the e-mail and password fields. Other
     * fields keep their focus. Each link and button handler calls this first, before navigating or
     * validating.
     */
    private void dismissKeyboard() {
        if (emailField.hasFocus()) {
            Helper.hideKeyboard(getActivity(), emailField);
            emailField.clearFocus();
        }
        if (passwordField.hasFocus()) {
            Helper.hideKeyboard(getActivity(), passwordField);
            passwordField.clearFocus();
        }
    }

    /**
     * Factory for this screen. It calls release() on the new fragment before returning it, so
     * callers should use this rather than the constructor.
     */
    public static SignupFr newInstance() {
        SignupFr signupFr = new SignupFr();

        signupFr.release();

        return signupFr;
    }

    /**
     * In portrait the container fills the parent and sits at the top. In landscape its width is
     * set to DisplayMgr's scaled height and it is centred, so the form is narrower than the
     * screen; for example, a scaled height of 720 gives a 720-pixel-wide column. The container
     * must already be assigned, which is why this is called at the end of onViewCreated.
     */
    @Override
    public void init() {
        if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.TOP;
            container.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayMgr.getInstance().getScaledHeight(), FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            container.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // parent itself.
        View rootView = inflater.inflate(R.layout.layout_acc_signup, container, false);

        Helper.setBackgroundDefault(rootView);

        this.container = rootView.findViewById(R.id.llContainer);
        // With motion-event splitting off, simultaneous touches from different pointers are not
        // delivered to separate child views at once.
        this.container.setMotionEventSplittingEnabled(false);

        return rootView;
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
        // Resets the shared click-in-progress flag that the sign-up button sets, so the button
        // responds again when this screen comes back.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        // Decides which identifier the username row collects and which extra contact row is shown.
        // It is final so that the button listener can read it.
        final Boolean isMobile = DataStore.getInstance().isMobilePlatform();

        // Toolbar with an empty title and only the back icon.
        Helper.setupToolbar(getActivity(), view, "", new Menu.Icon[]{Menu.Icon.IC_BACK});

        // Kept for inflating the sign-up button template further down.
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TenantMgr tenantMgr = TenantMgr.getInstance();
        this.logoImage = view.findViewById(R.id.imgSignupLogo);
        // The logo is loaded only when a partner is set; otherwise the image view keeps what the
        // layout gives it.
        if (tenantMgr.getPartner() != null) {
            ImageLoader.loadImage(logoImage, tenantMgr.getPartner().logoLrg);
        }

        this.signupText = view.findViewById(R.id.tvSignup);
        // toUpperCase without an argument uses the device's default locale.
        this.signupText.setText(dataStore.getLocalizedString("_SIGN_UP_").toUpperCase());
        this.signupText.setTextColor(UIConfigMgr.getInstance().getColors().titleTextColor);

        this.headingText = view.findViewById(R.id.tvHeading);
        this.headingText.setText(dataStore.getLocalizedString("_signup_heading_msg_"));

        // One drawable instance is set as the background of every bordered row below, so any
        // change to it shows on all of them at once.
        GradientDrawable shape = new GradientDrawable();
        shape.setStroke(Const.getStrokeWidth(), UIConfigMgr.getInstance().getColors().borderColor);
        shape.setCornerRadius(Const.getCornerRadius());

        // The label gets " *" when the option is FFO_REQUIRED, and the row is removed when it is
        // FFO_NONE. The surname row below reads this same option, so the two rows appear, hide and
        // become required together.
        final FormFieldOption firstName = dataStore.getFormFieldOption(FormFieldType.FFT_FULLNAME);
        view.findViewById(R.id.llFirstName).setBackground(shape);
        TextView lblFirstName = view.findViewById(R.id.lblFirstName);
        lblFirstName.setText(dataStore.getLocalizedString("_name_") +
                (firstName == FormFieldOption.FFO_REQUIRED ? " *" : ""));
        this.firstNameField = view.findViewById(R.id.etFirstName);
        if (firstName == FormFieldOption.FFO_NONE) {
            view.findViewById(R.id.rlFirstName).setVisibility(View.GONE);
        }

        view.findViewById(R.id.llSurname).setBackground(shape);
        TextView lblSurname = view.findViewById(R.id.lblSurname);
        lblSurname.setText(dataStore.getLocalizedString("_surname_") +
                (firstName == FormFieldOption.FFO_REQUIRED ? " *" : ""));
        this.surnameField = view.findViewById(R.id.etSurname);
        if (firstName == FormFieldOption.FFO_NONE) {
            view.findViewById(R.id.rlSurname).setVisibility(View.GONE);
        }

        // The username is the mobile number or the e-mail address, depending on the platform
        view.findViewById(R.id.llUsername).setBackground(shape);
        TextView lblUsername = view.findViewById(R.id.lblUsername);
        // This label carries the required star whatever the form-field options say.
        lblUsername.setText((isMobile ?
                dataStore.getLocalizedString("_mobile_") :
                dataStore.getLocalizedString("_email_")) + " *");
        this.usernameField = view.findViewById(R.id.etUsername);
        // A phone keypad is used for mobile platforms, and an e-mail text keyboard otherwise.
        this.usernameField.setInputType(isMobile ?
                InputType.TYPE_CLASS_PHONE :
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        final FormFieldOption emailKind = dataStore.getFormFieldOption(FormFieldType.FFT_EMAIL);
        view.findViewById(R.id.llEmail).setBackground(shape);
        TextView lblEmail = view.findViewById(R.id.lblEmail);
        lblEmail.setText(dataStore.getLocalizedString("_email_") +
                (emailKind == FormFieldOption.FFO_REQUIRED ? " *" : ""));
        this.emailField = view.findViewById(R.id.etEmail);
        this.emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The e-mail row is shown only on a mobile platform and only when the option is not
        // FFO_NONE. Elsewhere the username already is the e-mail address, and the click handler
        // takes it from there.
        if (!isMobile || emailKind == FormFieldOption.FFO_NONE) {
            view.findViewById(R.id.rlEmail).setVisibility(View.GONE);
        }

        final FormFieldOption mobile = dataStore.getFormFieldOption(FormFieldType.FFT_MOBILE);
        view.findViewById(R.id.llMobile).setBackground(shape);
        TextView lblMobile = view.findViewById(R.id.lblMobile);
        lblMobile.setText(dataStore.getLocalizedString("_mobile_") +
                (mobile == FormFieldOption.FFO_REQUIRED ? " *" : ""));
        this.mobileField = view.findViewById(R.id.etMobile);
        this.mobileField.setInputType(InputType.TYPE_CLASS_PHONE);
        // This mirrors the e-mail row: the mobile row shows only off the mobile platform, where
        // the username is the e-mail, and only when the option is not FFO_NONE.
        if (isMobile || mobile == FormFieldOption.FFO_NONE) {
            view.findViewById(R.id.rlMobile).setVisibility(View.GONE);
        }

        view.findViewById(R.id.llPassword).setBackground(shape);
        TextView lblPassword = view.findViewById(R.id.lblPassword);
        lblPassword.setText(dataStore.getLocalizedString("_password_") + " *");
        this.passwordField = view.findViewById(R.id.etPassword);
        // The password variation masks input and needs the text class flag alongside it.
        this.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // One option governs both address rows, but only the first row gets a star and a required
        // check.
        final FormFieldOption addresses = dataStore.getFormFieldOption(FormFieldType.FFT_ADDRESS);

        view.findViewById(R.id.llAddress1).setBackground(shape);
        TextView lblAddress1 = view.findViewById(R.id.lblAddress1);
        lblAddress1.setText(dataStore.getLocalizedString("_address_one_") +
                (addresses == FormFieldOption.FFO_REQUIRED ? " *" : ""));
        this.address1Field = view.findViewById(R.id.etAddress1);
        if (addresses == FormFieldOption.FFO_NONE) {
            view.findViewById(R.id.llAddress1).setVisibility(View.GONE);
        }

        view.findViewById(R.id.llAddress2).setBackground(shape);
        TextView lblAddress2 = view.findViewById(R.id.lblAddress2);
        lblAddress2.setText(dataStore.getLocalizedString("_address_two_"));
        this.address2Field = view.findViewById(R.id.etAddress2);
        if (addresses == FormFieldOption.FFO_NONE) {
            view.findViewById(R.id.llAddress2).setVisibility(View.GONE);
        }

        final FormFieldOption ageKind = dataStore.getFormFieldOption(FormFieldType.FFT_AGE);
        RelativeLayout rlAge = view.findViewById(R.id.rlAge);
        ImageView imgAgeArrow = rlAge.findViewById(R.id.imgAgeArrow);
        Helper.setImageTint(getActivity(), imgAgeArrow, UIConfigMgr.getInstance().getColors().borderColor);
        TextViewLabel lblAge = view.findViewById(R.id.lblAge);
        lblAge.setText(dataStore.getLocalizedString("_age_"));
        // INVISIBLE rather than GONE keeps the age cell's space in the shared row, so the gender
        // cell does not move.
        if (ageKind == FormFieldOption.FFO_NONE) {
            rlAge.setVisibility(View.INVISIBLE);
            lblAge.setVisibility(View.INVISIBLE);
        }

        final FormFieldOption gender = dataStore.getFormFieldOption(FormFieldType.FFT_GENDER);
        RelativeLayout rlGender = view.findViewById(R.id.rlGender);
        ImageView imgGenderArrow = rlGender.findViewById(R.id.imgGenderArrow);
        Helper.setImageTint(getActivity(), imgGenderArrow, UIConfigMgr.getInstance().getColors().borderColor);
        TextViewLabel lblGender = view.findViewById(R.id.lblGender);
        lblGender.setText(dataStore.getLocalizedString("_gender_"));
        if (gender == FormFieldOption.FFO_NONE) {
            rlGender.setVisibility(View.INVISIBLE);
            lblGender.setVisibility(View.INVISIBLE);
        }

        view.findViewById(R.id.sepAgeGender).setBackgroundColor(UIConfigMgr.getInstance().getColors().borderColor);
        LinearLayout llAgeGender = view.findViewById(R.id.llAgeGender);
        llAgeGender.setBackground(shape);
        // The whole age and gender row is removed only when both options are FFO_NONE. If just one
        // is FFO_NONE, only that half is made invisible.
        if (ageKind == FormFieldOption.FFO_NONE && gender == FormFieldOption.FFO_NONE) {
            llAgeGender.setVisibility(View.GONE);
        }

        this.agesSpinner = view.findViewById(R.id.spinnerAges);
        this.genderSpinner = view.findViewById(R.id.spinnerGender);

        // The selected items of these adapters are read with toString in the click handler. The
        // age text is parsed to a number there, and the gender text is sent as it is.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner, Const.AGE_OPTIONS);
        this.agesSpinner.setAdapter(spinnerArrayAdapter);

        ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner, Const.GENDER_OPTIONS);
        this.genderSpinner.setAdapter(spinnerArrayAdapter1);

        TextViewLabel lblTerms = view.findViewById(R.id.lblTerms);
        lblTerms.setText(DataStore.getInstance().getLocalizedString("_msg_linktext_terms_conditions_"));
        // The "Terms" key picks out which switch Helper sets up. The initial state is unchecked.
        this.termsSwitch = Helper.setupSwitch(getActivity(), view, "Terms", Boolean.FALSE);

        TextViewLabel lblCampaigns = view.findViewById(R.id.lblCampaigns);
        lblCampaigns.setText(DataStore.getInstance().getLocalizedString("_msg_linktext_campaigns_accepted_"));
        this.campaignsSwitch = Helper.setupSwitch(getActivity(), view, "Campaigns", Boolean.FALSE);

        // Walks three levels: root children of type "nav" with slug "mobile-menu", then "gen"
        // children with slug "about", then their "link" children. There is no break, so if several
        // entries match, the last one found wins. For example, two "terms-conditions" links under
        // "about" leave termsLink pointing at the second.
        List<Collection> collections = this.dataStore.getRootCollection().childs;
        for (Collection collection : collections) {
            if (collection.type.contentEquals("nav") && collection.slug.contentEquals("mobile-menu")) {
                for (Collection subCollection : collection.childs) {
                    if (subCollection.type.contentEquals("gen") && subCollection.slug.contentEquals("about")) {
                        for (Collection subCollection2 : subCollection.childs) {
                            if (subCollection2.type.contentEquals("link") && subCollection2.slug.contentEquals("terms-conditions")) {
                                this.termsLink = subCollection2;
                            }
                            if (subCollection2.type.contentEquals("link") && subCollection2.slug.contentEquals("campaigns-acceptance")) {
                                this.campaignsLink = subCollection2;
                            }
                        }
                    }
                }
            }
        }
        // With no match, a bare Collection with only a name is made, so the link text and its
        // listener still have an object to read. Its locationSlug stays at its default value.
        if (this.termsLink == null) {
            this.termsLink = new Collection();
            this.termsLink.name = "Terms & Conditions";
        }
        Helper.setupLinkText(getActivity(), view, "Terms", this.termsLink.name, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissKeyboard();
                // The URL is built as base URL, then language, then "/", then the location slug,
                // then "?ml=true". No separator is added here between the base URL and the
                // language.
                String url = DeodApiClient.getBaseUrl() + DeodApiClient.getLanguage() + "/" + termsLink.locationSlug + "?ml=true";
                Log.d(TAG, url);
                WebViewData webViewData = new WebViewData(termsLink.name, url);
                // Passes false as the third argument, unlike the login link, which passes true.
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.WEB_VIEW, webViewData, false);
            }
        });

        // The campaigns link is wired only when it was found; otherwise its text view is removed
        // from the layout.
        if (this.campaignsLink != null) {
            Helper.setupLinkText(getActivity(), view, "CampaignsAcceptance", this.campaignsLink.name, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissKeyboard();
                    String url = DeodApiClient.getBaseUrl() + DeodApiClient.getLanguage() + "/" + campaignsLink.locationSlug + "?ml=true";
                    Log.d(TAG, url);
                    WebViewData webViewData = new WebViewData(campaignsLink.name, url);
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.WEB_VIEW, webViewData, false);
                }
            });
        } else {
            view.findViewById(R.id.txtLinkCampaignsAcceptance).setVisibility(View.GONE);
        }

        // A string key is handed to setupLinkText here, whereas the terms and campaigns links pass
        // a collection name.
        Helper.setupLinkText(getActivity(), view, "Login", "_msg_linktext_login_now_",
                ScreenMgr.Type.LOGIN, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissKeyboard();
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.LOGIN, null, true);
            }
        });

        // A second walk of the tree: "nav"/"fixed", then "gen"/"account", then "link"/"activate".
        // The activate link is set up only when such an entry exists. The break leaves only the
        // innermost loop, so later matching parents can set it up again.
        collections = this.dataStore.getRootCollection().childs;
        for (Collection collection : collections) {
            if (collection.type.contentEquals("nav") && collection.slug.contentEquals("fixed")) {
                for (Collection subCollection : collection.childs) {
                    if (subCollection.type.contentEquals("gen") && subCollection.slug.contentEquals("account")) {
                        for (Collection subCollection2 : subCollection.childs) {
                            if (subCollection2.type.contentEquals("link") && subCollection2.slug.contentEquals("activate")) {
                                Helper.setupLinkText(getActivity(), view, "Activate", "_msg_linktext_activate_your_account_",
                                        ScreenMgr.Type.ACTIVATION, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dismissKeyboard();
                                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.ACTIVATION, null, false);
                                            }
                                        });
                                break;
                            }
                        }
                    }
                }
            }
        }

        RelativeLayout rlBtnSignup = view.findViewById(R.id.rlBtnSignup);
        // Existing children are cleared first so that only one button template sits in the holder.
        // With attachToRoot set to true, inflate returns rlBtnSignup itself, which is why the cast
        // to RelativeLayout holds.
        rlBtnSignup.removeAllViews();
        RelativeLayout viewSignUpButton = (RelativeLayout) layoutInflater.inflate(R.layout.tmpl_button_no_deco, rlBtnSignup, true);
        Helper.setupMaterialItem(getActivity(), new MaterialItem(
                viewSignUpButton,
                MaterialViewType.BUTTON_ACCENT_NO_DECO_ROUND,
                dataStore.getLocalizedString("_SIGN_UP_").toUpperCase(),
                "",
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissKeyboard();
                        // This guard drops the click while another is marked in progress, and
                        // otherwise marks this one. onResume clears the mark.
                        if (ScreenMgr.getInstance().isClickInProgress()) {
                            return;
                        }
                        ScreenMgr.getInstance().setClickInProgress();
                        String f = firstNameField.getText().toString().trim();
                        String s = surnameField.getText().toString().trim();
                        String u = usernameField.getText().toString().trim();
                        // On a mobile platform the username is the mobile number, so m takes u and
                        // e comes from the e-mail field. Otherwise e takes u and m comes from the
                        // mobile field. For example, with isMobile false and username "x@y", e is
                        // "x@y".
                        String e = !isMobile ? u : emailField.getText().toString().trim();
                        String m = isMobile ? u : mobileField.getText().toString().trim();
                        // The password is not trimmed, so leading and trailing spaces are kept and
                        // a password of only spaces passes the empty check.
                        String p = passwordField.getText().toString();
                        String a = agesSpinner.getSelectedItem().toString();
                        String g = genderSpinner.getSelectedItem().toString();
                        String a1 = address1Field.getText().toString().trim();
                        String a2 = address2Field.getText().toString().trim();

                        // Checks run in a fixed order, and each failure shows an error and
                        // returns, so only the first problem is reported per click.
                        if (firstName == FormFieldOption.FFO_REQUIRED && f.isEmpty()) {
                            String msg = dataStore.getLocalizedString("_name_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
                            customAlertDialog.showError(msg, null);
                            return;
                        }
                        // The surname is required under the first-name option, not under an option
                        // of its own.
                        if (firstName == FormFieldOption.FFO_REQUIRED && s.isEmpty()) {
                            String msg = dataStore.getLocalizedString("_surname_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
                            customAlertDialog.showError(msg, null);
                            return;
                        }
                        if (emailKind == FormFieldOption.FFO_REQUIRED && e.isEmpty()) {
                            String msg = dataStore.getLocalizedString("_email_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
                            customAlertDialog.showError(msg, null);
                            return;
                        }
                        // The format check runs whenever the e-mail option is not FFO_NONE and the
                        // value is non-empty, even when the field is optional.
                        if (emailKind != FormFieldOption.FFO_NONE && !e.isEmpty() && !Helper.isValidEmail(e)) {
                            String msg = dataStore.getLocalizedString("_msg_invalid_email_");
                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
                            customAlertDialog.showError(msg, null);
                            return;
                        }
                        if (mobile == FormFieldOption.FFO_REQUIRED && m.isEmpty()) {
                            String msg = dataStore.getLocalizedString("_mobile_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
                            customAlertDialog.showError(msg, null);
                            return;
                        }
                        // The phone format is checked only when the mobile option is FFO_REQUIRED;
                        // an optional number is passed on unchecked.
                        if (mobile == FormFieldOption.FFO_REQUIRED && !m.isEmpty() && !Helper.isValidPhone(m)) {
                            String msg = dataStore.getLocalizedString("_mobile_") + " " + dataStore.getLocalizedString("_msg_invalid_mobile_");
                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
                            customAlertDialog.showError(msg, null);
                            return;
                        }
                        // The password is required regardless of any form-field option.
                        if (p.isEmpty()) {
                            String msg = dataStore.getLocalizedString("_password_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
                            customAlertDialog.showError(msg, null);
                            return;
                        }
                        // A selected item whose text equals "age", ignoring case, counts as no
                        // choice. The message prefix here is a fixed English word rather than a
                        // localized string.
                        if (ageKind == FormFieldOption.FFO_REQUIRED && a.equalsIgnoreCase("age")) {
                            String msg = "Age " + dataStore.getLocalizedString("_msg_field_is_required_");
                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
                            customAlertDialog.showError(msg, null);
                            return;
                        }
                        if (gender == FormFieldOption.FFO_REQUIRED && g.equalsIgnoreCase("gender")) {
                            String msg = "Gender " + dataStore.getLocalizedString("_msg_field_is_required_");
                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
                            customAlertDialog.showError(msg, null);
                            return;
                        }
                        // Only the first address line can be required; the second is passed on as
                        // entered.
                        if (addresses == FormFieldOption.FFO_REQUIRED && a1.isEmpty()) {
                            String msg = dataStore.getLocalizedString("_address_one_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
                            customAlertDialog.showError(msg, null);
                            return;
                        }

                        // Sign-up proceeds only with the terms switch on; otherwise a dialog asks
                        // for acceptance.
                        if (termsSwitch.isChecked()) {
                            Integer age = null;
                            try {
                                // Any non-numeric item text makes parseInt throw, which leaves age
                                // null. An item "25" gives 25.
                                age = Integer.parseInt(a);
                            } catch (Exception e1) {
                                // no numeric age selected, the age stays null
                            }
                            AuthMgr authMgr = AuthMgr.getInstance();
                            // The values are passed in this order: first name, surname, e-mail,
                            // mobile, username, password, age, gender, the two address lines and
                            // the campaigns choice.
                            authMgr.signUp(view, f, s, e, m, u, p, age, g, a1, a2, campaignsSwitch.isChecked());
                        } else {
                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
                            customAlertDialog.setTitle(dataStore.getLocalizedString("_Error_"));
                            customAlertDialog.setMessage(DataStore.getInstance().getLocalizedString("_msg_accept_terms_conditions_"));
                            customAlertDialog.setPositiveText(dataStore.getLocalizedString("_Ok_"));
                            // The dialog is fetched before the listener is built so that the
                            // positive button can cancel this same dialog.
                            final Dialog dialog = customAlertDialog.getDialog();
                            customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                }
                            });
                            dialog.show();
                        }
                    }
                }));

        // Runs last so that the container is sized for the current orientation once every row is
        // set up.
        this.init();

        // Reports this screen to analytics under the name "Register".
        Helper.setAnalyticsScreen(getActivity(), "Register");
    }

}
