/*
 * Shows a season or episode-list screen for the parent asset held by DataStore: its title, short
 * summary, login or purchase buttons, video buttons and an expandable list of its episodes.
 * onCreate fetches the DataStore and ComponentFactory singletons, and onCreateView inflates the
 * layout plus the episode list template. onViewCreated builds every section and wires the
 * RecyclerView through a RecyclerViewExpandableItemManager, whose wrapped adapter wraps
 * EpisodeAdapter. The fragment listens to group expand and collapse events to track the single
 * expanded group in expandedPosition, which is reapplied when the view is rebuilt. onDestroyView
 * tears the list down, and onDetach stops the handler loop that is started for logged-in users.
 */
package tv.galderel.vod.fragments.asset;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import java.util.ArrayList;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvEpisode.EpisodeAdapter;
import tv.galderel.vod.components.rvEpisode.EpisodeExpandableDataProvider;
import tv.galderel.vod.data.CollectionMgr;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.PayPlan;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class SeasonEpisodesAssetFr extends BaseFragment
        implements RecyclerViewExpandableItemManager.OnGroupCollapseListener,
        RecyclerViewExpandableItemManager.OnGroupExpandListener {

    private static final String TAG = SeasonEpisodesAssetFr.class.getSimpleName();

    private DataStore dataStore;
    private ComponentFactory componentFactory;
    private Asset asset;

    private LinearLayout container;
    private LinearLayout buttonsContainer;

    /**
     * Copy of the parent asset that holds only its episode and race children; the list's data
     * provider reads from it.
     */
    private Asset filteredAsset;

    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;

    private RecyclerViewExpandableItemManager expandableItemManager;

    EpisodeAdapter episodeAdapter;

    /**
     * Index of the expanded group, or -1 for none; it lives on the fragment instance, so it
     * survives a view rebuild and is re-expanded in onViewCreated.
     */
    private int expandedPosition = -1;

    /**
     * Set in onDetach so that a pending updateRunnable stops reposting itself.
     */
    private boolean detached = false;

    public SeasonEpisodesAssetFr() {
    }

    public static SeasonEpisodesAssetFr newInstance() {
        SeasonEpisodesAssetFr fragment = new SeasonEpisodesAssetFr();
        fragment.markReady();
        return fragment;
    }

    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
        // Clear only when the collapsed group is the recorded one, so the collapses that
        // onGroupExpand triggers for other groups leave the newly expanded index in place.
        if (expandedPosition == groupPosition)
            expandedPosition = -1;
    }

    // Only one group stays expanded: collapse every other expanded group
    @Override
    public void onGroupExpand(int p, boolean b, Object payload) {
        // Record first, so the collapse callbacks fired by the loop below see a different index
        // and keep this one; with group 1 open and the user opening 3, expandedPosition becomes 3,
        // group 1 collapses and onGroupCollapse(1) leaves 3.
        expandedPosition = p;
        for (int i = 0; i < expandableItemManager.getGroupCount(); i++)
            if (i != p)
                if (expandableItemManager.isGroupExpanded(i))
                    expandableItemManager.collapseGroup(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        dataStore = DataStore.getInstance();
        componentFactory = ComponentFactory.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.layout_season_episodes, container, false);
        Helper.setBackgroundDefault(view);
        this.container = view.findViewById(R.id.llContainer);
        // Stops one gesture from reaching two children of the container at once.
        this.container.setMotionEventSplittingEnabled(false);
        // Puts the episode list template inside llContainer, where onViewCreated later finds
        // rvEpisode.
        inflater.inflate(R.layout.tmpl_rv_episode, this.container, true);
        return view;
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView");
        // Release the manager before detaching the adapter it wrapped; recyclerView and adapter
        // are nulled so that onViewCreated builds fresh ones next time.
        if (expandableItemManager != null) {
            expandableItemManager.release();
            expandableItemManager = null;
        }
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            // Releases each layer of the adapter chain built by createWrappedAdapter.
            WrapperAdapterUtils.releaseAll(adapter);
            adapter = null;
        }
        layoutManager = null;
        // Cancels the pending update loop; handler is still set here because onDetach, which nulls
        // it, runs after onDestroyView.
        handler.removeCallbacks(updateRunnable);
        super.onDestroyView();
    }

    private Handler handler = new Handler();
    /**
     * Reposts itself every 500 ms while the fragment is attached; onViewCreated starts it only for
     * logged-in users.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (detached) return;
            handler.postDelayed(updateRunnable, 500);
        }
    };

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");
        detached = true;
        handler.removeMessages(0);
        handler = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

        ScreenMgr.getInstance().clearClickInProgress();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState");

        // Saved under the same key that onViewCreated reads, so the expanded and collapsed group
        // state returns after recreation.
        if (expandableItemManager != null)
            outState.putParcelable("RecyclerViewExpandableItemManager",
                    expandableItemManager.getSavedState());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The screen shows the parent asset stored by DataStore; nothing is read from fragment
        // arguments.
        asset = dataStore.getParentAsset();

        // Both screen types report the same screen name, built as the asset type and name joined
        // by a colon.
        if (ScreenMgr.getTopItem().type ==
                ScreenMgr.Type.SEASON) {
            Helper.setAnalyticsScreen(getActivity(),
                    asset.type + ":" + asset.name);
        } else if (ScreenMgr.getTopItem().type ==
                ScreenMgr.Type.EPISODES) {
            Helper.setAnalyticsScreen(getActivity(),
                    asset.type + ":" + asset.name);
        }

        Helper.setupToolbar(getActivity(), view,
                "", new Menu.Icon[]{Menu.Icon.IC_BACK});

        ((TextViewBody) view.findViewById(R.id.txtShowTitleSortName)).setText(asset.title);
        ((TextViewBody) view.findViewById(R.id.txtSummaryShort)).setText(asset.summaryShort);

        RelativeLayout anchor = view.findViewById(R.id.rlLoginButtons);
        LinearLayout loginButtonsContainer = (LinearLayout) layoutInflater
                        .inflate(R.layout.tmpl_detail_section, anchor, false);
        anchor.addView(loginButtonsContainer);

        // Logged-out users get a Login button that navigates to the login screen.
        if (!AuthMgr.isLoggedIn()) {
            LinearLayout buttonContainer = (LinearLayout) layoutInflater
                    .inflate(R.layout.tmpl_detail_section, loginButtonsContainer, false);
            loginButtonsContainer.addView(buttonContainer);
            View buttonView = layoutInflater.inflate(R.layout.tmpl_button, buttonContainer, false);
            buttonContainer.addView(buttonView);
            MaterialItem button = new MaterialItem(buttonView, MaterialViewType.BUTTON_ACCENT,
                    dataStore.getLocalizedString("_Login_"), false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.LOGIN, null, false);
                }
            });
            Helper.setupMaterialItem(getActivity(), button);
        }

        // Purchase options appear only for a logged-in user with no entitlements on the asset, and
        // only when the top screen is a season.
        if (AuthMgr.isLoggedIn() &&
                Helper.isNullOrEmpty(asset.entitlements) &&
                ScreenMgr.getTopItem().type == ScreenMgr.Type.SEASON) {
            if (!Helper.isNullOrEmpty(asset.payPlans)) {
                Log.d(TAG, "mAsset.payPlans.size(): " + asset.payPlans.size());

                anchor = view.findViewById(R.id.rlPayPlans);
                LinearLayout payPlansContainer = (LinearLayout) layoutInflater
                        .inflate(R.layout.tmpl_detail_section, anchor, false);
                anchor.addView(payPlansContainer);

                // Stamps each plan with the season's id, so the pay plan list knows which asset it
                // buys.
                for (int p = 0; p < asset.payPlans.size(); p++)
                    asset.payPlans.get(p).setAssetId(asset.id);

                ComponentFactory.getInstance().addPayPlanList(payPlansContainer, asset.payPlans);
            }

            ArrayList<Asset> packages;
            packages = asset.packages;
            if (!Helper.isNullOrEmpty(packages)) {
                ArrayList<PayPlan> payPlans = new ArrayList<>();
                // Flattens every package's plans into one list, each plan stamped with its own
                // package id; two packages with two plans each give four plans.
                for (Asset pkg : packages) {
                    for (PayPlan payPlan : pkg.payPlans) {
                        payPlan.setAssetId(pkg.id);
                        payPlans.add(payPlan);
                    }
                }

                anchor = view.findViewById(R.id.rlPackagePayPlans);
                LinearLayout payPlansContainer = (LinearLayout) layoutInflater
                        .inflate(R.layout.tmpl_detail_section, anchor, false);
                anchor.addView(payPlansContainer);

                ComponentFactory.getInstance().addPayPlanList(payPlansContainer, payPlans);
            }

            // Adds one extra button under the package plans: if any package has slug eduvod it
            // reads Activate Now and opens the asset URL, otherwise it reads Subscribe Now and
            // selects the all-packages collection.
            if (!Helper.isNullOrEmpty(packages)) {
                boolean eduVodFound = false;
                for (Asset pkg : packages) {
                    if (pkg.slug.equals("eduvod")) {
                        eduVodFound = true;
                        break;
                    }
                }

                anchor = view.findViewById(R.id.rlPackagePayPlans);
                LinearLayout eduVodContainer = (LinearLayout) layoutInflater
                        .inflate(R.layout.tmpl_detail_section, anchor, false);
                anchor.addView(eduVodContainer);
                View buttonView = layoutInflater.inflate(R.layout.tmpl_button, eduVodContainer, false);
                eduVodContainer.addView(buttonView);
                // Copied to a final local so the click listener can capture it.
                final boolean activate = eduVodFound;
                MaterialItem button = new MaterialItem(buttonView, MaterialViewType.BUTTON_SECONDARY,
                        dataStore.getLocalizedString((eduVodFound ? "_Activate_Now_" : "_Subscribe_Now_")), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d(TAG, "onclick Subscribe !!");
                        if (activate) {
                            CollectionMgr.getInstance().openAssetUrl(asset.id);
                        } else {
                            CollectionMgr.getInstance().selectCollection(dataStore.findAllPackagesCollection());
                        }
                    }
                });
                Helper.setupMaterialItem(getActivity(), button);
            }
        }

        anchor = view.findViewById(R.id.rlVideoButtons);
        buttonsContainer = (LinearLayout) layoutInflater
                .inflate(R.layout.tmpl_detail_section, anchor, false);
        anchor.addView(buttonsContainer);
        componentFactory.addVideoButtons(buttonsContainer, asset);

        // Keeps only children of type episode or race, so children [episode, trailer, race] give
        // two rows; with no children the filtered asset has an empty list and no name or brief
        // title.
        filteredAsset = new Asset();
        filteredAsset.childs = new ArrayList<>();
        if (!Helper.isNullOrEmpty(asset.childs)) {
            filteredAsset.name = asset.name;
            filteredAsset.titleBrief = asset.titleBrief;
            filteredAsset.childs.clear();
            for (Asset child: asset.childs) {
                if (child.type.contentEquals("episode") || child.type.contentEquals("race")) {
                    filteredAsset.childs.add(child);
                }
            }
        }
        // getView() is set here because onViewCreated runs after onCreateView has returned the
        // view.
        recyclerView = getView().findViewById(R.id.rvEpisode);

        layoutManager = new LinearLayoutManager(getActivity());

        // On a recreated fragment this restores which groups were expanded.
        final Parcelable savedState = (savedInstanceState != null) ?
                (Parcelable) savedInstanceState.getParcelable("RecyclerViewExpandableItemManager") : null;

        expandableItemManager = new RecyclerViewExpandableItemManager(savedState);

        expandableItemManager.setOnGroupExpandListener(this);
        expandableItemManager.setOnGroupCollapseListener(this);

        EpisodeExpandableDataProvider dataProvider =
                new EpisodeExpandableDataProvider(filteredAsset);

        episodeAdapter =
                new EpisodeAdapter(getActivity(), dataProvider);

        adapter = expandableItemManager.createWrappedAdapter(episodeAdapter);

        // Change animations are off, so rebinding an updated row does not cross-fade it.
        final RecyclerView.ItemAnimator animator = new RefactoredDefaultItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(animator);

        // With nested scrolling off and a variable size, the list scrolls with the outer layout
        // and grows inside it instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);

        // Attached only after the adapter, layout manager and animator are set on the view.
        expandableItemManager.attachRecyclerView(recyclerView);

        // Reopens the group tracked across a view rebuild; -1 means none was open.
        if (expandedPosition != -1)
            expandableItemManager.expandGroup(expandedPosition);

        if (AuthMgr.isLoggedIn()) {
            // Refreshes the episodes' download state once, then starts the repeating
            // updateRunnable loop.
            episodeAdapter.updateDownloadStatus(getActivity());

            handler.post(updateRunnable);
        }
    }
}
