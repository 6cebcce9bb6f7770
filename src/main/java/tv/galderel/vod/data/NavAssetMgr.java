/*
 * Loads a content asset and moves the app to the screen that shows or plays it. getAsset fetches
 * the asset, and each request's onCompleted starts the next one by asset type: related assets,
 * children, children of children and packages. Each step stores its result in DataStore and on
 * activeAsset, and the last step navigates ScreenMgr to a details or player screen. The same class
 * refreshes collection grids and TV guides by genre, runs searches and continuous collection play,
 * and opens a downloaded copy when there is no connection. Every failing request dismisses the
 * progress dialog and clears ScreenMgr's click-in-progress lock.
 */
package tv.galderel.vod.data;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cytavex.hss.HSSDownload;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.rvPoster.VerticalPosterGridAdapter;
import tv.galderel.vod.components.rvPoster.VerticalPosterInfoGridAdapter;
import tv.galderel.vod.components.rvTVChannels.ChannelAdapter;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.EPGEventQueryParams;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.AssetContainer;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.download.DownloadableVideoData;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.mediaplayer.utils.AssetHelper;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Connectivity;
import tv.galderel.vod.utilities.DateUtils;

/**
 * getInstance returns the most recently constructed manager. The FragmentActivity passed in is
 * used for connectivity checks and for finding guide fragments by tag. Requests are chained
 * through callbacks rather than run in parallel, and each later step reads activeAsset as it
 * stands when that step runs.
 */
public class NavAssetMgr {
    /**
     * Holds the id passed to the latest getAsset or getWatchAsset call. It is set before the
     * request starts, so it holds that id even if the request fails.
     */
    int lastAssetId;
    private static final String logTag = "NavAssetMgr";
    private FragmentActivity activity;
    private DataStore dataStore;
    /**
     * This is the asset the load chain is working on. It is replaced in onNext of getAsset and
     * getWatchAsset, then filled in by later steps through its related, childs and packages
     * fields. If a second getAsset starts before a chain finishes, the remaining steps of the
     * first chain act on the newer asset.
     */
    public Asset activeAsset;
    /**
     * Cursor into activeAsset.childs for getChildrenOfChildren. It is reset to 0 at the start of
     * each run and advanced once per response.
     */
    int childIndex = 0;
    /**
     * Static so that getInstance can reach the object. It stays null until the first constructor
     * call, and each new construction replaces it.
     */
    private static NavAssetMgr instance = null;
    /**
     * Alias for this. The anonymous observers use it where NavAssetMgr.this would otherwise be
     * needed, and the two refer to the same object.
     */
    final NavAssetMgr self = this;
    /**
     * Set only by openAssetAutoPlay. It is consumed and reset to false in getPackagesOfAsset when
     * a channel asset reaches the navigation branch, so it affects at most one channel navigation.
     */
    private boolean autoPlay = false;

    /**
     * Replaced by the result list of each newSearch response, and also handed to that search's
     * callback.
     */
    ArrayList<Asset> searchResults = new ArrayList<>();


    /**
     * Registers this object as the shared instance before anything else, so code reached later
     * through getInstance finds it. It also obtains the DataStore singleton and calls
     * ErrorWarningDialogMgr.getInstance, discarding the result.
     */
    public NavAssetMgr(FragmentActivity activity) {
        instance = this;
        this.activity = activity;
        this.dataStore = DataStore.getInstance();
        ErrorWarningDialogMgr.getInstance();
    }

    /**
     * Returns null if no NavAssetMgr has been constructed yet.
     */
    public static NavAssetMgr getInstance() {
        return instance;
    }

    /**
     * Logs the failure, hides the progress dialog and releases the click-in-progress lock.
     */
    private void onRetrofitError(String title, Throwable throwable) {
        // Only the title is logged; the throwable's message is not used. Each observable in this
        // class calls this method from both doOnError and onError, and RxJava runs doOnError
        // before onError for the same error. So on one failure the dismiss and clear calls run
        // twice.
        Log.d(logTag, title + ": handleRetrofitError");
        ProgressDialogMgr.getInstance().dismiss();
        ScreenMgr.getInstance().clearClickInProgress();
    }

