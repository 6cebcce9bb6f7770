/*
 * Shows a collection of live TV channels as a vertical list, optionally headed by a banner slider
 * and a genre dropdown. newInstance resets the collection's active genre and passes it in the
 * arguments bundle; onViewCreated reads it back and calls init, which rebuilds the whole container
 * from it. Tapping the dropdown opens a genre filter screen, and applyGenre records a chosen genre
 * and refilters the list. The dropdown shares the ScreenMgr click guard with other screens: a tap
 * is ignored while a click is in progress, and onResume clears it.
 */
package tv.galderel.vod.fragments.collection.tv;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvTVChannels.ChannelAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.api.Genre;
import tv.galderel.vod.data.models.api.GenreList;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class TVCollectionFr extends BaseFragment {
    private static final String TAG = TVCollectionFr.class.getSimpleName();

    private DataStore dataStore;

    private Collection collection;
    private LinearLayout container;
    /**
     * genreText and recyclerView are assigned by init; genreText only when the dropdown is built,
     * which applyGenre relies on.
     */
    private TextViewBody genreText;
    private RecyclerView recyclerView;

    public static TVCollectionFr newInstance(Collection collection) {
        TVCollectionFr fr = new TVCollectionFr();
        fr.markReady();

        /* reset the active genre */
        collection.activeGenre = null;

        Bundle bundle = new Bundle();
        bundle.putSerializable("Collection", collection);
        fr.setArguments(bundle);

        return fr;
    }

    /* construct the ui of the page based on the data */
    @Override
    public void init() {
        Log.d(TAG, "constructLayout");
        // Clearing first lets init run again without duplicating the banner, dropdown and list.
        container.removeAllViews();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        ComponentFactory cf = ComponentFactory.getInstance();

        /* Banner slider */
        if (collection.bannerCount > 0) {
            inflater.inflate(R.layout.tmpl_banner_slider, container, true);
            cf.setupSlider(container, collection.banners);
        }

        /* Genre Dropdown */
        if (!Helper.isNullOrEmpty(collection.genres) && collection.genreFilter) {
            RelativeLayout vDropdown = (RelativeLayout)inflater.inflate(R.layout.tmpl_dropdown, container, false);
            container.addView(vDropdown);
            MaterialItem mMIDropdown = new MaterialItem(vDropdown, MaterialViewType.DROPDOWN_DOWN_ARROW, collection.getActiveGenre(), true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click guard stops a double tap from opening the filter screen twice; it
                    // stays set until onResume or another clearClickInProgress call.
                    if (!ScreenMgr.getInstance().isClickInProgress()) {
                        ScreenMgr.getInstance().setClickInProgress();

                        /* open the genre filter screen with the available genres */
                        Log.d(TAG, "Clicked to genre filter...");
                        GenreList genreList = new GenreList();
                        genreList.activeGenre = collection.getActiveGenre();

                        /* add _All_Genres_ choice as first in list for all genres */
                        Genre genre = new Genre();
                        genre.name = DataStore.getInstance().getLocalizedString("_All_Channels_");
                        genre.slug = "_all_genres_";
                        genreList.genres.add(genre);

                        for (Genre gb : collection.genres) {
                            genreList.genres.add(gb);
                        }
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.GENRE_FILTER, genreList, false);
                    }
                }
            });
            Helper.setupMaterialItem(getActivity(), mMIDropdown);
            genreText = vDropdown.findViewById(R.id.txtDropdown);
        }

        { /* Grid list */
            // Inflated without a parent and then added, so the recycler is looked up through
            // container afterwards.
            View llRecycler = inflater.inflate(R.layout.tmpl_rv_live_tv, null);
            container.addView(llRecycler);
            recyclerView = container.findViewById(R.id.rvLiveTv);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.setFocusable(false);
            {
                Drawable dd = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.divider_transparent, null);
                // Mutating a fresh copy keeps the size and colour changes off the drawable shared
                // through the resource cache.
                GradientDrawable gd = (GradientDrawable) dd.getConstantState().newDrawable().mutate();
                // The divider is 2 px wide and stdPadding2X tall, which becomes the vertical gap
                // between rows, painted in the configured divider colour.
                gd.setSize(2, (int) getActivity().getResources().getDimension(R.dimen.stdPadding2X));
                gd.setColor(UIConfigMgr.getInstance().getColors().dividerColor);
                DividerItemDecoration did = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
                did.setDrawable(gd);
                recyclerView.addItemDecoration(did);
            }

            ChannelAdapter gridAdapter = new ChannelAdapter(collection.assets, new ChannelAdapter.OnItemClickListener() {
                @Override
                public boolean onItemSelected(Asset asset) {
                    Log.d(TAG, "onItemClick: " + asset.name);
                    // A tapped channel's id is handed to NavAssetMgr.getWatchAssetById; the
                    // listener then returns false to the adapter.
                    NavAssetMgr.getInstance().getWatchAssetById(asset.id);
                    return false;
                }
            });
            recyclerView.setAdapter(gridAdapter);
        }

        /* Analytics */
        String analyticsScreen = dataStore.findLocationByTypeAndSlug(collection.type, collection.slug);
        Helper.setAnalyticsScreen(getActivity(), analyticsScreen);
    }

    /*********************************************** LIFE CYCLE *************************************************/

    /* called once the fragment is associated with its activity, where it will be rendered */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        dataStore = DataStore.getInstance();
    }

    /* called to create the content view for this Fragment */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.layout_collection_live_tv, container, false);
        Helper.setBackgroundDefault(view);

        this.container = view.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);

        return view;
    }

    /* called once the fragment has been detached from its activity. */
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

    /* called immediately after onCreateView()
     * this is where you can do the initialization of the UI, for example, restore saved data like Active Tab  */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");
        // The collection comes from the arguments set in newInstance, so this fragment must be
        // created through newInstance.
        collection = (Collection)getArguments().getSerializable("Collection");

        Helper.setupToolbar(getActivity(), view, null, new Menu.Icon[]{Menu.Icon.IC_BACK});

        init();
    }

    /**
     * Applies the selected genre to the live channels list
     */
    public void applyGenre(String genre) {
        // Requires init to have built the dropdown, since genreText is only set there; the genre
        // is stored on the collection and shown at once.
        collection.activeGenre = genre;
        genreText.setText(genre);

        /* Post delayed filter */
        final Handler handler = new Handler();
        // The filter is posted to run 50 ms later on the calling thread's looper instead of inside
        // this call; NavAssetMgr then filters the collection into recyclerView by the chosen
        // genre.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NavAssetMgr.getInstance().filterAssetsByGenre(collection, recyclerView, genre);
            }
        }, 50L);
    }
}
