/*
 * Builds a music asset detail screen from the asset that DataStore currently holds as the banner
 * asset. onCreateView inflates the shared detail layout and onViewCreated fills its top, center
 * and bottom containers with the poster, facts, credits, action buttons and extra sections. It
 * stores the column containers and poster in fields, then calls init(), which sizes those columns
 * from the screen width and orientation. init() reads fields that onViewCreated assigns, so it
 * must only run after view creation. In portrait the column roles are remapped: the poster sits in
 * the right center column, the details in the left one, and the buttons in the bottom area.
 */
package tv.galderel.vod.fragments.asset;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.customViews.TextViewBodyTitle;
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
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

/**
 * Fragment that renders one asset's details; each column field is assigned in onViewCreated before
 * init() reads it.
 */
public class MusicAssetFr extends BaseFragment {

    private static final String TAG = ShowAssetFr.class.getSimpleName();
    private DataStore dataStore;
    private Asset asset;
    private LinearLayout imageLayout;
    private LinearLayout centerLayout;
    private LinearLayout leftLayout;
    private LinearLayout middleLayout;
    private LinearLayout rightLayout;
    private ImageView poster;

    /**
     * New instance of MusicAssetFr
     */
    public static MusicAssetFr newInstance() {
        // The instance is marked ready through BaseFragment before it is handed to the caller.
        MusicAssetFr music = new MusicAssetFr();
        music.markReady();
        return music;
    }

    @Override
    public void init() {
        // Sizes the center columns from the content width, which is the screen width minus the
        // standard padding on both sides; the poster height follows the poster aspect ratio.
        Log.d(TAG, "constructLayout");

        if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            // floor(x + 0.5) rounds the padding dimension to the nearest pixel, for example 31.5
            // becomes 32.
            int leftPadding = (int) Math.floor(this.getActivity().getResources().getDimension(R.dimen.stdPadding4X) + 0.5);
            int contentWidth = DisplayMgr.getInstance().getScreenWidth() - leftPadding * 2;
            // Portrait uses two equal halves, so the middle column is hidden. For example, a
            // 1080-pixel screen with 32-pixel padding gives a content width of 1016 and columns
            // 508 wide; at an aspect of 0.6667 the poster is about 762 tall.
            middleLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (contentWidth * 0.5), LinearLayout.LayoutParams.MATCH_PARENT);
            leftLayout.setLayoutParams(params);

