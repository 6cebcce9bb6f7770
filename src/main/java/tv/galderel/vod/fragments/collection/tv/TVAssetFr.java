/*
 * Builds the detail screen for the promo asset held in the data store. onViewCreated fills a title
 * row, a summary, video buttons, subscription offers, a share button and, for logged-in users,
 * playlist and favorites buttons, then calls init to size the centre columns. The orientation read
 * from DisplayMgr decides where the right-hand content goes: into llBottom under the summary in
 * portrait, or into llCenterRight beside it in landscape. init depends on the column fields that
 * onViewCreated assigns, so it can only run after them. Both onResume and the end of onViewCreated
 * clear the ScreenMgr click guard so taps are accepted again.
 */
package tv.galderel.vod.fragments.collection.tv;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.customViews.TextViewBodyTitle;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.PayPlan;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class TVAssetFr extends BaseFragment {
    private static final String TAG = TVAssetFr.class.getSimpleName();
    private DataStore dataStore;
    private Asset asset;

    private LinearLayout llContainer;
    /**
     * llCenter, llCenterLeft and llCenterRight are looked up in onViewCreated, while llContainer
     * is set in onCreateView; init reads the two side columns.
     */
    private LinearLayout llCenter;
    private LinearLayout llCenterLeft;
    private LinearLayout llCenterRight;

    /**
     * Creates the fragment already marked ready; it takes no arguments because the asset is read
     * from the DataStore singleton in onViewCreated.
     */
    public static TVAssetFr newInstance() {
        TVAssetFr fr = new TVAssetFr();
        fr.markReady();

        return fr;
    }

    /**
     * Sizes the two centre columns from the screen width minus a stdPadding4X margin on each side.
     * Portrait gives the left column the whole width and hides the right one; landscape splits it
     * in half, e.g. a 1080 px screen with 32 px padding gives 1016 px, so 508 px per column. It
     * must run after onViewCreated has looked up llCenterLeft and llCenterRight, otherwise both
     * are still null.
     */
    @Override
    public void init() {
        Log.d(TAG, "constructLayout");

        if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            // Adding 0.5 before floor rounds the dimension to the nearest whole pixel, so 31.6
            // becomes 32 rather than being truncated to 31.
            int minPadding = (int) Math.floor(getActivity().getResources().getDimension(R.dimen.stdPadding4X) + 0.5);

            int width = DisplayMgr.getInstance().getScreenWidth() - minPadding * 2;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;;
            double weightCenterLeftPortrait = 1.0;
            LinearLayout.LayoutParams pcCenterLeft = new LinearLayout.LayoutParams((int) (width * weightCenterLeftPortrait), height);
            llCenterLeft.setLayoutParams(pcCenterLeft);
            // Hidden in portrait because the right-hand content is placed in llBottom instead.
            llCenterRight.setVisibility(View.GONE);
        } else {
            int minPadding = (int) Math.floor(getActivity().getResources().getDimension(R.dimen.stdPadding4X) + 0.5);

            int width = DisplayMgr.getInstance().getScreenWidth() - minPadding * 2;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;;
            double weightCenterLeftPortrait = 0.5;
            LinearLayout.LayoutParams pcCenterLeft = new LinearLayout.LayoutParams((int) (width * weightCenterLeftPortrait), height);
            llCenterLeft.setLayoutParams(pcCenterLeft);
            LinearLayout.LayoutParams pcCenterRight = new LinearLayout.LayoutParams((int) (width * weightCenterLeftPortrait), height);
            llCenterRight.setLayoutParams(pcCenterRight);
            // Set explicitly so the right column shows in landscape whatever its visibility was
            // before.
            llCenterRight.setVisibility(View.VISIBLE);
        }
    }

    /*********************************************** LIFE CYCLE *************************************************/

    /* called once the fragment is associated with its activity, where it will be rendered */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // Kept for the later lifecycle steps; onViewCreated reads the promo asset and localized
        // strings from it.
        dataStore = DataStore.getInstance();
    }

    /* called to create the content view for this Fragment */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.layout_show_details, container, false);
        Helper.setBackgroundDefault(view);

        llContainer = view.findViewById(R.id.llContainer);
        // Turning off motion event splitting keeps a touch from being divided among several
        // children at once.
        llContainer.setMotionEventSplittingEnabled(false);

        return view;
    }

    /* called once the fragment has been detached from its activity. */
    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Releases the ScreenMgr click guard when the screen returns to the foreground, so buttons
        // that check it respond again.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    /* called immediately after onCreateView()
     * this is where you can do the initialization of the UI, for example, restore saved data like Active Tab  */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        // The promo asset must already be set in the data store; its id is used right away, so a
        // null asset fails here.
        asset = dataStore.getPromoAsset();
        dataStore.setOrderType(asset.id);

        Helper.setupToolbar(getActivity(), view, "", new Menu.Icon[]{Menu.Icon.IC_BACK});
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ComponentFactory factory = ComponentFactory.getInstance();

        LinearLayout llTop = view.findViewById(R.id.llTop);
        llCenter = view.findViewById(R.id.llCenter);
        llCenterLeft = view.findViewById(R.id.llCenterLeft);
        llCenterRight =view.findViewById(R.id.llCenterRight);
        LinearLayout llBottom = view.findViewById(R.id.llBottom);

        LinearLayout lLetf;
        LinearLayout lRight;
        // lLetf and lRight pick the targets for left and right content; left is llCenterLeft in
        // both cases, while right content drops below the columns in portrait.
        if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            lLetf = view.findViewById(R.id.llCenterLeft);
            lRight = view.findViewById(R.id.llBottom);
        } else {
            lLetf = view.findViewById(R.id.llCenterLeft);
            lRight = view.findViewById(R.id.llCenterRight);
        }

        /* Show name */
        LinearLayout llBodyTitle = (LinearLayout)inflater.inflate(R.layout.tmpl_text_body_title, llTop, false);
        TextViewBodyTitle txtBodyTitle = llBodyTitle.findViewById(R.id.txtBodyTitle);
        txtBodyTitle.setText(asset.name);
        llTop.addView(llBodyTitle);

        /* left */

        /* Show summary */
        if (!Helper.isNullOrEmpty(asset.summaryShort)) {
            LinearLayout llAssetsDetail = (LinearLayout)inflater.inflate(R.layout.tmpl_asset_detail, lLetf, false);
            TextViewBody textView = (TextViewBody)inflater.inflate(R.layout.tmpl_text_body, lLetf, false);
            textView.setText(asset.summaryShort);
            llAssetsDetail.addView(textView);
            // Added to llCenterLeft directly, which is the same view as lLetf in either
            // orientation.
            llCenterLeft.addView(llAssetsDetail);
        }

        /* Add video buttons */
        factory.addVideoButtons(lRight, asset);

        /* Show pay plans */
        TextViewBodyTitle txtTitle = null;
        // Offers are listed only when the asset carries no entitlements; with any entitlement the
        // whole block is skipped and the share button follows the video buttons.
        if (Helper.isNullOrEmpty(asset.entitlements)) {
            /* asset has pay plans or packages - list them */
            if (!Helper.isNullOrEmpty(asset.payPlans) || !Helper.isNullOrEmpty(asset.packages)) {
                llBodyTitle = (LinearLayout)inflater.inflate(R.layout.tmpl_text_body_title, lRight, false);
                int padding = (int) Math.floor(getActivity().getResources().getDimension(R.dimen.stdPadding4X) + 0.5);
                // Top padding separates the heading from the video buttons above it.
                llBodyTitle.setPadding(0, padding, 0, 0);
                txtTitle = llBodyTitle.findViewById(R.id.txtBodyTitle);
                txtTitle.setText(dataStore.getLocalizedString("_Subscribe_Now_"));
                txtTitle.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
                lRight.addView(llBodyTitle);
            }

            /* asset has payPlans */
            if (!Helper.isNullOrEmpty(asset.payPlans)) {
                Log.d(TAG, "mAsset.payPlans size: " + asset.payPlans.size());
                LinearLayout llSection = (LinearLayout)inflater.inflate(R.layout.tmpl_detail_section, lRight, false);
                lRight.addView(llSection);
                // Each plan is tagged with this asset's id before the list is handed to the
                // factory, so each plan records which asset it belongs to.
                for (int i = 0; i < asset.payPlans.size(); i++) {
                    PayPlan payPlan = asset.payPlans.get(i);
                    payPlan.setAssetId(asset.id);
                }
                factory.addPayPlanList(llSection, asset.payPlans);
            }

            /* asset has package */
            ArrayList<Asset> packages = asset.packages;
            if (!Helper.isNullOrEmpty(packages)) {
                LinearLayout llSection = (LinearLayout)inflater.inflate(R.layout.tmpl_detail_section, lRight, false);
                lRight.addView(llSection);

                // Plans from every package are flattened into one list, each tagged with its own
                // package's id rather than the shown asset's; for two packages with 2 and 1 plans
                // the list holds 3 entries.
                ArrayList<PayPlan> sectionPayPlans = new ArrayList<>();
                for (int i = 0; i < packages.size(); i++) {
                    Asset assetPackage = packages.get(i);
                    for (int j = 0; j < assetPackage.payPlans.size(); j++) {
                        PayPlan payPlan = assetPackage.payPlans.get(j);
                        payPlan.setAssetId(assetPackage.id);
                        sectionPayPlans.add(payPlan);
                    }
                }
                // The factory is called only when at least one package had plans; otherwise the
                // section added above stays empty.
                if (sectionPayPlans.size() > 0) {
                    factory.addPayPlanList(llSection, sectionPayPlans);
                }
            }
        }

        /* Share */
        LinearLayout llSection = (LinearLayout)inflater.inflate(R.layout.tmpl_detail_section, lRight, false);
        lRight.addView(llSection);
        View mBtnShare = inflater.inflate(R.layout.tmpl_button, llSection, false);
        llSection.addView(mBtnShare);
        MaterialItem mMIShare = new MaterialItem(mBtnShare, MaterialViewType.BUTTON_SECONDARY, dataStore.getLocalizedString("_Share_"), false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onclick SHARE");
                // The link is built from the API base URL and language, then /search/, the asset
                // id and its slug, in that order.
                String url = DeodApiClient.getBaseUrl() + DeodApiClient.getLanguage() + "/search/" + asset.id + "/" + asset.slug;
                Helper.shareText(getActivity(), url);
            }
        });
        Helper.setupMaterialItem(getActivity(), mMIShare);

        /* registered users section */
        if (AuthMgr.isLoggedIn()) {
            /* Add to my playlist */
            llSection = (LinearLayout)inflater.inflate(R.layout.tmpl_detail_section, lRight, false);
            // This and the favorites button below are built only for a logged-in user, after the
            // share button.
            lRight.addView(llSection);
            View mBtnPlaylist = inflater.inflate(R.layout.tmpl_button, llSection, false);
            llSection.addView(mBtnPlaylist);
            MaterialItem mMIPlaylist = new MaterialItem(mBtnPlaylist, MaterialViewType.BUTTON_SECONDARY, dataStore.getLocalizedString("_Add_To_My_Playlist_"), false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "onclick ADD TO PLAYLIST");
                    ArrayList<String> containers = new ArrayList<String>() {{ add("playlists"); }};
                    // The playlists container is loaded first, and the add-to-playlist screen
                    // opens with this asset only when that load succeeds; a failed load shows
                    // nothing.
                    AccountMgr.getInstance().loadContainers(containers, new AccountMgr.OnTaskCompleted() {
                        @Override
                        public void onTaskCompleted(boolean success) {
                            if (success) {
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.ADD_TO_MY_PLAYLIST, asset, false);
                            }
                        }
                    });
                }
            });
            Helper.setupMaterialItem(getActivity(), mMIPlaylist);

            /* Add to my favorite */
            llSection = (LinearLayout)inflater.inflate(R.layout.tmpl_detail_section, lRight, false);
            lRight.addView(llSection);
            View mBtnFavorites = inflater.inflate(R.layout.tmpl_button, llSection, false);
            llSection.addView(mBtnFavorites);
            MaterialItem mMIFavorites = new MaterialItem(mBtnFavorites, MaterialViewType.BUTTON_SECONDARY, dataStore.getLocalizedString("_Add_To_My_Favorites_"), false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "onclick ADD TO FAVORITES");
                    AccountMgr.getInstance().addToContainer("favorites", asset.id, new AccountMgr.OnTaskCompleted() {
                        @Override
                        public void onTaskCompleted(boolean success) {
                            // The activity check keeps the toast from being made after the
                            // fragment has been detached while the request was pending.
                            if (success && getActivity() != null) {
                                Toast.makeText(getActivity(), dataStore.getLocalizedString("_msg_add_to_favorites_success_"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
            Helper.setupMaterialItem(getActivity(), mMIFavorites);
        }

        // The click guard is cleared once the layout is built, then init sizes the columns now
        // that their fields are set.
        ScreenMgr.getInstance().clearClickInProgress();
        init();

        /* Analytics */
        Helper.setAnalyticsScreen(getActivity(), asset.type + ":" + asset.name);
    }
}
