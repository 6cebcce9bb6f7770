/*
 * Shows a change-password form with three password fields and a save button, and passes the
 * entered passwords to the account manager. onCreateView inflates the layout and keeps its
 * container. onViewCreated then builds the toolbar, the fields and the button, and finally calls
 * init to size the container for the current orientation. A tap on save is gated by ScreenMgr's
 * shared click-in-progress flag, which onResume clears. The tap checks for empty fields and for a
 * mismatch before calling changePassword, and the fields are emptied only when that call reports
 * success.
 */
package tv.galderel.vod.fragments.menu.myAccount.myProfile;

import android.content.res.Configuration;
import android.os.Bundle;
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
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class ChangePasswordFr extends BaseFragment {
    private static final String TAG = ChangePasswordFr.class.getSimpleName();

    private DataStore dataStore;

    private LinearLayout container;

    private EditTextFormField oldPasswordField;
    private EditTextFormField newPasswordField;
    private EditTextFormField confirmPasswordField;

    /**
     * Hides the keyboard and drops focus for whichever field holds it. Each field is checked on
     * its own, so nothing happens when no field is focused. The save handler calls this before its
     * click guard, so focus is dropped even on an ignored repeat tap.
     */
    private void clearFormFocus() {
        if (this.oldPasswordField.hasFocus()) {
            Helper.hideKeyboard(this.getActivity(), this.oldPasswordField);
            this.oldPasswordField.clearFocus();
        }
        if (this.newPasswordField.hasFocus()) {
            Helper.hideKeyboard(this.getActivity(), this.newPasswordField);
            this.newPasswordField.clearFocus();
        }
        if (this.confirmPasswordField.hasFocus()) {
            Helper.hideKeyboard(this.getActivity(), this.confirmPasswordField);
            this.confirmPasswordField.clearFocus();
        }
    }

    /**
     * In portrait the container fills its parent and sits at the top. Otherwise its width becomes
     * DisplayMgr's scaled height and it is centered horizontally. It reads the container field, so
     * it must run after onCreateView has set it, as onViewCreated does.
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

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.layout_my_acc_change_pass, container, false);
        Helper.setBackgroundDefault(rootView);

        this.container = rootView.findViewById(R.id.llContainer);
        // Turning off motion-event splitting stops two children from receiving touches at the same
        // time, so two controls cannot be pressed together.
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
        // Clears the shared flag so the save button responds again when this screen comes back to
        // the front.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        // The toolbar title is the nav link name found under the "change-password" slug, shown in
        // upper case.
        String changePassLabel = this.dataStore.findNameByTypeAndSlugs("nav", "link", "change-password").toUpperCase();
        Helper.setupToolbar(this.getActivity(), view, changePassLabel, new Menu.Icon[]{Menu.Icon.IC_BACK});

        // The last argument is a localization key; the same key is used in the required-field
        // message for this field below.
        this.oldPasswordField = Helper.setupPasswordField(this.getActivity(), view, "OldPassword", "_old_password_");
        this.newPasswordField = Helper.setupPasswordField(this.getActivity(), view, "NewPassword", "_new_password_");
        this.confirmPasswordField = Helper.setupPasswordField(this.getActivity(), view, "ConfirmNewPassword", "_confirm_new_password_");

        RelativeLayout saveButton = view.findViewById(R.id.tmplRlButton);
        MaterialItem mi = new MaterialItem(saveButton, MaterialViewType.BUTTON_ACCENT_NO_DECO_ROUND, this.dataStore.getLocalizedString("_Save_").toUpperCase(), "", false, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                clearFormFocus();

                // A tap that arrives while an earlier one is still marked in progress is ignored.
                if (ScreenMgr.getInstance().isClickInProgress()) {
                    return;
                }

                // Prevent the button being bouncy
                ScreenMgr.getInstance().setClickInProgress();

                String old = oldPasswordField.getText().toString();
                String pass = newPasswordField.getText().toString();
                String confirm = confirmPasswordField.getText().toString();

                // Checks run in a fixed order: old, new, confirm, then match. The first failure
                // shows one error and stops. For example, if old and new are both empty, only the
                // old-password message appears.
                if (old.isEmpty()) {
                    CustomAlertDialog alert = new CustomAlertDialog(ChangePasswordFr.this.getActivity());
                    String error = dataStore.getLocalizedString("_old_password_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                    alert.showError(error, null);
                    return;
                }

                if (pass.isEmpty()) {
                    CustomAlertDialog alert = new CustomAlertDialog(ChangePasswordFr.this.getActivity());
                    String error = dataStore.getLocalizedString("_new_password_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                    alert.showError(error, null);
                    return;
                }

                if (confirm.isEmpty()) {
                    CustomAlertDialog alert = new CustomAlertDialog(ChangePasswordFr.this.getActivity());
                    String error = dataStore.getLocalizedString("_confirm_new_password_") + " " + dataStore.getLocalizedString("_msg_field_is_required_");
                    alert.showError(error, null);
                    return;
                }

                // The comparison is exact and case-sensitive, so "abc" against "ABC" fails.
                // Because both are already known to be non-empty here, this is the only remaining
                // rule.
                if (!confirm.contentEquals(pass)) {
                    CustomAlertDialog alert = new CustomAlertDialog(ChangePasswordFr.this.getActivity());
                    String error = dataStore.getLocalizedString("_msg_confirm_password_error_");
                    alert.showError(error, null);
                    return;
                }

                Helper.hideKeyboard(getActivity(), view);
                // confirm is passed along even though it now equals pass.
                AccountMgr.getInstance().changePassword(old, pass, confirm, new AccountMgr.OnTaskCompleted() {
                    @Override
                    public void onTaskCompleted(boolean successful) {
                        // On failure the entries are kept so the user can correct them.
                        if (successful) {
                            oldPasswordField.setText("");
                            newPasswordField.setText("");
                            confirmPasswordField.setText("");
                        }
                    }
                });
            }
        });

        Helper.setupMaterialItem(this.getActivity(), mi);

        // Runs last, after the container and fields exist.
        this.init();
    }

    public static ChangePasswordFr newInstance() {
        ChangePasswordFr fragment = new ChangePasswordFr();

        return fragment;
    }
}
