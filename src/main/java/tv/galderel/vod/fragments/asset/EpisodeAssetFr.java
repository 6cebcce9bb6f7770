/*
 * Builds a detail screen for the asset held as the spotlight in DataStore, with poster, title, a
 * year and duration line, people grouped by role, genres, buttons for signing in or paying, video
 * buttons, share, playlist and favourites, and bottom sections such as storyline and ratings.
 * onViewCreated inflates and fills every section, then init sizes the three center columns for the
 * current orientation. For a signed-in user a Handler repeatedly runs updateDownloadStatus, which
 * relabels each video button with its download state and calls rebuildButtons when the
 * finished-download count no longer matches the buttons shown. onDestroyView removes the pending
 * poll, and onDetach sets the detached flag and drops the Handler so a queued run stops.
 */
package tv.galderel.vod.fragments.asset;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;

import java.util.ArrayList;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.DialogDownloadWatchOptions;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.customViews.TextViewBodyTitle;
import tv.galderel.vod.components.rvVideoButton.VideoButton;
import tv.galderel.vod.data.CollectionMgr;
import tv.galderel.vod.data.Common;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.DeodService;
import tv.galderel.vod.data.DeodServiceClient;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.api.Advisory;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Genre;
import tv.galderel.vod.data.models.api.Person;
import tv.galderel.vod.data.models.download.DownloadableVideoData;
import tv.galderel.vod.download.ScheduledDownload;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

/**
 * Shows one asset taken from DataStore rather than from arguments, so the spotlight asset must be
 * set before the view is created; download state is refreshed live only while the view exists and
 * the user is signed in.
 */
public class EpisodeAssetFr extends BaseFragment {

    private static final String TAG = EpisodeAssetFr.class.getSimpleName();

    /**
     * Singletons cached in onCreate, which runs before onCreateView and onViewCreated, so both are
     * available when the layout is built.
     */
    private DataStore dataStore;
    private ComponentFactory componentFactory;

    /**
     * Set in onViewCreated and read later by click listeners, updateDownloadStatus and
     * rebuildButtons, so it must stay the asset this screen was built for.
     */
    private Asset asset;
    private LinearLayout llContainer, llCenter, llCenterLeft, llCenterMiddle, llCenterRight;
    /**
     * Section that holds only the video buttons; rebuildButtons empties and refills this container
     * without touching the other sections.
     */
    private LinearLayout buttonContainer;
    /**
     * List returned by addVideoButtons; it is replaced on every rebuild, and updateDownloadStatus
     * reads the current list on each poll.
     */
    private ArrayList<VideoButton> buttons;
    /**
     * imgRightArrow and the three text views below are overwritten for each button inside the
     * updateDownloadStatus loop, so they only ever point at the button being handled.
     */
    private ImageView poster, imgRightArrow;
    private TextViewBody txtFirst, txtSecond, txtThird;
    private MaterialItem materialItem = null;

    /****************************************************************************************************************
     *	@Description : factory
     ****************************************************************************************************************/
    public static EpisodeAssetFr newInstance() {
        // Takes no arguments because the content comes from DataStore's spotlight asset when the
        // view is created.
        EpisodeAssetFr fragment = new EpisodeAssetFr();
        fragment.markReady();
        return fragment;
    }

