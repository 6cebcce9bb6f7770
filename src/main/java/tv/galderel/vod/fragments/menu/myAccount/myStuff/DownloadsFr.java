/*
 * Shows the signed-in user's downloaded, downloading and scheduled titles as a poster grid,
 * filtered by the folder name kept in DataStore. onCreate fetches DataStore and the download
 * service, onCreateView inflates the root layout and keeps its LinearLayout container, and
 * onViewCreated sets the toolbar and then calls init. init adds a dropdown that opens the folder
 * filter screen, builds the item list with loadDownloadItems, and adds either the grid or, for the
 * all-downloads folder only, a no-items message. A handler task re-posts itself to refresh the
 * adapter's overlays every two seconds until onDetach sets the stopped flag.
 */
package tv.galderel.vod.fragments.menu.myAccount.myStuff;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;

import java.util.ArrayList;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.CustomNestedScrollView;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvPoster.DownloadedVerticalPosterGridAdapter;
import tv.galderel.vod.components.rvPoster.VerticalPosterGridDecoration;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodService;
import tv.galderel.vod.data.DeodServiceClient;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Genre;
import tv.galderel.vod.data.models.download.AssetDownloadInfo;
import tv.galderel.vod.data.models.download.AssetDownloadItem;
import tv.galderel.vod.data.models.download.DownloadableVideoData;
import tv.galderel.vod.data.models.download.UserBasedAssetCache;
import tv.galderel.vod.download.ScheduledDownload;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class DownloadsFr extends BaseFragment {
    private final static String TAG = DownloadsFr.class.getSimpleName();


    /**
     * Root view inflated in onCreateView; init looks up the scroll view through it, so init must
     * run after onCreateView.
     */
    private View rootView;

    /** Main container of this fragment. Other components are/will be added to this layout container */
    private LinearLayout container;

    /**
     * Label inside the dropdown that shows the localized name of the current folder filter.
     */
    private TextViewBody dropdownText;

    /**
     * Loading template added under the grid; it is only created when the list has items.
     */
    private View loadingView = null;

    /**
     * Stays null when the list is empty, and refreshTask checks for that before updating overlays.
     */
    private DownloadedVerticalPosterGridAdapter adapter = null;

    /**
     * Result of loadDownloadItems for the current folder, handed to the adapter.
     */
    private ArrayList<AssetDownloadItem> downloadItems;

    private RecyclerView recyclerView;

    private View posterGridView;

    private RelativeLayout posterGridContainer;

    private DataStore dataStore;
    private DeodService deodService;

    /**
     * Set in onDetach; refreshTask checks it first, so a run that is already queued does nothing
     * and does not post itself again.
     */
    boolean stopped = false;

    private CustomNestedScrollView scrollView;

    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler();
    /**
     * Self-rescheduling poll: each run updates the adapter overlays and posts itself again 2000 ms
     * later, so poster overlays follow the download service about every two seconds.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (stopped)
                return;
            if (adapter != null)
                adapter.updateOverlayInfo();
            handler.postDelayed(this, 2000);
        }
    };

    /**
     * Builds one AssetDownloadItem per asset in the user's asset cache, counting that asset's
     * completed, active and scheduled downloads, and keeps only items that match the current
     * folder filter. Returns an empty list when the user has no cache.
     */
    private ArrayList<AssetDownloadItem> loadDownloadItems(){
       UserBasedAssetCache userDownloads = UserDataMgr.getInstance().findAssetCache(getActivity(), AuthMgr.getUser());
        ArrayList<AssetDownloadItem> result = new ArrayList<>();
       if (userDownloads != null){

           // Each asset's trailer, preview, freeview and main videos are passed to
           // findDownloadForVideo; its return values are not used here.
           for (Asset asset : userDownloads.assets){
               ArrayList<AssetVideo> trailerVideos = ComponentFactory.getInstance().getDownloadVideos(true, asset, "trailer");
               for (AssetVideo video : trailerVideos){
                   deodService.findDownloadForVideo(AuthMgr.getUser(), video);
               }
               ArrayList<AssetVideo> previewVideos = ComponentFactory.getInstance().getDownloadVideos(true, asset, "preview");
               previewVideos.size();
                for (AssetVideo video : previewVideos){
                    deodService.findDownloadForVideo(AuthMgr.getUser(), video);
                }

                ArrayList<AssetVideo> freeviewVideos = ComponentFactory.getInstance().getDownloadVideos(true, asset, "freeview");
                freeviewVideos.size();
                for (AssetVideo video : freeviewVideos){
                    deodService.findDownloadForVideo(AuthMgr.getUser(), video);
                }

                ArrayList<AssetVideo> episodeVideos = ComponentFactory.getInstance().getDownloadVideos(true, asset, "main");
                episodeVideos.size();
                for (AssetVideo video : episodeVideos){
                    deodService.findDownloadForVideo(AuthMgr.getUser(), video);
                }

               // Counts start at zero so that an asset with no matching downloads reaches the
               // filter below with every count at zero.
               AssetDownloadInfo assetDownloadInfo = new AssetDownloadInfo();
               assetDownloadInfo.completedCnt = 0;
               assetDownloadInfo.activeCnt = 0;
               assetDownloadInfo.scheduledCnt = 0;

               // Every download of the user is scanned for each asset and matched on the asset id
               // carried in the download's serializable extra, so A assets and D downloads give
               // A×D checks.
               ArrayList<HSSDownload> downloadedAssets = deodService.getUserDownloads(AuthMgr.getUser());
               for (HSSDownload download : downloadedAssets){
                   DownloadableVideoData downloadableVideoData = (DownloadableVideoData) download.getSerializableExtra();
                   if (downloadableVideoData.asset.id == asset.id) {
                       // Finished and done counts as completed; downloading while running, paused
                       // or waiting counts as active; any other status that carries an error also
                       // counts as active, so failed downloads appear in the active folder. Other
                       // combinations are not counted.
                       if (download.getStatus() == HSSDownloadStatus.STATUS_FINISHED && download.getState() == HSSDownloadState.DONE) {
                           assetDownloadInfo.completedCnt++;
                       } else if (download.getStatus() == HSSDownloadStatus.STATUS_DOWNLOADING) {
                           if (download.getState() == HSSDownloadState.RUNNING
                                   || download.getState() == HSSDownloadState.PAUSED
                                   || download.getState() == HSSDownloadState.WAITING) {
                               assetDownloadInfo.activeCnt++;
                           }
                       }
                       else if (download.getError() != null) {
                           assetDownloadInfo.activeCnt++;
                       }
                   }
               }
               // Scheduled downloads are kept apart from the download service and matched on asset
               // id, the same way as above.
               ArrayList<ScheduledDownload> scheduledDownloads = UserDataMgr.getInstance().getScheduledDownloadsForUser(getActivity(), AuthMgr.getUser());
               for (ScheduledDownload schDownload : scheduledDownloads) {
                   Log.d(TAG, "asset.id: " + asset.id);
                   Log.d(TAG, "schDownload.asset.id: " + schDownload.asset.id);
                   Log.d(TAG, "schDownload.asset.name: " + schDownload.asset.name);

                   if (schDownload.asset.id == asset.id) {
                       assetDownloadInfo.scheduledCnt++;
                   }
               }

               AssetDownloadItem assetDownloadItem = new AssetDownloadItem();
               assetDownloadItem.asset = asset;
               assetDownloadItem.downloadInfo = assetDownloadInfo;


               // The folder key decides which count must be above zero: the all-downloads key
               // keeps an asset with any non-zero count, and each other key needs its own count.
               // For example, completed 2, active 0 and scheduled 1 is kept under all, completed
               // and scheduled but not under active. A key matching none of the four keeps
               // nothing.
               if (dataStore.getDownloadsFolderName().contentEquals("_All_Downloads_")  ) {
                   if (assetDownloadInfo.completedCnt > 0 || assetDownloadInfo.activeCnt > 0 || assetDownloadInfo.scheduledCnt > 0)
                       result.add(assetDownloadItem);
               } else if(dataStore.getDownloadsFolderName().contentEquals("_Completed_Downloads_") && assetDownloadInfo.completedCnt > 0){
                   result.add(assetDownloadItem);
               } else if(dataStore.getDownloadsFolderName().contentEquals("_Active_Downloads_") && assetDownloadInfo.activeCnt > 0){
                   result.add(assetDownloadItem);
               } else if(dataStore.getDownloadsFolderName().contentEquals("_Scheduled_Downloads_") && assetDownloadInfo.scheduledCnt > 0){
                   result.add(assetDownloadItem);
               }
           }
       }

       return result;
    }


    /**
     * Builds the screen content; it is called from onViewCreated, so container, rootView and
     * dataStore are already set.
     */
    @Override
    public void init() {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        RelativeLayout dropdownContainer = (RelativeLayout) inflater.inflate(R.layout.tmpl_dropdown, container,false);
        container.addView(dropdownContainer);
        // Starts with the all-downloads label; the text is replaced below with the current
        // folder's name.
        MaterialItem dropdown = new MaterialItem(dropdownContainer, MaterialViewType.DROPDOWN_DOWN_ARROW,
                dataStore.getLocalizedString("_All_Downloads_"), true, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The ScreenMgr click flag stops a second quick tap from navigating twice; the
                // filter screen clears it in onResume and onViewCreated.
                if(!ScreenMgr.getInstance().isClickInProgress()) {
                    ScreenMgr.getInstance().setClickInProgress();

                    Log.d(TAG, "Clicked to genre filter...");

                    ArrayList<Genre> genres = new ArrayList<>();
                    // These are DataStore string keys; the filter screen stores the chosen key as
                    // the downloads folder name, and it is localized only when shown.
                    String[] filters = new String[]{"_All_Downloads_", "_Completed_Downloads_", "_Active_Downloads_", "_Scheduled_Downloads_"};

                    for (int i = 0; i < filters.length; i++) {
                        String g = filters[i];
                        Genre filter = new Genre();
                        filter.name = g;
                        genres.add(filter);
                    }

                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_DOWNLOADS_GENRE_FILTER, genres, false);
                }
            }
        });
        Helper.setupMaterialItem(getActivity(), dropdown);

        dropdownText = dropdownContainer.findViewById(R.id.txtDropdown);
        // Shows the folder currently stored in DataStore, which the filter screen may have
        // changed.
        dropdownText.setText(dataStore.getLocalizedString(dataStore.getDownloadsFolderName()));

        downloadItems = loadDownloadItems();

        // When the list is empty, only the all-downloads folder hides the dropdown and shows a
        // message; for any other folder the dropdown stays visible so the user can switch folders,
        // and nothing else is added.
        if (downloadItems.size() == 0) {
            if (dataStore.getDownloadsFolderName().contentEquals("_All_Downloads_")) {
                dropdownContainer.setVisibility(View.GONE);
                //No items to show...
                TextViewBody noItemsText = (TextViewBody) inflater.inflate(R.layout.tmpl_text_view_body, container,false);
                noItemsText.setText(dataStore.getLocalizedString("_msg_download_no_item_message_"));
                noItemsText.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
                int padding = (int) getActivity().getResources().getDimension(R.dimen.stdPadding4X);
                noItemsText.setPadding(padding, padding, padding, padding);
                this.container.addView(noItemsText);
            }
        } else {

            dropdownContainer.setVisibility(View.VISIBLE);


            posterGridView = inflater.inflate(R.layout.tmpl_poster_grid, container, false);
            loadingView = inflater.inflate(R.layout.tmpl_loading_more, null);
            container.addView(posterGridView);
            container.addView(loadingView);

            // The scroll view lives in the root layout, not in the grid template.
            scrollView = rootView.findViewById(R.id.scrollView);

            posterGridContainer = posterGridView.findViewById(R.id.rlPosterGrid);
            recyclerView = posterGridView.findViewById(R.id.rvPosterGrid);

            for (AssetDownloadItem item : downloadItems) {
                Log.d(TAG, "Download asset name: " + item.asset.name);
            }
            // A tap opens the asset's detail screen by id, guarded by the same click flag as the
            // dropdown.
            adapter = new DownloadedVerticalPosterGridAdapter(this.getActivity(),
                    downloadItems, new DownloadedVerticalPosterGridAdapter.OnItemClickListener() {
                @Override
                public boolean onItemClick(AssetDownloadItem downloadItem) {

                    if (!ScreenMgr.getInstance().isClickInProgress()) {
                        ScreenMgr.getInstance().setClickInProgress();

                        NavAssetMgr.getInstance().openAsset(downloadItem.asset.id);
                    }
                    return false;
                }
            });
            int padding = (int) getActivity().getResources().getDimension(R.dimen.stdPadding4X);
            posterGridContainer.setPadding(padding, padding, padding, padding);

            // Column count comes from the current display configuration, and the cast truncates
            // any fraction, so an itemCount of 3.0 gives three columns.
            int columnCount = (int) DisplayMgr.getInstance().getCurrentDimension().verticalGrid.itemCount;
            GridLayoutManager mLayoutManager = new GridLayoutManager(this.getActivity(), columnCount, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new VerticalPosterGridDecoration(1,
                    (int)DisplayMgr.getInstance().getCurrentDimension().verticalGrid.spacing));
            recyclerView.setHasFixedSize(true);
            // The grid sits inside the outer scroll view, which does the scrolling, so the grid's
            // own nested scrolling is turned off.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.setFocusable(false);

            recyclerView.setAdapter(adapter);
        }
        // removeMessages(0) drops this handler's pending messages with what 0, which includes a
        // refreshTask posted earlier, so calling init again still leaves a single refresh loop.
        handler.removeMessages(0);
        handler.post(refreshTask);
    }

    //**** START FRAGMENT LIFECYCLE METHODS *****

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        dataStore = DataStore.getInstance();
        // The service must be set before init runs, because loadDownloadItems queries it for every
        // asset.
        deodService = DeodServiceClient.getInstance().getService();
    }

    /***
     * Create the parent layout and set up the main container
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        // Load the parent view
        rootView = inflater.inflate(R.layout.layout_my_acc_downloads, container, false);
        Helper.setBackgroundDefault(rootView);

        // Setup main container. In our case it is a LinearLayout
        this.container = rootView.findViewById(R.id.llContainer);
        // Turns off multi-touch splitting, so one gesture cannot reach two children of the
        // container at once.
        this.container.setMotionEventSplittingEnabled(false);

        return rootView;
    }


    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");

        // The flag is set before the handler is released so that a refreshTask already running
        // returns without posting again.
        stopped = true;
        handler.removeMessages(0);
        handler = null;

        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        // The toolbar title is the name of the downloads navigation link, shown in upper case.
        String title = dataStore.findNameByTypeAndSlugs("nav", "link", "downloads").toUpperCase();

        // A null title is replaced with an empty string; otherwise the toolbar shows the name.
        if (title == null)
            title = "";
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_BACK});
        // Content is built only after the toolbar is in place.
        init();
    }

    public static DownloadsFr newInstance() {
        return new DownloadsFr();
    }

}
