/*
 * Loads collection data from the API with RxJava and routes the user to the screen that matches
 * each collection's type. buildCollectionObservable starts up to six requests per collection on
 * the io scheduler. applyResponses merges their results into that same Collection object.
 * loadCollection and loadNavigationRoot run this for a collection and then for its descendants.
 * selectCollection and openCollection turn a loaded collection into a ScreenMgr navigation.
 * Results are delivered on the Android main thread. The shared state is the static instance set by
 * the constructor and the DataStore singleton, which holds the root tree, race venues and footer
 * collection. A manager must be constructed before getInstance returns anything but null.
 */
package tv.galderel.vod.data;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.rvTVGuide.TVNowNextAdapter;
import tv.galderel.vod.data.models.EPGEventQueryParams;
import tv.galderel.vod.data.models.WebViewData;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Banner;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.api.Genre;
import tv.galderel.vod.data.models.api.RaceArchivesSearchResultItem;
import tv.galderel.vod.data.models.api.RaceVenue;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Connectivity;
import tv.galderel.vod.utilities.DateUtils;
import tv.galderel.vod.utilities.Helper;

public class CollectionMgr {

    /**
     * Each constructor call assigns this field, so getInstance returns the most recently
     * constructed manager. It is null until the first construction.
     */
    private static CollectionMgr instance;
    private static final String logTag = "CollectionMgr";


    /**
     * Receives the fully loaded collection. It receives null when the input collection is null or
     * when any request in the load fails.
     */
    public interface OnCompleteListener {
        void onCollectionLoaded(Collection collection);
    }

    /**
     * Receives the resolved URL string, or null when the request fails.
     */
    public interface OnResolveUrlCompleteListener {
        void onUrlResolved(String url);
    }

    /**
     * Receives the page of results plus the server-side total used for paging. On failure it gets
     * null and 0.
     */
    public interface OnSearchArchivesCompleteListener {
        void onSearchComplete(ArrayList<RaceArchivesSearchResultItem> items, int total);
    }

    /**
     * Captures the activity for the connectivity check in selectCollection and caches the
     * DataStore singleton used throughout.
     */
    public CollectionMgr(Activity activity) {
        instance = this;
        this.activity = activity;
        dataStore = DataStore.getInstance();
    }

    public static CollectionMgr getInstance() { return instance; }
    private Activity activity;
    private DataStore dataStore;

    /**
     * Writes only the tag to the debug log; the throwable argument does not appear in the message.
     */
    private void logRetrofitError(String tag, Throwable e) {
        Log.d(logTag, tag + ": handleRetrofitError");
    }


    /**
     * Depth-first pre-order walk: each node is followed by all of its descendants. For [A(B(C)),
     * D] the result is [A, B, C, D]. Every node's childs list must be non-null because it is
     * iterated unconditionally. The nodes are the same objects, not copies, so later mutations
     * show up in the tree.
     */
    private ArrayList<Collection> flattenCollections(ArrayList<Collection> sourceList) {
        ArrayList<Collection> flattenedList = new ArrayList<>();
        for (Collection item : sourceList) {
            flattenedList.add(item);
            flattenedList.addAll(flattenCollections(item.childs));
        }

        return flattenedList;
    }

