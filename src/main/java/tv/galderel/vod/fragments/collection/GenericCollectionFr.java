/*
 * Renders a collection screen as a vertical stack of components built from the collection's
 * children, optionally topped by a banner slider. The collection and a title-visibility flag
 * travel in the fragment arguments and are read in onViewCreated, which sets up the toolbar and
 * builds the layout through init. If a recently-watched child exists, loadRecentlyWatched refills
 * it from the playlist API for logged-in users or empties it otherwise, then rebuilds the whole
 * layout with init. The playlist request is kept so it can be cancelled when the view is
 * destroyed.
 */
package tv.galderel.vod.fragments.collection;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.rvGeneric.GenericAdapter;
import tv.galderel.vod.data.CollectionMgr;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class GenericCollectionFr extends BaseFragment {
    //region Members
    private static final String TAG = GenericCollectionFr.class.getSimpleName();

    protected LinearLayout container;

    /**
     * Set from the fragment arguments in onViewCreated; init reads its children, banners, type and
     * slug, so it must be set before init runs.
     */
    protected Collection collection;

    protected DataStore dataStore;

    /**
     * The pending playlist request started by loadRecentlyWatched; null when none was started or
     * after onDestroyView cancelled it.
     */
    private Subscription playlistSubscription;
    //endregion

    //region Public Methods
    public static GenericCollectionFr newInstance(@NonNull Collection collection, boolean isTitleHidden) {
        GenericCollectionFr fragment = new GenericCollectionFr();
        fragment.markReady();

        // Arguments go in a Bundle so the framework can restore them when it recreates the
        // fragment; the Collection must be Serializable for putSerializable.
        Bundle args = new Bundle();
        args.putSerializable("Collection", collection);
        args.putBoolean("IsTitleHidden", isTitleHidden);
        fragment.setArguments(args);
        return fragment;
    }

    public static GenericCollectionFr newInstance(@NonNull Collection collection) {
        return newInstance(collection, false);
    }
    //endregion

    //region Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.layout_collection_generic, container, false);

        Helper.setBackgroundDefault(view);

        this.container = view.findViewById(R.id.llContainer);
        // prevent touch events from being split across child views
        this.container.setMotionEventSplittingEnabled(false);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps a late playlist response from calling init after the view and its
        // container are gone.
        if (playlistSubscription != null) {
            playlistSubscription.unsubscribe();
            playlistSubscription = null;
        }
        super.onDestroyView();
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

        // We start by clearing the Click operation flag.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        // Arguments are read here, not in onCreate, so collection is only available from this
        // point on.
        this.collection = (Collection) getArguments().getSerializable("Collection");

        boolean isTitleHidden = getArguments().getBoolean("IsTitleHidden", false);
        view.findViewById(R.id.rlTitle).setVisibility(isTitleHidden ? View.GONE : View.VISIBLE);

        Helper.setupToolbar(getActivity(), view, null, new Menu.Icon[] { Menu.Icon.IC_BACK });

        // The layout is built at once from the data already in the collection; it may be rebuilt
        // when recently-watched data arrives.
        init();

        loadRecentlyWatched();
    }
    //endregion

    //region Private Methods
    private void loadRecentlyWatched() {
        // Looks for a child with the recently-watched slug; when there is none, nothing is loaded
        // and the layout built earlier stays.
        final Collection rw = dataStore.findCollectionBySlug(this.collection, "recently-watched");

        if (rw != null) {
            if (AuthMgr.isLoggedIn()) {
                // Fetches the first page of the playlist, capped at the display item limit with
                // offset 0, on an IO thread, and delivers it on the main thread because onNext
                // touches views.
                playlistSubscription = DeodApiClient.getApi().getPlaylist(DisplayMgr.getInstance().getItemLimit(), 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override public void call(Throwable err) {
                            }
                        })
                        .subscribe(new Observer<ApiResponse>() {
                            @Override public void onCompleted() {

                            }

                            @Override public void onError(Throwable e) {

                            }

                            @Override public void onNext(ApiResponse response) {
                                // Only an HTTP 200 status updates the section; any other status
                                // leaves rw as it was and the layout is not rebuilt.
                                if (response.status == HttpURLConnection.HTTP_OK) {
                                    // assetCount takes the server's total, which may exceed the
                                    // assets returned in this page; init only checks that it is
                                    // non-zero.
                                    rw.assetCount = response.metaData.total;
                                    rw.assets = (ArrayList) response.result;
                                    // init clears and rebuilds every component, not just this
                                    // section, so the whole screen refreshes.
                                    init();
                                }
                            }
                        });
            } else {
                // For a logged-out user the count is zeroed so init skips the recently-watched
                // grid.
                rw.assetCount = 0;
                rw.childs.clear();
                init();
            }

        }
    }

    @Override
    public void init() {
        Log.d(TAG, "constructLayout");
        // Removing all views first lets init run repeatedly without duplicating components.
        container.removeAllViews();

        LayoutInflater inflater = getActivity().getLayoutInflater();

        ComponentFactory componentFactory = ComponentFactory.getInstance();

        if (collection.bannerCount > 0) {
            inflater.inflate(R.layout.tmpl_banner_slider, container, true);
            componentFactory.setupSlider(container, collection.banners);
        }

        // Each child's type picks the component added, in the order of childs; a child with an
        // unmatched type adds nothing.
        for (Collection _collection : collection.childs) {
            if (_collection.name != null) {
                Log.d(TAG, _collection.name);
            }

            if (_collection.type.contentEquals("gen")) {
                componentFactory.addGenericList(container, _collection, new GenericAdapter.OnItemClickListener() {
                    @Override public boolean onItemClick(Collection collection) {
                        Log.d(TAG, "onItemClick: " + collection.name);

                        CollectionMgr.getInstance().selectCollection(collection);
                        return false;
                    }
                });
            } else if (_collection.type.contentEquals("vod") && _collection.slug.contentEquals("recently-watched")) {
                if (_collection.assetCount != 0) {
                    componentFactory.addCollectionPosterGrid(container, _collection);
                }
            } else if (_collection.type.contentEquals("vod") || _collection.type.contentEquals("tv") || _collection.type.contentEquals("tv-now-next") || _collection.type.contentEquals("tv-guide")) {
                if (_collection.assetCount != 0) {
                    componentFactory.addCollectionPosterGrid(container, _collection);
                }
            } else if (_collection.type.contentEquals("vod-info")) {
                if (_collection.assetCount != 0) {
                    componentFactory.addPosterInfoGrid(container, _collection);
                }
            } else if (_collection.type.contentEquals("web-link")) {
                componentFactory.addWebLinkGrid(container, _collection);
            } else if (_collection.type.contentEquals("link")) {
                componentFactory.addGenericList(container, _collection, new GenericAdapter.OnItemClickListener() {
                    @Override public boolean onItemClick(Collection collection) {
                        Log.d(TAG, "onItemClick: " + collection.name);

                        CollectionMgr.getInstance().selectCollection(collection);
                        return false;
                    }
                });
            }
        }

        // Reports the analytics screen from this collection's type and slug after each rebuild.
        String location = dataStore.findLocationByTypeAndSlugs("gen", collection.type, collection.slug);
        Helper.setAnalyticsScreen(getActivity(), location);
    }
    //endregion
}