            // The poster height is its width divided by the aspect, so the poster keeps its
            // proportions at whatever width the column gets.
            LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(
                    (int) (contentWidth * 0.5), (int) ((contentWidth * 0.5) / DisplayMgr.getInstance().getCurrentDimension().posterImage.aspect));
            poster.setLayoutParams(paramsImage);

            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams((int) (contentWidth * 0.5), LinearLayout.LayoutParams.MATCH_PARENT);
            rightLayout.setLayoutParams(rightParams);
        } else {
            int leftPadding = (int) Math.floor(this.getActivity().getResources().getDimension(R.dimen.stdPadding4X) + 0.5);
            int contentWidth = DisplayMgr.getInstance().getScreenWidth() - leftPadding * 2;
            // Landscape splits the content into 30/30/40 percent columns; int casts truncate, so a
            // 1856-pixel content width gives 556, 556 and 742.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (contentWidth * 0.3), LinearLayout.LayoutParams.MATCH_PARENT);
            leftLayout.setLayoutParams(params);

            LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(
                    (int) (contentWidth * 0.3), (int) ((contentWidth * 0.3) / DisplayMgr.getInstance().getCurrentDimension().posterImage.aspect));
            poster.setLayoutParams(paramsImage);
            // The middle column is made visible again here because an earlier portrait pass may
            // have set it to GONE.
            middleLayout.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams middleParams = new LinearLayout.LayoutParams((int) (contentWidth * 0.3), LinearLayout.LayoutParams.MATCH_PARENT);
            middleLayout.setLayoutParams(middleParams);

            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams((int) (contentWidth * 0.4), LinearLayout.LayoutParams.MATCH_PARENT);
            rightLayout.setLayoutParams(rightParams);
        }
    }

    /**
     * Creation-Lifecycle-Hook: Fragment
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");
        // dataStore must be set here; onViewCreated and every click handler read it.
        this.dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        // The fragment reuses the show details layout; onViewCreated looks its container ids up
        // again on the returned root view.
        final View rootView = inflater.inflate(
                R.layout.layout_show_details, container, false);

        Helper.setBackgroundDefault(rootView);

        this.imageLayout = rootView.findViewById(R.id.llContainer);
        // Disabling motion event splitting stops simultaneous touches from reaching two children,
        // so two buttons cannot fire together.
        imageLayout.setMotionEventSplittingEnabled(false);

        return rootView;
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");
        super.onDetach();
    }

    /**
     * Resume-Lifecycle-Hook: Fragment
     */
    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");

        // Releases the navigation click lock held by ScreenMgr so the screen accepts taps again
        // after returning to it.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    /**
     * Creation-Lifecycle-Hook: Fragment
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        // The banner asset must be non-null, since its fields are read straight away; its id is
        // also passed to DataStore as the order type.
        final Asset asset = this.dataStore.getBannerAsset();
        this.asset = asset;
        this.dataStore.setOrderType(asset.id);

        String title = this.dataStore.getLocalizedString("_MUSIC_").toUpperCase();

        Helper.setupToolbar(this.getActivity(), rootView, title, new Menu.Icon[]{
                        Menu.Icon.IC_BACK
                }
        );

        final LayoutInflater inflater = (LayoutInflater)this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ComponentFactory cpf = ComponentFactory.getInstance();

        LinearLayout llTop = rootView.findViewById(R.id.llTop);
        this.centerLayout = rootView.findViewById(R.id.llCenter);
        this.leftLayout = rootView.findViewById(R.id.llCenterLeft);
        this.middleLayout = rootView.findViewById(R.id.llCenterMiddle);
        this.rightLayout = rootView.findViewById(R.id.llCenterRight);
        LinearLayout llBottom = rootView.findViewById(R.id.llBottom);

        LinearLayout left = null, middle = null, right = null;
        // In portrait the poster goes to the right center column, the details to the left center
        // column and the buttons to the bottom area, which matches the half-width sizing in
        // init().
        if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            left = rootView.findViewById(R.id.llCenterRight);
            middle = rootView.findViewById(R.id.llCenterLeft);
            right = rootView.findViewById(R.id.llBottom);
        } else {
            left = rootView.findViewById(R.id.llCenterLeft);
            middle = rootView.findViewById(R.id.llCenterMiddle);
            right = rootView.findViewById(R.id.llCenterRight);
        }

        //Image URL for poster
        String imageUrl = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().posterImage, DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage);

        // The poster is inflated against its column for layout params, then added and kept in a
        // field so init() can resize it.
        this.poster = (ImageView) inflater.inflate(R.layout.tmpl_poster, left, false);
        poster.setAdjustViewBounds(true);
        left.addView(poster);

        ImageLoader.loadImage(poster, imageUrl);

        LinearLayout llBodyTitle = (LinearLayout) inflater.inflate(R.layout.tmpl_text_body_title, llTop, false);
        TextViewBodyTitle tvBodyTitle = llBodyTitle.findViewById(R.id.txtBodyTitle);
        tvBodyTitle.setText(asset.name);
        llTop.addView(llBodyTitle);

        // Builds the "year . duration" line. Each part appears only when it is positive, and the
        // separator only when both are. For example, year 2019 and duration 3720 give "2019 . 62"
        // plus the localized minutes word.
        String displayStr = "";

        if (asset.year > 0) {
            displayStr += asset.year;
            if (asset.duration > 0) displayStr += " . ";
        }

        if (asset.duration > 0)
            displayStr += (asset.duration / 60) + " " + this.dataStore.getLocalizedString("_min_");

        // The facts section is skipped when neither year nor duration is positive.
        if (!displayStr.isEmpty()) {
            LinearLayout llDetailSection = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, middle, false);
            TextViewBody text = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
            text.setText(displayStr);
            llDetailSection.addView(text);
            middle.addView(llDetailSection);
        }

        // If there is any actors, writers,...
        if (!Helper.isNullOrEmpty(asset.persons)) {

            // Collects the distinct roles in the order they first appear, so each role gets
            // exactly one section.
            ArrayList<String> roleList = new ArrayList<>();
            for (Person person : asset.persons) {
                if (!roleList.contains(person.role))
                    roleList.add(person.role);
            }

            for (String role : roleList) {
                LinearLayout llDetailSection = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, middle, false);
                // The header view is added first but gets its text only after the people are
                // counted, because the label depends on the count.
                TextViewBody text = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, llDetailSection, false);
                text.setFontName(this.getActivity(), "MONTSERRAT_SEMI_BOLD");
                llDetailSection.addView(text);

                Log.d(TAG, "person.role: " + role);
                ArrayList<Person> personList = new ArrayList<>();
                personList.clear();

                // Gathers everyone with this role; roles are compared by content, not by
                // reference.
                for (Person person : asset.persons)
                    if (person.role.contentEquals(role))
                        personList.add(person);

                for (Person person1 : personList) {
                    TextView personView = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
                    personView.setText(person1.name);
                    llDetailSection.addView(personView);
                }
                // The localization key is plural when more than one person shares the role. For
                // example, role "director" with two people gives "_directors_", and with one it
                // gives "_director_".
                text.setText(this.dataStore.getLocalizedString("_" + role + (personList.size() > 1 ? "s_" : "_")));

                middle.addView(llDetailSection);
            }
        }

        // The genres section lists each genre name under a single localized header.
        if (!Helper.isNullOrEmpty(asset.genres)) {
            LinearLayout llDetailSection = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, middle, false);
            TextViewBody text = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, llDetailSection, false);
            text.setFontName(this.getActivity(), "MONTSERRAT_SEMI_BOLD");
            text.setText(this.dataStore.getLocalizedString("_genres_"));
            llDetailSection.addView(text);
            for (Genre genre : asset.genres) {
                TextView genreView = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
                genreView.setText(genre.name);
                llDetailSection.addView(genreView);
            }
            middle.addView(llDetailSection);
        }

