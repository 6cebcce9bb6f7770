/*
 * Builds the detail screen for one show asset read from the shared data store. The screen shows a
 * poster, the title, metadata lists, action buttons, longer text sections, a tabbed season pager
 * and related items. onCreate fetches the data store, onCreateView inflates the base layout, and
 * onViewCreated fills it by inflating small templates into three containers chosen by orientation.
 * It then calls init to size the columns. In portrait the poster and details split the width in
 * half and the buttons drop into the bottom area. In landscape the poster, details and buttons sit
 * side by side at 30, 30 and 40 percent.
 */
package tv.galderel.vod.fragments.asset;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.CustomTextView;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.customViews.TextViewBodyTitle;
import tv.galderel.vod.components.rvSeason.SeasonPagerAdapter;
import tv.galderel.vod.data.CollectionMgr;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Advisory;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Genre;
import tv.galderel.vod.data.models.api.Person;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class ShowAssetFr extends BaseFragment {
    private static final String TAG = ShowAssetFr.class.getSimpleName();

    /**
     * Read from the data store's tertiary asset in onViewCreated. It is also read later by the
     * share and subscribe click listeners, so those see whatever this field holds when tapped.
     */
    private Asset asset;
    /**
     * Set in onCreate, which the fragment lifecycle runs before onViewCreated reads from it.
     */
    private DataStore dataStore;

    private LinearLayout containerLayout;

    /**
     * Assigned in onViewCreated and resized by init, so init must not run before these lookups.
     */
    private LinearLayout centerLayout, centerLeftLayout, centerRightLayout, centerMiddleLayout;
    /**
     * Created in onViewCreated. init replaces its layout params, so the fixed size set at creation
     * only holds until init runs.
     */
    private ImageView posterView;

    public static ShowAssetFr newInstance() {
        ShowAssetFr fragment = new ShowAssetFr();
        fragment.markReady();
        return fragment;
    }

    /**
     * Sizes the columns from the screen width minus twice the standard padding. It relies on the
     * center layouts and posterView already being set by onViewCreated, which calls it last.
     */
    @Override
    public void init() {
        Log.d(TAG, "constructLayout");

        if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            // getDimension returns pixels as a float, and adding 0.5 before flooring rounds to the
            // nearest pixel. For example, 48.4 becomes 48 and 48.6 becomes 49.
            int padding = (int) Math.floor(getActivity().getResources().getDimension(R.dimen.stdPadding4X) + 0.5);
            int totalWidth = DisplayMgr.getInstance().getScreenWidth() - (2 * padding);

            // Portrait splits the usable width in half. For example, a 1080 px screen with 48 px
            // padding gives 984 px usable width, so each column is 492 px.
            int width = (int) (totalWidth * 0.5);

            // The middle column is hidden in portrait because onViewCreated sends the details to
            // the left column and the buttons to the bottom area.
            centerMiddleLayout.setVisibility(View.GONE);

            LinearLayout.LayoutParams posterParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
            centerLeftLayout.setLayoutParams(posterParams);

            //set image ratio
            int height = (int) (totalWidth * 0.5 / DisplayMgr.getInstance().getCurrentDimension().posterImage.aspect);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width, height);
            posterView.setLayoutParams(imageParams);

            LinearLayout.LayoutParams assetParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
            // In portrait this right column holds the poster, so it gets the same half width.
            centerRightLayout.setLayoutParams(assetParams);

        } else {
            int padding = (int) Math.floor(getActivity().getResources().getDimension(R.dimen.stdPadding4X) + 0.5);
            int totalWidth = DisplayMgr.getInstance().getScreenWidth() - (2 * padding);

            // Landscape uses 30 percent for each of the poster and detail columns. A 1920 px
            // screen with 48 px padding leaves 1824 px, giving 547 px columns after truncation.
            int width = (int) (totalWidth * 0.3);

            LinearLayout.LayoutParams posterParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
            centerLeftLayout.setLayoutParams(posterParams);

            //set image ratio
            int height = (int) (totalWidth * 0.3 / DisplayMgr.getInstance().getCurrentDimension().posterImage.aspect);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width, height);
            posterView.setLayoutParams(imageParams);

            // Made visible again because it may have been hidden by an earlier portrait pass
            // through init.
            centerMiddleLayout.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams assetParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
            centerMiddleLayout.setLayoutParams(assetParams);

            // The button column takes the remaining 40 percent. From 1824 px that is 729 px after
            // truncation.
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams((int) (totalWidth * 0.4), LinearLayout.LayoutParams.MATCH_PARENT);
            centerRightLayout.setLayoutParams(buttonParams);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");
        dataStore = DataStore.getInstance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(TAG, "onCreateView");
        View fragmentView = inflater.inflate(R.layout.layout_show_details, container, false);
        Helper.setBackgroundDefault(fragmentView);

        containerLayout = fragmentView.findViewById(R.id.llContainer);
        // Disabling splitting stops a single multi-touch gesture from being delivered to several
        // children at once, so two buttons cannot receive simultaneous taps.
        containerLayout.setMotionEventSplittingEnabled(false);

        return fragmentView;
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

        // Also called at the end of onViewCreated. This call covers returning to this screen
        // without rebuilding its views.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // Every section below reads fields of this asset. Nothing here checks for null, so the
        // data store must already hold the asset before the view is built.
        asset = dataStore.getTertiaryAsset();

        String title = dataStore.getLocalizedString("_SHOW_").toUpperCase();
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_BACK});

        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ComponentFactory componentFactory = ComponentFactory.getInstance();

        LinearLayout llTop = view.findViewById(R.id.llTop);
        centerLayout = view.findViewById(R.id.llCenter);
        centerLeftLayout = view.findViewById(R.id.llCenterLeft);
        centerMiddleLayout = view.findViewById(R.id.llCenterMiddle);
        centerRightLayout = view.findViewById(R.id.llCenterRight);
        LinearLayout llBottom = view.findViewById(R.id.llBottom);

        LinearLayout posterContainerLayout, assetContainerLayout, buttonContainerLayout;
        // The same three IDs are mapped differently per orientation. In portrait the poster goes
        // right, details go left and buttons go to the bottom, matching the widths init applies.
        if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            posterContainerLayout = view.findViewById(R.id.llCenterRight);
            assetContainerLayout = view.findViewById(R.id.llCenterLeft);
            buttonContainerLayout = view.findViewById(R.id.llBottom);
        } else {
            posterContainerLayout = view.findViewById(R.id.llCenterLeft);
            assetContainerLayout = view.findViewById(R.id.llCenterMiddle);
            buttonContainerLayout = view.findViewById(R.id.llCenterRight);
        }

        String imageUrl = Helper.findImageUrl(
                asset.images,
                DisplayMgr.getInstance().getCurrentDimension().posterImage,
                DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage);
        posterView = (ImageView) inflater.inflate(R.layout.tmpl_poster, posterContainerLayout, false);
        // This fixed size is temporary. init, called at the end of this method, replaces the
        // layout params with column-based dimensions.
        posterView.getLayoutParams().width = 1400;
        posterView.getLayoutParams().height = 1400;
        posterView.setAdjustViewBounds(true);
        posterContainerLayout.addView(posterView);
        ImageLoader.loadImage(posterView, imageUrl);

        LinearLayout llTextTitle = (LinearLayout) inflater.inflate(R.layout.tmpl_text_body_title, llTop, false);
        TextViewBodyTitle txtTextTitle = llTextTitle.findViewById(R.id.txtBodyTitle);
        txtTextTitle.setText(asset.name);
        llTop.addView(llTextTitle);

        //region Year . Minutes Detail
        String assetDetail = "";
        // The separator is added only when both parts exist. For example, year 2019 with duration
        // 5400 gives "2019 . 90 min", and year 0 with duration 5400 gives only "90 min".
        if (asset.year > 0) {
            assetDetail += asset.year;
            if (asset.duration > 0) {
                assetDetail += " . ";
            }
        }

        if (asset.duration > 0) {
            // Integer division truncates, so a duration of 5430 still shows 90.
            assetDetail += asset.duration / 60 + " " + dataStore.getLocalizedString("_min_");
        }

        // When year and duration are both zero or below, the row is skipped entirely.
        if (!assetDetail.isEmpty()) {
            LinearLayout layoutContainer = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, assetContainerLayout, false);

            TextView txtTextItem = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
            txtTextItem.setText(assetDetail);
            layoutContainer.addView(txtTextItem);
            assetContainerLayout.addView(layoutContainer);
        }
        //endregion

        //region Person list
        if (!Helper.isNullOrEmpty(asset.persons)) {
            // Collects the distinct roles in first-seen order, so each role gets one block even if
            // its persons are scattered through the list.
            ArrayList<String> roleList = new ArrayList<>();
            for (Person p : asset.persons) {
                if (!roleList.contains(p.role)) {
                    roleList.add(p.role);
                }
            }

            for (String role : roleList) {
                LinearLayout layoutContainer = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, assetContainerLayout, false);

                // The heading view is added before the names so it appears first, but its text is
                // set only after counting, because the key depends on how many persons share the
                // role.
                TextViewBody txtTextItem = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, layoutContainer, false);
                txtTextItem.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
                layoutContainer.addView(txtTextItem);

                Log.d(TAG, "person.role: " + role);

                ArrayList<Person> personList = new ArrayList<>();
                personList.clear();
                for (Person person : asset.persons) {
                    // Persons are grouped by exact role text, so roles differing only in case
                    // produce separate blocks.
                    if (person.role.contentEquals(role)) {
                        personList.add(person);
                    }
                }

                for (Person person : personList) {
                    TextView txtTextPerson = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
                    txtTextPerson.setText(person.name);
                    layoutContainer.addView(txtTextPerson);
                }

                // The localization key is built from the role and pluralised by count. Two persons
                // with role "director" look up "_directors_", while one looks up "_director_".
                txtTextItem.setText(dataStore.getLocalizedString("_" + role + ((personList.size() > 1) ? "s_" : "_")));

                assetContainerLayout.addView(layoutContainer);
            }
        }
        //endregion

        //region Genres
        if (!Helper.isNullOrEmpty(asset.genres)) {
            LinearLayout layoutContainer = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, assetContainerLayout, false);

            TextViewBody txtTextItem = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, layoutContainer, false);
            txtTextItem.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
            txtTextItem.setText(dataStore.getLocalizedString("_genres_"));
            layoutContainer.addView(txtTextItem);

            for (Genre genre : asset.genres) {
                TextView txtTextGenre = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
                txtTextGenre.setText(genre.name);
                layoutContainer.addView(txtTextGenre);
            }
            assetContainerLayout.addView(layoutContainer);
        }
        //endregion

        //region Login button
        if (!AuthMgr.isLoggedIn()) {
            LinearLayout layoutContainer = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, buttonContainerLayout, false);
            buttonContainerLayout.addView(layoutContainer);

            View layoutButton = inflater.inflate(R.layout.tmpl_button, layoutContainer, false);
            layoutContainer.addView(layoutButton);

            MaterialItem menuItem = new MaterialItem(layoutButton,
                    MaterialViewType.BUTTON_ACCENT,
                    dataStore.getLocalizedString("_Login_"),
                    false,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ScreenMgr.getInstance().navigate(ScreenMgr.Type.LOGIN, null, false);
                        }
                    });

            Helper.setupMaterialItem(getActivity(), menuItem);
        }
        //endregion

        //region Subscribe Now button
        if (AuthMgr.isLoggedIn() && Helper.isNullOrEmpty(asset.entitlements)) {
            ArrayList<Asset> packageList = asset.packages;
            if (!Helper.isNullOrEmpty(packageList)) {
                boolean eduvod = false;
                // A single package with slug "eduvod" switches the button to the activate label
                // and click behaviour. The loop stops at the first match.
                for (Asset pkg : packageList) {
                    if (pkg.slug.equals("eduvod")) {
                        eduvod = true;
                        break;
                    }
                }

                LinearLayout layoutContainer = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, buttonContainerLayout, false);
                buttonContainerLayout.addView(layoutContainer);

                View layoutButton = inflater.inflate(R.layout.tmpl_button, layoutContainer, false);
                layoutContainer.addView(layoutButton);

                // Copied into a final variable so the anonymous click listener can capture it.
                final boolean finalEduvod = eduvod;
                MaterialItem menuItem = new MaterialItem(layoutButton,
                        MaterialViewType.BUTTON_SECONDARY,
                        dataStore.getLocalizedString((eduvod) ? "_Activate_Now_" : "_Subscribe_Now_"),
                        false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.d(TAG, "onclick Subscribe !!");

                                // For eduvod packages the asset URL is opened by id. Otherwise the
                                // user is sent to the collection listing all packages.
                                if (finalEduvod) {
                                    CollectionMgr.getInstance().openAssetUrl(asset.id);
                                } else {
                                    CollectionMgr.getInstance().selectCollection(dataStore.findAllPackagesCollection());
                                }

                            }
                        });

                Helper.setupMaterialItem(getActivity(), menuItem);
            }

            if (!Helper.isNullOrEmpty(asset.payPlans)) {
                LinearLayout payplanLayout = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, buttonContainerLayout, false);
                buttonContainerLayout.addView(payplanLayout);

                //set asset id
                for (int i = 0; i < asset.payPlans.size(); i++) {
                    asset.payPlans.get(i).setAssetId(asset.id);
                }

                componentFactory.addPayPlanList(payplanLayout, asset.payPlans);
            }
        }
        //endregion

        //region Share button
        LinearLayout layoutContainer = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, buttonContainerLayout, false);
        buttonContainerLayout.addView(layoutContainer);

        View v = inflater.inflate(R.layout.tmpl_button, layoutContainer, false);
        layoutContainer.addView(v);

        MaterialItem menuItem = new MaterialItem(v,
                MaterialViewType.BUTTON_SECONDARY,
                dataStore.getLocalizedString("_Share_"),
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d(TAG, "onclick SHARE");
                        // The link joins the API base URL, the language, "/search/", the asset id
                        // and the slug. Because it is built at tap time, it uses the base URL and
                        // language current at that moment.
                        String shareText = DeodApiClient.getBaseUrl() + DeodApiClient.getLanguage() + "/search/" + asset.id + "/" + asset.slug;
                        Helper.shareText(getActivity(), shareText);
                    }
                });

        Helper.setupMaterialItem(getActivity(), menuItem);
        //endregion

        //region Storyline
        if (!Helper.isNullOrEmpty(asset.summaryLong)) {
            LinearLayout layoutTextDetail = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, assetContainerLayout, false);

            TextViewBody txtTextItem = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, layoutTextDetail, false);
            txtTextItem.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
            txtTextItem.setText(dataStore.getLocalizedString("_storyline_"));
            layoutTextDetail.addView(txtTextItem);

            TextView txtTextContent = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
            txtTextContent.setText(asset.summaryLong);
            layoutTextDetail.addView(txtTextContent);

            llBottom.addView(layoutTextDetail);
        }
        //endregion

        //region Parental Rating
        if (asset.rating != null) {
            LinearLayout ratingLayout = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, assetContainerLayout, false);

            TextViewBody txtTextItem = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, ratingLayout, false);
            txtTextItem.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
            txtTextItem.setText(dataStore.getLocalizedString("_parental_rating_"));
            ratingLayout.addView(txtTextItem);

            TextView txtTextContent = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
            txtTextContent.setText(asset.rating.code);
            ratingLayout.addView(txtTextContent);

            llBottom.addView(ratingLayout);
        }
        //endregion

        //region Advisories
        if (!Helper.isNullOrEmpty(asset.advisories)) {
            LinearLayout ratingLayout = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, assetContainerLayout, false);

            TextViewBody txtTextItem = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, ratingLayout, false);
            txtTextItem.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
            txtTextItem.setText(dataStore.getLocalizedString("_advisories_"));
            ratingLayout.addView(txtTextItem);

            for (Advisory advisory : asset.advisories) {
                TextView txtTextContent = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
                // Each advisory is shown as its code in parentheses followed by its name, for
                // example "(V) Violence".
                txtTextContent.setText("(" + advisory.code + ") " + advisory.name);
                ratingLayout.addView(txtTextContent);
            }

            llBottom.addView(ratingLayout);
        }
        //endregion

        //region Seasons
        if (!Helper.isNullOrEmpty(asset.childs)) {
            ArrayList<Asset> seasonList = new ArrayList<>();
            int episodeCount = 0;
            // Only children of type "season" or "race-day" become tabs. The count therefore always
            // equals seasonList's size, which keeps tab index i aligned with seasonList.get(i) and
            // the pager's pages.
            for (Asset child : asset.childs) {
                if (child.type.contentEquals("season") || child.type.contentEquals("race-day")) {
                    episodeCount++;
                    seasonList.add(child);
                }
            }

            if (episodeCount > 0) {
                LinearLayout tabLayoutContainer = (LinearLayout) inflater.inflate(R.layout.tmpl_tab_layout, llBottom, false);
                TabLayout tabLayout = tabLayoutContainer.findViewById(R.id.tabLayout);
                tabLayout.setBackgroundColor(UIConfigMgr.getInstance().getColors().highlightColor);

                // System display density converts the dp margins to pixels. At density 2.0, inner
                // edges get 1 px and outer edges get 2 px.
                float density = Resources.getSystem().getDisplayMetrics().density;
                for (int i = 0; i < episodeCount; i++) {
                    CustomTextView helloTab = (CustomTextView) inflater.inflate(R.layout.custom_tab, null);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    int left = (int) (0.5 * density);
                    int right = left;
                    // The first tab widens its left margin and the last tab widens its right one.
                    // The branches are exclusive, so with a single tab only the left edge is
                    // widened.
                    if (i == 0) {
                        left = (int) (1 * density);
                    } else if (i == episodeCount - 1) {
                        right = (int) (1 * density);
                    }
                    int top = (int) (1 * density);
                    int bottom = top;

                    params.setMargins(left, top, right, bottom);
                    helloTab.setLayoutParams(params);
                    helloTab.setText(seasonList.get(i).title);
                    // Built per tab from the configured colors. The selected state switches the
                    // text to the highlight text color and the background to the highlight color.
                    helloTab.setTextColor(createTextColorList(UIConfigMgr.getInstance().getColors().textColor, UIConfigMgr.getInstance().getColors().highlightTextColor));
                    helloTab.setBackground(createStateDrawable(UIConfigMgr.getInstance().getColors().backgroundColor, UIConfigMgr.getInstance().getColors().highlightColor));

                    tabLayout.addTab(tabLayout.newTab().setCustomView(helloTab));
                }

                final ViewPager pager = tabLayoutContainer.findViewById(R.id.viewPager);
                // The child fragment manager owns the season pages, so they are tied to this
                // fragment's lifecycle.
                SeasonPagerAdapter adapter = new SeasonPagerAdapter(getChildFragmentManager(), seasonList);
                pager.setAdapter(adapter);
                // Pager-to-tab sync. Swiping the pager moves the tab selection, while the listener
                // below moves the pager when a tab is tapped.
                pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        pager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }
                });

                llBottom.addView(tabLayoutContainer);
            }
        }
        //endregion

        //region Related Items
        if (!Helper.isNullOrEmpty(asset.related)) {
            LinearLayout relatedContainer = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, assetContainerLayout, false);

            TextViewBody txtTextItem = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, relatedContainer, false);
            txtTextItem.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
            txtTextItem.setText(dataStore.getLocalizedString("_more_like_this_"));
            relatedContainer.addView(txtTextItem);

            // The related items grid goes inside the section under the localized "more like this"
            // heading.
            componentFactory.addPosterGrid(relatedContainer, asset.related, 0);

            llBottom.addView(relatedContainer);
        }
        //endregion

        ScreenMgr.getInstance().clearClickInProgress();
        // Runs last because it resizes posterView and the center columns created above. Calling it
        // earlier would act on unset views.
        init();
        // The analytics screen name joins type and name with a colon. A show named X is reported
        // as "show:X".
        Helper.setAnalyticsScreen(getActivity(), asset.type + ":" + asset.name);
    }

    /**
     * Uses the selected color while the tab is selected and the unselected color otherwise.
     */
    private static StateListDrawable createStateDrawable(int unselectedColor, int selectedColor) {
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(selectedColor));
        // StateListDrawable uses the first matching entry, so the wildcard must come after the
        // selected state or it would match every state.
        stateDrawable.addState(StateSet.WILD_CARD, new ColorDrawable(unselectedColor));
        return stateDrawable;
    }

    private static ColorStateList createTextColorList(int unselectedColor, int selectedColor) {
        // ColorStateList also picks the first matching state set. The empty set matches anything,
        // so it must stay last as the fallback.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        // Colors line up by index with the states above: selectedColor for the selected state and
        // unselectedColor for everything else.
        int[] colors = new int[]{
                selectedColor,
                unselectedColor
        };
        return new ColorStateList(states, colors);
    }

}
