/*
 * Shows a search screen with an autocomplete text field and a paged grid of results. Picking a
 * suggestion opens that asset directly. Pressing the keyboard's search action stores the query
 * with offset 0 in DataStore, runs NavAssetMgr.newSearch and hands the returned list to
 * showResults. showResults rebuilds the grid adapter and attaches a scroll listener to the
 * enclosing CustomNestedScrollView, which fetches the next page from the search API when the
 * bottom is reached. The loading panel doubles as the in-flight flag, so a new page request starts
 * only after the previous one has ended.
 */
package tv.galderel.vod.fragments.menu;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.customViews.CustomNestedScrollView;
import tv.galderel.vod.components.rvPoster.VerticalAdapterSearch;
import tv.galderel.vod.components.rvPoster.VerticalPosterGridDecoration;
import tv.galderel.vod.components.rvSearch.AutoCompleteAdapter;
import tv.galderel.vod.components.rvSearch.DelayAutoCompleteTextView;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.collection.CollectionStructure;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIColors;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class SearchFr extends BaseFragment {

    private static final String logTag = SearchFr.class.getSimpleName();
    DataStore dataStore;
    View rootView;

    LinearLayout container;
    DelayAutoCompleteTextView searchInput;
    RelativeLayout loadingPanel;

    RecyclerView recyclerView;
    VerticalAdapterSearch adapter;
    /**
     * Latest result list from newSearch. A completed search replaces the field rather than
     * appending to it, and showResults passes it to the new adapter.
     */
    ArrayList<Asset> assets = new ArrayList<>();

    /**
     * Marks the fragment ready and stores the given CollectionStructure as a serializable argument
     * under the key "TreeMgr", so it travels with the fragment's arguments Bundle.
     */
    public static SearchFr newInstance(CollectionStructure treeMgr) {
        SearchFr fragment = new SearchFr();
        fragment.markReady();

        Bundle args = new Bundle();
        args.putSerializable("TreeMgr", treeMgr);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate");
        // Cached here because onCreateView and its listeners read localized strings and search
        // parameters from it.
        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Log.d(logTag, "onCreateView");

        rootView = inflater.inflate(R.layout.layout_search, parent, false);
        Helper.setBackgroundDefault(rootView);
        this.container = rootView.findViewById(R.id.llContainer);
        // With motion-event splitting disabled, a multi-touch gesture stays on one child, so two
        // children cannot receive taps at once.
        this.container.setMotionEventSplittingEnabled(false);
        // toolbar
        String[] searchKeys = {"_search_", "_Search_", "_SEARCH_"};
        // Three casings of the same key are passed. The string that comes back is upper-cased for
        // the toolbar title, and the toolbar offers only a close icon.
        String title = dataStore.getLocalizedStringFromKeys(searchKeys).toUpperCase();
        Helper.setupToolbar(getActivity(), rootView, title, new Menu.Icon[]{Menu.Icon.IC_CLOSE});
        // search layout
        this.searchInput = rootView.findViewById(R.id.et_book_title);
        this.searchInput.setHint(dataStore.getLocalizedString("_hint_search_"));
        // A threshold of 1 makes suggestions start after the first typed character.
        this.searchInput.setThreshold(1);
        this.searchInput.setAdapter(new AutoCompleteAdapter(getActivity()));
        // This is the same progress bar that gets tinted further down.
        this.searchInput.setLoadingIndicator(rootView.findViewById(R.id.pb_loading_indicator));
        this.searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Suggestion items are Asset objects, so a pick skips the results grid and opens
                // the asset by id once the keyboard is hidden.
                Asset asset = (Asset) adapterView.getItemAtPosition(position);
                Log.d(logTag, "clicked asset: " + asset.name);
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                NavAssetMgr.getInstance().openAsset(asset.id);
            }
        });

        // search results layout
        View childPosterGrid = inflater.inflate(R.layout.tmpl_poster_grid, null);
        // The poster grid and the loading-more template are appended in this order, so the loading
        // panel sits below the results. loadingPanel can only be looked up after the second
        // addView.
        container.addView(childPosterGrid);
        View childLoadingMore = inflater.inflate(R.layout.tmpl_loading_more, null);
        container.addView(childLoadingMore);
        loadingPanel = container.findViewById(R.id.loadingPanel);

        ProgressBar progressBar = rootView.findViewById(R.id.pb_loading_indicator);
        ProgressBar pbLoadingMore = rootView.findViewById(R.id.pbLoadingMore);
        UIColors c = UIConfigMgr.getInstance().getColors();
        // MULTIPLY tints both indeterminate spinners with the configured loading color.
        progressBar.getIndeterminateDrawable().setColorFilter(c.loadingIndicatorColor, PorterDuff.Mode.MULTIPLY);
        pbLoadingMore.getIndeterminateDrawable().setColorFilter(c.loadingIndicatorColor, PorterDuff.Mode.MULTIPLY);

        RelativeLayout rlPosterGrid = container.findViewById(R.id.rlPosterGrid);
        int padding = (int) getActivity().getResources().getDimension(R.dimen.stdPadding4X);
        // All four sides get the same stdPadding4X padding.
        rlPosterGrid.setPadding(padding, padding, padding, padding);
        recyclerView = container.findViewById(R.id.rvPosterGrid);
        double columnCount = DisplayMgr.getInstance().getCurrentDimension().verticalGrid.itemCount;
        // The span count of 1 lays results out as a single vertical column. The decoration is
        // likewise built for one column, using the configured vertical-grid spacing.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new VerticalPosterGridDecoration(1, (int) DisplayMgr.getInstance().getCurrentDimension().verticalGrid.spacing));
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the outer CustomNestedScrollView does the scrolling. That is
        // why paging below listens to the scroll view and not to the RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setFocusable(false);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. It returns true even when the text is
                // empty, consuming the action without searching. Every other action returns false
                // and falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.d(logTag, "Perform search: " + v.getText().toString());
                    if (!v.getText().toString().isEmpty()) {
                        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                        // The query is stored with offset 0 and the old list is cleared before
                        // newSearch runs, so showResults sees only the fresh search. The callback
                        // then replaces the field with the new list.
                        dataStore.setSearchParams(v.getText().toString(), 0);
                        assets.clear();
                        NavAssetMgr.getInstance().newSearch(new NavAssetMgr.OnTaskCompleted() {
                            @Override
                            public void onTaskCompleted(ArrayList<Asset> assets2) {
                                assets = assets2;
                                showResults();
                            }
                        });
                    }
                    return true;
                }
                return false;
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(logTag, "onViewCreated");
    }

    @Override
    public void onDestroyView() {
        Log.d(logTag, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.d(logTag, "onDetach");
        super.onDetach();
    }

    @Override
    public void onResume() {
        Log.d(logTag, "onResume");
        super.onResume();

        // Each time the screen resumes, the input takes focus and the soft keyboard is requested.
        // With SHOW_IMPLICIT the system may decline to show it.
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        InputMethodManager imgr = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Clears and drops the previous adapter, then builds a new one only when the stored
     * searchOffset is positive. At zero no adapter is set, so the grid keeps the emptied old
     * adapter and shows nothing. Clicking a result opens the asset unless ScreenMgr already has a
     * click in progress, which prevents double opens.
     */
    public void showResults() {
        ComponentFactory.getInstance();

        // clear
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        adapter = null;

        if (dataStore.getSearchParams().searchOffset > 0) {
            adapter = new VerticalAdapterSearch(getActivity(), assets, new VerticalAdapterSearch.OnItemClickListener() {
                @Override
                public boolean onItemClick(Asset asset) {
                    ScreenMgr sm = ScreenMgr.getInstance();
                    if (!sm.isClickInProgress()) {
                        sm.setClickInProgress();
                        NavAssetMgr.getInstance().openAsset(asset.id);
                    }
                    return false;
                }
            });
            recyclerView.setAdapter(adapter);

            // The cast requires the container's direct parent in layout_search to be a
            // CustomNestedScrollView. Any other parent throws ClassCastException here.
            CustomNestedScrollView nestedScrollView = (CustomNestedScrollView) container.getParent();
            nestedScrollView.setScrollViewListener(new CustomNestedScrollView.EndlessScrollListener() {
                @Override
                public void onScrollChanged(CustomNestedScrollView scrollView, int l, int t, int oldl, int oldt) {
                    View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                    // dy is the distance left to the bottom of the scroll content. With a
                    // last-child bottom of 3000, a view height of 1000 and scrollY 2000, dy is 0,
                    // so only an exact hit on the bottom triggers paging.
                    int dy = view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
                    // While the panel is visible a page request is pending, so further scroll
                    // events are ignored.
                    if (loadingPanel.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (dy == 0) {
                        Log.d(logTag, "item count: " + recyclerView.getAdapter().getItemCount());
                        Log.d(logTag, "total asset count: " + DataStore.getInstance().getSearchParams().totalCount);
                        // Paging stops once the adapter holds at least the total; the search
                        // params hold it in searchOffset, where NavAssetMgr.newSearch stores it.
                        if (recyclerView.getAdapter().getItemCount() >= DataStore.getInstance().getSearchParams().searchOffset) {
                            return;
                        }

                        // The panel is shown first to block repeat requests, and the request
                        // itself starts after a 1500 ms delay.
                        loadingPanel.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // The current item count is the offset of the next page. With 20
                                // items already loaded, the API is asked for results starting at
                                // 20, up to the display's item limit.
                                int itemCount = recyclerView.getAdapter().getItemCount();
                                DeodApiClient.getApi().search(dataStore.getSearchParams().searchQuery,
                                                DisplayMgr.getInstance().getItemLimit(),
                                                itemCount)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnError(new Action1<Throwable>() {
                                            // doOnError only logs; the error still reaches onError
                                            // below.
                                            @Override
                                            public void call(Throwable throwable) {
                                                Log.d(logTag, "doOnError: " + throwable.getMessage());
                                            }
                                        })
                                        .subscribe(new Observer<ApiResponse>() {
                                            @Override
                                            public void onNext(ApiResponse response) {
                                                // Each returned asset is added to the existing
                                                // adapter. The grid is refreshed once in onCompleted
                                                // rather than after each item.
                                                ArrayList<Asset> assets = (ArrayList<Asset>) response.result;
                                                for (Asset asset : assets) {
                                                    adapter.addAsset(asset);
                                                }
                                            }

                                            @Override
                                            public void onCompleted() {
                                                if (recyclerView != null) {
                                                    Log.d(logTag, "adapter item count: " + recyclerView.getAdapter().getItemCount());
                                                    // Hiding the panel here re-enables paging. onError
                                                    // hides it too, so a failed request does not block
                                                    // further pages on this screen.
                                                    loadingPanel.setVisibility(View.GONE);
                                                    recyclerView.getAdapter().notifyDataSetChanged();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // On failure no items are added; only the panel is
                                                // hidden.
                                                loadingPanel.setVisibility(View.GONE);
                                            }
                                        });
                            }
                        }, 1500);
                    }
                }
            });
        }
    }

}