    /**
     * Mutates item in place and returns the same instance, so callers holding the original
     * reference see the new data. A null response means that source was not requested, and the
     * matching fields keep their previous values.
     */
    private Collection applyResponses(Collection item,
                                      ApiResponse<ArrayList<Banner>> bannerResponse,
                                      ApiResponse<ArrayList<Genre>> genreResponse,
                                      ApiResponse<ArrayList<Asset>> assetsResponse,
                                      ApiResponse<ArrayList<Asset>> vodWebLinkResponse,
                                      ApiResponse<ArrayList<RaceVenue>> constituentsResponse,
                                      ApiResponse<ArrayList<RaceArchivesSearchResultItem>> racesForEventResponse) {

        if (bannerResponse != null) {
            item.banners = bannerResponse.result;
            // bannerCount takes the server total from metadata, which can be larger than the
            // number of banners in the result list.
            item.bannerCount = bannerResponse.metaData.total;
        }
        if (genreResponse != null) {
            item.genres = genreResponse.result;
        }
        if (assetsResponse != null) {
            item.assets = assetsResponse.result;
            item.assetCount = assetsResponse.metaData.total;

            // For a TV guide the assets are also passed to EPGEventMgr, together with the earliest
            // start and latest end reported in the metadata, so it can build the schedule
            // timeline. item.type must be non-null here and in the other type checks.
            if (item.type.contentEquals("tv-guide")) {
                EPGEventMgr.getInstance().loadTimeline(item.assets,
                        assetsResponse.metaData.eventMinStartDate,
                        assetsResponse.metaData.eventMaxEndDate);
            }
        }
        if (vodWebLinkResponse != null) {
            item.webLinks = vodWebLinkResponse.result;
            item.webLinkCount = vodWebLinkResponse.metaData.total;
        }
        // Race venues are stored globally in DataStore rather than on the item, so any screen can
        // read them after a home collection loads.
        if (constituentsResponse != null) {
            dataStore.setRaceVenues(constituentsResponse.result);
        }
        // Existing children are discarded and replaced by one synthetic child per race result.
        // childCount uses the server total while only the returned results become children. For
        // example, a total of 40 with 2 results gives childCount 40 and two children.
        if (racesForEventResponse != null) {
            item.childs.clear();
            item.childCount = racesForEventResponse.metaData.total;
            for (RaceArchivesSearchResultItem raceItem : racesForEventResponse.result) {
                // create a collection for this race item
                Collection raceCollection = new Collection();
                // Synthetic children have id 0 and take their name and slug from the race's
                // display date text. Their paths extend the parent's, so a parent location "/home"
                // with display text "Race Day" gives "/home/Race Day".
                raceCollection.id = 0;
                raceCollection.name = raceItem.programDateDisplay;
                raceCollection.slug = raceCollection.name;
                raceCollection.location = item.location + "/" + raceCollection.slug;
                raceCollection.locationSlug = item.locationSlug + "/" + raceCollection.slug;
                raceCollection.type = "vod";
                raceCollection.attributes = new ArrayList(
                        Arrays.asList("cell-layout:poster-landscape"));    //Style as race event thumbnail
                raceCollection.assets = raceItem.assets;   //add the race event assets to this collection
                // The count is the size of the race's own asset list, because no separate server
                // total exists per race.
                raceCollection.assetCount = raceCollection.assets.size();

                item.childs.add(raceCollection);
            }
        }
        return item;
    }


