/*
 * Builds the home screen: a bottom tab bar with one custom tab per child of the footer mobile
 * collection held in DataStore, linked to a ViewPager whose adapter builds each page fragment from
 * that child's type. Choosing a tab does one of three things: it starts live playback for two
 * special slugs and then reselects the tab the user left; it loads a TV guide or now/next
 * collection behind a progress dialog before switching page; or it switches page at once.
 * selectedTabIndex is written in onTabUnselected, so it holds the position of the last tab left.
 * pause() fills a poster row with the logged-in user's downloaded assets.
 */
package tv.galderel.vod.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cytavex.hss.HSSDownload;

import java.util.ArrayList;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.rvPoster.HorizontalPosterGridAdapter;
import tv.galderel.vod.data.CollectionMgr;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodServiceClient;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.ProgressDialogMgr;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.data.models.download.DownloadableVideoData;
import tv.galderel.vod.data.models.download.UserBasedAssetCache;
import tv.galderel.vod.fragments.collection.GenericCollectionFr;
import tv.galderel.vod.fragments.collection.RaceArchivesCollectionFr;
import tv.galderel.vod.fragments.collection.TabCollectionFr;
import tv.galderel.vod.fragments.collection.tv.TVGuideFr;
import tv.galderel.vod.fragments.collection.tv.TVNowNextFr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class HomeFr extends BaseFragment {

    private static final String TAG = HomeFr.class.getSimpleName();
    private DataStore dataStore;
    private View rootView;
    /**
     * Position of the most recently unselected tab; stays -1 until some tab has been left.
     */
    private int selectedTabIndex = -1;

    public HomeFr() {
    }

    public static HomeFr newInstance() {
        HomeFr fragment = new HomeFr();
        fragment.markReady();
        return fragment;
    }

    @Override
    public void init() {
        Log.d(TAG, "constructLayout");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        return inflater.inflate(R.layout.layout_home, container, false);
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
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        dataStore = DataStore.getInstance();

        Helper.setBackgroundDefault(view);
        Helper.setupToolbar(getActivity(), view, null, new Menu.Icon[]{Menu.Icon.IC_MENU, Menu.Icon.IC_MY_LIBRARY});

        // Inflater for the custom tab views and the cast mini controller; it comes from the
        // activity because tab views are inflated with no parent.
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Clearing FLAG_LAYOUT_NO_LIMITS and setting SYSTEM_UI_FLAG_VISIBLE (no flags) keeps the
        // window within screen bounds and shows the system bars again.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        final TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.setBackgroundColor(UIConfigMgr.getInstance().getColors().backgroundColor);

        // Starts empty so that, with no footer collection, the loop adds no tabs and the tab bar
        // is hidden below.
        ArrayList<Collection> footerCollectionArr = new ArrayList<>();
        Collection footerMobileCollection = dataStore.findFooterMobileCollection();

        if (footerMobileCollection != null)
            footerCollectionArr = footerMobileCollection.childs;

        int defaultTabPos = -1;
        for (int i = 0; i < footerCollectionArr.size(); i++) {
            final Collection childCollection = footerCollectionArr.get(i);

            // The tab whose slug is "home-menu-item-mobi" becomes the start page; if several
            // match, the last one wins.
            if (childCollection.slug.contentEquals("home-menu-item-mobi"))
                defaultTabPos = i;

            View footerTabView = inflater.inflate(R.layout.footer_tab, null);
            TextView txtView = footerTabView.findViewById(R.id.txtView);
            txtView.setText(childCollection.name);
            // The ColorStateList switches the label to the accent colour while the tab is
            // selected, so labels need no listener code.
            txtView.setTextColor(createTabColorStateList(UIConfigMgr.getInstance().getColors().textColor, UIConfigMgr.getInstance().getColors().accentColor));

            // Only children with at least one image get a tinted icon, taken from the first image;
            // the default tab's icon starts in the accent colour and the rest in the text colour.
            if (childCollection.images.size() > 0) {
                ImageView imgView = footerTabView.findViewById(R.id.imgView);
                if (defaultTabPos == i)
                    imgView.setColorFilter(UIConfigMgr.getInstance().getColors().accentColor);
                else
                    imgView.setColorFilter(UIConfigMgr.getInstance().getColors().textColor);
                ImageLoader.loadImage(imgView, childCollection.images.get(0).url);
            }

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(footerTabView);
            // The Collection is kept as the tab's tag so onTabSelected can branch on its slug and
            // type.
            tab.setTag(childCollection);
            tabLayout.addTab(tab);
        }

        final ViewPager viewPager = view.findViewById(R.id.viewPager);
        // Child fragment manager, so the page fragments are owned by this fragment rather than by
        // the activity.
        final HomePagerAdapter pagerAdapter = new HomePagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // Page swipes select the matching tab, which in turn runs the tab listener below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // TabLayout calls onTabUnselected for the old tab before this, so selectedTabIndex
                // already points at the tab being left.
                final Collection footerCollection = (Collection) tab.getTag();
                // Live tabs have no page of their own: they start playback of the backup session
                // (watch) or the main session (listen) when one exists, then reselect the previous
                // tab so the pager stays where it was.
                if (footerCollection.slug.contentEquals("watch-live-menu-item")) {
                    SessionInfo backupSession = dataStore.getBackupSessionInfo();
                    if (!Helper.isNullOrEmpty(backupSession))
                        Helper.watchOnline(backupSession.assetVideo, getActivity());
                    tabLayout.getTabAt(selectedTabIndex).select();
                } else if (footerCollection.slug.contentEquals("listen-live-menu-item-mobi")) {
                    SessionInfo mainSession = dataStore.getSessionInfo();
                    if (!Helper.isNullOrEmpty(mainSession))
                        Helper.watchOnline(mainSession.assetVideo, getActivity());
                    tabLayout.getTabAt(selectedTabIndex).select();
                } else if (footerCollection.type.contentEquals("tv-guide") || footerCollection.type.contentEquals("tv-now-next")) {
                    ProgressDialogMgr.getInstance().show(dataStore.getLocalizedString("_Loading_"));
                    CollectionMgr.getInstance().loadCollection(footerCollection, new CollectionMgr.OnCompleteListener() {
                        @Override
                        public void onCollectionLoaded(Collection collection) {
                            ProgressDialogMgr.getInstance().dismiss();
                            if (collection != null) {
                                dataStore.setFooterCollection(collection);
                                ImageView imgView = tab.getCustomView().findViewById(R.id.imgView);
                                imgView.setColorFilter(UIConfigMgr.getInstance().getColors().accentColor);
                                pagerAdapter.notifyDataSetChanged();
                                viewPager.setCurrentItem(tab.getPosition(), false);
                            } else tabLayout.getTabAt(selectedTabIndex).select();
                        }
                    });
                } else {
                    // Plain pages are already built by the adapter, so only the icon tint and the
                    // page change are needed; false skips the scroll animation.
                    ImageView imgView = tab.getCustomView().findViewById(R.id.imgView);
                    imgView.setColorFilter(UIConfigMgr.getInstance().getColors().accentColor);
                    viewPager.setCurrentItem(tab.getPosition(), false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ImageView imgView = tab.getCustomView().findViewById(R.id.imgView);
                imgView.setColorFilter(UIConfigMgr.getInstance().getColors().textColor);
                selectedTabIndex = tab.getPosition();
            }
        });

        // Pager and tab bar start at position 0; moving the pager here also selects the default
        // tab through the page-change listener.
        if (defaultTabPos != -1)
            viewPager.setCurrentItem(defaultTabPos);
        // A bar with zero or one tab offers no choice, so it is hidden.
        if (footerCollectionArr.size() <= 1)
            tabLayout.setVisibility(View.GONE);

        init();

        // With casting enabled, the mini controller is inflated into the activity's container only
        // when the activity does not yet hold one, so returning to this screen does not add a
        // second copy; its state is refreshed either way.
        if (DeodServiceClient.getInstance().getService().getCastStatus().enabled) {
            RelativeLayout rlCastContainer = getActivity().findViewById(R.id.rlCastMiniController);
            View castMiniController = getActivity().findViewById(R.id.castMiniController);
            if (castMiniController == null) {
                castMiniController = inflater.inflate(R.layout.tmpl_cast_mini_controller, rlCastContainer, false);
                rlCastContainer.addView(castMiniController);
                rlCastContainer.setVisibility(View.VISIBLE);
            }
            DeodServiceClient.getInstance().getService().updateCastMiniController();
        }
    }

    @Override
    public void pause() {
        Log.d(TAG, "updateLayout");

        if (rootView == null)
            return;

        if (AuthMgr.getInstance().isLoggedIn()) {
            ArrayList<HSSDownload> offlineList = DeodServiceClient.getInstance().getService().getUserDownloads(AuthMgr.getUser());
            if (offlineList.size() > 0) {
                final UserBasedAssetCache userBasedAssetCache = UserDataMgr.getInstance().findAssetCache(getActivity(), AuthMgr.getUser());
                final ArrayList<Asset> moviesArr = new ArrayList<>();
                if (userBasedAssetCache != null) {
                    // An asset is kept when its id matches the asset id stored in a download's
                    // serialized extra; for example, cached assets 7 and 9 with downloads for 9
                    // and 12 give a row holding only asset 9. One asset matching two downloads is
                    // added twice.
                    for (Asset movie : userBasedAssetCache.assets) {
                        for (HSSDownload offline : offlineList) {
                            DownloadableVideoData dvd = (DownloadableVideoData) offline.getSerializableExtra();
                            if (dvd.asset.id == movie.id)
                                moviesArr.add(movie);
                        }
                    }
                }

                RecyclerView rvPosterGrid = rootView.findViewById(R.id.rvPosterGrid);
                HorizontalPosterGridAdapter posterGridAdapter = new HorizontalPosterGridAdapter(getActivity(), moviesArr.size(), moviesArr, "poster", new HorizontalPosterGridAdapter.OnItemClickListener() {
                    @Override
                    public boolean onItemClick(Asset asset) {
                        Log.d(TAG, "onListItemClick: " + asset.imgUrl);
                        if (!ScreenMgr.getInstance().isClickInProgress()) {
                            ScreenMgr.getInstance().setClickInProgress();
                            // An item with id 100000 whose name equals the localized "_More_" text
                            // opens the downloads screen instead of an asset; the
                            // click-in-progress check blocks a second navigation from a quick
                            // double tap.
                            if (asset.id == 100000 && asset.name.contentEquals(DataStore.getInstance().getLocalizedString("_More_")))
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_DOWNLOADS, null, false);
                            else NavAssetMgr.getInstance().openAsset(asset.id);
                        }
                        return false;
                    }
                });
                rvPosterGrid.setAdapter(posterGridAdapter);
                rootView.setVisibility(View.VISIBLE);
            } else
                rootView.setVisibility(View.GONE);
        } else
            rootView.setVisibility(View.GONE);
    }

    /**
     * States are matched in order and the empty state set matches anything, so a selected view
     * gets selectedColor and every other state falls through to defaultColor.
     */
    private static ColorStateList createTabColorStateList(int defaultColor, int selectedColor) {
        final int[][] states = new int[][]{{android.R.attr.state_selected}, new int[0]};
        final int[] colors = new int[]{selectedColor, defaultColor};
        return new ColorStateList(states, colors);
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED; the others
     * stay at most STARTED.
     */
    class HomePagerAdapter extends FragmentStatePagerAdapter {
        public HomePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Recomputed from DataStore on every call, so the page count tracks the footer
         * collection's current children rather than the tabs built in onViewCreated.
         */
        @Override
        public int getCount() {
            Collection footerCollection = DataStore.getInstance().findFooterMobileCollection();
            return (footerCollection == null ? 0 : footerCollection.childs.size());
        }

        @Override
        public Fragment getItem(int position) {

            Collection footerCollection = DataStore.getInstance().findFooterMobileCollection();
            // Returning null here gives the pager no fragment for that position; an unknown type
            // below gets an empty fragment.
            if (footerCollection == null)
                return null;

            Collection childCollection = footerCollection.childs.get(position);
            // Type picks the page fragment: "gen" collections that Helper treats as home get the
            // race archives screen, other "gen" ones the generic screen; "tab", "tv-guide" and
            // "tv-now-next" have their own screens.
            if (childCollection.type.contentEquals("gen")) {
                if (Helper.isHomeCollection(childCollection))
                    return RaceArchivesCollectionFr.newInstance(childCollection, true);
                else return GenericCollectionFr.newInstance(childCollection, true);
            } else if (childCollection.type.contentEquals("tab"))
                return TabCollectionFr.newInstanceWithTitleVisibility(childCollection, true);
            else if (childCollection.type.contentEquals("tv-guide"))
                return TVGuideFr.newInstance(childCollection, true);
            else if (childCollection.type.contentEquals("tv-now-next"))
                return TVNowNextFr.newInstance(childCollection, true);

            return new Fragment();
        }

        /**
         * POSITION_NONE makes the pager destroy and recreate TV pages on notifyDataSetChanged, so
         * they are rebuilt after their collection loads; all other pages are kept.
         */
        @Override
        public int getItemPosition(Object object) {
            if (object instanceof TVGuideFr || object instanceof TVNowNextFr)
                return POSITION_NONE;
            return POSITION_UNCHANGED;
        }
    }
}
