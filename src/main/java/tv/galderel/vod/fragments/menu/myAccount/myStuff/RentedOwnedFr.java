/*
 * Lists the assets the user has rented or owns as a poster grid with paging, or a single message
 * when the DataStore's saved-asset count is zero. onCreateView builds either the message or the
 * grid plus a loading-more view. onViewCreated then sets up the grid and scroll listener only
 * under the same count check, because it relies on posterGrid. Further pages come from the
 * rented/owned API endpoint when the outer scroll view reaches its bottom, and are appended to the
 * adapter. A visible loading panel stops new requests while one is pending. A tap on a poster
 * opens the asset through NavAssetMgr.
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

import tv.galderel.vod.components.customViews.CustomNestedScrollView;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvPoster.VerticalPosterGridAdapter;
import tv.galderel.vod.components.rvPoster.VerticalPosterGridDecoration;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class RentedOwnedFr  extends BaseFragment {

    private static final String TAG = RentedOwnedFr.class.getSimpleName();

    DataStore dataStore;
    CustomNestedScrollView scrollView;
    LinearLayout container;
    /**
     * Inflated only when the saved count is above zero, and read only under that same condition in
     * onViewCreated.
     */
    View posterGrid;
    RelativeLayout posterGridLayout;
    View loadingMore;

    /**
     * Kept on the fragment instance, so a recreated view reuses it together with every page
     * already appended to it.
     */
    VerticalPosterGridAdapter adapter;

    RecyclerView recyclerView;

    public static RentedOwnedFr newInstance() {
        return new RentedOwnedFr();
    }

    /**
     * Gives the anonymous scroll and Rx callbacks access to this class's log tag.
     */
    static String getLogTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // Fetched before the view is built, because onCreateView needs the saved-asset count to
        // choose its layout.
        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View baseLayout = inflater.inflate(R.layout.layout_my_acc_rented_owned, container, false);
        Helper.setBackgroundDefault(baseLayout);

        this.container = baseLayout.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);

        // getSavedAssetsIndex acts as the total rented/owned count. Zero gives the localized empty
        // message and skips all grid set-up.
        if (dataStore.getSavedAssetsIndex() == 0) {
            TextViewBody txtNoAsset = (TextViewBody) inflater.inflate(R.layout.tmpl_text_view_body, container, false);
            txtNoAsset.setText(dataStore.getLocalizedString("_msg_rentedowned_no_item_"));
            txtNoAsset.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");

            int padding = (int) getActivity().getResources().getDimension(R.dimen.stdPadding4X);
            txtNoAsset.setPadding(padding, padding, padding, padding);

            this.container.addView(txtNoAsset);
        } else {
            posterGrid = inflater.inflate(R.layout.tmpl_poster_grid, container, false);
            // The null parent means addView gives it default layout params, and it sits under the
            // grid in the vertical container.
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
        // The toolbar title comes from the navigation link with slug "rented-owned", upper-cased.
        String title = dataStore.findNameByTypeAndSlugs("nav", "link", "rented-owned")
                .toUpperCase();
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_BACK});

        // Same condition as in onCreateView, so posterGrid is never null inside this block.
        if (dataStore.getSavedAssetsIndex() > 0) {

            scrollView = view.findViewById(R.id.scrollView);
            posterGridLayout = posterGrid.findViewById(R.id.rlPosterGrid);
            recyclerView = posterGrid.findViewById(R.id.rvPosterGrid);

            // Logs each cached asset's name and expiry for debugging. The grid does not use this
            // loop.
            List<Asset> assets = dataStore.getSavedAssets();
            for (Asset a : assets) {
                Log.d(TAG, "RentedOwned asset name: " + a.name + " expiresIn: " + a.expiresIn);
            }

            // The first page is the DataStore's saved-asset list. Later pages are added by
            // addAsset.
            if (adapter == null) {
                adapter = new VerticalPosterGridAdapter(getActivity(), dataStore.getSavedAssets(),
                        "poster", new VerticalPosterGridAdapter.OnItemClickListener() {
                    @Override
                    public boolean onItemClick(Asset asset) {
                        // Taps are ignored while the shared click flag is set.
                        if (!ScreenMgr.getInstance().isClickInProgress()) {
                            ScreenMgr.getInstance().setClickInProgress();
                            // This class does not clear the flag after openAsset, so further taps
                            // here wait until other code clears it.
                            NavAssetMgr.getInstance().openAsset(asset.id);
                        }
                        return false;
                    }
                });
            }

            int padding = (int) getActivity().getResources().getDimension(R.dimen.stdPadding3X);
            posterGridLayout.setPadding(padding, padding, padding, padding);

            // Columns per row come from the display configuration, truncated toward zero when cast
            // to int.
            int itemCount = (int) DisplayMgr.getInstance().getCurrentDimension().verticalGrid.itemCount;
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), itemCount, GridLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new VerticalPosterGridDecoration(1,
                    (int) DisplayMgr.getInstance().getCurrentDimension().verticalGrid.spacing));
            recyclerView.setHasFixedSize(true);
            // The RecyclerView does not scroll by itself, so the scroll view's position decides
            // when to page.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setMotionEventSplittingEnabled(false);
            recyclerView.setFocusable(false);
            recyclerView.setAdapter(adapter);

            scrollView.setScrollViewListener(new CustomNestedScrollView.EndlessScrollListener() {
                @Override
                public void onScrollChanged(CustomNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // The gap between the content bottom and the viewport bottom. For example,
                    // content bottom 3000, viewport height 1000 and scrollY 2000 give 0, which
                    // means the end has been reached.
                    View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                    int diff = (view.getBottom() - (scrollView.getHeight() + scrollView
                            .getScrollY()));

                    // Looked up on every scroll event. Its visibility is the in-flight marker for
                    // paging.
                    final RelativeLayout loadingPanel = container.findViewById(R.id.loadingPanel);

                    // Stops a second request from starting while one is queued or pending.
                    if (loadingPanel.getVisibility() == View.VISIBLE) {
                        // we are loading, the execution below can be skipped
                        return;
                    }

                    // Paging starts only when the bottom is matched exactly.
                    if (diff == 0) {
                        Log.d(RentedOwnedFr.getLogTag(), "item count: " + recyclerView.getAdapter().getItemCount());
                        Log.d(RentedOwnedFr.getLogTag(), "total rented owned asset count: " + DataStore.getInstance().getSavedAssetsIndex());

                        // No request is made once the adapter holds at least the total, e.g. 30
                        // items against a total of 30.
                        if (recyclerView.getAdapter().getItemCount() >= DataStore.getInstance()
                                .getSavedAssetsIndex()) {
                            // all included, therefore skip load more
                            return;
                        }

                        // Made visible before the delayed task is posted, which blocks repeat
                        // triggers during the wait.
                        loadingPanel.setVisibility(View.VISIBLE);

                        // load the next page after a delay of 1.5s
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Read inside the task, so the offset reflects the adapter at send
                                // time. With 24 items, the next page starts at offset 24 and has
                                // getItemLimit items.
                                int currentCount = recyclerView.getAdapter().getItemCount();

                                // The request runs on the io scheduler, and its results come back
                                // on the main thread for adapter and view updates.
                                DeodApiClient.getApi().getRentedOwnedAssets(DisplayMgr.getInstance().getItemLimit(), currentCount)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnError(new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                // Only logs. onError below still runs for the same
                                                // failure.
                                                Log.d(RentedOwnedFr.getLogTag(), "doOnError: " + throwable.getMessage());
                                            }
                                        })
                                        .subscribe(new Observer<ApiResponse>() {
                                            @Override
                                            public void onCompleted() {
                                                // By this point every onNext of the request has
                                                // already appended its assets.
                                                Log.d(RentedOwnedFr.getLogTag(), "adapter item count: " + recyclerView.getAdapter().getItemCount());
                                                int currentCount = recyclerView.getAdapter().getItemCount();
                                                int totalCount = DataStore.getInstance().getSavedAssetsIndex();

                                                // onError also hides the panel, so paging can be
                                                // attempted again after a failure.
                                                loadingPanel.setVisibility(View.GONE);
                                                // Redraws the whole grid once for the page just
                                                // appended.
                                                recyclerView.getAdapter().notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // onCompleted does not run after an error, so the
                                                // panel is also hidden here to allow another attempt
                                                // at the same offset.
                                                loadingPanel.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onNext(ApiResponse apiRes) {
                                                // The response result is cast to an asset list. An
                                                // empty page leaves the count unchanged, so the next
                                                // bottom reach asks for the same offset.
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
        // Both the empty path and the grid path end with init.
        init();
    }

    /**
     * Empty. This screen needs no further view set-up.
     */
    @Override
    public void init() {}
}