//Login Button
        if (!AuthMgr.isLoggedIn()) {
            LinearLayout llDetailSection = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, right, false);
            right.addView(llDetailSection);
            View buttonLayout = inflater.inflate(R.layout.tmpl_button, llDetailSection, false);
            llDetailSection.addView(buttonLayout);
            MaterialItem item = new MaterialItem(buttonLayout, MaterialViewType.BUTTON_ACCENT, this.dataStore.getLocalizedString("_Login_"), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.LOGIN, null, false);
                }
            });
            Helper.setupMaterialItem(getActivity(), item);

        }

        // Purchase options are shown only to signed-in users whose asset has no entitlements.
        if (AuthMgr.isLoggedIn() && Helper.isNullOrEmpty(asset.entitlements)) {
            final ArrayList<Asset> packages = asset.packages;
            boolean activated = false;
            if (!Helper.isNullOrEmpty(packages)) {
                // The asset counts as activated when any of its packages has the slug "eduvod";
                // the loop stops at the first match.
                for (Asset pkg : packages) {
                    if (pkg.slug.equals("eduvod")) {
                        activated = true;
                        break;
                    }
                }
                LinearLayout llDetailSection = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, right, false);
                right.addView(llDetailSection);
                View buttonLayout = inflater.inflate(R.layout.tmpl_button, llDetailSection, false);
                llDetailSection.addView(buttonLayout);
                // The flag is copied to a final local because the anonymous click listener can
                // only capture effectively final values.
                final boolean isActivated = activated;
                // An activated asset shows Activate Now and opens the asset URL. Otherwise it
                // shows Subscribe Now and opens the collection of all packages.
                MaterialItem item = new MaterialItem(buttonLayout, MaterialViewType.BUTTON_SECONDARY, this.dataStore.getLocalizedString(activated ? "_Activate_Now_" : "_Subscribe_Now_"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onclick Subscribe !!");
                        if (isActivated) {
                            CollectionMgr.getInstance().openAssetUrl(MusicAssetFr.this.asset.id);
                        } else {
                            CollectionMgr.getInstance().selectCollection(dataStore.findAllPackagesCollection());
                        }
                    }
                });
                Helper.setupMaterialItem(getActivity(), item);
            }

            if (!Helper.isNullOrEmpty(asset.payPlans)) {

                LinearLayout llDetailSection = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, right, false);
                right.addView(llDetailSection);
                // Each pay plan is stamped with this asset's id before the list is built, so plan
                // handling can tell which asset it belongs to.
                for (int i=0; i<asset.payPlans.size(); i++)
                    asset.payPlans.get(i).setAssetId(asset.id);
                cpf.addPayPlanList(llDetailSection, asset.payPlans);
            }
        }

        // add video buttons if needed
        cpf.addVideoButtons(right, asset);

        //Share button
        LinearLayout llDetailSection = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, right, false);
        right.addView(llDetailSection);

        View button = inflater.inflate(R.layout.tmpl_button, llDetailSection, false);
        llDetailSection.addView(button);
        MaterialItem item = new MaterialItem(button, MaterialViewType.BUTTON_SECONDARY, this.dataStore.getLocalizedString("_Share_"), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onclick SHARE");
                // The shared link is the API base URL, the current language, "/search/", then the
                // asset id and slug.
                String url = DeodApiClient.getBaseUrl() + DeodApiClient.getLanguage() + "/search/" + asset.id + "/" + asset.slug;
                Helper.shareText(getActivity(), url);
            }
        });
        Helper.setupMaterialItem(getActivity(), item);

        // The playlist and favorites buttons are added only for signed-in users.
        if (AuthMgr.isLoggedIn()) {
            LinearLayout llDetailSection2 = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, right, false);
            right.addView(llDetailSection2);
            View button2 = inflater.inflate(R.layout.tmpl_button, llDetailSection2, false);
            llDetailSection2.addView(button2);
            item = new MaterialItem(button2, MaterialViewType.BUTTON_SECONDARY, this.dataStore.getLocalizedString("_Add_To_My_Playlist_"), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onclick ADD TO PLAYLIST");
                    // Only the "playlists" container is loaded; the add-to-playlist screen opens
                    // with this asset only if that load succeeds.
                    ArrayList<String> containers = new ArrayList<String>() {{
                        add("playlists");
                    }};
                    AccountMgr.getInstance().loadContainers(containers, new AccountMgr.OnTaskCompleted() {
                        @Override
                        public void onTaskCompleted(boolean success) {
                            if (success)
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.ADD_TO_MY_PLAYLIST, asset, false);
                        }
                    });
                }
            });
            Helper.setupMaterialItem(getActivity(), item);
            LinearLayout llDetailSection3 = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, right, false);
            right.addView(llDetailSection3);
            View button3 = inflater.inflate(R.layout.tmpl_button, llDetailSection3, false);
            llDetailSection3.addView(button3);
            item = new MaterialItem(button3, MaterialViewType.BUTTON_SECONDARY, this.dataStore.getLocalizedString("_Add_To_My_Favorites_"), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onclick ADD TO FAVORITES");
                    AccountMgr.getInstance().addToContainer("favorites", asset.id, new AccountMgr.OnTaskCompleted() {
                        @Override
                        public void onTaskCompleted(boolean success) {
                            // The toast is shown only when the call succeeded and the fragment is
                            // still attached, because the callback can arrive after the user has
                            // left the screen.
                            if (success && getActivity() != null)
                                Toast.makeText(getActivity(), dataStore.getLocalizedString("_msg_add_to_favorites_success_"), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            Helper.setupMaterialItem(getActivity(), item);
        }

        if (!Helper.isNullOrEmpty(asset.summaryLong)) {
            // The bottom sections are inflated against the middle column for layout params but are
            // added to the bottom area.
            llDetailSection = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, middle, false);
            TextViewBody text = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, llDetailSection, false);
            text.setFontName(this.getActivity(), "MONTSERRAT_SEMI_BOLD");
            text.setText(this.dataStore.getLocalizedString("_storyline_"));
            llDetailSection.addView(text);
            TextView summaryText = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
            summaryText.setText(asset.summaryLong);
            llDetailSection.addView(summaryText);
            llBottom.addView(llDetailSection);
        }

        if (asset.rating != null) {
            LinearLayout llDetailSection0 = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, middle, false);
            TextViewBody text = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, llDetailSection0, false);
            text.setFontName(this.getActivity(), "MONTSERRAT_SEMI_BOLD");
            text.setText(this.dataStore.getLocalizedString("_parental_rating_"));
            llDetailSection0.addView(text);
            TextView parentalRatingText = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
            // The rating section shows only the rating code.
            parentalRatingText.setText(asset.rating.code);
            llDetailSection0.addView(parentalRatingText);
            llBottom.addView(llDetailSection0);
        }

        if (!Helper.isNullOrEmpty(asset.advisories)) {
            LinearLayout llDetailSection0 = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, middle, false);
            TextViewBody text = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, llDetailSection0, false);
            text.setFontName(this.getActivity(), "MONTSERRAT_SEMI_BOLD");
            text.setText(this.dataStore.getLocalizedString("_advisories_"));
            llDetailSection0.addView(text);

            for (Advisory advisory : asset.advisories) {
                TextView advisoryText = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
                // Each advisory is shown as "(code) name".
                advisoryText.setText("(" + advisory.code + ") " + advisory.name);
                llDetailSection0.addView(advisoryText);
            }
            llBottom.addView(llDetailSection0);
        }

        if (!Helper.isNullOrEmpty(asset.related)) {
            LinearLayout lyRelated = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, middle, false);
            TextViewBody text = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, lyRelated, false);
            text.setFontName(this.getActivity(), "MONTSERRAT_SEMI_BOLD");
            text.setText(this.dataStore.getLocalizedString("_more_like_this_"));
            lyRelated.addView(text);
            // Related assets are shown as a poster grid under the localized "more like this"
            // header.
            cpf.addPosterGrid(lyRelated, asset.related, 0);
            llBottom.addView(lyRelated);
        }

        // The click lock is released once building is complete. init() runs last because it needs
        // the column and poster fields assigned above, and the analytics screen name is
        // "type:name".
        ScreenMgr.getInstance().clearClickInProgress();
        init();
        Helper.setAnalyticsScreen(getActivity(), asset.type + ":" + asset.name);
    }
}
