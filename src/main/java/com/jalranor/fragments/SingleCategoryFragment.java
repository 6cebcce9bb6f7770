/*
 * Shows a paged grid of items for one category. When the data_type argument is 34, it titles the
 * screen Radio and loads live channels page by page. requestData builds the page URL and starts
 * MyAsyncClass with programInterface, cancelling any task that is still running. For page 1,
 * programInterface resets the state and shows the full-screen progress; for later pages it shows a
 * small paging progress. parseJson appends results to data_list and sets hasMore, and onSuccess
 * either builds the grid or refreshes it. A scroll listener asks for the next page near the
 * bottom, and currentPage, isLoading, hasMore and data_list are shared by all of these steps.
 */
package com.jalranor.fragments;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.MainActivity;
import com.jalranor.MyApplication;
import com.jalranor.R;
import com.jalranor.adapters.HomeSubAdapter;
import com.jalranor.common.CommonMethods;
import com.jalranor.common.GridSpacingItemDecoration;
import com.jalranor.common.MyAsyncClass;
import com.jalranor.models.BaseModel;
import com.jalranor.models.UserModel;
import com.jalranor.utils.Config;
import com.jalranor.utils.JsonHelper;
import com.jalranor.utils.UtilMethods;
import com.jalranor.views.PageTopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class SingleCategoryFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    /**
     * Must be a MainActivity: its progressBar and error_view are shown and hidden by this
     * fragment.
     */
    private MainActivity mContext;
    private String mParam1;
    private String mParam2;
    private int data_type;
    private Parcelable parcelableModel;
    private LinearLayout ll_parent;
    private PageTopView page_top_view;
    private TextView text_title;
    private RecyclerView recycler_main, recycler_category;
    private NestedScrollView nested_scroll_view;
    private FrameLayout fl_paging_progress;
    private UserModel userModel;
    /**
     * Sent as the page limit and also used as the threshold for hasMore. For example, a page of 30
     * items sets hasMore true, while a page of 12 sets it false.
     */
    private final int ITEM_PER_PAGE = 30;
    /**
     * isLoading is true only while a later page is loading, and it blocks scroll-triggered
     * requests. hasMore starts false and is set from each parsed page.
     */
    private boolean isLoading = false, hasMore;
    /**
     * The 1-based page number of the latest request. onPreExecute, onSuccess and onError compare
     * it with 1 to tell a first load from paging.
     */
    private int currentPage = 1;
    /**
     * Null until the first page's onPreExecute creates it; the scroll listener does not page while
     * it is null.
     */
    private List<BaseModel> data_list;
    private HomeSubAdapter adapter;
    private GridSpacingItemDecoration gridSpacingItemDecoration;
    private String selected_category_id = "All", genre_id = "";
    private String logged_in_user_id = "";
    private PopupWindow popupWindow;
    /**
     * The latest request task, kept so a new request or onPause can cancel it while it runs.
     */
    private AsyncTask<Void, Void, Integer> myTask;

    public SingleCategoryFragment() {
    }

    /**
     * Stores all four values in the arguments Bundle, where onCreate reads them back, including
     * data_type, which selects what is loaded.
     */
    public static SingleCategoryFragment newInstance(String param1, String param2, int data_type, Parcelable parcelableModel) {
        SingleCategoryFragment fragment = new SingleCategoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, data_type);
        args.putParcelable(ARG_PARAM4, parcelableModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = (MainActivity) getActivity();
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            data_type = getArguments().getInt(ARG_PARAM3);
            parcelableModel = getArguments().getParcelable(ARG_PARAM4);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_category, container, false);
        bindView(view);
        bindData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Cancels only a task that is still running when the fragment pauses; cancel(true) may
        // interrupt its thread.
        if (myTask != null)
            if (myTask.getStatus() == AsyncTask.Status.RUNNING)
                myTask.cancel(true);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
    }

    private void bindView(View v) {
        nested_scroll_view = v.findViewById(R.id.nested_scroll_view);
        recycler_main = v.findViewById((R.id.recycler_main));
        recycler_category = v.findViewById(R.id.recycler_category);
        ll_parent = v.findViewById(R.id.ll_parent);
        fl_paging_progress = v.findViewById(R.id.fl_paging_progress);
        page_top_view = v.findViewById(R.id.page_top_view);
        text_title = v.findViewById(R.id.text_title);
        // Requests the next page once the bottom of the content is near the visible area
        nested_scroll_view.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The scroll view's last child is measured, and its bottom edge marks the end of
                // the scrollable content.
                View bottomView = nested_scroll_view.getChildAt(nested_scroll_view.getChildCount() - 1);
                if (bottomView != null) {
                    UtilMethods.LogMethod("pagging123_getChildCount", String.valueOf(bottomView.getBottom()));
                    UtilMethods.LogMethod("pagging123_getHeight", String.valueOf(nested_scroll_view.getHeight()));
                    UtilMethods.LogMethod("pagging123_getScrollY", String.valueOf(nested_scroll_view.getScrollY()));
                    UtilMethods.LogMethod("pagging123_getScrollY", hasMore + "___" + isLoading);
                    if (null != data_list && hasMore && !isLoading) {
                        // Distance in pixels from the bottom of the viewport to the bottom of the
                        // content. For example, a content bottom of 2000, a view height of 1200
                        // and a scrollY of 750 give 2000 - 1950 = 50. That is under 100, so the
                        // next page is requested.
                        int diff = (bottomView.getBottom() - (nested_scroll_view
                                .getHeight() + nested_scroll_view.getScrollY()));
                        UtilMethods.LogMethod("pagging123_diff", String.valueOf(diff));
                        if (diff < 100) {
                            // The page number is advanced here and requestData stores it again, so
                            // onPreExecute sees a page above 1 and takes the paging branch.
                            currentPage++;

                            requestData(currentPage, selected_category_id);

                        }

                    }
                }
            }
        });


    }

    private void bindData() {
        page_top_view.btn_profile.setVisibility(View.GONE);
        page_top_view.btn_search.setVisibility(View.GONE);
        userModel = MyApplication.getInstance().getPrefManager().getUserData();
        if (userModel != null) {
            // getUserData may return null; the id then stays empty.
            logged_in_user_id = userModel.getId();
        }
        recycler_category.setVisibility(View.GONE);
        UtilMethods.LogMethod("fra123_parcelableModel", String.valueOf(parcelableModel));
        UtilMethods.LogMethod("fra123_data_type", String.valueOf(data_type));
        // For any other value nothing is requested and the title is left as it is.
        if (data_type == 34) {
            text_title.setText("Radio");
            requestData(1, "");
        }

    }

    private void setAllDataAdapter(List<BaseModel> mList) {

        // The full-screen progress is hidden in both branches. A null or empty list shows the
        // no-data message without a retry button.
        mContext.progressBar.setVisibility(View.GONE);
        if (mList != null && mList.size() > 0) {
            ll_parent.setVisibility(View.VISIBLE);
            recycler_main.setVisibility(View.VISIBLE);
            // Column count is 4 on a tablet in landscape, 3 on a tablet in portrait and 2 on a
            // phone. It stays a float for the adapter and is cast to int for the decoration and
            // the GridLayoutManager.
            float item_count = 2;
            if (UtilMethods.isTablet(mContext)) {
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    item_count = 4;
                } else {
                    item_count = 3;
                }
                recycler_main.setPadding(UtilMethods.dpToPx(0), 0, UtilMethods.dpToPx(0), 0);
            } else {
                item_count = 2;
            }
            adapter = new HomeSubAdapter(mContext, mList, item_count, true, new HomeSubAdapter.adapterClickInterface() {
                @Override
                public void onClick(RecyclerView.ViewHolder holder, int pos, BaseModel selectedBaseModel) {

                    // Item clicks go to CommonMethods.onItemClick together with the activity's
                    // current req_frag.
                    CommonMethods.onItemClick(mContext, selectedBaseModel, mContext.req_frag);


                }

                @Override
                public void onCancelClick(RecyclerView.ViewHolder holder, int pos, BaseModel selectedBaseModel) {
                }
            });
            int dimen = (int) mContext.getResources().getDimension(R.dimen.grid_card_bottom_margin);
            // On a repeat call, for example after a tablet rotation, the previous spaced
            // decoration is removed. A zero-spacing one with the new column count is then added
            // before a new spaced decoration is created below.
            if (gridSpacingItemDecoration != null) {
                recycler_main.removeItemDecoration(gridSpacingItemDecoration);
                recycler_main.addItemDecoration(new GridSpacingItemDecoration((int) item_count, 0, false));
            }
            // Kept in a field so that the next call can find this decoration and remove it.
            gridSpacingItemDecoration = new GridSpacingItemDecoration((int) item_count, dimen, false);
            recycler_main.addItemDecoration(gridSpacingItemDecoration);
            // A new layout manager and adapter are set on every call, so a rebuild applies the
            // current column count to the whole grid.
            recycler_main.setLayoutManager(new GridLayoutManager(mContext, (int) item_count));
            adapter.setImageAspectRatio("h");
            recycler_main.setAdapter(adapter);

        } else {
            recycler_main.setVisibility(View.GONE);
            mContext.progressBar.setVisibility(View.GONE);
            mContext.error_view.setVisibility(View.VISIBLE);
            mContext.error_view.tv_error_msg.setText(mContext.getString(R.string.str_no_data_found));
            mContext.error_view.btn_error_retry.setVisibility(View.GONE);
        }


    }

    private MyAsyncClass.AsyncInterface programInterface = new MyAsyncClass.AsyncInterface() {
        @Override
        public void onPreExecute() {
            UtilMethods.LogMethod("home123_url_onPreExecute", "onPreExecute");
            // A first page clears hasMore and starts a new data_list, so a retry or reload never
            // appends to old results. Later pages set isLoading, which makes the scroll listener
            // wait.
            if (currentPage == 1) {
                recycler_main.setVisibility(View.GONE);
                mContext.progressBar.setVisibility(View.VISIBLE);
                mContext.error_view.setVisibility(View.GONE);
                hasMore = false;
                data_list = new ArrayList<>();
            } else {
                fl_paging_progress.setVisibility(View.VISIBLE);
                isLoading = true;
            }
        }

        @Override
        public void onSuccess() {
            // Page 1 builds the grid from data_list. Later pages, once an adapter exists, hide the
            // paging progress, clear isLoading and refresh that adapter.
            if (currentPage == 1) {
                setAllDataAdapter(data_list);
            } else
                if (adapter != null) {
                    fl_paging_progress.setVisibility(View.GONE);
                    isLoading = false;
                    adapter.notifyDataSetChanged();
                }
        }

        @Override
        public void onError(String msg) {
            // Only a failed first page replaces the content with the error view and a retry
            // button. A failed later page clears the loading state and steps the page number
            // back, so scrolling asks for the same page again.
            if (currentPage == 1) {
                mContext.progressBar.setVisibility(View.GONE);
                mContext.error_view.setVisibility(View.VISIBLE);
                ll_parent.setVisibility(View.GONE);
                mContext.error_view.tv_error_msg.setText(msg);
                mContext.error_view.btn_error_retry.setVisibility(View.VISIBLE);
                mContext.error_view.btn_error_retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retrying reloads from page 1 with the current category, so onPreExecute
                        // starts a fresh data_list.
                        requestData(1, selected_category_id);
                    }
                });
            } else {
                fl_paging_progress.setVisibility(View.GONE);
                isLoading = false;
                currentPage--;
            }
        }

        @Override
        public void parseJson(String response) {
            UtilMethods.LogMethod("home123_url_parseJson", String.valueOf(response));
            if (data_type == 34) {
                // hasMore depends on this page alone: with ITEM_PER_PAGE at 30, a full page keeps
                // paging on and a shorter page stops it. Each of these lines parses the response
                // again through JsonHelper.liveJson.
                hasMore = JsonHelper.liveJson(response, false).size() >= ITEM_PER_PAGE;
                UtilMethods.LogMethod("home123_url_getType_featureJson", JsonHelper.liveJson(response, false).size());
                data_list.addAll(JsonHelper.liveJson(response, false));

            }
        }

        @Override
        public HashMap<String, String> setHeaders() {
            return null;
        }

        @Override
        public RequestBody setParams() {
            return null;
        }
    };


    /**
     * Sets currentPage before starting the task so that the callbacks branch on the requested
     * page. The URL is built only for data_type 34 and asks for pageNo with limit ITEM_PER_PAGE. A
     * still-running task is cancelled before the new one starts.
     */
    private void requestData(int pageNo, String genre_id) {
        currentPage = pageNo;
        String url = "";
        if (data_type == 34) {
            url = "https://admin.mediaplatform.example/analytics/index.php/plus/live_channels?key=" + Config.URL_KEY + "&user_id=194&is_radio=1&json=1&app_id=37&p=" + pageNo + "&limit=" + ITEM_PER_PAGE;
        }
        UtilMethods.LogMethod("home123_url_program", url);
        if (myTask != null)
            if (myTask.getStatus() == AsyncTask.Status.RUNNING)
                myTask.cancel(true);
        myTask = new MyAsyncClass(mContext, 11011, url, null, programInterface).execute();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On tablets the grid is rebuilt so the column count follows the new orientation. If
        // nothing has loaded yet, data_list is null and the no-data view is shown.
        if (UtilMethods.isTablet(mContext)) {
            setAllDataAdapter(data_list);
        }


    }


}
