/*
 * Shows a form that requests a new activation code for an email address or a mobile number, chosen
 * by DataStore.isMobilePlatform(). onViewCreated builds the toolbar, description, input field and
 * Resend button, then calls init to size the content container. The button validates the input
 * and, only when it passes, hands it to AuthMgr.sendActivationCode. A ScreenMgr click-in-progress
 * flag shared with other screens stops repeated taps and is cleared on resume.
 */
package tv.galderel.vod.fragments.account;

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

public class ResendActivationFr extends BaseFragment {
    private static final String TAG = ResendActivationFr.class.getSimpleName();
    private DataStore dataStore;
    private EditTextFormField emailOrMobileField;

    private LinearLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // Kept here because onViewCreated and the button's click handler read localized strings
        // from it.
        this.dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.layout_acc_resend_activation, container, false);
        Helper.setBackgroundDefault(view);
        this.container = view.findViewById(R.id.llContainer);
        // Turning off motion-event splitting keeps a multi-touch gesture from reaching two
        // children of the container at once.
        this.container.setMotionEventSplittingEnabled(false);

        return view;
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
        // Clears a flag that an earlier click may have left set, so the Resend button answers
        // again when the screen returns.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");
        // Chooses the field label, the keyboard type and which validator the Resend button
        // applies.
        final Boolean isMobile = DataStore.getInstance().isMobilePlatform();

        String title = dataStore.getLocalizedString("_msg_title_Resend_Activation_Code_").toUpperCase();
        Helper.setupToolbar(this.getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_BACK});

        // Description
        ((TextViewBody) view.findViewById(R.id.txtResendActivationMsg))
                .setText(DataStore.getInstance().getLocalizedString("_msg_resend_activation_code_"));

        // Both branches pass the same "Email" argument to setupFormField and differ only in the
        // label key and input type, so one field serves either kind of input.
        if (isMobile) {
            this.emailOrMobileField = Helper.setupFormField(this.getActivity(), view, "Email", "_mobile_");
            this.emailOrMobileField.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            this.emailOrMobileField = Helper.setupFormField(this.getActivity(), view, "Email", "_email_");
            this.emailOrMobileField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        // Resend Button
        RelativeLayout buttonItemView = view.findViewById(R.id.tmplRlButton);
        MaterialItem button = new MaterialItem(buttonItemView,
                MaterialViewType.BUTTON_ACCENT,
                dataStore.getLocalizedString("_Resend_"),
                "",
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Focus is cleared first so the keyboard is gone before an error dialog or
                        // the request starts.
                        clearFieldFocus();
                        // Taps made while another click is still being handled are dropped;
                        // otherwise the flag is claimed for this one.
                        if (ScreenMgr.getInstance().isClickInProgress()) {
                            return;
                        }
                        ScreenMgr.getInstance().setClickInProgress();

                        String emailOrMobile = "";
                        String message = "";

                        // Emptiness is checked before format, so an empty field shows the "field
                        // is required" message rather than the invalid-format one. Each failure
                        // shows one error dialog and returns before AuthMgr is called.
                        if (isMobile) {
                            // mobile
                            emailOrMobile = emailOrMobileField.getText().toString();
                            if (emailOrMobile.isEmpty()) {
                                message = dataStore.getLocalizedString("_mobile_") + " "
                                        + dataStore.getLocalizedString("_msg_field_is_required_");
                                CustomAlertDialog dialog = new CustomAlertDialog(ResendActivationFr.this.getActivity());
                                dialog.showError(message, null);
                                return;
                            }
                            if (!Helper.isValidPhone(emailOrMobile)) {
                                message = dataStore.getLocalizedString("_msg_invalid_mobile_");
                                CustomAlertDialog dialog = new CustomAlertDialog(ResendActivationFr.this.getActivity());
                                dialog.showError(message, null);
                                return;
                            }
                        } else {
                            // email
                            emailOrMobile = emailOrMobileField.getText().toString();
                            if (emailOrMobile.isEmpty()) {
                                message = dataStore.getLocalizedString("_email_") + " "
                                        + dataStore.getLocalizedString("_msg_field_is_required_");
                                CustomAlertDialog dialog = new CustomAlertDialog(ResendActivationFr.this.getActivity());
                                dialog.showError(message, null);
                                return;
                            }
                            if (!Helper.isValidEmail(emailOrMobile)) {
                                message = dataStore.getLocalizedString("_msg_invalid_email_");
                                CustomAlertDialog dialog = new CustomAlertDialog(ResendActivationFr.this.getActivity());
                                dialog.showError(message, null);
                                return;
                            }
                        }

                        // The checked value goes to AuthMgr.sendActivationCode together with the
                        // clicked button view.
                        if (isMobile) {
                            AuthMgr.getInstance().sendActivationCode(view, emailOrMobile);
                        } else {
                            AuthMgr.getInstance().sendActivationCode(view, emailOrMobile);
                        }
                    }
                });

        Helper.setupMaterialItem(this.getActivity(), button);

        // init runs last, after the container field has been set in onCreateView.
        init();
    }

    @Override
    public void init() {
        // When getOrientation() returns 1, the container fills its parent and sits at the top.
        // Otherwise its width is getScaledHeight() and it is centered horizontally. FrameLayout
        // params are used, so the container's parent is expected to be a FrameLayout, and these
        // params replace the container's existing ones.
        if (DisplayMgr.getInstance().getOrientation() == 1) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.TOP;
            this.container.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayMgr.getInstance().getScaledHeight(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            this.container.setLayoutParams(params);
        }
    }

    /**
     * Hides the keyboard and drops focus only when the field holds focus; otherwise it does
     * nothing.
     */
    private void clearFieldFocus() {
        if (emailOrMobileField.hasFocus()) {
            Helper.hideKeyboard(getActivity(), this.emailOrMobileField);
            this.emailOrMobileField.clearFocus();
        }
    }
}
