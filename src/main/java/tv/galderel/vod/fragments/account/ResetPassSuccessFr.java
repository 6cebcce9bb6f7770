/*
 * Shows the confirmation screen after a password reset: a title, a localized message and one
 * accent button that goes to the login screen. The lifecycle matches the reset form. onCreate
 * caches the DataStore, onCreateView inflates the layout and keeps its container, and
 * onViewCreated wires the toolbar, text and button before calling init to size the container for
 * the current orientation.
 */
package tv.galderel.vod.fragments.account;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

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

import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class ResetPassSuccessFr extends BaseFragment {

    //region PRIVATE DATA MEMBERS
    private static final String logTag = ResetPassSuccessFr.class.getSimpleName();

    /**
     * Set in onCreate, which the framework runs before onViewCreated reads it.
     */
    private DataStore dataStore;
    /**
     * Assigned in onCreateView; init needs it to be non-null.
     */
    private LinearLayout container;
    //endregion

    //region CONSTRUCTOR METHODS
    public static ResetPassSuccessFr newInstance() {
        ResetPassSuccessFr fragment = new ResetPassSuccessFr();
        fragment.release();
        return fragment;
    }
    //endregion

    //region OVERRIDE METHODS
    @Override
    public void init() {
        // Same sizing as the reset form: portrait fills the parent from the top, and landscape
        // takes the scaled height as the width, centred, so 720 gives a column 720 wide and full
        // height.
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
        Log.d(logTag, "onCreateView");

        View rootView = inflater.inflate(R.layout.layout_acc_pass_reset_success, container, false);

        Helper.setBackgroundDefault(rootView);

        this.container = rootView.findViewById(R.id.llContainer);
        // With splitting off, all fingers go to the child touched first, so two controls cannot be
        // pressed at once.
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
        // Clears the shared ScreenMgr click flag, which the reset form's Activate button sets, so
        // taps are accepted again.
        super.onResume();
        Log.d(logTag, "onResume");

        // reset in-progress click event
        ScreenMgr.getInstance().clearClickInProgress();

    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        Log.d(logTag, "onViewCreated");

        //region SHOW NAV BAR
        String pageTitle = dataStore.getLocalizedString("_msg_title_Your_Password_Reset_").toUpperCase();
        // The title comes from a localized key, uppercased with the default locale; only a back
        // icon is shown.
        Helper.setupToolbar(getActivity(), rootView, pageTitle, new Menu.Icon[]{Menu.Icon.IC_BACK});
        //endregion

        //region DISPLAY PASSWORD RESET MESSAGE
        TextViewBody txtVwPassResMsg = rootView.findViewById(R.id.txtPassResetMsg);
        txtVwPassResMsg.setText(DataStore.getInstance().getLocalizedString("_msg_password_reset_"));
        //endregion

        //region PROCEED TO LOGIN BUTTON
        RelativeLayout rlButton = rootView.findViewById(R.id.tmplRlButton);
        MaterialItem matItem = new MaterialItem(rlButton,
                MaterialViewType.BUTTON_ACCENT, dataStore.getLocalizedString("_msg_linktext_proceed_to_login_"), "", false,
                new View.OnClickListener() {
                    // This button neither checks nor sets the click-in-progress flag. It navigates
                    // straight to LOGIN with true as the third argument, where the reset form's
                    // link passes false.
                    @Override
                    public void onClick(View view) {

                        // proceed to login screen
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.LOGIN, null, true);
                    }
                });

        Helper.setupMaterialItem(getActivity(), matItem);
        //endregion

        // apply container layout for the current orientation
        init();

    }
    //endregion
}
