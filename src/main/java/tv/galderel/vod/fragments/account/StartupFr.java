/*
 * Builds a start screen with a partner logo and five rounded buttons, each inflated fresh into its
 * own container and wired to a click action. Login, signup and skip pass navigation to the shared
 * screen manager, while the two live buttons play the asset video of the main or backup session
 * when one is present. Inflation happens in onCreateView, but all button wiring waits for
 * onViewCreated, when the containers exist. onResume clears the screen manager's click-in-progress
 * flag each time the screen comes back to the foreground.
 */
package tv.galderel.vod.fragments.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class StartupFr extends BaseFragment {
    private static final String TAG = StartupFr.class.getSimpleName();
    private ImageView logoView;
    private LinearLayout startContainer;
    private DataStore dataStore;

    /**
     * Factory that returns a new instance after calling the inherited release() on it.
     */
    public static StartupFr create() {
        StartupFr startFr = new StartupFr();
        startFr.release();
        return startFr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onViewCreated and the click listeners read localized labels and
        // session info from it; onCreate runs before the view callbacks, so it is set by the time
        // they need it.
        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.layout_start, container, false);
        Helper.setBackgroundDefault(rootView);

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
        ScreenMgr.getInstance().clearClickInProgress();
    }

    @Override
    public void onViewCreated(View layout, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");
        // The inflater comes from the activity's system service because this callback does not
        // receive one; getActivity() must be non-null at this point.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final TenantMgr tenantMgr = TenantMgr.getInstance();
        logoView = layout.findViewById(R.id.imgStartLogo);
        // The logo is loaded only when a partner is set; otherwise the image view keeps whatever
        // the layout gives it.
        if (tenantMgr.getPartner() != null) {
            ImageLoader.loadImage(logoView, tenantMgr.getPartner().logoLrg);
        }

        startContainer = layout.findViewById(R.id.llStartContainer);
        // With splitting disabled, two child buttons cannot take separate simultaneous touches, so
        // a multi-finger tap cannot start two actions at once.
        startContainer.setMotionEventSplittingEnabled(false);

        RelativeLayout rlContainer = layout.findViewById(R.id.rlBtnLogin);
        // Clearing first keeps a repeated onViewCreated from stacking duplicate buttons. Because
        // attachToRoot is true, inflate returns the container itself rather than the template
        // root, so row is the RelativeLayout holding the template, and that is what the
        // MaterialItem wraps.
        rlContainer.removeAllViews();
        RelativeLayout row = (RelativeLayout) inflater.inflate(R.layout.tmpl_button_no_deco, rlContainer, true);
        // Labels are looked up by key in the data store and upper-cased; navigate gets a null
        // argument and false for its last flag.
        Helper.setupMaterialItem(getActivity(), new MaterialItem(row, MaterialViewType.BUTTON_BACK_STROKE_ROUND, dataStore.getLocalizedString("_LOGIN_").toUpperCase(), "", false, new View.OnClickListener() {
            @Override
            public void onClick(View itemView) {
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.LOGIN, null, false);
            }
        }));

        rlContainer = layout.findViewById(R.id.rlBtnRegister);
        rlContainer.removeAllViews();
        row = (RelativeLayout) inflater.inflate(R.layout.tmpl_button_no_deco, rlContainer, true);
        // SIGNUP Button
        Helper.setupMaterialItem(getActivity(), new MaterialItem(row, MaterialViewType.BUTTON_BACK_STROKE_ROUND, dataStore.getLocalizedString("_SIGNUP_").toUpperCase(), "", false, new View.OnClickListener() {
            @Override
            public void onClick(View itemView) {
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.SIGNUP, null, false);
            }
        }));

        RelativeLayout listenLiveContainer = layout.findViewById(R.id.rlBtnListenLive);
        listenLiveContainer.removeAllViews();
        row = (RelativeLayout) inflater.inflate(R.layout.tmpl_button_no_deco, listenLiveContainer, true);
        // LISTEN LIVE Button
        Helper.setupMaterialItem(getActivity(), new MaterialItem(row, MaterialViewType.BUTTON_BACK_STROKE_ROUND, dataStore.getLocalizedString("_listen_live_").toUpperCase(), "", false, new View.OnClickListener() {
            @Override
            public void onClick(View itemView) {
                SessionInfo sessionInfo = dataStore.getSessionInfo();
                // Playback starts only when the session info passes Helper.isNullOrEmpty;
                // otherwise the tap does nothing.
                if (! Helper.isNullOrEmpty(sessionInfo)) {
                    Helper.watchOnline(sessionInfo.assetVideo, getActivity());
                }
            }
        }));

        RelativeLayout watchLiveContainer = layout.findViewById(R.id.rlBtnWatchLive);
        watchLiveContainer.removeAllViews();
        row = (RelativeLayout) inflater.inflate(R.layout.tmpl_button_no_deco, watchLiveContainer, true);
        // WATCH LIVE Button
        Helper.setupMaterialItem(getActivity(), new MaterialItem(row, MaterialViewType.BUTTON_ACCENT_NO_DECO_ROUND, dataStore.getLocalizedString("_watch_live_").toUpperCase(), "", false, new View.OnClickListener() {
            @Override
            public void onClick(View itemView) {
                // Unlike listen live, this reads the backup session info, so the two live buttons
                // can play different assets.
                SessionInfo sessionInfo = dataStore.getBackupSessionInfo();
                if (! Helper.isNullOrEmpty(sessionInfo)) {
                    Helper.watchOnline(sessionInfo.assetVideo, getActivity());
                }
            }
        }));

        RelativeLayout skipContainer = layout.findViewById(R.id.rlBtnSkip);
        skipContainer.removeAllViews();
        row = (RelativeLayout) inflater.inflate(R.layout.tmpl_button_no_deco, skipContainer, true);
        // SKIP Button
        Helper.setupMaterialItem(getActivity(), new MaterialItem(row, MaterialViewType.BUTTON_BACK_STROKE_ROUND, dataStore.getLocalizedString("_skip_").toUpperCase(), "", false, new View.OnClickListener() {
            @Override
            public void onClick(View itemView) {
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.HOME, null, false);
            }
        }));

        // Both live buttons are hidden after being wired, so their listeners cannot fire unless
        // something shows these containers again.
        listenLiveContainer.setVisibility(View.GONE);
        watchLiveContainer.setVisibility(View.GONE);
        // Skip to home is shown only if isInitialized() is true when the view is created; this
        // class does not check it again later.
        skipContainer.setVisibility(dataStore.isInitialized() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
