package tv.galderel.vod.fragments.account;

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

import tv.galderel.vod.auth.AuthMgr;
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

/**
 * Contains the fragment of the account activated layout. <br><br>
 * An activated user can now login with the credentials he entered during registration.
 */
public class AccountActivatedFr extends BaseFragment {
    //region Fields
    private static final String TAG = AccountActivatedFr.class.getSimpleName();
    private DataStore dataStore;
    private LinearLayout container;

    //endregion

    //region CONSTRUCTORS

    /**
     * Returns a new instance of this fragment. <br>
     * This fragment can be navigated to by using the {@link ScreenMgr}.
     *
     * @param userName User's name
     * @param password User's password
     * @return The new instance of this fragment
     */
    public static AccountActivatedFr newInstance(String userName, String password) {
        // Arguments are always set, even when empty, so getArguments() in onViewCreated never
        // returns null for an instance built here.
        AccountActivatedFr f = new AccountActivatedFr();
        f.release();
        Bundle args = new Bundle();
        // Username and password are stored only as a pair. If either is null or empty, neither is
        // stored, and the button falls back to the login screen.
        if (!Helper.isNullOrEmpty(userName) && !Helper.isNullOrEmpty(password)) {
            args.putString("Username", userName);
            args.putString("Password", password);
        }
        f.setArguments(args);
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
        // Portrait fills the whole parent from the top. Landscape limits the width to the scaled
        // screen height and centres the column, so the form keeps a portrait-like width on wide
        // screens.
        if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) { // portrait
            FrameLayout.LayoutParams lay = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lay.gravity = Gravity.TOP;
            container.setLayoutParams(lay);
        } else { // landscape
            // The width is taken from the scaled height, not from a fixed dimension, so the column
            // follows the display size.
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
        // attachToRoot is false because the fragment manager adds the returned view to the parent
        // itself.
        View v = inflater.inflate(R.layout.layout_acc_activated, container, false);
        Helper.setBackgroundDefault(v);
        this.container = v.findViewById(R.id.llContainer);
        // Disabling split touches stops two fingers from pressing separate children of the form at
        // the same time.
        this.container.setMotionEventSplittingEnabled(false);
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
        // This clears the click guard set by other screens, so taps are accepted again once this
        // screen is visible.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    @Override
    public void onViewCreated(final View rootView, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        // A null default lets the click handler tell apart "no credentials passed" from stored
        // values.
        final String userName = getArguments().getString("Username", null);
        final String password = getArguments().getString("Password", null);

        Menu.Icon[] customButtons = {Menu.Icon.IC_CLOSE};
        Helper.setupToolbar(getActivity(), rootView, dataStore.getLocalizedString("_msg_title_account_activated_").toUpperCase(), customButtons);

        TextViewBody txtActivatedMsg = rootView.findViewById(R.id.txtActivatedMsg); // get the layout text view (Body)
        // activation message
        txtActivatedMsg.setText(DataStore.getInstance().getLocalizedString("_msg_Account_Activated_"));

        // Proceed to Login button
        RelativeLayout btnLogin = rootView.findViewById(R.id.tmplRlButton); // get the button
        MaterialItem matItem;
        // With stored credentials, this logs the user in directly. Otherwise it opens the login
        // screen so the user can enter them by hand.
        matItem = new MaterialItem(btnLogin, MaterialViewType.BUTTON_ACCENT, dataStore.getLocalizedString("_msg_linktext_proceed_to_login_"), "", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Helper.isNullOrEmpty(userName) && !Helper.isNullOrEmpty(password)) // try to login
                    AuthMgr.getInstance().login(v, userName, password);
                else
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.LOGIN, null, true);
            }
        });
        Helper.setupMaterialItem(getActivity(), matItem);

        // init() runs last because it needs container, which onCreateView sets.
        init();
    }

    //endregion
}