    /**
     * This is a blocking call through Retrofit's Call.execute, so it must run off the Android main
     * thread. It asks for the first page, with the limit taken from DisplayMgr and offset 0, and
     * copies the results into a new list.
     */
    public ArrayList<Asset> fetchAssetsSync(String newSearchTerm) {
        Call<ApiResponse<ArrayList<Asset>>> call = DeodApiClient.getApi().searchWithCall(newSearchTerm, DisplayMgr.getInstance().getItemLimit(),0);
        ArrayList<Asset> ret = new ArrayList<>();
        try {
            // Retrofit gives a null body for a non-success HTTP response. In that case the method
            // returns an empty list instead of failing.
            ApiResponse<ArrayList<Asset>> body = call.execute().body();
            if (body != null) {
                for (Asset asset : body.result) {
                    ret.add(asset);
                }
            }
        } catch (IOException e) {
            // The IOException is printed and swallowed. The caller gets an empty list and cannot
            // tell a failed request from a search with no matches.
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Reloads the first page of a collection filtered by genre into the RecyclerView's current
     * adapter. Which adapter class is assumed depends on the screen on top of ScreenMgr when the
     * response arrives. On any other screen type the adapter is left alone, but the collection
     * params are still updated.
     */
    public void filterAssetsByGenre(Collection collection, RecyclerView rv, String genre) {
        // The dialog shown here is dismissed either in onCompleted or in onRetrofitError.
        ProgressDialogMgr.getInstance().show(this.dataStore.getLocalizedString("_Loading_"));
        // The last four arguments leave the event filters unset; filterTVGuideByGenre fills them
        // for guide data. subscribeOn(io) runs the request on a background thread, and
        // observeOn(mainThread) delivers all callbacks on the UI thread, where adapters and
        // dialogs may be touched.
        DeodApiClient.getCollectionAssets(collection, DisplayMgr.getInstance().getItemLimit(), 0, genre, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onRetrofitError("filterAssetsByGenre", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted runs after onNext, so the adapter has already been refilled.
                        // The range-removed notice uses the new item count, and
                        // notifyDataSetChanged then forces a full rebind.
                        ProgressDialogMgr.getInstance().dismiss();
                        rv.getAdapter().notifyItemRangeRemoved(0,rv.getAdapter().getItemCount());
                        rv.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(ApiResponse apiResponseWrapper) {
                        // This is an unchecked cast of the raw response; result is taken to be a
                        // list of assets.
                        ApiResponse<ArrayList<Asset>> response = (ApiResponse<ArrayList<Asset>>) apiResponseWrapper;
                        // The screen type is read when the response arrives, not when the request
                        // was made. The RecyclerView must hold the adapter class matching that
                        // screen, or the cast throws ClassCastException.
                        if (ScreenMgr.getTopItem().type == ScreenMgr.Type.VOD_COLLECTION) {
                            VerticalPosterGridAdapter vpga = (VerticalPosterGridAdapter) rv.getAdapter();
                            vpga.clear();
                            for (Asset result : response.result) {
                                vpga.addAsset(result);
                            }
                            // Setting the same adapter again makes RecyclerView drop its current
                            // item views and bind fresh ones from the refilled list.
                            rv.setAdapter(vpga);
                        } else if (ScreenMgr.getTopItem().type == ScreenMgr.Type.VOD_INFO_COLLECTION) {
                            VerticalPosterInfoGridAdapter vpiga = (VerticalPosterInfoGridAdapter) rv.getAdapter();
                            vpiga.clear();
                            for (Asset result : response.result) {
                                vpiga.addAsset(result);
                            }
                            rv.setAdapter(vpiga);
                        } else if (ScreenMgr.getTopItem().type == ScreenMgr.Type.TV_COLLECTION) {
                            // ChannelAdapter is emptied with clearAssets, where the two poster
                            // adapters use clear.
                            ChannelAdapter vpga = (ChannelAdapter) rv.getAdapter();
                            vpga.clearAssets();
                            for (Asset result : response.result) {
                                vpga.addAsset(result);
                            }
                            rv.setAdapter(vpga);
                        }
                        // Records the server's total match count, not the number of items shown.
                        // For example, a genre with 57 matches and an item limit of 20 shows 20
                        // items but stores 57 with that genre.
                        dataStore.setCollectionParams(response.metaData.total, genre);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onRetrofitError("filterAssetsByGenre", throwable);
                    }
                });
    }

    /**
     * Handles two collection types, "tv-now-next" and "tv-guide". Each loads guide events for the
     * genre into EPGEventMgr and then redraws the matching guide fragment if it is attached.
     */
    public void filterTVGuideByGenre(Collection collection, String genre) {
        ProgressDialogMgr.getInstance().show(dataStore.getLocalizedString("_Loading_"));
        if (collection.type.contentEquals("tv-now-next")) {
            // Events are requested from the current date, with eventTake set to 2. eventEndDate
            // keeps whatever EPGEventQueryParams starts with.
            EPGEventQueryParams queryParams = new EPGEventQueryParams();
            queryParams.events = true;
            queryParams.eventStartDate = DateUtils.getNowDate();
            queryParams.eventTake = 2;
            // Limit and offset are null here, so no paging arguments are sent with the guide
            // request.
            DeodApiClient.getCollectionAssets(collection, null, null, genre, queryParams.events, queryParams.eventStartDate, queryParams.eventEndDate, queryParams.eventTake)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onRetrofitError("filterTVGuideByGenre", throwable);
                        }
                    })
                    .subscribe(new Observer<ApiResponse>() {
                        @Override
                        public void onCompleted() {
                            Log.d(logTag, "filterTVGuideByGenre:onCompleted");
                            ProgressDialogMgr.getInstance().dismiss();
                        }

                        @Override
                        public void onNext(ApiResponse apiResponseWrapper) {
                            Log.d(logTag, "filterTVGuideByGenre: onNext");
                            ApiResponse<ArrayList<Asset>> response = (ApiResponse<ArrayList<Asset>>) apiResponseWrapper;
                            // Only the now-next branch writes the response and its total back onto
                            // the collection object. The tv-guide branch leaves collection.assets
                            // unchanged.
                            collection.assets = response.result;
                            collection.assetCount = response.metaData.total;

                            // The earliest start and latest end across the returned events, taken
                            // from response metadata, set the span of the timeline.
                            String guideStartDate = response.metaData.eventMinStartDate;
                            String guideEndDate = response.metaData.eventMaxEndDate;
                            EPGEventMgr.getInstance().loadTimeline(response.result, guideStartDate, guideEndDate);
                            // The tag is the fragment's class name. Detaching and attaching in one
                            // transaction rebuilds the fragment's view, so it redraws from the
                            // timeline just loaded. If the fragment is not found, the data still
                            // goes into EPGEventMgr and only the redraw is skipped.
                            BaseFragment f = (BaseFragment) NavAssetMgr.this.activity.getSupportFragmentManager().findFragmentByTag("tv.galderel.vod.fragments.collection.tv.TVNowNextFr");
                            if (f != null) {
                                NavAssetMgr.this.activity.getSupportFragmentManager().beginTransaction().detach(f).attach(f).commit();
                            }

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            onRetrofitError("filterTVGuideByGenre", throwable);
                        }
                    });
        } else if (collection.type.contentEquals("tv-guide")) {
            // Events are switched on, but no start date, end date or take is sent. The range
            // therefore comes from the server, and the resulting min and max dates come back in
            // the metadata.
            DeodApiClient.getCollectionAssets(collection, null, null, genre, true, null, null, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onRetrofitError("filterTVGuideByGenre", throwable);
                        }
                    })
                    .subscribe(new Observer<ApiResponse>() {
                        @Override
                        public void onCompleted() {
                            Log.d(logTag, "filterTVGuideByGenre:onCompleted");
                            ProgressDialogMgr.getInstance().dismiss();
                        }

                        @Override
                        public void onNext(ApiResponse apiResponseWrapper) {
                            Log.d(logTag, "filterTVGuideByGenre: onNext");
                            ApiResponse<ArrayList<Asset>> response = (ApiResponse<ArrayList<Asset>>) apiResponseWrapper;
                            String guideStartDate = response.metaData.eventMinStartDate;
                            String guideEndDate = response.metaData.eventMaxEndDate;
                            EPGEventMgr.getInstance().loadTimeline(response.result, guideStartDate, guideEndDate);
                            BaseFragment f = (BaseFragment) NavAssetMgr.this.activity.getSupportFragmentManager().findFragmentByTag("tv.galderel.vod.fragments.collection.tv.TVGuideFr");
                            if (f != null) {
                                NavAssetMgr.this.activity.getSupportFragmentManager().beginTransaction().detach(f).attach(f).commit();
                            }

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            onRetrofitError("filterTVGuideByGenre", throwable);
                        }
                    });
        }
    }

    /**
     * Opens with no playlist context and with clearOnNavigate false. The chain therefore ends on a
     * details screen, not the player.
     */
    public void openAsset(int assetId) {
        openAssetOrOffline(assetId, null, null, null, null, false);
    }

    /**
     * The flag received here is stored in autoPlay, while the chain itself runs with
     * clearOnNavigate false. offlineSourceId is forwarded in the playlistId position of
     * openAssetOrOffline.
     */
    public void openAssetAutoPlay(int assetId, Integer offlineSourceId, boolean clearOnNavigate) {
        autoPlay = clearOnNavigate;
        openAssetOrOffline(assetId, offlineSourceId, null, null,
                null, false);
    }

    /**
     * Passes playlist, position and program context through to the asset request. The chain still
     * ends on a details screen because clearOnNavigate is false.
     */
    public void openAssetWithParams(int assetId, Integer playlistId, String playlistType, Integer positionIndex, Integer programId) {
        openAssetOrOffline(assetId, playlistId, playlistType, positionIndex, programId, false);
    }


    /**
     * With a connection, the asset is loaded directly. If ScreenMgr is in clear-on-navigate mode,
     * OfflineModeMgr is first asked to go online and the load runs only if that succeeds. Without
     * a connection, a stored download for the current user and asset id is looked up and shown.
     * The parameter clearOnNavigate only decides whether the chain ends in the player; ScreenMgr's
     * flag of the same name picks between the branches.
     */
    public void openAssetOrOffline(int assetId, Integer playlistId, String playlistType, Integer positionIndex, Integer programId, boolean clearOnNavigate) {
        if (Connectivity.isConnected(this.activity)) {
            if (ScreenMgr.getInstance().isClearOnNavigate()) {
                OfflineModeMgr.getInstance().tryGoOnline(new OfflineModeMgr.OnTriedGetOnline() {
                    @Override
                    public void onResult(boolean success) {
                        // When success is false, this method does nothing further.
                        if (success) {
                            getAsset(assetId, playlistId, playlistType, positionIndex, programId, clearOnNavigate);
                        }
                    }
                });
            } else {
                getAsset(assetId, playlistId, playlistType, positionIndex, programId, clearOnNavigate);
            }

        } else {
            // Without a connection, fall back to a downloaded copy of the asset
            if (ScreenMgr.getInstance().isClearOnNavigate()) {
                // Only this branch checks login before searching downloads. A logged-out user goes
                // straight to the offline error.
                if (AuthMgr.isLoggedIn()) {
                    HSSDownload download = DeodServiceClient.getInstance().getService().findDownload(AuthMgr.getUser(), assetId);
                    if (download != null) {
                        // The download's serializable extra is cast to DownloadableVideoData. Its
                        // stored asset becomes the hero asset and MOVIE_DETAILS opens whatever
                        // that asset's type is. The return skips the offline error below.
                        DownloadableVideoData downloadableVideoData = (DownloadableVideoData) download.getSerializableExtra();
                        Log.d(logTag, "asset name: " + downloadableVideoData.asset.name);
                        dataStore.setHeroAsset(downloadableVideoData.asset);
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MOVIE_DETAILS, null, false);
                        return;
                    }
                }
                // This message is a literal string and does not go through getLocalizedString like
                // the other messages.
                ErrorWarningDialogMgr.getInstance().showError("The internet connection appears to be offline.");

            } else {
                // Here the lookup runs with AuthMgr.getUser() without a login check.
                HSSDownload download = DeodServiceClient.getInstance().getService().findDownload(AuthMgr.getUser(), assetId);
                if (download != null) {
                    DownloadableVideoData downloadableVideoData = (DownloadableVideoData) download.getSerializableExtra();
                    Log.d(logTag, "asset name: " + downloadableVideoData.asset.name);
                    dataStore.setHeroAsset(downloadableVideoData.asset);
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.MOVIE_DETAILS, null, false);
                    return;
                }
                ErrorWarningDialogMgr.getInstance().showError("The internet connection appears to be offline.");
            }
        }
    }

    /**
     * Requests the playable form of the asset with no playlist type, playlist id or position.
     */
    public void getWatchAssetById(int assetId) {
        getWatchAsset(assetId, null, null, null);
    }

    /**
     * First step of the load chain; what runs next depends on the asset's type. movie and music go
     * related, then packages. show and race-event go related, children, children of children, then
     * packages. season and race-day go children, then packages. channel, program, episode, race
     * and advertisement go straight to packages. pack and unknown types stop after this request.
     * For example, a show takes five requests before any navigation.
     */
    public void getAsset(int assetId, Integer playlistId, String playlistType, Integer positionIndex, Integer programId, boolean clearOnNavigate) {
        lastAssetId = assetId;
        // No loading dialog is shown while the splash screen is on top.
        if (ScreenMgr.getTopItem().type != ScreenMgr.Type.SPLASH) {
            ProgressDialogMgr.getInstance().show(dataStore.getLocalizedString("_Loading_"));
        }
        // The API call takes its arguments in a different order from this method: asset id,
        // program id, playlist type, playlist id, position.
        DeodApiClient.getApi().getAsset(assetId, programId, playlistType, playlistId, positionIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onRetrofitError("getAsset", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "getAsset:onCompleted");
                        Log.d(logTag, "activeAsset.result.type:  " + activeAsset.type);
                        // The dispatch relies on onNext having already replaced activeAsset with
                        // the asset just fetched.
                        if (activeAsset.type.contentEquals("movie") || activeAsset.type.contentEquals("music")
                                || activeAsset.type.contentEquals("show") || activeAsset.type.contentEquals("race-event")
                        ) {
                            getRelatedAssets(clearOnNavigate);
                        } else if (activeAsset.type.contentEquals("advertisement")) {
                            getPackagesOfAsset(clearOnNavigate);
                        } else if (activeAsset.type.contentEquals("season") || activeAsset.type.contentEquals("race-day")) {
                            getChildrenOfAsset(clearOnNavigate);
                        } else if (activeAsset.type.contentEquals("channel") || activeAsset.type.contentEquals("program")) {
                            getPackagesOfAsset(clearOnNavigate);
                        } else if (activeAsset.type.contentEquals("pack")) {
                            // A pack ends the chain here with no navigation; only the dialog and
                            // the click lock are released.
                            ProgressDialogMgr.getInstance().dismiss();
                            ScreenMgr.getInstance().clearClickInProgress();

                        } else if (activeAsset.type.contentEquals("episode") || activeAsset.type.contentEquals("race")) {
                            getPackagesOfAsset(clearOnNavigate);
                        } else {
                            ProgressDialogMgr.getInstance().dismiss();
                            ScreenMgr.getInstance().clearClickInProgress();
                        }
                    }

                    @Override
                    public void onNext(ApiResponse apiResponseWrapper) {
                        Log.d(logTag, "getAsset:onNext");
                        ApiResponse<Asset> response = (ApiResponse<Asset>) apiResponseWrapper;
                        activeAsset = response.result;
                        // Seasons and race days go into DataStore's parent slot, and all other
                        // types into the current slot. getPackagesOfAsset later reads the parent
                        // slot when returning to a SEASON screen, and getWatchAsset reads the
                        // current slot.
                        if (activeAsset.type.contentEquals("season") || activeAsset.type.contentEquals("race-day")) {
                            dataStore.setParentAsset(response.result);
                        } else {
                            dataStore.setCurrentAsset(response.result);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onRetrofitError("getAsset", throwable);
                    }
                });
    }

    /**
     * Fetches the children of activeAsset and stores them on it. Shows and race events then go on
     * to load each child's children; every other type goes on to packages.
     */
    public void getChildrenOfAsset(boolean clearOnNavigate) {

        DeodApiClient.getApi().getAssetChildren(self.activeAsset.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onRetrofitError("getChildsOfAsset", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "getChildsOfAsset:onCompleted");
                        Log.d(logTag, "activeAsset.result.child.size:  " + activeAsset.childs.size());
                        if (self.activeAsset.type.contentEquals("show") || activeAsset.type.contentEquals("race-event")) {
                            getChildrenOfChildren(clearOnNavigate);
                        } else {
                            getPackagesOfAsset(clearOnNavigate);
                        }
                    }

                    @Override
                    public void onNext(ApiResponse apiResponseWrapper) {
                        Log.d(logTag, "getChildsOfAsset: onNext");
                        ApiResponse<ArrayList<Asset>> response = (ApiResponse<ArrayList<Asset>>) apiResponseWrapper;
                        self.activeAsset.childs = response.result;
                        // Overwrites the collection params with the children's total and an empty
                        // genre, replacing any genre filter stored earlier.
                        dataStore.setCollectionParams(response.metaData.total, "");
                        // Children of seasons, race days, episodes and races are stored as the
                        // parent's children; any other type's children go to the current asset.
                        if (activeAsset.type.contentEquals("season") || activeAsset.type.contentEquals("race-day") || activeAsset.type.contentEquals("episode") || activeAsset.type.contentEquals("race")) {
                            dataStore.setParentAssetChildren(response.result);
                        } else {
                            dataStore.setCurrentAssetChildren(response.result);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onRetrofitError("getChildsOfAsset", throwable);
                    }
                });
    }


    /**
     * Requests the children of every child of activeAsset. flatMap starts all the inner requests
     * and emits each response as it completes. Because subscribeOn is placed after flatMap, those
     * subscriptions happen on the io scheduler. An empty child list emits nothing, so onCompleted
     * moves straight on to packages.
     */
    public void getChildrenOfChildren(boolean clearOnNavigate) {
        // Reset so that a new run starts filling from the first child.
        childIndex = 0;
        final ArrayList<Asset> childs = self.activeAsset.childs;
        rx.Observable.from(childs)
                .flatMap(new Func1<Asset, rx.Observable<ApiResponse<ArrayList<Asset>>>>() {
                    @Override
                    public rx.Observable<ApiResponse<ArrayList<Asset>>> call(Asset asset) {
                        Log.d(logTag, "mObservableAssets " + asset.name);
                        return DeodApiClient.getApi().getAssetChildren(asset.id);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onRetrofitError("getChildsOfChilds", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "getChildsOfChilds:onCompleted");
                        // Stores the same child list, now holding grandchildren, as the current
                        // asset's children. This replaces whatever getChildrenOfAsset stored there
                        // for the same asset.
                        dataStore.setCurrentAssetChildren(childs);
                        getPackagesOfAsset(clearOnNavigate);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponseWrapper) {
                        Log.d(logTag, "getChildsOfChilds:onNext");
                        ApiResponse<ArrayList<Asset>> response = (ApiResponse<ArrayList<Asset>>) apiResponseWrapper;
                        // Responses are matched to the children by arrival order
                        childs.get(childIndex).childs = response.result;
                        childIndex++;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onRetrofitError("getChildsOfChilds", throwable);
                    }
                });
    }


    /**
     * Final step of the chain. onNext stores the asset's packages. onCompleted then does one of
     * three things. It can hand over to playback. In a home-refresh or data-pending state, it can
     * put the reloaded asset into the DataStore slot of the previous screen and go back. Otherwise
     * it navigates forward to the screen for the asset's type.
     */
    public void getPackagesOfAsset(boolean clearOnNavigate) {

        DeodApiClient.getApi().getAssetPackages(self.activeAsset.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onRetrofitError("getPackagesOfAsset", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "getPackagesOfAsset:onCompleted");
                        Log.d(logTag, "activeAssetPackages.size:  " + self.activeAsset.packages.size());
                        Log.d(logTag, "activeAsset.type: " + activeAsset.type);
                        // When clearOnNavigate is true, the chain continues to a watch request for
                        // the same id. That request ends in the player or, failing a stream, back
                        // on the details path.
                        if (clearOnNavigate) {
                            getWatchAssetById(activeAsset.id);
                        } else {
                            try {
                                // The previous back-stack entry decides which DataStore slot gets
                                // the reloaded asset before goBack returns to it. MOVIE_DETAILS
                                // uses hero, SHOW_DETAILS featured, MUSIC_DETAILS banner,
                                // TV_CHANNEL promo, TV_PROGRAM trailer, EPISODES parent and
                                // EPISODE_DETAILS spotlight. Any other screen just goes back.
                                if (ScreenMgr.getInstance().isHomeRefresh()) {
                                    ScreenMgr.BackStackItem item = ScreenMgr.getPreviousItem();
                                    if (item != null) {
                                        ScreenMgr.Type type = item.type;
                                        if (type == ScreenMgr.Type.MOVIE_DETAILS) {
                                            dataStore.setHeroAsset(self.activeAsset);
                                            ScreenMgr.getInstance().goBack();
                                            ScreenMgr.getInstance().clearHomeRefresh();
                                        } else if (type == ScreenMgr.Type.SHOW_DETAILS) {
                                            dataStore.setFeaturedAsset(activeAsset);
                                            ScreenMgr.getInstance().goBack();
                                            ScreenMgr.getInstance().clearHomeRefresh();
                                        } else if (type == ScreenMgr.Type.MUSIC_DETAILS) {
                                            dataStore.setBannerAsset(self.activeAsset);
                                            ScreenMgr.getInstance().goBack();
                                            ScreenMgr.getInstance().clearHomeRefresh();
                                        } else if (type == ScreenMgr.Type.TV_CHANNEL) {
                                            dataStore.setPromoAsset(self.activeAsset);
                                            ScreenMgr.getInstance().goBack();
                                            ScreenMgr.getInstance().clearHomeRefresh();
                                        } else if (type == ScreenMgr.Type.TV_PROGRAM) {
                                            dataStore.setTrailerAsset(self.activeAsset);
                                            ScreenMgr.getInstance().goBack();
                                            ScreenMgr.getInstance().clearHomeRefresh();
                                        } else if (type == ScreenMgr.Type.SEASON) {
                                            // If the reloaded asset is the season itself, the app
                                            // goes back. Otherwise, for example when an episode
                                            // was reloaded, the parent season is reopened by id.
                                            // That starts a new getAsset chain with the refresh
                                            // flag still set, and the flag is cleared only when
                                            // that chain arrives here with a season.
                                            if (activeAsset.type.contentEquals("season") || activeAsset.type.contentEquals("race-day")) {
                                                ScreenMgr.getInstance().goBack();
                                                ScreenMgr.getInstance().clearHomeRefresh();
                                            } else {
                                                openAsset(dataStore.getParentAsset().id);
                                            }
                                        } else if (type == ScreenMgr.Type.EPISODES) {
                                            dataStore.setParentAsset(activeAsset);
                                            ScreenMgr.getInstance().goBack();
                                            ScreenMgr.getInstance().clearHomeRefresh();
                                        } else if (type == ScreenMgr.Type.EPISODE_DETAILS) {
                                            dataStore.setSpotlightAsset(activeAsset);
                                            ScreenMgr.getInstance().goBack();
                                            ScreenMgr.getInstance().clearHomeRefresh();
                                        } else {
                                            ScreenMgr.getInstance().goBack();
                                            ScreenMgr.getInstance().clearHomeRefresh();
                                        }
                                    }
                                } else if (ScreenMgr.getInstance().isDataPending()) {
                                    ScreenMgr.BackStackItem item = ScreenMgr.getPreviousItem();
                                    if (item != null) {
                                        ScreenMgr.Type type = item.type;
                                        if (type == ScreenMgr.Type.MOVIE_DETAILS) {
                                            dataStore.setHeroAsset(self.activeAsset);
                                            ScreenMgr.getInstance().goBack();
                                            ScreenMgr.getInstance().clearDataPending();
                                        } else if (type == ScreenMgr.Type.SHOW_DETAILS) {
                                            dataStore.setFeaturedAsset(self.activeAsset);
                                            ScreenMgr.getInstance().goBack();
                                            ScreenMgr.getInstance().clearDataPending();
                                        } else if (type == ScreenMgr.Type.MUSIC_DETAILS) {
                                            dataStore.setBannerAsset(self.activeAsset);
                                            ScreenMgr.getInstance().goBack();
                                            ScreenMgr.getInstance().clearDataPending();
                                        } else if (type == ScreenMgr.Type.TV_CHANNEL) {
                                            dataStore.setPromoAsset(self.activeAsset);
                                            ScreenMgr.getInstance().goBack();
                                            ScreenMgr.getInstance().clearDataPending();
                                        } else if (type == ScreenMgr.Type.TV_PROGRAM) {
                                            dataStore.setTrailerAsset(self.activeAsset);
                                            ScreenMgr.getInstance().goBack();
                                            ScreenMgr.getInstance().clearDataPending();
                                        } else if (type == ScreenMgr.Type.SEASON) {
                                            if (activeAsset.type.contentEquals("season") || activeAsset.type.contentEquals("race-day")) {
                                                ScreenMgr.getInstance().goBack();
                                                ScreenMgr.getInstance().clearDataPending();
                                            } else {
                                                openAsset(dataStore.getParentAsset().id);
                                            }
                                        } else if (type == ScreenMgr.Type.EPISODES) {
                                            dataStore.setParentAsset(activeAsset);
                                            ScreenMgr.getInstance().goBack();
                                            ScreenMgr.getInstance().clearDataPending();
                                        } else if (type == ScreenMgr.Type.EPISODE_DETAILS) {
                                            dataStore.setSpotlightAsset(activeAsset);
                                            ScreenMgr.getInstance().goBack();
                                            ScreenMgr.getInstance().clearDataPending();
                                        } else {
                                            ScreenMgr.getInstance().goBack();
                                            ScreenMgr.getInstance().clearDataPending();
                                        }
                                    }
                                } else {
                                    // Ordinary forward navigation. The dialog and the click lock
                                    // are released before any screen change.
                                    ProgressDialogMgr.getInstance().dismiss();
                                    ScreenMgr.getInstance().clearClickInProgress();
                                    Log.d(logTag, "activeAssetId: " + activeAsset.id);
                                    // A channel opens TV_CHANNEL once after openAssetAutoPlay.
                                    // Otherwise a timeshift blackout shows an alert and no
                                    // navigation happens. Failing both, the channel's current EPG
                                    // program becomes the trailer asset and TV_PROGRAM opens.
                                    if (activeAsset.type.contentEquals("channel")) {
                                        if (autoPlay) {
                                            autoPlay = false;
                                            dataStore.setPromoAsset(activeAsset);
                                            ScreenMgr.getInstance().navigate(ScreenMgr.Type.TV_CHANNEL, null, false);
                                        } else {
                                            if (activeAsset.timeshiftBlackout != null) {
                                                String subTitle = null;
                                                // A subtitle is added only for a blackout of type
                                                // "program", and it takes the title of the channel's
                                                // current EPG program.
                                                if ("program".contentEquals(activeAsset.timeshiftBlackout.type))
                                                    subTitle = activeAsset.epgEvent.program.title;

                                                ErrorWarningDialogMgr.getInstance().showAlert(
                                                        activeAsset.title,
                                                        subTitle,
                                                        dataStore.getLocalizedString(activeAsset.timeshiftBlackout.message)
                                                );
                                            } else {
                                                dataStore.setPromoAsset(activeAsset);
                                                dataStore.setTrailerAsset(activeAsset.epgEvent.program);
                                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.TV_PROGRAM, null, false);
                                            }
                                        }
                                    } else if (activeAsset.type.contentEquals("movie") || activeAsset.type.contentEquals("advertisement")) {
                                        dataStore.setHeroAsset(self.activeAsset);
                                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MOVIE_DETAILS, null, false);
                                    } else if (activeAsset.type.contentEquals("music")) {
                                        dataStore.setBannerAsset(self.activeAsset);
                                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MUSIC_DETAILS, null, false);
                                    } else if (activeAsset.type.contentEquals("show") || activeAsset.type.contentEquals("race-event")) {
                                        dataStore.setFeaturedAsset(self.activeAsset);
                                        // Shows, seasons and episodes also pass the asset itself
                                        // as the navigation argument.
                                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.SHOW_DETAILS, self.activeAsset, false);
                                    } else if (activeAsset.type.contentEquals("season") || activeAsset.type.contentEquals("race-day")) {
                                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.SEASON, self.activeAsset, false);
                                    } else if (activeAsset.type.contentEquals("episode") || activeAsset.type.contentEquals("race")) {
                                        dataStore.setSpotlightAsset(activeAsset);
                                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.EPISODE_DETAILS, self.activeAsset, false);
                                    } else {
                                        // Types without a screen end here. For example, a program
                                        // asset fetches its packages and then stops without
                                        // navigating.
                                        ProgressDialogMgr.getInstance().dismiss();
                                        ScreenMgr.getInstance().clearClickInProgress();
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception in the navigation logic is printed and the UI is
                                // unlocked, which leaves the user on the current screen.
                                e.printStackTrace();
                                ProgressDialogMgr.getInstance().dismiss();
                                ScreenMgr.getInstance().clearClickInProgress();
                            }
                        }
                    }

                    @Override
                    public void onNext(ApiResponse apiResponseWrapper) {
                        Log.d(logTag, "getPackagesOfAsset: onNext");
                        // The empty list is replaced at once. packages ends up as whatever the
                        // response's result holds.
                        self.activeAsset.packages = new ArrayList<>();
                        self.activeAsset.packages = (ArrayList) apiResponseWrapper.result;
                        // A season's or race day's packages go to the asset list; every other
                        // type's go to the current asset list.
                        if (activeAsset.type.contentEquals("season") || activeAsset.type.contentEquals("race-day")) {
                            dataStore.setAssetList((ArrayList) apiResponseWrapper.result);
                        } else {
                            dataStore.setCurrentAssetList((ArrayList) apiResponseWrapper.result);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onRetrofitError("getPackagesOfAsset", throwable);
                    }
                });
    }

    /**
     * Fetches up to 10 related assets from offset 0. onCompleted and onError both continue the
     * chain the same way, so a failed related request does not stop loading.
     */
    public void getRelatedAssets(boolean clearOnNavigate) {

        DeodApiClient.getApi().getRelatedAssets(self.activeAsset.id, 10, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    // doOnError still fires for this request. On failure the dialog is dismissed
                    // and the click lock cleared before onError carries the chain on.
                    @Override
                    public void call(Throwable throwable) {
                        onRetrofitError("getRelatedAssets", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "getRelatedAssets:onCompleted");
                        // Shows and race events go on to their children; other types go straight
                        // to packages. For example, a movie runs asset, related, packages.
                        if (self.activeAsset.type.contentEquals("show") || activeAsset.type.contentEquals("race-event"))
                            getChildrenOfAsset(clearOnNavigate);
                        else
                            getPackagesOfAsset(clearOnNavigate);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponseWrapper) {
                        Log.d(logTag, "getRelatedAssets: onNext");
                        ApiResponse<ArrayList<Asset>> response = (ApiResponse<ArrayList<Asset>>) apiResponseWrapper;
                        self.activeAsset.related = response.result;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Related assets are optional, so carry on loading
                        if (self.activeAsset.type.contentEquals("show") || activeAsset.type.contentEquals("race-event"))
                            getChildrenOfAsset(clearOnNavigate);
                        else
                            getPackagesOfAsset(clearOnNavigate);
                    }
                });
    }

    /**
     * A collection marked continuous-play has up to 1000 of its assets fetched, tagged with the
     * collection and cached before the watch request. Any other collection, or none, goes through
     * openAssetOrOffline with clearOnNavigate true, which ends in the player.
     */
    public void playCollection(int assetId, Collection collection) {
        if (collection != null && collection.hasAttribute("continuous-play")) {
            ProgressDialogMgr.getInstance().show(this.dataStore.getLocalizedString("_Loading_"));
            DeodApiClient.getApi().getCollectionAssetDetails(collection.id, 1000, 0, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.d(logTag, "doOnError: " + throwable.getMessage());
                            onRetrofitError("getCollectionAssets", throwable);
                        }
                    })
                    .subscribe(new Observer<ApiResponse>() {
                        @Override
                        public void onCompleted() {
                            Log.d(logTag, "getCollectionAssets");
                            ProgressDialogMgr.getInstance().dismiss();
                            // onCompleted also runs after a non-200 response. The watch request is
                            // still made with the collection context, only without the cached
                            // list.
                            getWatchAsset(assetId, "collection", collection.id, null);
                        }

                        @Override
                        public void onNext(ApiResponse apiResponseWrapper) {
                            Log.d(logTag, "status: " + apiResponseWrapper.status);
                            if (apiResponseWrapper.status != 200) {
                                ProgressDialogMgr.getInstance().dismiss();
                            } else {
                                ArrayList<Asset> result = (ArrayList<Asset>) apiResponseWrapper.result;
                                for (Asset asset : result) {
                                    // Each asset gets its own new container of type "collection"
                                    // whose playlistId is the collection id; position is left
                                    // unset.
                                    AssetContainer container = new AssetContainer();
                                    asset.container = container;
                                    container.type = "collection";
                                    container.playlistId = collection.id;
                                }
                                // Cached under "collection-" plus the id; for collection 42 the
                                // key is "collection-42".
                                AssetHelper.cacheAssets("collection-" + collection.id, result);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Log.d(logTag, "getCollectionAssets:onError: " + throwable.getMessage());
                            onRetrofitError("getCollectionAssets", throwable);
                        }
                    });
        } else {
            openAssetOrOffline(assetId, null, null, null, null, true);
        }
    }

    /**
     * Searches for the query held in DataStore's search params, first page only. The callback runs
     * on the main thread with the result list.
     */
    public void newSearch(OnTaskCompleted onTaskCompleted) {
        ProgressDialogMgr.getInstance().show(dataStore.getLocalizedString("_Loading_"));
        DeodApiClient.getApi().search(dataStore.getSearchParams().searchQuery, DisplayMgr.getInstance().getItemLimit(),0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(logTag, "doOnError: " + throwable.getMessage());
                        onRetrofitError("newSearch", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "search:onCompleted");
                        ProgressDialogMgr.getInstance().dismiss();
                    }

                    @Override
                    public void onNext(ApiResponse apiResponseWrapper) {
                        Log.d(logTag, "status: " + apiResponseWrapper.status);
                        // A non-200 status only dismisses the dialog early. The response is still
                        // read and passed to the callback.
                        if (apiResponseWrapper.status != 200) {
                            ProgressDialogMgr.getInstance().dismiss();
                        }

                        searchResults = (ArrayList<Asset>) apiResponseWrapper.result;
                        String searchTerm = dataStore.getSearchParams().searchQuery;
                        // The same term is stored back with the server's total. For example, a
                        // search for "news" with 134 matches stores "news" and 134.
                        dataStore.setSearchParams(searchTerm, apiResponseWrapper.metaData.total);
                        Log.d(logTag, "TOTAL: " + apiResponseWrapper.metaData.total);
                        onTaskCompleted.onTaskCompleted(searchResults);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.d(logTag, "search:onError: " + throwable.getMessage());
                        onRetrofitError("newSearch", throwable);
                    }
                });
    }


    /**
     * Requests the playable form of an asset and opens the player on its first available stream.
     * The loaded asset inherits playlist context from the matching entry in the current asset's
     * child tree. If there is no stream, a channel shows an entitlement error and any other type
     * falls back to openAsset.
     */
    public void getWatchAsset(int assetId, String type, Integer playlistId, Integer positionId) {
        lastAssetId = assetId;
        if (ScreenMgr.getTopItem().type != ScreenMgr.Type.SPLASH) {
            ProgressDialogMgr.getInstance().show(dataStore.getLocalizedString("_Loading_"));
        }
        DeodApiClient.getApi().getWatchAsset(assetId, type, playlistId, positionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onRetrofitError("getWatchAsset", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        // The log tags here reuse the getAsset names.
                        Log.d(logTag, "getAsset:onCompleted");
                        Log.d(logTag, "activeAsset.result.type:  " + activeAsset.type);
                        ProgressDialogMgr.getInstance().dismiss();
                        ScreenMgr.getInstance().clearClickInProgress();

                        // Prefer the freeview stream, fall back to the main one
                        AssetVideo assetVideo = ComponentFactory.getInstance().getStreamVideo(false,self.activeAsset, "freeview");
                        if(assetVideo == null){
                            assetVideo = ComponentFactory.getInstance().getStreamVideo(false,self.activeAsset, "main");
                        }
                        if(assetVideo == null){
                            if (activeAsset.type.contentEquals("channel")) {
                                ErrorWarningDialogMgr.getInstance().showError(dataStore.getLocalizedString("_msg_entitlement_not_found_"));
                            } else {
                                // openAsset runs with clearOnNavigate false. Its chain ends on a
                                // details screen and does not return here, so the fallback cannot
                                // repeat.
                                openAsset(assetId);
                            }
                        }else{
                            ScreenMgr.getInstance().navigate(ScreenMgr.Type.PLAYER, assetVideo, false);
                        }
                    }

                    @Override
                    public void onNext(ApiResponse apiResponseWrapper) {
                        Log.d(logTag, "getAsset:onNext");
                        ApiResponse<Asset> response = (ApiResponse<Asset>) apiResponseWrapper;
                        self.activeAsset = response.result;
                        // Looks for the watched id two levels down the current asset's children.
                        // For example, an episode found under a season gets a new container copied
                        // from that episode's type, playlistId and position. A direct child match
                        // shares the child's container object instead.
                        Asset parentAsset  = dataStore.getCurrentAsset();
                        if(parentAsset != null){
                            boolean foundWatchedAsset = false;
                            for(Asset channel : parentAsset.childs){
                                if( channel.id == activeAsset.id){
                                    activeAsset.container = channel.container;
                                    foundWatchedAsset = true;
                                    break;
                                }
                                for(Asset event : channel.childs)
                                {
                                    if(event.id == activeAsset.id){
                                        // A grandchild without a container still counts as found,
                                        // and activeAsset keeps its own container.
                                        if(event.container != null){
                                            activeAsset.container = new AssetContainer();
                                            activeAsset.container.type = event.container.type;
                                            activeAsset.container.playlistId = event.container.playlistId;
                                            activeAsset.container.position = event.container.position;
                                        }
                                        foundWatchedAsset = true;
                                        break;
                                    }
                                }
                                if(foundWatchedAsset){
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        onRetrofitError("getWatchAsset", throwable);
                    }
                });
    }

    /**
     * Callback for newSearch. It receives the same list that is also stored in searchResults.
     */
    public interface OnTaskCompleted {
        void onTaskCompleted(ArrayList<Asset> results);
    }


}