    /****************************************************************************************************************
     *	@Description : lifecycle
     *	@input : -
     *	@return : -
     ****************************************************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        dataStore = DataStore.getInstance();
        componentFactory = ComponentFactory.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // Not attached to the container here; the fragment framework adds the returned root view
        // itself.
        View rootView = inflater.inflate(R.layout.layout_movie_details, container, false);

        Helper.setBackgroundDefault(rootView);
        llContainer = rootView.findViewById(R.id.llContainer);
        // With splitting off, touches on separate children are not delivered to them at once, so
        // two buttons in this container cannot be pressed together by different fingers.
        llContainer.setMotionEventSplittingEnabled(false);

        return rootView;
    }

    /**
     * Set in onDetach and checked first by pollRunnable, so a run that was already queued returns
     * without touching views or reposting itself.
     */
    private boolean detached = false;

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");
        // The flag is raised before the Handler is cleared, so any run that still executes returns
        // before reaching the null handler field.
        detached = true;
        handler.removeMessages(0);
        handler = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView");
        // Without this removal the poll would keep reposting after the view is gone and
        // updateDownloadStatus would keep working on released views until onDetach.
        handler.removeCallbacks(pollRunnable);
        super.onDestroyView();
    }

    /****************************************************************************************************************
     *	@Description : resume from background
     *	@input : -
     *	@return : -
     ****************************************************************************************************************/
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Also done at the end of onViewCreated; repeating it here resets the flag whenever the
        // fragment resumes.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    /****************************************************************************************************************
     *	@Description : construct layout here
     *	@input : -
     *	@return : -
     ****************************************************************************************************************/
    @Override
    public void onViewCreated(View view, Bundle savedInstancesState) {
        Log.d(TAG, "onViewCreated");

        // common
        asset = dataStore.getSpotlightAsset();
        // The spotlight asset read above must be non-null, since its id is dereferenced on the
        // next line and its fields are used throughout this method.
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        dataStore.setOrderType(asset.id);

        // Local variable that shadows the field; the calls below go through this local, while
        // rebuildButtons uses the field set in onCreate.
        ComponentFactory componentFactory = ComponentFactory.getInstance();

        // setup toolbar
        Helper.setupToolbar(getActivity(), view, "", Menu.Icon.IC_BACK);

        // get containers
        LinearLayout llTop = view.findViewById(R.id.llTop);
        llCenter = view.findViewById(R.id.llCenter);
        llCenterLeft = view.findViewById(R.id.llCenterLeft);
        llCenterMiddle = view.findViewById(R.id.llCenterMiddle);
        llCenterRight = view.findViewById(R.id.llCenterRight);
        LinearLayout llBottom = view.findViewById(R.id.llBottom);

        LinearLayout llPoster, llInfo, llButtons;
        // With orientation value 1 the poster sits in the right column, info in the left, and
        // buttons, like the bottom sections, go in llBottom; otherwise three columns hold poster,
        // info and buttons from left to right. init sizes the columns to match this choice.
        if (DisplayMgr.getInstance().getOrientation() == 1) {
            // setup UI
            llPoster = view.findViewById(R.id.llCenterRight);
            llInfo = view.findViewById(R.id.llCenterLeft);
            llButtons = view.findViewById(R.id.llBottom);

        } else {
            // setup UI
            llPoster = view.findViewById(R.id.llCenterLeft);
            llInfo = view.findViewById(R.id.llCenterMiddle);
            llButtons = view.findViewById(R.id.llCenterRight);
        }

        // poster image
        String stdUrl = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().posterImage, DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage);
        // The poster is inflated against its column for layout params; the fixed 1400 size set
        // next is temporary, because init replaces the poster's layout params with a width and
        // aspect-based height.
        poster = (ImageView) layoutInflater.inflate(R.layout.tmpl_poster, llPoster, false);
        llPoster.addView(poster);
        poster.getLayoutParams().width = 1400;
        poster.getLayoutParams().height = 1400;
        poster.setAdjustViewBounds(true);
        ImageLoader.loadImage(poster, stdUrl);

        // title
        LinearLayout llTitle = (LinearLayout) layoutInflater.inflate(R.layout.tmpl_text_body_title, llTop, false);
        TextViewBodyTitle txtTitle = llTitle.findViewById(R.id.txtBodyTitle);
        txtTitle.setText(asset.name);
        llTop.addView(llTitle);

        // details
        String details = "";
        // Year and duration are joined with " . " only when both are positive; duration is divided
        // by 60 with integer truncation, so year 2019 and duration 5430 give "2019 . 90" followed
        // by the localized minutes word. When both are zero no detail row is added.
        if (asset.year > 0) {
            details += "" + asset.year;
            if (asset.duration > 0) {
                details += " . ";
            }
        }
        if (asset.duration > 0) {
            details += (asset.duration / 60) + " " + dataStore.getLocalizedString("_min_");
        }

        if (!details.isEmpty()) {
            LinearLayout llDetail = (LinearLayout) layoutInflater.inflate(R.layout.tmpl_asset_detail, llInfo, false);
            // Inflated with no parent, so the template's own layout attributes are dropped and
            // llDetail supplies default params when the view is added.
            TextViewBody txtDetail = (TextViewBody) layoutInflater.inflate(R.layout.tmpl_text_body, null, false);
            txtDetail.setText(details);
            llDetail.addView(txtDetail);
            llInfo.addView(llDetail);
        }

        // persons
        if (!Helper.isNullOrEmpty(asset.persons)) {
            // Collects each distinct role once, in order of first appearance, so every role gets
            // exactly one section listing all people with that role.
            ArrayList<String> roles = new ArrayList<String>();
            for (Person person : asset.persons) {
                if (!roles.contains(person.role)) {
                    roles.add(person.role);
                }
            }

            for (String role : roles) {
                LinearLayout llDetail = (LinearLayout) layoutInflater.inflate(R.layout.tmpl_asset_detail, llInfo, false);
                TextViewBody txtLabel = (TextViewBody) layoutInflater.inflate(R.layout.tmpl_text_body, llDetail, false);
                txtLabel.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
                llDetail.addView(txtLabel);

                Log.d(TAG, "person.role: " + role);
                ArrayList<Person> persons = new ArrayList<Person>();
                persons.clear();
                for (Person person : asset.persons) {
                    if (person.role.contentEquals(role)) {
                        persons.add(person);
                    }
                }

                for (Person person : persons) {
                    TextViewBody txtName = (TextViewBody) layoutInflater.inflate(R.layout.tmpl_text_body, null, false);
                    txtName.setText(person.name);
                    llDetail.addView(txtName);
                }

                // The label key is built from the role and the count: role "director" with two
                // people gives "_directors_", with one person "_director_". The label is added
                // before the names but its text is set only after counting.
                txtLabel.setText(dataStore.getLocalizedString("_" + role + "" + ((persons.size() > 1) ? "s_" : "_")));
                llInfo.addView(llDetail);
            }
        }

        // genres
        if (!Helper.isNullOrEmpty(asset.genres)) {
            LinearLayout llDetail = (LinearLayout) layoutInflater.inflate(R.layout.tmpl_asset_detail, llInfo, false);
            TextViewBody txtLabel = (TextViewBody) layoutInflater.inflate(R.layout.tmpl_text_body, llDetail, false);
            txtLabel.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
            txtLabel.setText(dataStore.getLocalizedString("_genres_"));
            llDetail.addView(txtLabel);

            for (Genre genre : asset.genres) {
                TextViewBody txtName = (TextViewBody) layoutInflater.inflate(R.layout.tmpl_text_body, null, false);
                txtName.setText(genre.name);
                llDetail.addView(txtName);
            }

            llInfo.addView(llDetail);
        }

        // login
        if (!AuthMgr.isLoggedIn()) {
            LinearLayout llSection = (LinearLayout) layoutInflater.inflate(R.layout.tmpl_detail_section, llButtons, false);
            llButtons.addView(llSection);
            View button = layoutInflater.inflate(R.layout.tmpl_button, llSection, false);
            llSection.addView(button);
            MaterialItem  buttonLogin = new MaterialItem(button, MaterialViewType.BUTTON_ACCENT, dataStore.getLocalizedString("_Login_"), false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.LOGIN, null, false);
                }
            });
            Helper.setupMaterialItem(getActivity(), buttonLogin);
        }

        // Only signed-in users without entitlements see the subscribe or activate button and pay
        // plans; an entitled user skips this whole block.
        if (AuthMgr.isLoggedIn() && Helper.isNullOrEmpty(asset.entitlements)) { // rent or buy

            // A one-element array lets the anonymous click listener read a value decided after the
            // array's declaration, which a plain local could not do because it would not be
            // effectively final.
            final boolean[] showActivateNow = new boolean[1];
            showActivateNow[0] = false;

            if (!Helper.isNullOrEmpty(asset.packages)) {
                boolean shouldShowActivateNow = false;
                for (Asset pack: asset.packages) {
                    // Any package whose slug equals "eduvod" switches the button to Activate Now,
                    // which opens the asset URL; otherwise Subscribe Now selects the collection of
                    // all packages. Each package's slug is assumed non-null.
                    if ( pack.slug.equals("eduvod")) {
                        shouldShowActivateNow = true;
                        break;
                    }
                }

                showActivateNow[0] = shouldShowActivateNow;

            }

            if (!Helper.isNullOrEmpty(asset.packages)) {
                LinearLayout llSection = (LinearLayout) layoutInflater.inflate(R.layout.tmpl_detail_section, llButtons, false);
                llButtons.addView(llSection);
                View button = layoutInflater.inflate(R.layout.tmpl_button, llSection, false);
                llSection.addView(button);
                MaterialItem subscribeButtons = new MaterialItem(button, MaterialViewType.BUTTON_SECONDARY, dataStore.getLocalizedString(
                        showActivateNow[0]? "_Activate_Now_" : "_Subscribe_Now_"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "onclick Subscribe !!");

                        if (showActivateNow[0]) {
                            CollectionMgr.getInstance().openAssetUrl(asset.id);
                        } else {
                            CollectionMgr.getInstance().selectCollection(dataStore.findAllPackagesCollection());
                        }
                    }
                });

                Helper.setupMaterialItem(getActivity(), subscribeButtons);
            }



            // pay plans
            if (!Helper.isNullOrEmpty(asset.payPlans)) {
                LinearLayout llSection = (LinearLayout) layoutInflater.inflate(R.layout.tmpl_detail_section, llButtons, false);
                llButtons.addView(llSection);
                // Each pay plan is stamped with this asset's id before the list is handed to the
                // factory, changing the plan objects held by the asset in place.
                for (int i=0; i<asset.payPlans.size(); i++) asset.payPlans.get(i).setAssetId(asset.id);
                componentFactory.addPayPlanList(llSection, asset.payPlans);
            }
        }

        // buttons
        buttonContainer = (LinearLayout) layoutInflater.inflate(R.layout.tmpl_detail_section, llButtons, false);
        llButtons.addView(buttonContainer);
        buttons = componentFactory.addVideoButtons(buttonContainer, asset);

        // The first update runs at once so labels are correct on first draw; posting pollRunnable
        // then repeats the update on the Handler's looper every 500 ms until the view is destroyed
        // or the fragment detaches.
        if (AuthMgr.isLoggedIn()) {
            // check on downloads
            updateDownloadStatus();
            handler.post(pollRunnable);
        }

        // share
        LinearLayout llSection = (LinearLayout) layoutInflater.inflate(R.layout.tmpl_detail_section, llButtons, false);
        llButtons.addView(llSection);
        View button = layoutInflater.inflate(R.layout.tmpl_button, llSection, false);
        llSection.addView(button);
        MaterialItem share = new MaterialItem(button, MaterialViewType.BUTTON_SECONDARY, dataStore.getLocalizedString("_Share_"), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onclick SHARE");

                // The link is plain concatenation of base URL, language, "/search/", id, "/" and
                // slug, with no separator added between base URL and language; id 42, slug "abc"
                // and language "en" give base + "en/search/42/abc".
                String shareUrl = DeodApiClient.getBaseUrl() + DeodApiClient.getLanguage() + "/search/" + asset.id + "/" + asset.slug;
                Helper.shareText(getActivity(),shareUrl);

            }
        });
        Helper.setupMaterialItem(getActivity(), share);

        // myplaylist + myfavourites
        if (AuthMgr.isLoggedIn()) {
            // myplaylist
            llSection = (LinearLayout) layoutInflater.inflate(R.layout.tmpl_detail_section, llButtons, false);
            llButtons.addView(llSection);
            button = layoutInflater.inflate(R.layout.tmpl_button, llSection, false);
            llSection.addView(button);
            MaterialItem addToMyplaylist = new MaterialItem(button, MaterialViewType.BUTTON_SECONDARY, dataStore.getLocalizedString("_Add_To_My_Playlist_"), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onclick ADD TO PLAYLIST");
                    // The container list is built with an anonymous ArrayList subclass holding
                    // only "playlists"; the playlist screen opens with this asset only if loading
                    // succeeds.
                    AccountMgr.getInstance().loadContainers(new ArrayList<String>() {{
                        add("playlists");
                    }}, new AccountMgr.OnTaskCompleted() {
                        @Override
                        public void onTaskCompleted(boolean success) {
                            if (success) ScreenMgr.getInstance().navigate(ScreenMgr.Type.ADD_TO_MY_PLAYLIST, asset, false);
                        }
                    });
                }
            });
            Helper.setupMaterialItem(getActivity(), addToMyplaylist);

            // myfavourites
            llSection = (LinearLayout) layoutInflater.inflate(R.layout.tmpl_detail_section, llButtons, false);
            llButtons.addView(llSection);
            button = layoutInflater.inflate(R.layout.tmpl_button, llSection, false);
            llSection.addView(button);
            MaterialItem addToMyFavorites = new MaterialItem(button, MaterialViewType.BUTTON_SECONDARY, dataStore.getLocalizedString("_Add_To_My_Favorites_"), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onclick ADD TO FAVORITES");
                    AccountMgr.getInstance().addToContainer("favorites", asset.id, new AccountMgr.OnTaskCompleted() {
                        @Override
                        public void onTaskCompleted(boolean success) {
                            // The callback can arrive after the fragment has detached, so the
                            // toast is shown only while an activity is still attached.
                            if (success && getActivity() != null)
                                Toast.makeText(getActivity(), dataStore.getLocalizedString("_msg_add_to_favorites_success_"), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            Helper.setupMaterialItem(getActivity(), addToMyFavorites);
        }

        // storyline
        if (!Helper.isNullOrEmpty(asset.summaryLong)) {
            // This section and the three below are inflated against llInfo for layout params but
            // added to llBottom; with orientation value 1 llBottom also holds the buttons, so
            // these sections follow them.
            llSection = (LinearLayout) layoutInflater.inflate(R.layout.tmpl_asset_detail, llInfo, false);
            TextViewBody txtSub = (TextViewBody) layoutInflater.inflate(R.layout.tmpl_text_body, llSection, false);
            txtSub.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
            txtSub.setText(dataStore.getLocalizedString("_storyline_"));
            llSection.addView(txtSub);
            TextViewBody txtValue = (TextViewBody) layoutInflater.inflate(R.layout.tmpl_text_body, null, false);
            txtValue.setText(asset.summaryLong);
            llSection.addView(txtValue);
            llBottom.addView(llSection);
        }

        // parental rating
        if (asset.rating != null) {
            llSection = (LinearLayout) layoutInflater.inflate(R.layout.tmpl_asset_detail, llInfo, false);
            TextViewBody txtSub = (TextViewBody) layoutInflater.inflate(R.layout.tmpl_text_body, llSection, false);
            txtSub.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
            txtSub.setText(dataStore.getLocalizedString("_parental_rating_"));
            llSection.addView(txtSub);
            TextViewBody txtValue = (TextViewBody) layoutInflater.inflate(R.layout.tmpl_text_body, null, false);
            txtValue.setText(asset.rating.code);
            llSection.addView(txtValue);
            llBottom.addView(llSection);
        }

        // advisories
        if (!Helper.isNullOrEmpty(asset.advisories)) {
            llSection = (LinearLayout) layoutInflater.inflate(R.layout.tmpl_asset_detail, llInfo, false);
            TextViewBody txtSub = (TextViewBody) layoutInflater.inflate(R.layout.tmpl_text_body, llSection, false);
            txtSub.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
            txtSub.setText(dataStore.getLocalizedString("_advisories_"));
            llSection.addView(txtSub);

            for (Advisory advisory : asset.advisories) {
                TextViewBody txtValue = (TextViewBody) layoutInflater.inflate(R.layout.tmpl_text_body, null, false);
                // Each advisory is shown as its code in parentheses followed by its name.
                txtValue.setText("(" + advisory.code + ") " + advisory.name);
                llSection.addView(txtValue);
            }
            llBottom.addView(llSection);
        }

        // race results
        if (!Helper.isNullOrEmpty(asset.raceResults)) {
            llSection = (LinearLayout) layoutInflater.inflate(R.layout.tmpl_asset_detail, llInfo, false);
            TextViewBody txtSub = (TextViewBody) layoutInflater.inflate(R.layout.tmpl_text_body, llSection, false);
            txtSub.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
            txtSub.setText(dataStore.getLocalizedString("_race_results_"));
            llSection.addView(txtSub);
            componentFactory.addRaceResults(llSection, asset.raceResults, 0);
            llBottom.addView(llSection);
        }


        // Cleared after the whole layout is built so taps are accepted again once this screen is
        // ready.
        ScreenMgr.getInstance().clearClickInProgress();

        // UI config
        init();

        // The analytics screen name is the asset type and name joined with a colon.
        Helper.setAnalyticsScreen(getActivity(), asset.type + ":" + asset.name);
    }

    /****************************************************************************************************************
     *	@Description :  update UI
     *	@input : -
     *	@return : -
     ****************************************************************************************************************/
    @Override
    public void init() {
        Log.d(TAG, "constructLayout");

        // The margin is stdPadding4X rounded half up to whole pixels, removed once from each side.
        // With orientation value 1, a 1080 px screen and a 64 px margin give 952 px available, so
        // each column and the poster width are 476 px; the middle column is hidden.
        if (DisplayMgr.getInstance().getOrientation() == 1) {
            // margin
            int margin = (int) Math.floor(getActivity().getResources().getDimension(R.dimen.stdPadding4X) + 0.5);
            int availableWidth = DisplayMgr.getInstance().getScreenWidth() - 2 * margin;

            // hide middle empty
            llCenterMiddle.setVisibility(View.GONE);

            // left
            int width = (int) ((availableWidth) * 0.50);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            llCenterLeft.setLayoutParams(params);
            // The poster height is the column width divided by the poster aspect, so an aspect of
            // 2/3 gives 476 / 0.667 = 714 px. The left width is used even though the poster sits
            // in the right column here, which works because both columns are half the space.
            params = new LinearLayout.LayoutParams(width, (int) (((availableWidth) * 0.50) / DisplayMgr.getInstance().getCurrentDimension().posterImage.aspect));
            poster.setLayoutParams(params);

            // right
            params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            llCenterRight.setLayoutParams(params);

        } else {
            // margin
            int margin = (int) Math.floor(getActivity().getResources().getDimension(R.dimen.stdPadding4X) + 0.5);
            // Without orientation value 1, left and middle columns each take 30 percent and the
            // right column 40 percent. With 1792 px available that gives 537, 537 and 716 px after
            // truncation, leaving 2 px unassigned.
            int availableWidth = DisplayMgr.getInstance().getScreenWidth() - 2 * margin;

            // left
            int width = (int) ((availableWidth) * 0.30);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            llCenterLeft.setLayoutParams(params);
            params = new LinearLayout.LayoutParams(width, (int) (((availableWidth) * 0.30) / DisplayMgr.getInstance().getCurrentDimension().posterImage.aspect));
            poster.setLayoutParams(params);

            // middle
            llCenterMiddle.setVisibility(View.VISIBLE);
            params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            llCenterMiddle.setLayoutParams(params);

            // right
            params = new LinearLayout.LayoutParams((int) ((availableWidth) * 0.40), ViewGroup.LayoutParams.MATCH_PARENT);
            llCenterRight.setLayoutParams(params);
        }
    }

    /****************************************************************************************************************
     *	@Description : refresh watch options
     *	@input : -
     *	@return : -
     ****************************************************************************************************************/
    private void updateDownloadStatus() {
        DeodService deodService = DeodServiceClient.getInstance().getService();
        // True when any current button is of the cancel-or-remove download type, meaning the
        // buttons were built for content that already has a download.
        boolean isDeletable = false;

        for (VideoButton button : buttons) {
            if (button.getButtonType() == Common.ButtonType.BTN_DOWNLOAD_CANCEL_REMOVE) {
                isDeletable = true;
            }
        }

        for (VideoButton button : buttons) {
            // The shared fields are repointed at this button's views, so the labels set below
            // affect only the current button.
            materialItem = button.materialItem;
            txtFirst = materialItem.view.findViewById(R.id.txtFirst);
            txtSecond = materialItem.view.findViewById(R.id.txtSecond);
            txtThird = materialItem.view.findViewById(R.id.txtThird);
            imgRightArrow = materialItem.view.findViewById(R.id.imgRightArrow);

            // check if down is completed for user, rebuild button
            int size = deodService.countFinishedDownloads(AuthMgr.getUser(), asset.id);
            if (size > 0) {
                if (!isDeletable) {
                    rebuildButtons();
                    break;
                }

            } else {
                if (isDeletable) {
                    rebuildButtons();
                    break;
                }
            }

            // Get download corresponding to video
            if (button.getVideos().size() > 0) {

                HSSDownload download = null;
                ScheduledDownload scheduledDownload = null;
                AssetVideo video = null;
                // Stops at the first video that has a download or a scheduled download; when none
                // has either, both stay null and video is the last one checked.
                for (AssetVideo iteratedVideo : button.getVideos()) {
                    video = iteratedVideo;
                    download = deodService.findDownloadForVideo(AuthMgr.getUser(), iteratedVideo);
                    scheduledDownload = UserDataMgr.getInstance().findScheduledDownload(getActivity(), AuthMgr.getUser(), iteratedVideo);
                    if (download != null || scheduledDownload != null) {
                        break;
                    }
                }

                // download availability
                if (download != null) {
                    // The extra is read as DownloadableVideoData, so each download must carry that
                    // object with its asset and video filled in.
                    DownloadableVideoData downloadedVideoData = (DownloadableVideoData) download.getSerializableExtra();
                    Log.d(TAG, "downloadableVideoData.asset.name: " + downloadedVideoData.asset.name);
                    Log.d(TAG, "downloadableVideoData.assetVideo.videoRole: " + downloadedVideoData.assetVideo.videoRole);
                    // When the stored video role differs from the matched video's role, the break
                    // ends the loop over all buttons, so later buttons are not relabeled during
                    // this poll.
                    if (!downloadedVideoData.assetVideo.videoRole.contentEquals(video.videoRole)) {
                        break;
                    }

                    Log.d(TAG, "-----------------------------------------------------------");
                    Log.d(TAG, "asset.name: " + downloadedVideoData.asset.name);
                    Log.d(TAG, "assetVideo.videoRole: " + downloadedVideoData.assetVideo.videoRole);
                    Log.d(TAG, "assetVideo.streamUrl: " + downloadedVideoData.assetVideo.streamUrl);

                    Log.d(TAG, "-----------------------------------------------------------");
                    Log.d(TAG, "download.getStatus(): " + download.getStatus());
                    Log.d(TAG, "download.getState(): " + download.getState());
                    Log.d(TAG, "download.getPercentComplete(): " + download.getPercentComplete());
                    if (download.getError() != null) {
                        Log.d(TAG, "download.getError().type: " + download.getError().type);
                    }
                    Log.d(TAG, "-----------------------------------------------------------");
                    // An error outranks every state. After it come finished, running, waiting and
                    // paused downloads; any other state and status pair leaves this button's
                    // labels as they were.
                    if (download.getError() != null) {
                        txtSecond.setText(dataStore.getLocalizedString("_Failed_Download_"));
                        txtSecond.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
                        txtSecond.setVisibility(View.VISIBLE);
                        txtThird.setVisibility(View.GONE);
                        imgRightArrow.setVisibility(View.VISIBLE);

                    } else if (download.getState() == HSSDownloadState.DONE && download.getStatus() == HSSDownloadStatus.STATUS_FINISHED) {
                        txtSecond.setText(dataStore.getLocalizedString("_Downloaded_"));
                        txtSecond.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
                        txtSecond.setVisibility(View.VISIBLE);
                        txtThird.setText("0%");
                        txtThird.setVisibility(View.GONE);
                        imgRightArrow.setVisibility(View.VISIBLE);

                    } else if (download.getState() == HSSDownloadState.RUNNING && download.getStatus() == HSSDownloadStatus.STATUS_DOWNLOADING) {
                        txtSecond.setText(dataStore.getLocalizedString("_Downloading_"));
                        txtSecond.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
                        txtSecond.setVisibility(View.VISIBLE);
                        // The percentage is cast to int, so 42.9 is shown as "42%".
                        txtThird.setText((int) download.getPercentComplete() + "%");
                        txtThird.setVisibility(View.VISIBLE);
                        imgRightArrow.setVisibility(View.VISIBLE);

                        // The watch-options dialog is refreshed only when it exists, has option
                        // type 0, is not dismissed and the download is still active, so its
                        // buttons can follow a running download.
                        if (DialogDownloadWatchOptions.getInstance().getDialog() != null) {
                            if (DialogDownloadWatchOptions.getInstance().getOptionType() == 0 && !DialogDownloadWatchOptions.getInstance().isDismissed() && deodService.isDownloadActive(download)) {
                                // refresh (check if content not already downloaded)
                                DialogDownloadWatchOptions.getInstance().refreshButtons();
                            }
                        }

                    } else if (download.getState() == HSSDownloadState.WAITING && download.getStatus() == HSSDownloadStatus.STATUS_DOWNLOADING) {
                        txtSecond.setText(dataStore.getLocalizedString("_Waiting_"));
                        txtSecond.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
                        txtSecond.setVisibility(View.VISIBLE);
                        txtThird.setText((int) download.getPercentComplete() + "%");
                        txtThird.setVisibility(View.VISIBLE);
                        imgRightArrow.setVisibility(View.VISIBLE);

                    } else if (download.getState() == HSSDownloadState.PAUSED) {
                        txtSecond.setText(dataStore.getLocalizedString("_Paused_Download_"));
                        txtSecond.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
                        txtSecond.setVisibility(View.VISIBLE);
                        txtThird.setText((int) download.getPercentComplete() + "%");
                        txtThird.setVisibility(View.GONE);
                        imgRightArrow.setVisibility(View.VISIBLE);

                    }


                } else {
                    // A scheduled download that has not started yet is labeled as scheduled with
                    // its percent hidden.
                    if (scheduledDownload != null) {
                        txtSecond.setText(dataStore.getLocalizedString("_Scheduled_Download_"));
                        txtSecond.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
                        txtSecond.setVisibility(View.VISIBLE);
                        txtThird.setText((int) 0 + "%");
                        txtThird.setVisibility(View.GONE);
                        imgRightArrow.setVisibility(View.VISIBLE);
                    } else {
                        txtSecond.setText(dataStore.getLocalizedString("_Downloadable_"));
                        txtSecond.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
                        // This second color call overrides the one above it, so the Downloadable
                        // label is shown at 40 percent alpha of the text color.
                        txtSecond.setTextColor(Helper.withAlpha(UIConfigMgr.getInstance().getColors().textColor, 0.4f));
                        txtSecond.setVisibility(View.VISIBLE);
                        txtThird.setText((int) 0 + "%");
                        txtThird.setVisibility(View.GONE);
                        imgRightArrow.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /****************************************************************************************************************
     *	@Description : rebuild video buttons
     *	@input : -
     *	@return : -
     ****************************************************************************************************************/
    private void rebuildButtons() {
        // reset container
        buttonContainer.removeAllViews();
        // Uses the componentFactory field; the returned list replaces the old one, which the next
        // updateDownloadStatus call reads.
        buttons = componentFactory.addVideoButtons(buttonContainer, asset);
    }

    /****************************************************************************************************************
     *	@Description : poller to refresh status live
     *	@input : -
     *	@return : -
     ****************************************************************************************************************/
    private Handler handler = new Handler();
    /**
     * Reposts itself after every run, so it keeps polling until onDestroyView removes it or
     * detached is set; the Handler it uses is created with the fragment and bound to that thread's
     * looper.
     */
    private Runnable pollRunnable = new Runnable() {
        public void run() {
            // Returning here matters because onDetach sets handler to null, and reposting would
            // then throw.
            if (detached) return;

            updateDownloadStatus();
            // A 500 ms delay gives about two label refreshes per second while a download runs.
            handler.postDelayed(pollRunnable, 500);
        }
    };

}
