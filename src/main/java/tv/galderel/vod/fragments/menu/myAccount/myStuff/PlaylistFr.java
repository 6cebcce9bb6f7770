/*
 * Shows the signed-in user's playlist as a poster grid with paging, or a plain message when the
 * DataStore reports no playlist items. onCreateView picks which of the two layouts to build, and
 * onViewCreated wires the grid under the same count check, since it relies on the views built in
 * the first branch. The first items come from the DataStore's cached list. Further pages are
 * fetched from the API when the outer scroll view hits its exact bottom, appended to the adapter
 * and redrawn. The visibility of the loading panel serves as the only guard against overlapping
 * page requests. Tapping a poster opens the asset in a bottom sheet.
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

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tv.galderel.vod.components.customViews.AssetDetailBottomSheetDialog;
import tv.galderel.vod.components.customViews.CustomNestedScrollView;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvPoster.VerticalPosterGridAdapter;
import tv.galderel.vod.components.rvPoster.VerticalPosterGridDecoration;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class PlaylistFr extends BaseFragment {

    private static final String TAG = PlaylistFr.class.getSimpleName();

    DataStore dataStore;
    CustomNestedScrollView scrollView;
    LinearLayout container;
    /**
     * Inflated only when the playlist count is above zero, so it is null on the empty-message path
     * and must not be read there.
     */
    View posterGrid;
    RelativeLayout posterGridLayout;
    View loadingMore;

    /**
     * A field rather than a local, so a later view of the same fragment instance reuses it with
     * every asset already appended by earlier pages.
     */
    VerticalPosterGridAdapter adapter;
    RecyclerView recyclerView;

    public static PlaylistFr newInstance() {
        return new PlaylistFr();
    }

    /**
     * Package-visible accessor so the anonymous scroll and Rx callbacks below can log under this
     * class's tag.
     */
    static String getLogTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // The singleton is fetched once here, before onCreateView and onViewCreated read the
        // playlist count and assets from it.
        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View baseLayout = inflater.inflate(R.layout.layout_my_acc_playlist, container, false);
        Helper.setBackgroundDefault(baseLayout);

        this.container = baseLayout.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);

        // getRecentAssetsIndex is used as the total playlist size. Zero gives a single message
        // view and no grid, scroll listener or paging.
        if (dataStore.getRecentAssetsIndex() == 0) {
            TextViewBody txtNoAsset = (TextViewBody) inflater.inflate(R.layout.tmpl_text_view_body, container, false);
            txtNoAsset.setText(dataStore.getLocalizedString("_msg_playlist_no_item_"));
            txtNoAsset.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");

            int padding = (int) getActivity().getResources().getDimension(R.dimen.stdPadding4X);
            txtNoAsset.setPadding(padding, padding, padding, padding);

            this.container.addView(txtNoAsset);
        } else {
            posterGrid = inflater.inflate(R.layout.tmpl_poster_grid, container, false);
            // Inflated with no parent, so it gets default layout params when added to the
            // container after the grid, placing it below the posters.
            loadingMore = inflater.inflate(R.layout.tmpl_loading_more, null);

            this.container.addView(posterGrid);
            this.container.addView(loadingMore);
        }
        return baseLayout;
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
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");
        // The toolbar title is the name of the navigation link with slug "playlist", upper-cased.
        String title = dataStore.findNameByTypeAndSlugs("nav", "link", "playlist")
                .toUpperCase();
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_BACK});

        // This must match the check in onCreateView: posterGrid is dereferenced here and only
        // exists when the count is above zero.
        if (dataStore.getRecentAssetsIndex() > 0) {
            scrollView = view.findViewById(R.id.scrollView);
            posterGridLayout = posterGrid.findViewById(R.id.rlPosterGrid);
            recyclerView = posterGrid.findViewById(R.id.rvPosterGrid);

            // Debug output only; it lists each cached asset's name and expiry and has no effect on
            // the grid.
            List<Asset> assets = dataStore.getRecentAssets();
            for (Asset a : assets) {
                Log.d(TAG, "Playlist asset name: " + a.name + " expiresIn: " + a.expiresIn);
            }

            // The adapter starts from the cached list in the DataStore. Later pages are added
            // through addAsset in the paging callback.
            if (adapter == null) {
                adapter = new VerticalPosterGridAdapter(getActivity(), dataStore.getRecentAssets(),
                        "poster", new VerticalPosterGridAdapter.OnItemClickListener() {
                    @Override
                    public boolean onItemClick(Asset asset) {
                        // The shared ScreenMgr flag drops taps that arrive while another click is
                        // being handled.
                        if (!ScreenMgr.getInstance().isClickInProgress()) {
                            ScreenMgr.getInstance().setClickInProgress();
                            AssetDetailBottomSheetDialog assetDetailBottomSheet = AssetDetailBottomSheetDialog.newInstance(asset, null);
                            assetDetailBottomSheet.show(getActivity().getSupportFragmentManager(), "assetDetailBottomSheet");
                            // The flag is cleared right after show is called. This blocks only
                            // taps that re-enter during this handler, not taps made while the
                            // sheet is open.
                            ScreenMgr.getInstance().clearClickInProgress();
                        }
                        return false;
                    }
                });
            }

            int padding = (int) getActivity().getResources().getDimension(R.dimen.stdPadding3X);
            posterGridLayout.setPadding(padding, padding, padding, padding);

            // The column count comes from the current display dimension set and is truncated to
            // int, e.g. 3.7 gives 3 columns.
            int itemCount = (int) DisplayMgr.getInstance().getCurrentDimension().verticalGrid.itemCount;
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), itemCount, GridLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new VerticalPosterGridDecoration(1,
                    (int) DisplayMgr.getInstance().getCurrentDimension().verticalGrid.spacing));
            recyclerView.setHasFixedSize(true);
            // With nested scrolling off, the outer scroll view does all scrolling. That is why the
            // end-of-list check below measures the scroll view and not the RecyclerView.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.setFocusable(false);
            // Set last, after the layout manager and decoration are in place.
            recyclerView.setAdapter(adapter);

            scrollView.setScrollViewListener(new CustomNestedScrollView.EndlessScrollListener() {
                @Override
                public void onScrollChanged(CustomNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // The last child is the scrolled content. diff is how far its bottom lies
                    // below the visible window, e.g. bottom 2400, height 900, scrollY 1500 gives
                    // 0, so the user is at the very end.
                    View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                    int diff = (view.getBottom() - (scrollView.getHeight() + scrollView
                            .getScrollY()));

                    final RelativeLayout loadingPanel = container.findViewById(R.id.loadingPanel);

                    // A visible panel means a page request is pending or waiting in the delay.
                    // Returning here keeps one scroll burst from starting several requests.
                    if (loadingPanel.getVisibility() == View.VISIBLE) {
                        // we are loading, the execution below can be skipped
                        return;
                    }

                    // Only an exact zero triggers paging. Being 1 pixel short does not.
                    if (diff == 0) {
                        Log.d(PlaylistFr.getLogTag(), "item count: " + recyclerView.getAdapter().getItemCount());
                        Log.d(PlaylistFr.getLogTag(), "total playlist asset count: " + DataStore.getInstance().getRecentAssetsIndex());

                        // When the adapter already holds as many items as the total, e.g. 45 of
                        // 45, nothing more is requested. With 20 of 45 paging goes on.
                        if (recyclerView.getAdapter().getItemCount() >= DataStore.getInstance()
                                .getRecentAssetsIndex()) {
                            // all included, therefore skip load more
                            return;
                        }

                        // Shown before the delay, so scroll events during the 1.5 s wait hit the
                        // early return above.
                        loadingPanel.setVisibility(View.VISIBLE);

                        // load the next page after a delay of 1.5s
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The offset is read when the delayed task runs, so it counts
                                // every item appended so far. With 20 items the request asks for
                                // getItemLimit items from offset 20.
                                int currentCount = recyclerView.getAdapter().getItemCount();

                                // The network call runs on the io scheduler, while the callbacks
                                // run on the main thread, where the adapter and views may be
                                // changed.
                                DeodApiClient.getApi().getPlaylist(DisplayMgr.getInstance().
                                        getItemLimit(), currentCount)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnError(new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                // Logging only. The same error still reaches onError
                                                // below.
                                                Log.d(PlaylistFr.getLogTag(), "doOnError: " + throwable.getMessage());
                                            }
                                        })
                                        .subscribe(new Observer<ApiResponse>() {
                                            @Override
                                            public void onCompleted() {
                                                // Runs once after every onNext for this request, so
                                                // the count logged here already includes the new
                                                // page.
                                                Log.d(PlaylistFr.getLogTag(), "adapter item count: " + recyclerView.getAdapter().getItemCount());
                                                int currentCount = recyclerView.getAdapter().getItemCount();
                                                int totalCount = DataStore.getInstance().getRecentAssetsIndex();

                                                // The panel is hidden here and in onError, so a
                                                // failed request does not leave it visible and the
                                                // early return above does not block further loads.
                                                loadingPanel.setVisibility(View.GONE);
                                                // A single full redraw after the whole page has been
                                                // appended through addAsset.
                                                recyclerView.getAdapter().notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // RxJava calls either onCompleted or onError, not
                                                // both. Hiding the panel here as well lets the next
                                                // bottom reach try the same offset again.
                                                loadingPanel.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onNext(ApiResponse apiRes) {
                                                // result is cast straight to a list of assets. An
                                                // empty page adds nothing, so the next bottom reach
                                                // sends the same offset.
                                                ArrayList<Asset> assets = (ArrayList<Asset>) apiRes.result;

                                                for (Asset asset : assets) {
                                                    adapter.addAsset(asset);
                                                }
                                            }
                                        });
                            }
                        }, 1500);
                    }
                }
            });
        }
        // Called after the grid set-up so that both paths, empty and non-empty, end with init.
        init();
    }

    /**
     * Empty. The layout needs no extra sizing step on this screen.
     */
    @Override
    public void init() {}
}
