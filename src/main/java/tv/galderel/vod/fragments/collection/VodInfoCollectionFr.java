/*
 * Shows one video collection as a stack of optional rows: a banner slider, a genre dropdown and a
 * grid of posters with info. init() rebuilds all of them inside the llContainer layout. The flow
 * matches the plain poster screen: newInstance() stores the collection in the arguments,
 * onViewCreated() restores it and calls init(), and setActiveGenre() relabels the dropdown and
 * then filters the grid. The dropdown and poster taps share the ScreenMgr click-in-progress flag;
 * onResume() clears it, and the poster handler clears it itself once the detail sheet is shown.
 */
package tv.galderel.vod.fragments.collection;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.AssetDetailBottomSheetDialog;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvPoster.VerticalPosterInfoGridAdapter;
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
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class VodInfoCollectionFr extends BaseFragment
{
    private final static String LOG_TAG = VodInfoCollectionFr.class.getSimpleName();

    /**
     * Restored from the arguments in onViewCreated(); setActiveGenre() changes its activeGenre.
     */
    private Collection                      collection;
    private DataStore                       dataStore;
    private LinearLayout                    container;
    private TextViewBody                    genreDropdownText;
    /**
     * Grid built by the component factory and later filtered by NavAssetMgr.
     */
    private RecyclerView                    recyclerView;
    /**
     * Reused by later init() calls; onViewCreated() resets it so a new view gets a new adapter.
     */
    private VerticalPosterInfoGridAdapter   posterInfoAdapter;

    public static VodInfoCollectionFr newInstance(Collection collection)
    {
        VodInfoCollectionFr frag = new VodInfoCollectionFr();

        frag.markReady();
        // Resets the genre filter so each new screen starts showing every asset.
        collection.activeGenre = null;

        Bundle bundle = new Bundle();
        bundle.putSerializable("Collection", collection);
        frag.setArguments(bundle);

        return frag;
    }


    @Override
    public void onCreate(Bundle state)
    {
        super.onCreate(state);

        Log.d(LOG_TAG, "onCreate");

        dataStore = DataStore.getInstance();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state)
    {
        Log.d(LOG_TAG, "onCreateView");

        // Not attached here; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.layout_collection_vod, container, false);

        Helper.setBackgroundDefault(view);
        this.container = view.findViewById(R.id.llContainer);
        // Prevents one gesture from reaching two child rows at once.
        this.container.setMotionEventSplittingEnabled(false);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle state)
    {
        Log.d(LOG_TAG, "onViewCreated");

        Collection collection = (Collection) getArguments().getSerializable("Collection");

        // Custom row for Menu header.
        Helper.setupToolbar(getActivity(), view, null, new Menu.Icon[]{Menu.Icon.IC_BACK});

        this.collection             = collection;
        // Forces init() to create an adapter for this view.
        this.posterInfoAdapter      = null;

        init();
    }


    /**
     * Clears the container and adds rows in the order banners, dropdown, info grid, each only when
     * the collection's counts or genreFilter allow, then sets the analytics screen.
     */
    @Override
    public void init()
    {
        Log.d(LOG_TAG, "constructLayout");

        // Makes repeated calls safe: old rows are removed before new ones are added.
        container.removeAllViews();

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        ComponentFactory cf = ComponentFactory.getInstance();

        //  ********** BANNERS **********
        if (collection.bannerCount > 0)
        {
            // Attached at once so setupSlider() finds the slider inside the container.
            layoutInflater.inflate(R.layout.tmpl_banner_slider, container, true);
            cf.setupSlider(container, collection.banners);
        }

        //  ********** DROPDOWN MENU **********
        if (!Helper.isNullOrEmpty(collection.genres) && collection.genreFilter)
        {
            // Shown only when genres is non-empty and genreFilter is true.
            RelativeLayout dropDown = (RelativeLayout)layoutInflater.inflate(R.layout.tmpl_dropdown, container, false);
            this.container.addView(dropDown);

            MaterialItem item = new MaterialItem(
                    dropDown,                                           // the item layout
                    MaterialViewType.DROPDOWN_DOWN_ARROW,               // type of the item
                    collection.getActiveGenre(),                              // item label
                    true,
                    new View.OnClickListener()                          // event onClick handler
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // Ignores taps while a navigation is pending; the flag taken here
                            // stays set until onResume().
                            if (!ScreenMgr.getInstance().isClickInProgress())
                            {
                                ScreenMgr.getInstance().setClickInProgress();
                                Log.d(LOG_TAG, "Clicked to genre filter...");

                                GenreList genreList = new GenreList();
                                genreList.activeGenre = collection.getActiveGenre();

                                Genre allGenres = new Genre();
                                allGenres.name = DataStore.getInstance().getLocalizedString("_All_Genres_");
                                allGenres.slug = "_all_genres_";

                                // The all-genres entry leads the list, so with genres Action and
                                // Drama the filter screen lists All Genres, Action, Drama.
                                genreList.genres.add(allGenres);
                                for (Genre g : collection.genres)
                                    genreList.genres.add(g);

                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.GENRE_FILTER, genreList, false);
                            }
                        }
                    }
            );
            Helper.setupMaterialItem(getActivity(), item);

            // Label updated by setActiveGenre(); it is found only if the dropdown was built.
            genreDropdownText = dropDown.findViewById(R.id.txtDropdown);
        }

        // ********** RECYCLER VIEW POSTERS **********
        if (collection.assetCount > 0)
        {
            if (posterInfoAdapter == null)
            {
                // This adapter takes no cell layout argument, unlike the plain poster grid.
                posterInfoAdapter = new VerticalPosterInfoGridAdapter(getActivity(), collection.assets, itemClickListener);
            }
            // Added below any banner and dropdown; with assetCount of 0 there is no grid, and
            // recyclerView is left unchanged.
            recyclerView = cf.addVerticalPosterInfoGrid(collection, container, posterInfoAdapter);
        }

        // The data store maps the collection's type and slug to the analytics screen name.
        String analyticsScreen = dataStore.findLocationByTypeAndSlug(collection.type, collection.slug);
        Helper.setAnalyticsScreen(getActivity(), analyticsScreen);
    }
    @Override
    public void onResume()
    {
        super.onResume();

        Log.d(LOG_TAG, "onResume");
        // Unlocks taps once the user returns from a screen opened here.
        ScreenMgr.getInstance().clearClickInProgress();
    }


    private VerticalPosterInfoGridAdapter.OnItemClickListener itemClickListener = new VerticalPosterInfoGridAdapter.OnItemClickListener()
    {
        @Override
        public boolean onItemClick(Asset asset)
        {
            // Locks only for the show() call and unlocks right away instead of waiting for
            // onResume().
            if (!ScreenMgr.getInstance().isClickInProgress())
            {
                ScreenMgr.getInstance().setClickInProgress();
                AssetDetailBottomSheetDialog.newInstance(asset, collection).show(getActivity().getSupportFragmentManager(), "assetDetailBottomSheet");
                ScreenMgr.getInstance().clearClickInProgress();
            }

            return false;
        }
    };


    @Override
    public void onDetach()
    {
        Log.d(LOG_TAG, "onDetach");
        super.onDetach();
    }


    /**
     * Depends on init() having built the dropdown, since it sets genreDropdownText.
     */
    public void setActiveGenre(final String activeGenre)
    {
        collection.activeGenre = activeGenre;
        genreDropdownText.setText(activeGenre);

        // Filters the grid shortly after the label update
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Runs after a 50 ms delay on the calling thread's looper, narrowing the grid to
                // the selected genre.
                NavAssetMgr.getInstance().filterAssetsByGenre(collection, recyclerView, activeGenre);
            }
        }, 50);
    }
}
