/*
 * Builds a TV programme guide screen: a row of day tabs, an hours timeline, a column of channel
 * logos and a programme grid, with a vertical "now" indicator over the grid. The screen is built
 * in order: onCreateView finds the containers and sets the pixels-per-minute scale, then
 * onViewCreated reads the arguments and calls init, which sets up every list and then
 * populateData. The hours timeline and programme grid mirror each other's scrolling, and when
 * either comes to rest the selected day tab is recomputed from the timeline offset. A
 * self-reposting runnable widens the indicator about once a minute while the fragment is resumed.
 */
package tv.galderel.vod.fragments.collection.tv;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.DialogTVDropDownOptions;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvPoster.HorizontalPosterGridDecoration;
import tv.galderel.vod.components.rvTVGuide.DataSource;
import tv.galderel.vod.components.rvTVGuide.TVChannelLogoAdapter;
import tv.galderel.vod.components.rvTVGuide.TVGuideDaysHGridAdapter;
import tv.galderel.vod.components.rvTVGuide.TVGuideHourAdapter;
import tv.galderel.vod.components.rvTVGuide.TVGuideHourDataProvider;
import tv.galderel.vod.components.rvTVGuide.TVGuideHourGridLayoutManager;
import tv.galderel.vod.components.rvTVGuide.TVGuideProgramAdapter;
import tv.galderel.vod.components.rvTVGuide.TVGuideProgramDataProvider;
import tv.galderel.vod.components.rvTVGuide.TVGuideProgramGridLayoutManager;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.EPGEventMgr;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.EPGDayItem;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.DateUtils;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.TVGuideIndicatorDrawable;
import tv.cyvoro.vod.R;

public class TVGuideFr extends BaseFragment {

    /**
     * Log tag taken from the class's simple name.
     */
    private static final String TAG = TVGuideFr.class.getSimpleName();

    private DataStore dataStore;

    private LinearLayout timeIndicator;
    private LinearLayout container;
    private LinearLayout topContainer;
    private FrameLayout daysHoursContainer;
    private RelativeLayout daysContainer;
    private RelativeLayout hoursContainer;
    private RecyclerView daysList;
    private RecyclerView hoursList;
    private RecyclerView channelList;
    private RecyclerView programGuide;
    private TextViewBody dropdownText;

    /**
     * The handler and runnable are created in the constructor so onResume can post the updater and
     * onPause can remove it.
     */
    private Handler handler;
    private Runnable timeUpdater;

    private FrameLayout timeIndicatorFrame;

    private Collection collection;

    /**
     * Horizontal scale shared by the timeline, the grid and the indicator. It is zero until
     * onCreateView sets it, so conversions must run after that.
     */
    private float pixelsPerMinute = 0;
    /**
     * Timeline offset read at the moment a day tab is clicked, used as the start point of the
     * smooth scroll.
     */
    private int scrollOffset = 0;

    private TVGuideHourGridLayoutManager hourLayoutManager;
    private TVGuideProgramGridLayoutManager programLayoutManager;

    public TVGuideFr() {
        handler = new Handler();
        // Sets the indicator width to the minutes elapsed since the timeline start, plus one,
        // times the scale. The timestamps are divided by 60, so they are in seconds. At 8 px per
        // minute and 5400 seconds elapsed this gives 91 minutes and a width of 728 px.
        timeUpdater = new Runnable() {
            @Override
            public void run() {
                // Uses timeIndicator, which init assigns, so it relies on onViewCreated having run
                // before onResume posts it.
                long now = DateUtils.getNowTimestamp();
                long minutes = (now - EPGEventMgr.getInstance().getTimelineStart()) / 60 + 1;
                timeIndicator.getLayoutParams().width = (int) (minutes * pixelsPerMinute);
                timeIndicator.requestLayout();

                //about every minute
                handler.postDelayed(timeUpdater, 1000*60 + 100);
            }
        };
    }

