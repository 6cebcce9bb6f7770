/*
 * Shows one package collection: an optional banner slider, the collection's name and summary, and
 * an expandable list of its package assets with their pay plans. newInstance stores the collection
 * in the arguments. onViewCreated reads it, gathers the package-type assets under a synthetic root
 * asset, and binds them through an expandable item manager that wraps PackageAdapter. The expand
 * and collapse callbacks keep at most one group open and track it in expandedGroupPosition, while
 * onSaveInstanceState and onDestroyView keep the manager's state and release its resources around
 * view recreation.
 */
package tv.galderel.vod.fragments.menu;

import android.app.Activity;
import android.os.Bundle;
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

import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvPackage.PackageAdapter;
import tv.galderel.vod.components.rvPackage.PackageExpandableDataProvider;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class PackagesFr extends BaseFragment implements RecyclerViewExpandableItemManager.OnGroupCollapseListener, RecyclerViewExpandableItemManager.OnGroupExpandListener {
    private static final String TAG = PackagesFr.class.getSimpleName();

    private DataStore store;
    private ComponentFactory componentFactory;
    private Collection collection;
    private Asset asset;
    private LinearLayout container;
    private RecyclerView.Adapter recyclerAdapter;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerViewExpandableItemManager recyclerViewExpandableItemManager;
    /**
     * Group opened when the view is built. It starts at 0, so the first package is expanded, and
     * as a field it outlives view recreation while the fragment instance lives.
     */
    private int expandedGroupPosition = 0;

    public static PackagesFr newInstance(Collection collection) {
        PackagesFr fr = new PackagesFr();
        fr.markReady();

        Bundle args = new Bundle();
        // onViewCreated reads this back under the same key and needs it present, so the fragment
        // should be created through this method.
        args.putSerializable("Collection", collection);
        fr.setArguments(args);

        return fr;
    }

    /**
     * Lifecycle and initialization
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        store = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_package, container, false);

        this.container = view.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);

        return view;
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView");
        super.onDestroyView();

        Log.d(TAG, "onDestroyView");

        // Tears down in order: the expandable manager first, then the animator and adapter are
        // detached from the view, then the wrapped adapter chain is released, so nothing is
        // released while still bound to the view.
        if (recyclerViewExpandableItemManager != null) {
            recyclerViewExpandableItemManager.release();
            recyclerViewExpandableItemManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (recyclerAdapter != null) {
            WrapperAdapterUtils.releaseAll(recyclerAdapter);
            recyclerAdapter = null;
        }

        layoutManager = null;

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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState");

        if (recyclerViewExpandableItemManager != null) {
            // This state is restored when onViewCreated builds the next manager, keeping which
            // groups were open.
            outState.putParcelable("RecyclerViewExpandableItemManager", recyclerViewExpandableItemManager.getSavedState());
        }
    }

    /**
     * This is called after onCreateView. Use this to setup the UI.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        store = DataStore.getInstance();
        componentFactory = ComponentFactory.getInstance();

        collection = (Collection) getArguments().getSerializable("Collection");

        Helper.setBackgroundDefault(view);
        Helper.setupToolbar(getActivity(), view, null, new Menu.Icon[]{Menu.Icon.IC_CLOSE});

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // The slider is inflated into rlBanners only when there is at least one banner; otherwise
        // that area stays empty.
        if(collection.banners.size() > 0) {
            RelativeLayout rlB = view.findViewById(R.id.rlBanners);
            inflater.inflate(R.layout.tmpl_banner_slider, rlB, true);
            componentFactory.setupSlider(rlB, collection.banners);
        }

        // Adds the list template containing rvCommon into llContainer before it is looked up
        // below.
        inflater.inflate(R.layout.tmpl_rv_common, container, true);

        ((TextViewBody) view.findViewById(R.id.txtPackageName)).setText(collection.name);
        ((TextViewBody) view.findViewById(R.id.txtPackageSummary)).setText(collection.summary);

        // Synthetic root holding the package assets as children; PackageExpandableDataProvider is
        // built from it.
        asset = new Asset();
        asset.childs = new ArrayList<>();

        Log.d(TAG, "type: " + collection.name);

        for (Asset item : collection.assets) {
            Log.d(TAG, "name: " + item.name);
            Log.d(TAG, "type: " + item.type);

            // Only assets of type "package" are kept. Each of their pay plans is stamped with the
            // owning asset's id, so a plan can be traced back to its package. The store location
            // is set to the collection's locationSlug once per kept package, with the same value
            // each time.
            if (item.type.contentEquals("package")) {
                asset.name = "";
                asset.titleBrief = "";

                for(int i = 0; i < item.payPlans.size(); i++){
                    item.payPlans.get(i).setAssetId(item.id);
                }

                asset.childs.add(item);
                store.setLocation(collection.locationSlug);
            }
        }

        recyclerView = getView().findViewById(R.id.rvCommon);

        layoutManager = new LinearLayoutManager(getActivity());

        // Restores the manager's saved state when the view is being recreated; otherwise it starts
        // fresh.
        final Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable("RecyclerViewExpandableItemManager") : null;
        recyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);

        recyclerViewExpandableItemManager.setOnGroupExpandListener(this);
        recyclerViewExpandableItemManager.setOnGroupCollapseListener(this);

        PackageExpandableDataProvider mDataProvider = new PackageExpandableDataProvider(asset);

        // Setup expandable feature and RecyclerView
        final PackageAdapter myItemAdapter = new PackageAdapter(mDataProvider);
        recyclerAdapter = recyclerViewExpandableItemManager.createWrappedAdapter(myItemAdapter);

        // Change animations are off, so rebinding an item during expand or collapse does not
        // cross-fade.
        final SimpleItemAnimator animator = new RefactoredDefaultItemAnimator();

        animator.setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setItemAnimator(animator);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);

        // Attached only after the wrapped adapter has been set on the view.
        recyclerViewExpandableItemManager.attachRecyclerView(recyclerView);

        if (expandedGroupPosition != RecyclerView.NO_POSITION) {
            recyclerViewExpandableItemManager.expandGroup(expandedGroupPosition);
        }

        // The analytics screen name is looked up from the collection's type and slug.
        String location = store.findLocationByTypeAndSlug(collection.type, collection.slug);

        Helper.setAnalyticsScreen(getActivity(), location);
    }

    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
        // Resets the remembered group to 0 only when a different group collapses; collapsing the
        // remembered one keeps it. E.g. with 3 remembered, collapsing group 1 sets 0, while
        // collapsing group 3 leaves 3.
        if (expandedGroupPosition != groupPosition) {
            expandedGroupPosition = 0;
        }
    }

    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
        // Remembers the newly opened group and collapses every other expanded one, so at most one
        // group stays open.
        expandedGroupPosition = groupPosition;

        // Collapse other groups
        for (int i = 0; i < recyclerViewExpandableItemManager.getGroupCount(); i++) {
            if (i != groupPosition && recyclerViewExpandableItemManager.isGroupExpanded(i)) {
                recyclerViewExpandableItemManager.collapseGroup(i);
            }
        }
    }
}
