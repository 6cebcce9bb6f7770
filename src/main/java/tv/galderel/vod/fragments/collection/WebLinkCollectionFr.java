/*
 * Shows a collection of web links as an optional banner slider followed by a grid of link tiles,
 * both rebuilt by init() inside the llContainer layout. newInstance() stores the collection in the
 * fragment arguments, and onViewCreated() reads it back before calling init(). Tapping a tile that
 * has a url opens the web view screen through ScreenMgr. The tap is guarded by the shared
 * click-in-progress flag, which onResume() clears.
 */
package tv.galderel.vod.fragments.collection;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.rvWebLink.VerticalWebLinkGridAdapter;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.WebViewData;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class WebLinkCollectionFr extends BaseFragment
{
    private final static String LOG_TAG = WebLinkCollectionFr.class.getSimpleName();

    private Collection                      collection;
    private DataStore                       dataStore;
    private LinearLayout                    container;
    private RecyclerView                    recyclerView;
    /**
     * Reused across init() calls; onViewCreated() resets it to null so a new view gets its own
     * adapter.
     */
    private VerticalWebLinkGridAdapter      webLinkAdapter;

    public static WebLinkCollectionFr newInstance(Collection collection)
    {
        WebLinkCollectionFr frag = new WebLinkCollectionFr();

        frag.markReady();

        Bundle bundle = new Bundle();
        // Unlike the video collection screens, activeGenre is left untouched; this screen has no
        // genre filter.
        bundle.putSerializable("Collection", collection);
        frag.setArguments(bundle);

        return frag;
    }


    @Override
    public void onCreate(Bundle state)
    {
        super.onCreate(state);

        Log.d(LOG_TAG, "onCreate");

        dataStore       = DataStore.getInstance();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state)
    {
        Log.d(LOG_TAG, "onCreateView");

        // Uses the weblink layout, which must contain llContainer.
        View view = inflater.inflate(R.layout.layout_collection_weblink, container, false);

        Helper.setBackgroundDefault(view);
        this.container = view.findViewById(R.id.llContainer);
        // Keeps one touch from being split between two children at once.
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
        this.webLinkAdapter         = null;

        init();
    }


    @Override
    public void init()
    {
        Log.d(LOG_TAG, "constructLayout");

        // Clears old rows so that calling init() again does not duplicate them.
        container.removeAllViews();

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        ComponentFactory cf = ComponentFactory.getInstance();

        //  ********** BANNERS **********
        if (collection.bannerCount > 0)
        {
            // Attached at once so setupSlider() finds the slider in the container.
            layoutInflater.inflate(R.layout.tmpl_banner_slider, container, true);
            cf.setupSlider(container, collection.banners);
        }

        // ********** RECYCLER VIEW WEB LINKS **********
        if (collection.webLinkCount > 0)
        {
            if (webLinkAdapter == null)
            {
                // Built over collection.webLinks, while taps come back to itemClickListener as
                // Asset objects.
                webLinkAdapter = new VerticalWebLinkGridAdapter(getActivity(), collection.webLinks, itemClickListener);
            }
            // Added below any banner; with webLinkCount of 0 no grid is added.
            recyclerView = cf.addVerticalWebLinkGrid(collection, container, webLinkAdapter);
        }

        // Screen name for analytics, found from the collection's type and slug.
        String analyticsScreen = dataStore.findLocationByTypeAndSlug(collection.type, collection.slug);
        Helper.setAnalyticsScreen(getActivity(), analyticsScreen);
    }
    @Override
    public void onResume()
    {
        super.onResume();

        Log.d(LOG_TAG, "onResume");
        // Unlocks taps after the user returns from a web view opened by a tile.
        ScreenMgr.getInstance().clearClickInProgress();
    }


    private VerticalWebLinkGridAdapter.OnItemClickListener itemClickListener = new VerticalWebLinkGridAdapter.OnItemClickListener()
    {
        @Override
        public boolean onItemClick(Asset asset)
        {
            // The flag stays set until onResume when the link navigates. A link with no url
            // clears it at once, since nothing opens.
            if (!ScreenMgr.getInstance().isClickInProgress())
            {
                ScreenMgr.getInstance().setClickInProgress();

                if (!Helper.isNullOrEmpty(asset.url))
                {
                    WebViewData webViewData = new WebViewData("", asset.url);
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.WEB_VIEW, webViewData, false);
                }
                else
                {
                    ScreenMgr.getInstance().clearClickInProgress();
                }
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

}