    /**
     * Configures the programme grid and links its scrolling with the hours timeline. hoursList
     * must already exist, so init calls this after setting up the hours list.
     */
    private void setupProgramGuide() {

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        programLayoutManager = new TVGuideProgramGridLayoutManager(metrics);
        // The reset callback is left empty, so a grid reset has no effect on this fragment.
        programLayoutManager.setInitialPosition(-1);
        programLayoutManager.setOnResetListener(new TVGuideProgramGridLayoutManager.OnResetListener() {
            @Override
            public void onReset(int oldSize, int newSize) {
            }
        });

        // Row height is the grid item width scaled by the constant and divided by the logo aspect
        // ratio. Adding 0.5 before the floor rounds to the nearest pixel, and the padding then
        // adds the row gap.
        double itemWidth = DisplayMgr.getInstance().getHorizontalGridItemWidth() *
                0.7300000190734863
                / DisplayMgr.getInstance().getCurrentDimension().logoImage.aspect
                + 0.5;
        itemWidth += getActivity().getResources().getDimension(R.dimen.stdPadding2X);
        programLayoutManager.setRowHeight((int) Math.floor(itemWidth));

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 50 scrapped views of view type 0, so scrolling a dense grid rebinds cells
        // instead of inflating new ones.
        recycledViewPool.setMaxRecycledViews(0, 50);
        programGuide.setRecycledViewPool(recycledViewPool);

        programGuide.setHasFixedSize(true);
        programGuide.setLayoutManager(programLayoutManager);
        programGuide.setAdapter(new TVGuideProgramAdapter());
        programGuide.setNestedScrollingEnabled(false);

        // Keep the hours timeline and the program grid scrolling together
        RecyclerView.OnScrollListener listeners[] = new RecyclerView.OnScrollListener[2];
        // Forwards timeline scrolling to the grid. The grid's own listener is removed during the
        // forwarded scroll, otherwise it would scroll the timeline back and the two would loop
        // forever.
        listeners[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                programGuide.removeOnScrollListener(listeners[1]);
                programGuide.scrollBy(dx, dy);
                programGuide.addOnScrollListener(listeners[1]);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The day is recomputed only once scrolling stops, not on every scroll step.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateSelectedDay();
                }
            }
        };

        // Mirror of the first listener: forwards grid scrolling to the timeline while the
        // timeline's listener is detached.
        listeners[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                hoursList.removeOnScrollListener(listeners[0]);
                hoursList.scrollBy(dx, dy);
                hoursList.addOnScrollListener(listeners[0]);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateSelectedDay();
                }
            }
        };

        hoursList.addOnScrollListener(listeners[0]);
        programGuide.addOnScrollListener(listeners[1]);
    }

    /**
     * Clears the active genre on the caller's collection before storing it, so the guide always
     * opens unfiltered. The two argument keys must match the ones read in onViewCreated.
     */
    public static TVGuideFr newInstance(Collection collection, boolean isTitleHidden) {
        TVGuideFr fragment = new TVGuideFr();
        // Marks the fragment ready on the BaseFragment side as soon as it is created.
        fragment.markReady();

        //Reset Selected Genre
        collection.activeGenre = null;

        Bundle arguments = new Bundle();
        arguments.putSerializable("Collection", collection);
        arguments.putBoolean("IsTitleHidden", isTitleHidden);
        fragment.setArguments(arguments);

        return fragment;
    }

    public static TVGuideFr newInstance(Collection collection) {
        return newInstance(collection, false);
    }

    /**
     * Turns the timeline's pixel offset into minutes since the timeline start and picks the day
     * whose 1440-minute span contains it. This treats day.startTs as a minute offset, the same way
     * the day-click handler does. At 8 px per minute, an offset of 12000 px is 1500 minutes, which
     * matches a day starting at 1440.
     */
    public void updateSelectedDay() {
        //Update Selected Day and Days Grid Position
        long timelineXOffset = hoursList.computeHorizontalScrollOffset();
        long curPosTs = (int) (timelineXOffset / pixelsPerMinute);
        Log.d(TAG, "timelineXOffset: " + timelineXOffset);
        Log.d(TAG, "curPosTs: " + curPosTs);
        // -1000 is the "no matching day" value. It is still passed to setSelectedDay, but the tab
        // list is only refreshed and scrolled when a day matched.
        int selDayIndex = -1000;
        for(EPGDayItem day : EPGEventMgr.getInstance().getDayItems()) {
            if(curPosTs >= day.startTs && curPosTs < day.startTs + 24*60) {
                selDayIndex = day.index;
                break;
            }
        }
        // Converts the day's index field into its position in the list, because the two can
        // differ.
        int y = 0;
        for(EPGDayItem day : EPGEventMgr.getInstance().getDayItems()) {
            if(selDayIndex == day.index) {
                break;
            }
            y++;
        }
        EPGEventMgr.getInstance().setSelectedDay(selDayIndex);
        if(selDayIndex != -1000) {
            daysList.getAdapter().notifyDataSetChanged();
            daysList.scrollToPosition(y);
        }
    }

    /**
     * Shows the genre in the dropdown right away and applies the filter 50 ms later through
     * NavAssetMgr. The delay lets the label update before the filtering work runs.
     */
    public void setGenre(String genre) {
        collection.activeGenre = genre;

        //Update Dropdown with new Genre
        dropdownText.setText(genre);

        //Refresh TV Guide with Filter
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NavAssetMgr.getInstance().filterTVGuideByGenre(collection, genre);
            }
        }, 50);
    }

    /**
     * Gives each list a data source. The adapter and the layout manager of each list share one
     * DataSource object so they agree on the items. It casts the existing adapters, so the
     * adapters must be set first, which init does.
     */
    void populateData() {
        //Init Hours List
        TVGuideHourDataProvider hoursDataProvider = new TVGuideHourDataProvider(getActivity());
        DataSource hoursDataSource = new DataSource();
        hoursDataSource.setProvider(hoursDataProvider);
        TVGuideHourAdapter hoursAdapter = (TVGuideHourAdapter) hoursList.getAdapter();
        hoursAdapter.setDataSource(hoursDataSource);
        hourLayoutManager.setDataSource(hoursDataSource);

        //Init Program Guide Grid
        TVGuideProgramDataProvider programDataProvider = new TVGuideProgramDataProvider(collection);
        DataSource programDataSource = new DataSource();
        programDataSource.setProvider(programDataProvider);
        TVGuideProgramAdapter programAdapter = (TVGuideProgramAdapter) programGuide.getAdapter();
        programAdapter.setDataSource(programDataSource);
        programLayoutManager.setDataSource(programDataSource);

        //Update Selected Day and Days Grid Position
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                long now = DateUtils.getNowTimestamp();
                long timelineStart = EPGEventMgr.getInstance().getTimelineStart();
                // This offset has no +1, unlike the indicator updater. For example, 3600 seconds
                // elapsed at 8 px per minute scrolls 480 px.
                long minutes = (now - timelineStart)/60;
                int xPos = (int)(pixelsPerMinute * minutes);
                hoursList.scrollBy(xPos, 0);

                // Finds the list position of the day whose index is 0, which the click handler
                // treats as the current day, so that tab is brought into view.
                int y = 0;
                for(EPGDayItem day : EPGEventMgr.getInstance().getDayItems()) {
                    if(0 == day.index) {
                        break;
                    }
                    y++;
                }
                daysList.getAdapter().notifyDataSetChanged();
                daysList.scrollToPosition(y);
                programGuide.getAdapter().notifyDataSetChanged();
            }
        }, 200);
    }

    /**
     * Builds every part of the guide from the collection. It needs collection set by onViewCreated
     * and the containers and scale set by onCreateView.
     */
    @Override
    public void init() {
        Log.d(TAG, "constructLayout");
        LayoutInflater inflater = getActivity().getLayoutInflater();

        ComponentFactory componentFactory = ComponentFactory.getInstance();
        // The banner slider is added only when the collection has banners.
        if(collection.bannerCount > 0) {
            inflater.inflate(R.layout.tmpl_banner_slider, topContainer, true);
            componentFactory.setupSlider(topContainer, collection.banners);
        }

        // The genre dropdown is built only when the collection has genres and has genre filtering
        // turned on. dropdownText, used by setGenre, is assigned only here.
        if(!Helper.isNullOrEmpty(collection.genres) && collection.genreFilter) {
            RelativeLayout dropdown = (RelativeLayout) inflater.inflate(R.layout.tmpl_dropdown, topContainer, false);
            topContainer.addView(dropdown);

            MaterialItem dropdownItem = new MaterialItem(dropdown, MaterialViewType.DROPDOWN_THREE_DOT, collection.getActiveGenre(),
                true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The shared click-in-progress flag blocks a second dialog from a double
                        // tap. onResume clears the flag.
                        if(!ScreenMgr.getInstance().isClickInProgress()) {
                            ScreenMgr.getInstance().setClickInProgress();
                            DialogTVDropDownOptions.getInstance().show(getActivity(), collection);
                        }
                    }
                });

            Helper.setupMaterialItem(getActivity(), dropdownItem);
            dropdownText = dropdown.findViewById(R.id.txtDropdown);
        }

        ColorDrawable bgColorDrawable = new ColorDrawable(UIConfigMgr.getInstance().getColors().backgroundColor);
        Helper.setBackgroundKeepPadding(daysHoursContainer, bgColorDrawable);

        daysList = daysContainer.findViewById(R.id.rvTVGuideDays);
        daysList.setHasFixedSize(true);
        daysList.setNestedScrollingEnabled(false);
        daysList.setMotionEventSplittingEnabled(false);
        daysList.setFocusable(false);

        daysList.addItemDecoration(new HorizontalPosterGridDecoration(0,
                (int) DisplayMgr.getInstance().getCurrentDimension().horizontalGrid.spacing,
                (int) (getActivity().getResources().getDimension(R.dimen.stdPadding4X))));
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        daysList.setLayoutManager(horizontalLayoutManager);
        // When a day tab is clicked, the timeline scrolls to that day. Index 0 scrolls to the
        // current minute, any other index to the day's start minute.
        daysList.setAdapter(new TVGuideDaysHGridAdapter(getActivity(), new TVGuideDaysHGridAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(EPGDayItem day) {
                Log.d(TAG, "onItemClick: " + day.name);

                //Set Timeline X Pos based on day start timestamp
                long timelineStart = EPGEventMgr.getInstance().getTimelineStart();
                int minutes;
                if(0 == day.index) {
                    //Current Minute
                    long now = DateUtils.getNowTimestamp();
                    minutes = (int)((now - timelineStart)/60);
                }
                else {
                    //Start of Day in Minutes
                    minutes = (int)day.startTs;
                }
                scrollOffset = hoursList.computeHorizontalScrollOffset();
                int newOffset = (int)(minutes*pixelsPerMinute);
                // Both branches come to newOffset minus scrollOffset, a relative distance for
                // smoothScrollBy. For example, from 2000 px to day start 1440 at 8 px per minute
                // (11520 px), the timeline scrolls by 9520.
                if(scrollOffset > newOffset) {
                    newOffset = scrollOffset - newOffset;
                    newOffset = -1*newOffset;
                }
                else {
                    newOffset = newOffset - scrollOffset;
                }

                hoursList.smoothScrollBy(newOffset, 0);

                //Update Selected Day
                EPGEventMgr.getInstance().setSelectedDay(day.index);

                //Redraw View
                daysList.getAdapter().notifyDataSetChanged();

                //Scroll to position
                int index = 0;
                for(EPGDayItem getDay : EPGEventMgr.getInstance().getDayItems()) {
                    if(day.index == getDay.index) {
                        break;
                    }
                    index++;
                }
                daysList.scrollToPosition(index);

                // Returns false after handling the click itself.
                return false;
            }
        }));

        // A 1 px line pinned to the bottom of the days container separates it from the hours row.
        View separator = new View(getActivity());
        separator.setBackgroundColor(UIConfigMgr.getInstance().getColors().separatorColor);
        RelativeLayout.LayoutParams separatorParams
                = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        separatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        daysContainer.addView(separator, separatorParams);

        hoursList = hoursContainer.findViewById(R.id.rvTVGuideHours);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        hourLayoutManager = new TVGuideHourGridLayoutManager(getActivity(), metrics);
        hourLayoutManager.setInitialPosition(-1);
        hourLayoutManager.setRowHeight((int) (getActivity().getResources().getDimension(R.dimen.stdElementHeight)));
        // The hour layout manager reports its horizontal scroll. A negative left margin shifts the
        // indicator by the same amount, so it stays on the same minute of the grid.
        hourLayoutManager.setListener(new TVGuideHourGridLayoutManager.OnListener() {
            @Override
            public void onHorizontalScroll(int xscroll) {
                ViewGroup.MarginLayoutParams lp
                        = (ViewGroup.MarginLayoutParams) timeIndicator.getLayoutParams();
                lp.setMargins(-xscroll, 0, 0, 0);
                timeIndicator.setLayoutParams(lp);
                timeIndicator.requestLayout();
            }

            @Override
            public void onReset(int oldSize, int newSize) {

            }
        });

        // Second pool, also holding up to 50 views of type 0. It is assigned to both the hours
        // list and the channel list.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(0, 50);
        hoursList.setRecycledViewPool(recycledViewPool);

        hoursList.setHasFixedSize(true);
        hoursList.setLayoutManager(hourLayoutManager);
        hoursList.setAdapter(new TVGuideHourAdapter());
        hoursList.setNestedScrollingEnabled(false);

        separator = new View(getActivity());
        separator.setBackgroundColor(UIConfigMgr.getInstance().getColors().separatorColor);
        separatorParams
                = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        separatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hoursContainer.addView(separator, separatorParams);

        channelList = container.findViewById(R.id.rvChannelList);
        channelList.setRecycledViewPool(recycledViewPool);
        channelList.setHasFixedSize(true);
        channelList.setNestedScrollingEnabled(false);
        channelList.setMotionEventSplittingEnabled(false);
        channelList.setFocusable(false);
        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        channelList.setLayoutManager(verticalLayoutManager);
        // Channel logos come from collection.assets, in the same order as the programme grid rows
        // they sit beside.
        channelList.setAdapter(new TVChannelLogoAdapter(collection.assets, new TVChannelLogoAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(Asset asset) {
                Log.d(TAG, "onItemClick: " + asset.name);

                // Opening a channel hands the asset id to NavAssetMgr, and the click is not
                // reported as consumed.
                NavAssetMgr.getInstance().getWatchAssetById(asset.id);

                return false;
            }
        }));

        //Setup Time Indicator
        timeIndicatorFrame = container.findViewById(R.id.flTimeIndicator);
        timeIndicator = timeIndicatorFrame.findViewById(R.id.llTimeIndicator);
        // The indicator gets its own drawable, and its padding is kept.
        Helper.setBackgroundKeepPadding(timeIndicator,
                new TVGuideIndicatorDrawable((float) 1.0));
        // Indicator height spans every channel row. Each row is the poster width divided by the
        // logo aspect ratio, plus 0.5 and the padding, and one padding gap is taken off the end.
        // With 100 px rows, 10 channels and 16 px padding this gives 984 px.
        double itemHeight = DisplayMgr.getInstance().getPosterWidth() / DisplayMgr.getInstance().getCurrentDimension().logoImage.aspect + 0.5;
        float spacing = getActivity().getResources().getDimension(R.dimen.stdPadding2X);
        itemHeight += getActivity().getResources().getDimension(R.dimen.stdPadding2X);
        timeIndicator.getLayoutParams().height = (int) (itemHeight * collection.assets.size() - spacing);
        timeIndicator.requestLayout();

        //Init Program Guide
        programGuide = container.findViewById(R.id.rvProgramGuide);
        setupProgramGuide();

        populateData();

        //Setup Analytics
        String analyticsTitle = dataStore.findLocationByTypeAndSlug(collection.type, collection.slug);
        Helper.setAnalyticsScreen(getActivity(), analyticsTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        // The DataStore instance is fetched here and used by init for the analytics lookup.
        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.layout_tv_guide, container, false);
        Helper.setBackgroundDefault(view);

        //Setup View Holders and Settings
        this.container = view.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);
        this.topContainer = view.findViewById(R.id.llTopContainer);
        this.daysHoursContainer = view.findViewById(R.id.flDaysHoursContainer);
        this.daysContainer = daysHoursContainer.findViewById(R.id.rlDaysContainer);
        this.hoursContainer = daysHoursContainer.findViewById(R.id.rlHoursContainer);
        // Fixes the scale at 4 dp per minute, so an hour is 240 dp wide. At a density of 2.0 that
        // is 8 px per minute.
        pixelsPerMinute = DisplayMgr.getInstance().dpToPx(4.0f, getActivity());

        return view;
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();
        // Stops the once-a-minute updater so it does not keep reposting while the fragment is
        // paused.
        handler.removeCallbacks(timeUpdater);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");

        //Reset Button Click
        ScreenMgr.getInstance().clearClickInProgress();

        // Runs the updater immediately, which sizes the indicator at once and then schedules the
        // following runs.
        handler.post(timeUpdater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        // The collection must be read before init, which relies on it throughout.
        collection = (Collection) getArguments().getSerializable("Collection");
        boolean isTitleHidden = getArguments().getBoolean("IsTitleHidden", false);

        view.findViewById(R.id.rlTitle).setVisibility(isTitleHidden ? View.GONE : View.VISIBLE);

        //Setup Toolbar
        String name = collection.name;
        // The toolbar shows the collection name in upper case with only a back icon.
        Helper.setupToolbar(getActivity(), view, name.toUpperCase(), new Menu.Icon[] {Menu.Icon.IC_BACK});

        init();
    }
}
