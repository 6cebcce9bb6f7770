/*
 * Shows the avatar list as a vertical RecyclerView filled from DataStore's avatars. When one is
 * picked, it writes the avatar's path and URL into the current sub-profile and returns to the
 * profile edit screen. onCreate takes the DataStore singleton, onCreateView inflates the layout
 * and keeps its container, and onViewCreated builds the toolbar, the list and the click handling,
 * so dataStore must be set before the view is built. The click handler reaches other screens only
 * through DataStore and the fragment manager. The screen clears ScreenMgr's click-in-progress flag
 * once its list is ready.
 */
package tv.galderel.vod.fragments.menu.myAccount.mySettings;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.galderel.vod.components.rvAvatars.AvatarAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Avatar;
import tv.galderel.vod.data.models.api.SubProfile;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

/**
 *---------------------------------------------------------------------------
 *  This class handles the avatar select
 *---------------------------------------------------------------------------
 */

public class AvatarSelectFr extends BaseFragment {

    private static final String TAG = ParentalLevelSelectFr.class.getSimpleName();

    /**
     * Set in onCreate from the singleton; onViewCreated and the click handler both read it, so it
     * must be set before the view exists.
     */
    DataStore dataStore;

    LinearLayout container;


    public AvatarSelectFr() {
        super();
    }

    public static AvatarSelectFr newInstance() {
        return new AvatarSelectFr();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        dataStore = DataStore.getInstance();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.layout_my_acc_avatar_select, container, false);
        Helper.setBackgroundDefault(view);

        this.container = view.findViewById(R.id.llContainer);
        // With motion event splitting off, a touch goes to one child at a time, so two rows cannot
        // be pressed at once.
        this.container.setMotionEventSplittingEnabled(false);

        return view;
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.
     */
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
        Log.d(TAG, "onResume");
        super.onResume();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        // The toolbar title is the localized avatars string, upper-cased, with a close icon as its
        // only action.
        String title = dataStore.getLocalizedString("_Avatars_").toUpperCase();
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_CLOSE});

        RecyclerView rvAvatars = view.findViewById(R.id.rvAvatars);
        // The list's own size does not depend on its items, so changes to the adapter need not
        // relayout the RecyclerView itself.
        rvAvatars.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvAvatars.setLayoutManager(layoutManager);

        Helper.addDivider(getActivity(), rvAvatars);

        // The adapter shows the avatars as DataStore returns them; the listener below is the only
        // place a choice takes effect.
        AvatarAdapter adapter = new AvatarAdapter(getActivity(), dataStore.getAvatars(), new AvatarAdapter.OnItemClickListener(){
            @Override
            public boolean onAvatarItemClick(Avatar avatar) {
                Log.d(getLogTag(), "onItemClick: " + avatar.name);

                // The sub-profile is read, changed in place and stored back with setSubProfile, so
                // the avatar path and URL always change together.
                SubProfile subProfile = dataStore.getSubProfile();
                subProfile.avatarPath = avatar.path;
                subProfile.avatarUrl = avatar.url;
                dataStore.setSubProfile(subProfile);

                // This lookup relies on the edit screen having been added under its full class
                // name as the tag; under any other tag it returns null and show() throws.
                BaseFragment fr = (BaseFragment)getActivity().getSupportFragmentManager().findFragmentByTag("tv.galderel.vod.fragments.menu.myAccount.mySettings.SubProfileEditFr");
                fr.show();

                // The edit screen is shown first and only then does ScreenMgr go back, so it is
                // visible when this screen closes.
                ScreenMgr.getInstance().goBack();
                return false;
            }
        });

        rvAvatars.setAdapter(adapter);


        // Clearing the flag lets the next guarded click through; screens such as
        // DownloadSettingsFr set it before navigating, and it stays set until code like this
        // clears it.
        ScreenMgr.getInstance().clearClickInProgress();
    }


    /**
     * Lets the anonymous listener log under this screen's TAG.
     */
    static String getLogTag(){
        return TAG;
    }

}
