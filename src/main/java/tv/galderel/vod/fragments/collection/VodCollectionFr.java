/*
 * Shows one video collection as a vertical stack of optional rows: a banner slider, a genre
 * dropdown and a poster grid, all rebuilt by init() inside the llContainer layout. newInstance()
 * packs the collection into the fragment arguments, and onViewCreated() reads it back and calls
 * init(). Later, setActiveGenre() updates the dropdown label and filters the grid. Taps on the
 * dropdown or a poster share the ScreenMgr click-in-progress flag, which blocks a second tap until
 * onResume() clears it or, for posters, until the detail sheet has been shown.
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
import tv.galderel.vod.components.rvPoster.VerticalPosterGridAdapter;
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

public class VodCollectionFr extends BaseFragment
{
    private final static String LOG_TAG = VodCollectionFr.class.getSimpleName();

    /**
     * Set from the fragment arguments in onViewCreated(); its activeGenre field holds the current
     * genre filter and is written by setActiveGenre().
     */
    private Collection                      collection;
    private DataStore                       dataStore;
    private LinearLayout                    container;
    private TextViewBody                    genreDropdownText;
    /**
     * Grid returned by the component factory; this is the view that filterAssetsByGenre works on.
     */
    private RecyclerView                    recyclerView;
    /**
     * Kept between init() calls so a rebuild reuses the same adapter; onViewCreated() sets it to
     * null so each new view gets a fresh one.
     */
    private VerticalPosterGridAdapter       posterAdapter;

    public static VodCollectionFr newInstance(Collection collection)
    {
        VodCollectionFr frag = new VodCollectionFr();

        frag.markReady();
        // Clears any genre left from an earlier visit, so the screen opens unfiltered.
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

        // attachToRoot is false because the fragment manager adds the returned view to the parent
        // itself.
        View view = inflater.inflate(R.layout.layout_collection_vod, container, false);

        Helper.setBackgroundDefault(view);
        this.container = view.findViewById(R.id.llContainer);
        // Stops one touch stream from being split across two children, so two rows cannot take
        // taps at the same time.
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

        this.collection     = collection;
        // Dropping the old adapter makes init() build a new one for this view.
        this.posterAdapter  = null;

        init();
    }


    /**
     * Rebuilds the rows from the collection in the order banners, dropdown, grid, then reports the
     * screen to analytics. Each row appears only when its count or flag allows it.
     */
    @Override
    public void init()
    {
        Log.d(LOG_TAG, "constructLayout");

        // Without this, a second call would append a second copy of every row.
        container.removeAllViews();

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        ComponentFactory cf = ComponentFactory.getInstance();

        //  ********** BANNERS **********
        if (collection.bannerCount > 0)
        {
            // Inflated straight into the container so that setupSlider() can find the slider
            // there.
            layoutInflater.inflate(R.layout.tmpl_banner_slider, container, true);
            cf.setupSlider(container, collection.banners);
        }

        //  ********** DROPDOWN MENU **********
        if (!Helper.isNullOrEmpty(collection.genres) && collection.genreFilter)
        {
            // Reached only when the collection has genres and its genreFilter flag is on.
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
                            // A tap while another navigation is pending is ignored; the flag set
                            // here is cleared in onResume() when this screen shows again.
                            if (!ScreenMgr.getInstance().isClickInProgress())
                            {
                                ScreenMgr.getInstance().setClickInProgress();
                                Log.d(LOG_TAG, "Clicked to genre filter...");

                                GenreList genreList = new GenreList();
                                genreList.activeGenre = collection.getActiveGenre();

                                Genre allGenres = new Genre();
                                allGenres.name = DataStore.getInstance().getLocalizedString("_All_Genres_");
                                allGenres.slug = "_all_genres_";

                                // The all-genres entry always comes first: with genres Drama and
                                // Comedy the list becomes All Genres, Drama, Comedy.
                                genreList.genres.add(allGenres);
                                for (Genre g : collection.genres)
                                    genreList.genres.add(g);

                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.GENRE_FILTER, genreList, false);
                            }
                        }
                    }
            );
            Helper.setupMaterialItem(getActivity(), item);

            // This is the label that setActiveGenre() rewrites; it is only looked up when the
            // dropdown row was built.
            genreDropdownText = dropDown.findViewById(R.id.txtDropdown);
        }

        // ********** RECYCLER VIEW POSTERS **********
        if (collection.assetCount > 0)
        {
            if (posterAdapter == null)
            {
                posterAdapter = new VerticalPosterGridAdapter(getActivity(), collection.assets,
                        collection.getCellLayout(), itemClickListener);
            }
            // The grid is added last, below any banner and dropdown. With assetCount of 0 no grid
            // is added, and recyclerView keeps whatever it held before.
            recyclerView = cf.addVerticalPosterGrid(collection, container, posterAdapter);
        }

        // The analytics screen name is looked up from the collection's type and slug.
        String analyticsScreen = dataStore.findLocationByTypeAndSlug(collection.type, collection.slug);
        Helper.setAnalyticsScreen(getActivity(), analyticsScreen);
    }
    @Override
    public void onResume()
    {
        super.onResume();

        Log.d(LOG_TAG, "onResume");
        // Releases the click lock taken before navigating away, so taps work again once the user
        // comes back.
        ScreenMgr.getInstance().clearClickInProgress();
    }


    private VerticalPosterGridAdapter.OnItemClickListener itemClickListener = new VerticalPosterGridAdapter.OnItemClickListener()
    {
        @Override
        public boolean onItemClick(Asset asset)
        {
            // The flag guards only the show() call; it is cleared right after, not in onResume().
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
     * Writes to genreDropdownText, so it relies on init() having built the dropdown row.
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
                // Runs 50 ms later on the looper of the thread that called setActiveGenre(),
                // filtering the grid to the chosen genre.
                NavAssetMgr.getInstance().filterAssetsByGenre(collection, recyclerView, activeGenre);
            }
        }, 50);
    }
}