    /**
     * Anonymous users are sent to the login screen and no request is made. Otherwise the asset URL
     * is resolved and opened in the web view. A null URL, returned on failure, opens nothing.
     */
    public void openAssetUrl(Integer assetId) {
        if (!AuthMgr.isLoggedIn()) {
            ScreenMgr.getInstance().navigate(ScreenMgr.Type.LOGIN, null, false);
            return;
        }
        resolveAssetUrl(assetId, new OnResolveUrlCompleteListener() {
            @Override
            public void onUrlResolved(String resolvedUrl) {
                if (resolvedUrl != null) {
                    WebViewData data = new WebViewData("", resolvedUrl);
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.WEB_VIEW, data, false);
                }
            }
        });
    }

    /**
     * Chooses which requests each collection needs from its type, slug and counts. Every real
     * request is subscribed on the io scheduler, so the six sources run concurrently once zipped.
     */
    private Observable<Collection> buildCollectionObservable(final Collection item) {
        final Observable<ApiResponse<ArrayList<Banner>>> bannerResponse;
        // Banners are requested only when earlier metadata reported a positive bannerCount. A
        // count of 0 skips the network call and leaves the banners untouched.
        if (item.bannerCount > 0) {
            bannerResponse = DeodApiClient.getApi()
                    .getCollectionBanners(String.valueOf(item.id))
                    .subscribeOn(Schedulers.io());
        } else {
            bannerResponse = Observable.just(null);
        }

        final Observable<ApiResponse<ArrayList<Genre>>> genreResponse;
        // Genre lists are fetched only for the listed video and TV types, and only when the
        // collection has genreFilter set.
        if ((item.type.contentEquals("vod") || item.type.contentEquals("vod-info") || item.type.contentEquals("tv") || item.type.contentEquals("tv-now-next") || item.type.contentEquals("tv-guide")) && item.genreFilter) {
            genreResponse = DeodApiClient.getApi()
                    .getCollectionGenres(String.valueOf(item.id))
                    .subscribeOn(Schedulers.io());
        } else {
            genreResponse = Observable.just(null);
        }

        final Observable<ApiResponse<ArrayList<Asset>>> assetResponse;
        // Packs and the two live menu items are matched by type or slug and call the raw API with
        // the numeric id. The other branches go through DeodApiClient.getCollectionAssets, which
        // takes the whole collection.
        if (item.type.contentEquals("pack") || (item.slug.contentEquals("watch-live-menu-item") || item.slug.contentEquals("listen-live-menu-item-mobi"))) {

            // Packs and live menu items: just get assets
            assetResponse = DeodApiClient.getApi()
                    .getCollectionAssets(item.id, DisplayMgr.getInstance().getItemLimit(),  0, null, null, null, null, null)
                    .subscribeOn(Schedulers.io());

        } else if (item.type.contentEquals("tv")) {
            // Plain TV collections pass null for the limit and offset, so no paging values are
            // sent and no event query is made.
            assetResponse = DeodApiClient.getCollectionAssets(item, null, null, null,
                    null, null, null, null)
                    .subscribeOn(Schedulers.io());
        } else if (item.type.contentEquals("tv-now-next")) {
            // The eventEndDate field is never set here, so it keeps the default from
            // EPGEventQueryParams and is sent as is.
            EPGEventQueryParams eventQueryParams = new EPGEventQueryParams();
            eventQueryParams.events = true;
            eventQueryParams.eventStartDate = DateUtils.getNowDate();    //Get first section of timeline from NOW
            eventQueryParams.eventTake = 2;     //Get NOW and NEXT
            assetResponse = DeodApiClient.getCollectionAssets(item, null, null, null,
                    eventQueryParams.events,
                    eventQueryParams.eventStartDate,
                    eventQueryParams.eventEndDate,
                    eventQueryParams.eventTake)
                    .subscribeOn(Schedulers.io());
        } else if (item.type.contentEquals("tv-guide")) {
            // A TV guide asks for events with no start, end or take, so the full schedule comes
            // back. The metadata's min start and max end then bound the timeline built in
            // applyResponses.
            EPGEventQueryParams eventQueryParams = new EPGEventQueryParams();
            eventQueryParams.events = true;
            eventQueryParams.eventStartDate = null;
            eventQueryParams.eventEndDate = null;
            eventQueryParams.eventTake = null;
            assetResponse = DeodApiClient.getCollectionAssets(item, null, null, null,
                    eventQueryParams.events,
                    eventQueryParams.eventStartDate,
                    eventQueryParams.eventEndDate,
                    eventQueryParams.eventTake)
                    .subscribeOn(Schedulers.io());
        } else {
            // Every other type gets the first page of assets: the display manager's item limit
            // with offset 0.
            assetResponse = DeodApiClient.getCollectionAssets(item, DisplayMgr.getInstance().getItemLimit(),  0, null, null, null, null, null)
                    .subscribeOn(Schedulers.io());
        }

        final Observable<ApiResponse<ArrayList<Asset>>> vodWebLinkResponse;
        if (item.type.contentEquals("web-link")) {
            // Web links are paged the same way as assets: item limit and offset 0.
            vodWebLinkResponse = DeodApiClient.getApi()
                    .getCollectionWeblinks(item.id,
                            DisplayMgr.getInstance().getItemLimit(),
                            0)
                    .subscribeOn(Schedulers.io());
        } else {
            vodWebLinkResponse = Observable.just(null);
        }

        // Both race sources default to a single null so the zip below still has six inputs. Only
        // the home collection replaces them with real requests.
        Observable<ApiResponse<ArrayList<RaceVenue>>> tempConstituentsResponse = Observable.just(null);
        Observable<ApiResponse<ArrayList<RaceArchivesSearchResultItem>>> tempRacesForEventResponse = Observable.just(null);
        if (Helper.isHomeCollection(item)) {
            // Asks for the newest race archives with no query, venue or date filters: take 2, skip
            // 0. applyResponses turns each result into a synthetic child collection.
            tempRacesForEventResponse = DeodApiClient.getApi()
                    .searchRaceArchives(null,
                            null,
                            null,
                            null,
                            2,
                            0)
                    .subscribeOn(Schedulers.io());

            tempConstituentsResponse = DeodApiClient.getApi()
                    .getRaceVenues()
                    .subscribeOn(Schedulers.io());
        }

        final Observable<ApiResponse<ArrayList<RaceVenue>>> constituentsResponse = tempConstituentsResponse;
        final Observable<ApiResponse<ArrayList<RaceArchivesSearchResultItem>>> racesForEventResponse = tempRacesForEventResponse;

        // Emits only after all six sources have each emitted; a type that needs no call gets
        // Observable.just(null), so the matching argument reaches applyResponses as null and that
        // part of the item is left unchanged. An error from any source fails the whole item.
        return Observable.zip(
                bannerResponse,
                genreResponse,
                assetResponse,
                vodWebLinkResponse,
                constituentsResponse,
                racesForEventResponse,
                (_bannerResponse, _genreResponse, _assetsResponse,
                 _vodWebLinkResponse, _constituentsResponse, _racesForEventResponse) ->
                        applyResponses(item, _bannerResponse,
                            _genreResponse, _assetsResponse,
                            _vodWebLinkResponse, _constituentsResponse, _racesForEventResponse));
    }

    /**
     * A null collection short-circuits with a null callback and no request. Otherwise the
     * collection's own data loads first. For a non-home collection, every descendant then loads,
     * and the callback receives the same collection object once all of them finish.
     */
    public void loadCollection(final Collection collection, final OnCompleteListener callback) {
        if (collection == null) {
            if (callback != null) {
                callback.onCollectionLoaded(null);
            }
            return;
        }

        // Results are observed on the main thread, so the callback and any navigation it triggers
        // run on the UI thread.
        buildCollectionObservable(collection)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    logRetrofitError("getCollectionTree", throwable);
                    if (callback != null) {
                        callback.onCollectionLoaded(null);
                    }
                }
            })
            .subscribe(new Observer<Collection>() {
                   @Override
                   public void onCompleted() {
                       //onCompleted
                   }

                   @Override
                   public void onError(Throwable e) {
                       logRetrofitError("getCollectionTree", e);
                       if (callback != null) {
                           callback.onCollectionLoaded(null);
                       }

                   }

                   @Override
                   public void onNext(Collection collection) {
                       Log.d(logTag, "loadCollection:onNext");

                       // The home collection skips the descendant pass. Its children are the
                       // synthetic race collections just built, and their assets already came with
                       // the search result.
                       if (!Helper.isHomeCollection(collection)) {
                           // Flattening starts from the children, so the collection itself is not
                           // requested a second time.
                           ArrayList<Collection> flattenedCollection = flattenCollections(collection.childs);
                           // flatMap subscribes to all descendant loads at once, and their
                           // completion order is not fixed. Each load writes into its node in
                           // place, so the emitted items are only logged.
                           Observable<Collection> collectionQueries = Observable.from(flattenedCollection)
                                   .flatMap(new Func1<Collection, Observable<Collection>>() {
                                       @Override
                                       public Observable<Collection> call(Collection item) {
                                           return buildCollectionObservable(item);
                                       }
                                   });

                           // The inner chain ends at the same single callback. If any one
                           // descendant request fails, the callback receives null instead of a
                           // partial tree.
                           collectionQueries
                                   .subscribeOn(Schedulers.io())
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .doOnError(new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           logRetrofitError("getCollectionTree", throwable);
                                           if (callback != null) {
                                               callback.onCollectionLoaded(null);
                                           }
                                       }
                                   })
                                   .subscribe(new Observer<Collection>() {
                                       @Override
                                       public void onCompleted() {
                                           // Completion fires only after every descendant
                                           // observable has completed, so the delivered collection
                                           // has all of its nodes filled.
                                           Log.d(logTag, "loadCollectionChild:onCompleted");
                                           if (callback != null) {
                                               callback.onCollectionLoaded(collection);

                                           }
                                       }

                                       @Override
                                       public void onError(Throwable e) {
                                           logRetrofitError("getCollectionTree", e);
                                           if (callback != null) {
                                               callback.onCollectionLoaded(null);
                                           }
                                       }

                                       @Override
                                       public void onNext(Collection collection) {
                                           Log.d(logTag, "loadCollectionChild:onNext");
                                       }
                                   });
                       } else {
                           if (callback != null) {
                               callback.onCollectionLoaded(collection);
                           }
                       }


                   }
               }

            );
    }

    /**
     * Fetches the navigation tree, stores it as the root, then loads metadata for every node plus
     * a set of named collections. The callback receives the root after the cache is saved, or null
     * on failure, including a failure of the tree request itself.
     */
    public void loadNavigationRoot(final OnCompleteListener callback) {
        // The tree is requested for the navigation root that DisplayMgr provides. onNext stores it
        // in DataStore, and onCompleted reads it back from there.
        DeodApiClient.getApi()
                .getCollectionTreeDetails(DisplayMgr.getInstance().getNavigationRoot())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logRetrofitError("getNavigationRoot", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
               @Override
               public void onCompleted() {
                   //onCompleted
                   // load collection metadata (url, banners etc) and assets
                   // flatten asset collection and get metadata for each node

                   Collection navRoot = dataStore.getRootCollection();
                   //Make sure that we get a few collections that are used elsewhere in the UI, e.g. the radio item on Home
                   ArrayList<Collection> collectionsToFlatten = new ArrayList();

                   // These named collections are looked up anywhere under the root. Any that are
                   // missing return null and are skipped, so an absent slug does not stop the
                   // load.
                   Collection radioItem = dataStore.findCollectionBySlug(navRoot, "listen-live-menu-item-mobi");
                   if (radioItem != null) {
                       collectionsToFlatten.add(radioItem);
                   }

                   //Make sure that we get the live tv item
                   Collection watchItem = dataStore.findCollectionBySlug(navRoot, "watch-live-menu-item");
                   if (watchItem != null) {
                       collectionsToFlatten.add(watchItem);
                   }

                   // Ensure recommendation carousels get processed
                   Collection recomTVOD = dataStore.findCollectionBySlug(navRoot, "recommendation-tvod");
                   if (recomTVOD != null) {
                       collectionsToFlatten.add(recomTVOD);
                   }
                   Collection recomSVOD = dataStore.findCollectionBySlug(navRoot, "recommendation-svod");
                   if (recomSVOD != null) {
                       collectionsToFlatten.add(recomSVOD);
                   }
                   Collection recentlyWatched = dataStore.findCollectionBySlug(navRoot, "recently-watched");
                   if (recentlyWatched != null) {
                       collectionsToFlatten.add(recentlyWatched);
                   }

                   // This uses DataStore's flattening of the root itself, not the private
                   // flattenCollections above, which takes a list of children.
                   ArrayList<Collection> flattenedCollection = dataStore.flattenCollections(navRoot);
                   collectionsToFlatten.addAll(flattenedCollection);

                   // Every node in the list gets its own six-source load, all running concurrently
                   // through flatMap.
                   Observable<Collection> collectionQueries = Observable.from(collectionsToFlatten)
                           .flatMap(new Func1<Collection, Observable<Collection>>() {
                               @Override
                               public Observable<Collection> call(Collection item) {
                                   return buildCollectionObservable(item);
                               }
                           });

                   collectionQueries
                           .subscribeOn(Schedulers.io())
                           .observeOn(AndroidSchedulers.mainThread())
                           .doOnError(new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   logRetrofitError("getCollectionTree", throwable);
                                   if (callback != null) {
                                       callback.onCollectionLoaded(null);
                                   }
                               }
                           })
                           .subscribe(new Observer<Collection>() {
                               @Override
                               public void onCompleted() {
                                   Log.d(logTag, "loadCollectionChild:onCompleted");
                                   // The cache is written only after every node has loaded, so the
                                   // offline copy contains the full metadata before the callback
                                   // runs.
                                   OfflineModeMgr.getInstance().saveToCache();
                                   if (callback != null) {
                                       callback.onCollectionLoaded(navRoot);
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   logRetrofitError("getCollectionTree", e);
                                   if (callback != null) {
                                       callback.onCollectionLoaded(null);
                                   }
                               }

                               @Override
                               public void onNext(Collection collection) {
                                   Log.d(logTag, "loadCollectionChild:onNext");
                               }
                           });
               }

               @Override
               public void onError(Throwable e) {
                   logRetrofitError("getNavigationRoot", e);
                   if (callback != null) {
                       callback.onCollectionLoaded(null);
                   }
               }

               @Override
               public void onNext(ApiResponse root) {
                   Log.d(logTag, "getNavigationRoot:onNext");
                   // The response body is cast to a Collection and becomes the shared root. The
                   // follow-up loads in onCompleted depend on it being stored first.
                   dataStore.setRootCollection((Collection) root.result);
               }
           }
        );
    }

    /**
     * With no connection, an error dialog is shown and nothing loads. When ScreenMgr asks to clear
     * on navigate, going back online must succeed first; a failed attempt opens nothing. Otherwise
     * the collection opens directly.
     */
    public void selectCollection(final Collection item) {
        if (Connectivity.isConnected(activity)) {
            if (ScreenMgr.getInstance().isClearOnNavigate()) {
                OfflineModeMgr.getInstance().tryGoOnline(new OfflineModeMgr.OnTriedGetOnline() {
                    @Override
                    public void onResult(boolean isOnline) {
                        if (isOnline) {
                            openCollection(item);
                        }
                    }
                });
            } else {
                openCollection(item);
            }
        } else {
            ErrorWarningDialogMgr.getInstance()
                    .showError("The internet connection appears to be offline.");
        }
    }

    private void openCollection(final Collection item) {
        // The loading dialog is not shown over the splash screen. The branches below leave it to
        // the destination to handle, and only a failed load dismisses it here.
        if (ScreenMgr.getTopItem().type != ScreenMgr.Type.SPLASH) {
            ProgressDialogMgr.getInstance().show(dataStore.getLocalizedString("_Loading_"));
        }

        //Special processing of menu item
        Collection itemToOpen = item;
        // A menu collection is swapped for the race event calendar collection when DataStore has
        // one. Without one, the menu collection itself is loaded.
        if (Helper.isMenuCollection(item) && dataStore.getRaceEventCalendarCollection() != null) {
            itemToOpen = dataStore.getRaceEventCalendarCollection();
        }

        loadCollection(itemToOpen, new OnCompleteListener() {
            @Override
            public void onCollectionLoaded(Collection item) {
                if (item != null) {
                    if (Helper.isHomeCollection(item)) {
                        // The home collection is shown as the race archives screen
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.RACE_ARCHIVES_COLLECTION, item, false);
                    } else if (item.type.contentEquals("gen")) {
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.GENERIC_COLLECTION, item, false);
                    } else {
                        // TV types become the footer collection. If a home refresh or pending data
                        // flag is set, the user goes back to the previous screen and that flag is
                        // cleared, instead of opening a new screen. The home refresh flag is
                        // checked first.
                        if (item.type.contentEquals("tv") || item.type.contentEquals("tv-now-next") || item.type.contentEquals("tv-guide")) {
                            dataStore.setFooterCollection(item);

                            if (ScreenMgr.getInstance().isHomeRefresh()) {
                                ScreenMgr.getInstance().goBack();
                                ScreenMgr.getInstance().clearHomeRefresh();

                            } else if (ScreenMgr.getInstance().isDataPending()) {
                                ScreenMgr.getInstance().goBack();
                                ScreenMgr.getInstance().clearDataPending();
                            } else {
                                if (item.type.contentEquals("tv")) {
                                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.TV_COLLECTION, item, false);
                                } else if (item.type.contentEquals("tv-now-next")) {
                                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.TV_NOW_NEXT, item, false);
                                } else if (item.type.contentEquals("tv-guide")) {
                                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.TV_GUIDE, item, false);
                                }
                            }
                        } else {
                            // A type that matches none of these branches loads successfully but
                            // navigates nowhere.
                            if (item.type.contentEquals("vod")) {
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.VOD_COLLECTION, item, false);
                            } else if (item.type.contentEquals("vod-info")) {
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.VOD_INFO_COLLECTION, item, false);
                            } else if (item.type.contentEquals("pack")) {
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.PACKAGES, item, false);
                            } else if (item.type.contentEquals("web-link")) {
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.WEBLINK_COLLECTION, item, false);
                            } else if (item.type.contentEquals("link")) {
                                // A link that needs authentication sends an anonymous user to
                                // login and stops before any URL is opened.
                                if (item.authenticationRequired && !AuthMgr.isLoggedIn()) {
                                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.LOGIN, null, false);
                                    return;
                                }
                                // With urlResolve set, the server supplies the URL, and nothing
                                // opens when it returns null. Otherwise the collection's own url
                                // field is opened directly.
                                if (item.urlResolve) {
                                    resolveCollectionUrl(item.id, new OnResolveUrlCompleteListener() {
                                        @Override
                                        public void onUrlResolved(String resolvedUrl) {
                                            if (resolvedUrl != null) {
                                                WebViewData data = new WebViewData("", resolvedUrl);
                                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.WEB_VIEW, data, false);
                                            }
                                        }
                                    });
                                } else {
                                    WebViewData data = new WebViewData("", item.url);
                                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.WEB_VIEW, data, false);
                                }

                            }
                        }
                    }
                } else {
                    ProgressDialogMgr.getInstance().dismiss();
                }
            }
        });
    }

    /**
     * Shows the loading dialog, which is dismissed on completion or error. On error the callback
     * receives null. The result is cast to String, so a
     * non-string result throws in b.
     */
    public void resolveAssetUrl(Integer assetId, final OnResolveUrlCompleteListener callback) {
        ProgressDialogMgr.getInstance().show(dataStore.getLocalizedString("_Loading_"));
        // The request body is an empty map, so only the id in the call identifies the asset.
        DeodApiClient.getApi()
                .resolveAssetUrl(assetId, new HashMap<String, Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logRetrofitError("resolveAssetUrl", throwable);
                        if (callback != null) {
                            callback.onUrlResolved(null);
                        }
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "resolveAssetUrl:onCompleted");
                        ProgressDialogMgr.getInstance().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logRetrofitError("resolveAssetUrl", e);
                        ProgressDialogMgr.getInstance().dismiss();
                        if (callback != null) {
                            callback.onUrlResolved(null);
                        }
                    }

                    @Override
                    public void onNext(ApiResponse response) {
                        Log.d(logTag, "resolveAssetUrl:onNext");
                        if (callback != null) {
                            // onNext delivers the resolved URL before onCompleted dismisses the
                            // dialog, so the web view may open while the dialog is still up.
                            callback.onUrlResolved((String) response.result);
                        }
                    }
                });

    }

    /**
     * Same flow as resolveAssetUrl but for a banner id. The dialog is dismissed on completion or
     * error, and the callback gets null on error.
     */
    public void resolveBannerUrl(Integer bannerId, final OnResolveUrlCompleteListener callback) {
        ProgressDialogMgr.getInstance().show(dataStore.getLocalizedString("_Loading_"));
        DeodApiClient.getApi()
                .resolveBannerUrl(bannerId, new HashMap<String, Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logRetrofitError("resolveBannerUrl", throwable);
                        if (callback != null) {
                            callback.onUrlResolved(null);
                        }
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "resolveBannerUrl:onCompleted");
                        ProgressDialogMgr.getInstance().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logRetrofitError("resolveBannerUrl", e);
                        ProgressDialogMgr.getInstance().dismiss();
                        if (callback != null) {
                            callback.onUrlResolved(null);
                        }
                    }

                    @Override
                    public void onNext(ApiResponse bannerUrl) {
                        Log.d(logTag, "resolveBannerUrl:onNext");
                        if (callback != null) {
                            // The result is cast to String, so a response of another type throws
                            // ClassCastException inside onNext.
                            callback.onUrlResolved((String) bannerUrl.result);
                        }
                    }
                });

    }

    /**
     * Same flow as resolveAssetUrl but for a collection id. openCollection uses it for link
     * collections with urlResolve set.
     */
    public void resolveCollectionUrl(Integer collectionId, final OnResolveUrlCompleteListener callback) {
        ProgressDialogMgr.getInstance().show(dataStore.getLocalizedString("_Loading_"));
        DeodApiClient.getApi()
                .resolveCollectionUrl(collectionId, new HashMap<String, Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logRetrofitError("getCollectionTree", throwable);
                        if (callback != null) {
                            callback.onUrlResolved(null);
                        }
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "resolveCollectionUrl:onCompleted");
                        ProgressDialogMgr.getInstance().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logRetrofitError("resolveCollectionUrl", e);
                        ProgressDialogMgr.getInstance().dismiss();
                        if (callback != null) {
                            callback.onUrlResolved(null);
                        }
                    }

                    @Override
                    public void onNext(ApiResponse collectionUrl) {
                        Log.d(logTag, "resolveCollectionUrl:onNext");
                        if (callback != null) {
                            callback.onUrlResolved((String) collectionUrl.result);
                        }
                    }
                });

    }


    /**
     * Searches the race archives by optional text, venue and date range, one page at a time. take
     * is the page size and skip is the offset, so take 20 with skip 40 returns the third page of
     * 20. The total in the callback lets callers work out how many pages remain.
     */
    public void searchRaceArchives(String searchQuery, String searchVenueId,
                                         String searchStartDate, String searchEndDate, int take, int skip,
                                         boolean showLoading,
                                         final OnSearchArchivesCompleteListener callback) {

        // The loading dialog is optional, so background paging can search without covering the
        // screen.
        if (showLoading) {
            ProgressDialogMgr.getInstance().show(dataStore.getLocalizedString("_Loading_"));
        }
        DeodApiClient.getApi()
                .searchRaceArchives(searchQuery,
                        searchVenueId,
                        searchStartDate,
                        searchEndDate,
                        take,
                        skip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logRetrofitError("searchRaceArchives", throwable);
                        if (callback != null) {
                            callback.onSearchComplete(null, 0);
                        }
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "searchRaceArchives:onCompleted");
                        ProgressDialogMgr.getInstance().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logRetrofitError("searchRaceArchives", e);
                        if (callback != null) {
                            callback.onSearchComplete(null, 0);
                        }
                    }

                    @Override
                    public void onNext(ApiResponse collection) {
                        Log.d(logTag, "loadRaceArchivesCollection:onNext");
                        if (callback != null) {
                            // The result is cast unchecked to a list of search items, and the
                            // total comes from the response metadata.
                            callback.onSearchComplete((ArrayList<RaceArchivesSearchResultItem>) collection.result,
                                    collection.metaData.total);
                        }
                    }
                });
    }

    /**
     * Requests the same now-and-next event window that buildCollectionObservable uses for
     * tv-now-next: events from now, two per asset. It then reloads EPGEventMgr's timeline and
     * redraws the adapter once the request completes. Unlike loadCollection, it does not write the
     * new assets onto the collection.
     */
    public void refreshNowNext(Collection collection, final TVNowNextAdapter adapter) {
        EPGEventQueryParams eventQueryParams = new EPGEventQueryParams();
        eventQueryParams.events = true;
        eventQueryParams.eventStartDate = DateUtils.getNowDate();    //Get first section of timeline from NOW
        eventQueryParams.eventTake = 2;     //Get NOW and NEXT

        DeodApiClient.getCollectionAssets(collection, null, null, null,
                eventQueryParams.events,
                eventQueryParams.eventStartDate,
                eventQueryParams.eventEndDate,
                eventQueryParams.eventTake)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logRetrofitError("getCurrentNowNextData", throwable);
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                       @Override
                       public void onCompleted() {
                           //onCompleted
                           ProgressDialogMgr.getInstance().dismiss();
                           // The adapter is notified only on completion, after onNext has reloaded
                           // the timeline, so the redraw reads the new events.
                           adapter.notifyDataSetChanged();
                       }

                       @Override
                       public void onError(Throwable e) {
                           logRetrofitError("filterAssetsByGenre", e);
                       }

                       @Override
                       public void onNext(ApiResponse collection) {
                           // The metadata's earliest start and latest end bound the timeline that
                           // EPGEventMgr rebuilds from the returned assets.
                           String minStart = collection.metaData.eventMinStartDate;
                           String maxEnd = collection.metaData.eventMaxEndDate;

                           EPGEventMgr.getInstance().loadTimeline((ArrayList<Asset>) collection.result,
                                   minStart, maxEnd);
                           EPGEventMgr.getInstance().getNowNextEvents();
                       }
                   }

                );
    }


}
