/*
 * Shows race archives as a paged list of date-grouped sections under a filter dropdown and an
 * optional banner slider. onViewCreated reads the collection from the arguments, attaches an
 * adapter over its children and builds the header through init; the dropdown opens the filter
 * screen with the current event, venue and date range. applyFilter resets the loaded children and
 * requests the first page, while the adapter's load-more callback requests further pages with the
 * same filter. Each search result becomes a new vod child collection appended to both the
 * collection and the adapter, and a zero result total shows a no-items message.
 */
package tv.galderel.vod.fragments.collection;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvRaceArchives.RaceArchiveCollectionAdapter;
import tv.galderel.vod.data.CollectionMgr;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.api.RaceArchivesSearchResultItem;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class RaceArchivesCollectionFr extends BaseFragment {
  //region Members
  private static final String TAG = RaceArchivesCollectionFr.class.getSimpleName();

  protected LinearLayout container;
  protected RecyclerView recyclerView;
  protected RaceArchiveCollectionAdapter adapter;

  protected Collection collection;

  /**
   * The current filter; all four start null, are replaced together by applyFilter and are reused
   * for every further page.
   */
  protected String selectedEvent;
  protected String selectedVenue;
  protected Date startDate;
  protected Date endDate;

  protected ImageView dropdownIcon;
  protected TextViewBody dropdownText;
  /**
   * Built in init but added to container only when a search reports zero results, and removed
   * again when one reports results.
   */
  protected TextViewBody noItemsText;

  protected DataStore dataStore;
  //endregion

  //region Public Methods
  public static RaceArchivesCollectionFr newInstance(@NonNull Collection collection, boolean isTitleHidden) {
    RaceArchivesCollectionFr fragment = new RaceArchivesCollectionFr();
    fragment.markReady();

    Bundle args = new Bundle();
    args.putSerializable("Collection", collection);
    args.putBoolean("IsTitleHidden", isTitleHidden);
    fragment.setArguments(args);
    return fragment;
  }

  public static RaceArchivesCollectionFr newInstance(@NonNull Collection collection) {
    return newInstance(collection, false);
  }

  @Override
  public String getClassName() {
    // Appending instanceId makes the name unique per instance; it is passed to the filter screen
    // in the navigation params.
    return super.getClassName() + "_" + instanceId;
  }

  @Override
  public void init() {
    Log.d(TAG, "constructLayout");
    // Clears earlier views so the banner and dropdown are not duplicated when init runs again.
    container.removeAllViews();

    LayoutInflater inflater = getActivity().getLayoutInflater();

    ComponentFactory componentFactory = ComponentFactory.getInstance();

    if (collection.bannerCount > 0) {
      inflater.inflate(R.layout.tmpl_banner_slider, container, true);
      componentFactory.setupSlider(container, collection.banners);
    }

    // attachToRoot false returns the dropdown root itself, cast to RelativeLayout, which is then
    // added explicitly.
    RelativeLayout dropdownView = (RelativeLayout)inflater.inflate(R.layout.tmpl_dropdown, container, false);

    container.addView(dropdownView);

    MaterialItem material = new MaterialItem(dropdownView, MaterialViewType.DROPDOWN_DOWN_ARROW, dataStore.getLocalizedString("_Filter_"), true, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The click-in-progress flag blocks a second navigation from repeated taps until it is
        // cleared, which onResume does when this screen returns.
        if (!ScreenMgr.getInstance().isClickInProgress()) {
          ScreenMgr.getInstance().setClickInProgress();
          ScreenMgr.getInstance().navigate(ScreenMgr.Type.RACE_ARCHIVES_FILTER, new RaceArchivesFilterFr.Params(getClassName(), selectedEvent, selectedVenue, startDate, endDate), false);
        }
      }
    });

    // Inflated without attaching; whether it is shown is decided per search result in
    // loadArchives.
    noItemsText = (TextViewBody) inflater.inflate(R.layout.tmpl_text_view_body, container, false);
    noItemsText.setText(dataStore.getLocalizedString("_msg_racearchives_no_item_"));
    noItemsText.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
    // getDimension returns pixels as a float; the cast truncates it to whole pixels for
    // setPadding.
    int padding = (int) getActivity().getResources().getDimension(R.dimen.stdPadding4X);
    noItemsText.setPadding(padding, padding, padding, padding);

    Helper.setupMaterialItem(getActivity(), material);

    dropdownText = dropdownView.findViewById(R.id.txtDropdown);
    dropdownIcon = dropdownView.findViewById(R.id.imgDropDownIcon);

    dropdownText.setTextColor(UIConfigMgr.getInstance().getColors().highlightColor);
    Helper.setImageTint(getActivity(), dropdownIcon, UIConfigMgr.getInstance().getColors().highlightColor);

    String location = dataStore.findLocationByTypeAndSlugs("gen", collection.type, collection.slug);
    Helper.setAnalyticsScreen(getActivity(), location);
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
    View view = inflater.inflate(R.layout.layout_collection_race_archives, container, false);

    Helper.setBackgroundDefault(view);

    this.container = view.findViewById(R.id.llContainer);
    // prevent touch events from being split across child views
    this.container.setMotionEventSplittingEnabled(false);

    recyclerView = view.findViewById(R.id.rvCollections);

    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(gridLayoutManager);

    return view;
  }

  @Override
  public void onDestroyView() {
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

    // collection must be set before the adapter and init below, which both read it.
    this.collection = (Collection) getArguments().getSerializable("Collection");

    boolean isTitleHidden = getArguments().getBoolean("IsTitleHidden", false);
    view.findViewById(R.id.rlTitle).setVisibility(isTitleHidden ? View.GONE : View.VISIBLE);

    Helper.setupToolbar(getActivity(), view, null, new Menu.Icon[] { Menu.Icon.IC_BACK });

    // The adapter gets collection.childs, and loadArchives appends each new child both to that
    // list and to the adapter through addCollection.
    adapter = new RaceArchiveCollectionAdapter(collection.childs, new RaceArchiveCollectionAdapter.OnLoadMoreListener() {
      @Override public void onLoadMore() {
        // Load-more reuses the current filter with overwrite false, starting after the children
        // already loaded.
        loadArchives(selectedEvent, selectedVenue, startDate, endDate, false);
      }
    });

    recyclerView.setAdapter(adapter);

    init();
  }
  //endregion

  //region Public Methods
  public void applyFilter(String selectedEvent, String selectedVenue, Date startDate, Date endDate) {
    this.selectedEvent = selectedEvent;
    this.selectedVenue = selectedVenue;
    this.startDate = startDate;
    this.endDate = endDate;

    // Emptying childs and zeroing childCount makes the next loadArchives request start again from
    // offset 0.
    collection.childs.clear();
    collection.childCount = 0;
    adapter.clearCollections();

    dropdownText.setTextColor(UIConfigMgr.getInstance().getColors().highlightColor);
    Helper.setImageTint(getActivity(), dropdownIcon, UIConfigMgr.getInstance().getColors().highlightColor);

    // overwrite true is passed only here, for the first page of a new filter.
    loadArchives(this.selectedEvent, this.selectedVenue, this.startDate, this.endDate, true);
  }
  //endregion

  //region Private Methods
  private void loadArchives(String eventSlug, String selectedVenue, Date startDate, Date endDate, boolean overwrite) {
    // Dates are sent as year, zero-padded month and day joined by dashes; a null date stays null.
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    String startDateStr = null;
    String endDateStr = null;

    if (startDate != null) {
      startDateStr = dateFormat.format(startDate);
    }

    if (endDate != null) {
      endDateStr = dateFormat.format(endDate);
    }

    // A request is made only when no total is known yet or fewer children are loaded than the
    // total; e.g. with a total of 40 and 20 loaded, the next request uses offset 20, while at 40
    // of 40 none is made.
    if (collection.childCount == 0 || collection.childs.size() < collection.childCount) {
      // The page size comes from the data store; the offset is the number of children already
      // loaded.
      int total = dataStore.getRaceEventCalendarCollectionSize();
      int offset = collection.childs.size();

      CollectionMgr.getInstance().searchRaceArchives(eventSlug, selectedVenue, startDateStr, endDateStr, total, offset, overwrite, new CollectionMgr.OnSearchArchivesCompleteListener() {
        @Override
        public void onSearchComplete(ArrayList<RaceArchivesSearchResultItem> items, int totalCount) {
          // The total is stored before items are checked, so a zero total shows the message even
          // when no items came back.
          collection.childCount = totalCount;

          if (collection.childCount == 0) {
            // The parent check keeps the same view from being added twice, which would throw
            // because a view can have only one parent.
            if (noItemsText.getParent() == null) {
              container.addView(noItemsText);
            }
          } else {
            container.removeView(noItemsText);
          }

          // A null or empty item list ends here, after the total and the message have been
          // updated.
          if (Helper.isNullOrEmpty(items))
            return;

          // Each result item becomes one child section named by its display date, with the slug
          // copied from the name.
          for (RaceArchivesSearchResultItem item : items) {
            int newChildID = 0;

            Collection newChild = new Collection();

            newChild.id = newChildID;
            newChild.name = item.programDateDisplay;
            newChild.slug = newChild.name; // slug mirrors the name field
            // With a parent location a/b and a name n, location becomes a/b/n; locationSlug is
            // built the same way.
            newChild.location = collection.location + "/" + newChild.slug;
            newChild.locationSlug = collection.locationSlug + "/" + newChild.slug;
            newChild.type = "vod";
            // Each section is marked as a vod collection that uses the landscape poster cell
            // layout.
            newChild.attributes = new ArrayList<>(Arrays.asList("cell-layout:poster-landscape"));

            newChild.assets = item.assets;
            // size() is called on item.assets, so every result item must carry a non-null asset
            // list.
            newChild.assetCount = newChild.assets.size();

            collection.childs.add(newChild);

            adapter.addCollection(newChild);
          }
        }
      });
    }
  }

  //endregion
}
