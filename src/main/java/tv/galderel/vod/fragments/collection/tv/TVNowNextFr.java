/*
 * Shows a TV guide screen with a vertical list of channel logos beside a horizontal, page-snapping
 * list of program cards, plus a "Playing Now"/"Next" header that switches between the two pages.
 * The lifecycle runs in a fixed order: onCreate fetches the DataStore, onCreateView inflates the
 * layout and finds the containers, and onViewCreated reads the Collection from the arguments and
 * then calls init to build everything else. init also starts a repeating refresh that asks
 * CollectionMgr to update the program adapter about once a minute until the fragment detaches. The
 * last horizontal scroll delta, stored in scrollOffset, drives both the header tab colors and
 * which header tab responds to taps.
 */
package tv.galderel.vod.fragments.collection.tv;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.DialogTVDropDownOptions;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvTVGuide.TVChannelLogoAdapter;
import tv.galderel.vod.components.rvTVGuide.TVNowNextAdapter;
import tv.galderel.vod.data.CollectionMgr;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.api.EPGEvent;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.UIColors;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class TVNowNextFr extends BaseFragment {

    private static final String TAG = TVNowNextFr.class.getSimpleName();

    /**
     * Null until onViewCreated deserializes it from the "Collection" argument, so init and
     * selectGenre must not run before that.
     */
    private Collection collection = null;

    private LinearLayout container;

    private LinearLayout channelLogoContainer;
    private LinearLayout programContainer;

    private RecyclerView channelLogoList;
    private RecyclerView programList;

    private TVNowNextAdapter programAdapter;

    /**
     * Holds the dx of the most recent onScrolled callback, so its sign tells the direction of the
     * last scroll step. It stays 0 until the first scroll, which the header listeners treat as
     * showing the "now" page.
     */
    private int scrollOffset = 0;
    private int pendingIndex = 0;
    /**
     * Set in onDetach so a refresh already queued returns without touching the adapter or the
     * handler, which is set to null at the same time.
     */
    private boolean detached = false;
    private Handler handler = new Handler();

    private TextViewBody dropdownText;

    private LinearLayout topContainer;
    private FrameLayout nowNextContainer;

    private DataStore dataStore;

    /**
     * Reposts itself every 60100 ms, forming one chain per call to init. The detached check comes
     * first so the runnable never dereferences the handler after onDetach has cleared it.
     */
    private Runnable epgRefresher = new Runnable() {@Override public void run() {
        if (detached) return;
        Log.d(TAG, "EPG grid update interval");

        CollectionMgr.getInstance().refreshNowNext(collection, programAdapter);
        handler.postDelayed(epgRefresher, 60100);
    }};

    public static TVNowNextFr newInstance(Collection collection) {
        return newInstance(collection, false);
    }

    /**
     * Clears the collection's active genre before it is serialized, so a new screen always opens
     * with no genre filter.
     */
    public static TVNowNextFr newInstance(Collection collection, boolean isTitleHidden) {
        TVNowNextFr fragment = new TVNowNextFr();
        fragment.markReady();

        collection.activeGenre = null;

        Bundle args = new Bundle();
        args.putSerializable("Collection", collection);
        args.putBoolean("IsTitleHidden", isTitleHidden);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Records the genre on the collection and shows it in the dropdown label. The filter call is
     * posted 50 ms later on a new Handler, so it runs on a later pass of the message loop after
     * the label change. dropdownText is assigned only when init builds the dropdown.
     */
    public void selectGenre(final String genre) {
        collection.activeGenre = genre;
        dropdownText.setText(genre);

        new Handler().postDelayed(new Runnable() { @Override public void run() {
            NavAssetMgr.getInstance().filterTVGuideByGenre(collection, genre);
        }}, 50);
    }

    @Override
    public void init() {
        Log.d(TAG, "constructLayout");

        LayoutInflater inflater = getActivity().getLayoutInflater();
        ComponentFactory componentFactory = ComponentFactory.getInstance();

        // ---------------------------------------------------------
        // Slider / Banners
        // ---------------------------------------------------------

        if (collection.bannerCount > 0) {
            inflater.inflate(R.layout.tmpl_banner_slider, topContainer, true);
            componentFactory.setupSlider(topContainer, collection.banners);
        }

        // -----------------------------------------------------
        // Genre dropdown
        // -----------------------------------------------------

        if (!Helper.isNullOrEmpty(collection.genres)) {
            if (collection.genreFilter) {
                RelativeLayout view = (RelativeLayout)inflater.inflate(R.layout.tmpl_dropdown, topContainer, false);
                topContainer.addView(view);

                MaterialItem dropdownItem = new MaterialItem(view, MaterialViewType.DROPDOWN_THREE_DOT, collection.getActiveGenre(), true, new View.OnClickListener() { @Override public void onClick(View v) {
                    // The shared click-in-progress flag drops taps that arrive while another click
                    // is still being handled, so rapid taps do not stack several option dialogs.
                    if (ScreenMgr.getInstance().isClickInProgress())
                        return;

                    ScreenMgr.getInstance().setClickInProgress();
                    DialogTVDropDownOptions.getInstance().show(getActivity(), collection);
                }});

                Helper.setupMaterialItem(getActivity(), dropdownItem);
                dropdownText = view.findViewById(R.id.txtDropdown);
            }
        }

        // ---------------------------------------------------------
        // EPG now & next
        // ---------------------------------------------------------

        ColorDrawable imgBackground = new ColorDrawable(UIConfigMgr.getInstance().getColors().panelColor);
        Helper.setBackgroundKeepPadding(nowNextContainer, imgBackground);

        RelativeLayout llNowNextContainer = nowNextContainer.findViewById(R.id.rlNowNextContainer);

        View vNowSep = new View(getActivity());
        vNowSep.setBackgroundColor(UIConfigMgr.getInstance().getColors().separatorColor);

        // A 1-pixel-high separator is pinned to the bottom edge of the header, across its full
        // width.
        RelativeLayout.LayoutParams lvNowNext = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lvNowNext.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        llNowNextContainer.addView(vNowSep, lvNowNext);

        final TextViewBody txtEPGPlayingNow = nowNextContainer.findViewById(R.id.txtEPGPlayingNow);
        final TextViewBody txtEPGNext = nowNextContainer.findViewById(R.id.txtEPGNext);

        txtEPGPlayingNow.setText(dataStore.getLocalizedString("_Playing_Now_"));
        txtEPGNext.setText(dataStore.getLocalizedString("_Next_"));

        txtEPGPlayingNow.setTextColor(UIConfigMgr.getInstance().getColors().highlightTextColor);
        txtEPGNext.setTextColor(UIConfigMgr.getInstance().getColors().textInactive);

        // ---------------------------------------------------------
        // Channel logos
        // ---------------------------------------------------------

        channelLogoList = channelLogoContainer.findViewById(R.id.rvEpgChannelLogo);
        channelLogoList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        channelLogoList.setHasFixedSize(true);
        channelLogoList.setNestedScrollingEnabled(false);
        channelLogoList.setMotionEventSplittingEnabled(false);
        channelLogoList.setFocusable(false);
        // Tapping a logo only asks NavAssetMgr to load that channel by id; the listener returns
        // false in every case.
        channelLogoList.setAdapter(new TVChannelLogoAdapter(collection.assets, new TVChannelLogoAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(Asset asset) {
                Log.d(TAG, "onItemClick: " + asset.name);
                NavAssetMgr.getInstance().getWatchAssetById(asset.id);
                return false;
            }
        }));

        // ---------------------------------------------------------
        // Log EPG program data
        // ---------------------------------------------------------

        for (Asset a : collection.assets) {
            Log.d(TAG, "--------------------------------------------------");
            Log.d(TAG, "Channel name: " + a.name);

            for (EPGEvent epgEvent : a.epgEvents) {
                Log.d(TAG, "------------------");
                Log.d(TAG, "event.id: " + epgEvent.id);
                Log.d(TAG, "event.startDate: " + epgEvent.startDate);
                Log.d(TAG, "event.endDate: " + epgEvent.endDate);
                Log.d(TAG, "event.program.title: " + epgEvent.program.title);
                Log.d(TAG, "event.program.programTypes.size(): " + epgEvent.program.programTypes.size());
                Log.d(TAG, "event.program.id: " + epgEvent.program.id);
                Log.d(TAG, "------------------");
            }

            Log.d(TAG, "--------------------------------------------------");
        }

        // ---------------------------------------------------------
        // Init program list adapter
        // ---------------------------------------------------------

        View epgProgramListInc = inflater.inflate(R.layout.tmpl_rv_epg_channel_program, programContainer, false);
        programContainer.addView(epgProgramListInc);

        programList = programContainer.findViewById(R.id.rvEpgChannelProgram);

        programList.setHasFixedSize(false);
        programList.setNestedScrollingEnabled(false);
        programList.setMotionEventSplittingEnabled(false);
        programList.setFocusable(false);

        // The layout manager overrides smooth scrolling to use a fixed speed of 75/densityDpi
        // milliseconds per pixel. For example, at 320 dpi that is about 0.234 ms per pixel, so a
        // 1080-pixel page takes roughly 253 ms whatever the distance in positions.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getActivity()) { @Override protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) { return 75f / displayMetrics.densityDpi; }};
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        // PagerSnapHelper settles the horizontal list on a single item, so position 0 is the "now"
        // page and position 1 is the "next" page that the header tabs scroll to.
        SnapHelper snapHelper = new PagerSnapHelper();

        programList.setLayoutManager(llm);
        snapHelper.attachToRecyclerView(programList);

        programAdapter = new TVNowNextAdapter(getActivity(), new TVNowNextAdapter.OnItemClickListener() {});
        programList.setAdapter(programAdapter);

        // ----------------------------------------------------
        // Start periodic EPG update
        // ----------------------------------------------------

        handler.removeCallbacks(epgRefresher);
        handler.post(epgRefresher);

        // ----------------------------------------------------
        // Events
        // ----------------------------------------------------

        txtEPGPlayingNow.setTextColor(UIConfigMgr.getInstance().getColors().highlightTextColor);
        txtEPGNext.setTextColor(UIConfigMgr.getInstance().getColors().textInactive);

        // Both touch listeners return true, so they consume the whole gesture. "Playing Now"
        // reacts only when the last scroll step had a positive dx, meaning the list last moved
        // toward the next page.
        txtEPGPlayingNow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UIColors colors = UIConfigMgr.getInstance().getColors();
                int focusIndex = programList.getChildAdapterPosition(programList.getFocusedChild());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (scrollOffset > 0) {
                            txtEPGPlayingNow.setTextColor(colors.textPressedColor);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        if (scrollOffset > 0) {
                            // Scrolling back to page 0 produces negative dx values, so the idle
                            // callback later keeps "Playing Now" highlighted.
                            programList.smoothScrollToPosition(0);
                            txtEPGPlayingNow.setTextColor(colors.textActive);
                            txtEPGNext.setTextColor(colors.textInactive);
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        if (scrollOffset > 0) {
                            txtEPGPlayingNow.setTextColor(colors.textInactive);
                        }
                        break;
                }
                return true;
            }
        });

        // "Next" reacts when scrollOffset is zero or negative, which includes the initial state
        // before any scroll. That way the first tap on "Next" works while "Playing Now" is
        // ignored.
        txtEPGNext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UIColors colors = UIConfigMgr.getInstance().getColors();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (scrollOffset <= 0) {
                            txtEPGNext.setTextColor(colors.textPressedColor);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        if (scrollOffset <= 0) {
                            // Scrolling to page 1 gives positive dx values. For example, a final
                            // dx of 40 leaves scrollOffset at 40, so the idle handler highlights
                            // "Next".
                            programList.smoothScrollToPosition(1);
                            txtEPGPlayingNow.setTextColor(colors.textInactive);
                            txtEPGNext.setTextColor(colors.textActive);
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        if (scrollOffset <= 0) {
                            txtEPGNext.setTextColor(colors.textInactive);
                        }
                        break;
                }
                return true;
            }
        });

        // When scrolling stops, the tab colors are set from the direction of the last step. A
        // negative scrollOffset highlights "Playing Now", while zero or positive highlights
        // "Next", so user swipes and tab taps end in the same state.
        programList.addOnScrollListener(new RecyclerView.OnScrollListener() {@Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState != RecyclerView.SCROLL_STATE_IDLE) return;

            UIColors colors = UIConfigMgr.getInstance().getColors();

            if (scrollOffset < 0) {
                txtEPGPlayingNow.setTextColor(colors.textActive);
                txtEPGNext.setTextColor(colors.textInactive);
            }
            else {
                txtEPGPlayingNow.setTextColor(colors.textInactive);
                txtEPGNext.setTextColor(colors.textActive);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only the latest delta is kept, not a running total, so the stored value gives
            // direction rather than position.
            scrollOffset = dx;
        }});

        // The analytics screen name is looked up from the collection's type and slug through the
        // DataStore that onCreate obtained.
        final String location = dataStore.findLocationByTypeAndSlug(collection.type, collection.slug);
        Helper.setAnalyticsScreen(getActivity(), location);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.layout_tv_now_next, container, false);

        Helper.setBackgroundDefault(root);

        this.container = root.findViewById(R.id.llContainer);
        // Disabling motion event splitting stops touches from being split across the logo and
        // program lists at the same time.
        this.container.setMotionEventSplittingEnabled(false);

        channelLogoContainer = this.container.findViewById(R.id.llChannelLogoContainer);
        programContainer = this.container.findViewById(R.id.llEPGProgramContainer);
        topContainer = root.findViewById(R.id.llTopContainer);
        nowNextContainer = root.findViewById(R.id.flNowNextContainer);

        return root;
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");
        super.onDetach();
        detached = true;
        handler.removeMessages(0);
        handler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Each time the screen resumes, ScreenMgr's home-refresh request is cleared.
        ScreenMgr.getInstance().clearHomeRefresh();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");
        // The collection has to be read here, before init runs, because every section of init
        // reads from it.
        collection = (Collection) getArguments().getSerializable("Collection");
        boolean isTitleHidden = getArguments().getBoolean("IsTitleHidden", false);

        view.findViewById(R.id.rlTitle).setVisibility(isTitleHidden ? View.GONE : View.VISIBLE);
        // The collection name is uppercased without a null check, so the name is expected to be
        // present.
        String title = collection.name.toUpperCase();
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_BACK});
        init();
    }

}
