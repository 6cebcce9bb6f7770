/*
 * Builds a detail screen for one scheduled TV program, taking the promo asset, its EPG event and
 * the trailer asset from DataStore in onViewCreated. Titles, airing time, summaries, video buttons
 * and, when the asset has no entitlements, pay-plan lists go into the left column and into a
 * bottom section, which is llBottom in portrait and the right column in landscape. pause() builds
 * the recording and reminder buttons from the event's action strings. Their handlers call
 * AccountMgr, swap the strings on success and call pause() again to redraw. init() runs last and
 * sizes the columns.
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
import android.widget.TextView;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.customViews.TextViewBodyTitle;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.AssetEPGEvent;
import tv.galderel.vod.data.models.api.PayPlan;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.DateUtils;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class TVProgramFr extends BaseFragment {

    private static final String TAG = TVProgramFr.class.getSimpleName();

    private DataStore dataStore;

    private Asset mAsset;

    /**
     * EPG event of the promo asset. Its actions list decides which recording and reminder buttons
     * pause() shows, and the click handlers change that list after a successful request.
     */
    private AssetEPGEvent epgEvent;

    /**
     * Trailer asset from DataStore. It supplies the second title line, both summaries, the id and
     * slug of the share link, and the analytics name.
     */
    private Asset program;

    private LinearLayout container;

    private LinearLayout centerSection;
    private LinearLayout centerLeft;
    private LinearLayout centerRight;
    /**
     * Assigned the left column in both orientations. Titles and the airing time are added here.
     */
    private LinearLayout leftSection;
    /**
     * llBottom in portrait, the right column in landscape. Video, pay-plan, recording, reminder
     * and share sections are all added here.
     */
    private LinearLayout bottomSection;

    /**
     * Created once in onViewCreated. pause() adds its button to this section.
     */
    private LinearLayout recordingSection;
    /**
     * Current recording button, kept so the next pause() call can remove it before adding a new
     * one.
     */
    private View recordingButton;
    private LinearLayout reminderSection;
    /**
     * Current reminder button, kept for the same remove-then-add step in pause().
     */
    private View reminderButton;

    /**
     * Takes no arguments because every value the screen shows is read from DataStore when the view
     * is created.
     */
    public static TVProgramFr newInstance() {
        TVProgramFr fragment = new TVProgramFr();
        fragment.markReady();
        return fragment;
    }

    @Override
    public void init() {
        Log.d(TAG, "constructLayout");

        // Column widths come from the screen width less the stdPadding4X dimension on both sides.
        // Adding 0.5 before floor rounds the pixel value to the nearest integer, so 39.6 becomes
        // 40.
        if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            // Width of the center columns: screen width minus horizontal padding
            int padding = (int) Math.floor(getActivity().getResources().getDimension(R.dimen.stdPadding4X) + 0.5);
            // Example: a 1080 px screen with 40 px padding gives width 1000. Portrait gives the
            // left column all 1000 px, and landscape splits it 600 and 400.
            int width = DisplayMgr.getInstance().getScreenWidth() - (padding * 2);
            double leftWidth = width * 1.0;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) leftWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            centerLeft.setLayoutParams(lp);

            // In portrait the left column already fills the width, and the buttons go to llBottom,
            // so the right column is hidden.
            centerRight.setVisibility(View.GONE);
        } else {
            // Width of the center columns: screen width minus horizontal padding
            int padding = (int) Math.floor(getActivity().getResources().getDimension(R.dimen.stdPadding4X) + 0.5);
            int width = DisplayMgr.getInstance().getScreenWidth() - (padding * 2);
            double leftWidth = width * 0.6;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) leftWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            centerLeft.setLayoutParams(lp);

            // Shown in landscape because onViewCreated makes this column the bottom section that
            // holds the buttons.
            centerRight.setVisibility(View.VISIBLE);
            double rightWidth = width * 0.4;
            lp = new LinearLayout.LayoutParams((int) rightWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            centerRight.setLayoutParams(lp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // Cached here so onViewCreated and pause() can read assets and localized strings from it.
        dataStore = DataStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");

        View v = inflater.inflate(R.layout.layout_program_details, container, false);

        Helper.setBackgroundDefault(v);

        this.container = v.findViewById(R.id.llContainer);
        // With splitting off, touches are not split across children, so two buttons in the
        // container cannot be pressed at the same time.
        this.container.setMotionEventSplittingEnabled(false);

        return v;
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
        // Resets ScreenMgr's click-in-progress state each time the screen comes back to the front.
        ScreenMgr.getInstance().clearClickInProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        // The promo asset must carry an epgEvent, and the trailer asset must be present. Both are
        // read without null checks here and in pause().
        this.mAsset = dataStore.getPromoAsset();
        this.epgEvent = this.mAsset.epgEvent;
        this.program = dataStore.getTrailerAsset();

        String title = dataStore.getLocalizedString("_Program_").toUpperCase();
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[] {Menu.Icon.IC_BACK});

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ComponentFactory componentFactory = ComponentFactory.getInstance();

        LinearLayout llTop = view.findViewById(R.id.llTop);

        this.centerSection = view.findViewById(R.id.llCenter);
        this.centerLeft = view.findViewById(R.id.llCenterLeft);
        this.centerRight = view.findViewById(R.id.llCenterRight);

        LinearLayout llBottom = view.findViewById(R.id.llBottom);

        // Only bottomSection depends on orientation. This matches init(), which shows the right
        // column only in landscape.
        if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            this.leftSection = view.findViewById(R.id.llCenterLeft);
            this.bottomSection = view.findViewById(R.id.llBottom);
        } else {
            this.leftSection = view.findViewById(R.id.llCenterLeft);
            this.bottomSection = view.findViewById(R.id.llCenterRight);
        }

        // Templates are inflated with a parent only to get its layout params (attach is false),
        // then added explicitly.
        LinearLayout detaillayout = (LinearLayout) inflater.inflate(R.layout.tmpl_text_body_title, this.leftSection, false);
        // The first title line drops the template's padding, while the trailer title line below
        // keeps it.
        detaillayout.setPadding(0, 0, 0, 0);
        TextViewBodyTitle textViewBodyTitle = detaillayout.findViewById(R.id.txtBodyTitle);
        textViewBodyTitle.setText(this.mAsset.name);
        this.leftSection.addView(detaillayout);

        LinearLayout detaillayout1 = (LinearLayout) inflater.inflate(R.layout.tmpl_text_body_title, this.leftSection, false);
        TextViewBodyTitle textViewBodyTitle1 = detaillayout1.findViewById(R.id.txtBodyTitle);
        textViewBodyTitle1.setText(this.program.title);
        textViewBodyTitle1.setFontName(getActivity(),"MONTSERRAT_LIGHT");
        this.leftSection.addView(detaillayout1);

        TextViewBody textViewBody = (TextViewBody)inflater.inflate(R.layout.tmpl_text_body, this.leftSection, false);
        textViewBody.setFontName(getActivity(),"MONTSERRAT_SEMI_BOLD");
        // The start is formatted as date, weekday and time, and the end as time only. The second
        // pattern begins with ". ", so the text reads start time then end time.
        String datetime = DateUtils.formatDate(this.epgEvent.startDate, "dd.MM.yyyy . EEEE . HH.mm") + DateUtils.formatDate(this.epgEvent.endDate, ". HH.mm");
        // When the event has a recording, its status id selects a localized key. For example,
        // statusId 3 gives "_recording_status_3_", whose text is added in brackets.
        if (!Helper.isNullOrEmpty(this.epgEvent.recording)) {
            datetime = datetime + " (" + dataStore.getLocalizedString("_recording_status_" + this.epgEvent.recording.statusId + "_") + ")";
        }
        textViewBody.setText(datetime);
        this.leftSection.addView(textViewBody);

        // The short summary is added to llBottom in both orientations, not to bottomSection, so in
        // landscape it stays outside the right column.
        if (!Helper.isNullOrEmpty(this.program.summaryShort)) {
            LinearLayout assetDetailLayout = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, this.leftSection, false);
            TextView tvAssetDesc = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
            tvAssetDesc.setText(this.program.summaryShort);
            assetDetailLayout.addView(tvAssetDesc);

            llBottom.addView(assetDetailLayout);
        }

        // Add asset video buttons
        componentFactory.addVideoButtons(this.bottomSection, this.mAsset);

        // Purchase options are built only when the promo asset has no entitlements.
        if (Helper.isNullOrEmpty(this.mAsset.entitlements)) {
            if (!Helper.isNullOrEmpty(this.mAsset.payPlans)) {
                Log.d(TAG, "mAsset.payPlans size: " + this.mAsset.payPlans.size());
                LinearLayout productDetailLayout = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, this.bottomSection, false);
                this.bottomSection.addView(productDetailLayout);

                // Direct plans get the promo asset's id, while package plans below get their own
                // package's id. Each listed plan therefore carries the id of the asset that offers
                // it.
                for (int i = 0; i < this.mAsset.payPlans.size(); i++) {
                    this.mAsset.payPlans.get(i).setAssetId(this.mAsset.id);
                }

                componentFactory.addPayPlanList(productDetailLayout, this.mAsset.payPlans);
            }

            ArrayList<Asset> packages = this.mAsset.packages;
            if (!Helper.isNullOrEmpty(packages)) {
                // The section is added before any plans are collected, so it stays in the layout
                // even when no package has plans.
                LinearLayout productDetailLayout = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, this.bottomSection, false);
                this.bottomSection.addView(productDetailLayout);

                ArrayList<PayPlan> payPlans = new ArrayList<>();
                // Plans from every package are merged into one list. Two packages with two plans
                // and one plan give three entries.
                for (Asset asset : packages) {
                    ArrayList<PayPlan> assetPayPlans = asset.payPlans;
                    for (PayPlan payplan : assetPayPlans) {
                        payplan.setAssetId(asset.id);
                        payPlans.add(payplan);
                    }
                }
                if (payPlans.size() > 0) {
                    componentFactory.addPayPlanList(productDetailLayout, payPlans);
                }
            }
        }

        // Add recording buttons
        this.recordingSection = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, this.bottomSection, false);
        this.bottomSection.addView(this.recordingSection);

        // Add reminder buttons
        this.reminderSection = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, this.bottomSection, false);
        this.bottomSection.addView(this.reminderSection);

        // First build of the recording and reminder buttons. Later rebuilds come from the click
        // handlers.
        pause();

        // Add share button
        LinearLayout shareSection = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, this.bottomSection, false);
        this.bottomSection.addView(shareSection);

        View v = inflater.inflate(R.layout.tmpl_button, shareSection, false);
        shareSection.addView(v);

        MaterialItem shareButton = new MaterialItem(v, MaterialViewType.BUTTON_SECONDARY, dataStore.getLocalizedString("_Share_"), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onclick SHARE");
                // Example: program id 42 with slug "news" gives the base URL, then the language,
                // then "/search/42/news".
                String shareUrl = DeodApiClient.getBaseUrl() + DeodApiClient.getLanguage() + "/search/" + TVProgramFr.this.program.id + "/" + TVProgramFr.this.program.slug;
                Helper.shareText(getActivity(), shareUrl);
            }
        });
        Helper.setupMaterialItem(getActivity(), shareButton);

        // The long summary gets a localized synopsis heading and is added to llBottom after the
        // short summary.
        if (!Helper.isNullOrEmpty(this.program.summaryLong)) {
            LinearLayout assetDetailLayout = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, this.leftSection, false);

            TextViewBody synopsisTitle = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, assetDetailLayout, false);
            synopsisTitle.setFontName(getActivity(),"MONTSERRAT_SEMI_BOLD");
            synopsisTitle.setText(dataStore.getLocalizedString("_synopsis_"));
            assetDetailLayout.addView(synopsisTitle);

            TextView tvAssetDesc = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
            tvAssetDesc.setText(this.program.summaryLong);
            assetDetailLayout.addView(tvAssetDesc);

            llBottom.addView(assetDetailLayout);
        }

        ScreenMgr.getInstance().clearClickInProgress();

        // Must run after the column views are found above, because init() sets layout params on
        // centerLeft and centerRight.
        init();

        // The analytics name is the trailer asset's type and name joined by a colon.
        String title1 = this.program.type + ":" + this.program.name;
        Helper.setAnalyticsScreen(getActivity(), title1);
    }

    /**
     * Rebuilds both buttons from epgEvent.actions. Any old button is removed first, so repeated
     * calls leave at most one button per section. A section gets no button when neither of its two
     * actions is present.
     */
    @Override
    public void pause() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (this.recordingButton != null) {
            this.recordingSection.removeView(this.recordingButton);
        }

        // If both actions are present, the add variant decides the label and the click behaviour.
        boolean showSetRecording = this.epgEvent.actions.contains("add-recording");
        boolean showRemoveRecording = this.epgEvent.actions.contains("remove-recording");
        if (showSetRecording || showRemoveRecording) {
            this.recordingButton = inflater.inflate(R.layout.tmpl_button, this.recordingSection, false);
            this.recordingSection.addView(this.recordingButton);

            String text = dataStore.getLocalizedString(showSetRecording ? "_Add_Recording_" : "_Remove_Recording_");
            // The listener keeps the showSetRecording value from the time it was built. After a
            // success, the new pause() call makes a fresh button that reads the updated actions.
            MaterialItem favoriteButton = new MaterialItem(this.recordingButton, MaterialViewType.BUTTON_SECONDARY, text, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showSetRecording) {
                        Log.d(TAG, "Clicked to Set Recording");
                        AccountMgr.getInstance().setRecording(epgEvent.id, new AccountMgr.OnTaskCompleted() {
                            @Override
                            public void onTaskCompleted(boolean success) {
                                if (success) {
                                    // The actions are swapped before the activity check, so the
                                    // event keeps its new state even if the screen is gone when
                                    // the answer arrives.
                                    epgEvent.actions.remove("add-recording");
                                    epgEvent.actions.add("remove-recording");

                                    // The screen may have been left before the answer came
                                    if (getActivity() == null) return;
                                    pause();
                                    // Looks up the recordings screen by its tag. If it exists,
                                    // show() is called on it and the recordings are fetched again.
                                    BaseFragment recordingFragment = (BaseFragment) TVProgramFr.this.getActivity().getSupportFragmentManager().findFragmentByTag("tv.galderel.vod.fragments.menu.myAccount.myLibrary.MyRecordingsFr");
                                    if (recordingFragment != null) {
                                        recordingFragment.show();

                                        // Results of this fetch replace the recordings (kept as the
                                        // watchlist assets) and the metadata in DataStore; errors
                                        // are ignored.
                                        DeodApiClient.getApi()
                                                .getRecordings()
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<ApiResponse>() {
                                                    @Override
                                                    public void onCompleted() {
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                    }

                                                    @Override
                                                    public void onNext(ApiResponse response) {
                                                        // Fill recordings list
                                                        DataStore.getInstance().setWatchlistAssets((ArrayList<Asset>) response.result);

                                                        // Set meta data
                                                        DataStore.getInstance().setMetaData(response.metaData);
                                                    }
                                                });

                                    }
                                }
                            }
                        });
                        // Returning here stops the remove-recording path below from also running
                        // after an add request.
                        return;
                    }
                    Log.d(TAG, "Clicked to Remove Recording");
                    // Mirrors the add path: on success remove-recording becomes add-recording, the
                    // buttons are rebuilt, and the recordings screen, if present, is shown and
                    // refreshed.
                    AccountMgr.getInstance().deleteRecording(epgEvent.id, new AccountMgr.OnTaskCompleted() {
                        @Override
                        public void onTaskCompleted(boolean success) {
                            if (success) {
                                epgEvent.actions.remove("remove-recording");
                                epgEvent.actions.add("add-recording");

                                // Same guard as the add path: the actions stay updated, but all UI
                                // work is skipped once the fragment has no activity.
                                if (getActivity() == null) return;
                                pause();
                                BaseFragment recordingFragment = (BaseFragment) TVProgramFr.this.getActivity().getSupportFragmentManager().findFragmentByTag("tv.galderel.vod.fragments.menu.myAccount.myLibrary.MyRecordingsFr");
                                if (recordingFragment != null) {
                                    recordingFragment.show();

                                    DeodApiClient.getApi()
                                            .getRecordings()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<ApiResponse>() {
                                                @Override
                                                public void onCompleted() {
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                }

                                                @Override
                                                public void onNext(ApiResponse response) {
                                                    // Fill recordings list
                                                    DataStore.getInstance().setWatchlistAssets((ArrayList<Asset>) response.result);

                                                    // Set meta data
                                                    DataStore.getInstance().setMetaData(response.metaData);
                                                }
                                            });
                                }
                            }
                        }
                    });
                }
            });
            // A 2 dp bottom padding, converted to pixels, is set only when the section shows a
            // button.
            int padding = (int) DisplayMgr.dpToPx(2, getActivity());
            recordingSection.setPadding(0, 0, 0, padding);

            Helper.setupMaterialItem(getActivity(), favoriteButton);
        }

        if (this.reminderButton != null) {
            this.reminderSection.removeView(this.reminderButton);
        }

        // Same rules as recordings: no button without either action, and the add variant wins when
        // both are present.
        boolean showSetReminder = this.epgEvent.actions.contains("add-reminder");
        boolean showRemoveReminder = this.epgEvent.actions.contains("remove-reminder");
        if (showSetReminder || showRemoveReminder) {
            this.reminderButton = inflater.inflate(R.layout.tmpl_button, this.reminderSection, false);
            this.reminderSection.addView(this.reminderButton);

            String text = dataStore.getLocalizedString(showSetReminder ? "_Set_Reminder_" : "_Remove_Reminder_");
            MaterialItem favoriteButton = new MaterialItem(this.reminderButton, MaterialViewType.BUTTON_SECONDARY, text, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Follows the same swap-and-rebuild pattern as recordings, but no other screen
                    // is refreshed.
                    if (showSetReminder) {
                        Log.d(TAG, "Clicked to Set Reminder");
                        AccountMgr.getInstance().setReminder(epgEvent.id, new AccountMgr.OnTaskCompleted() {
                            @Override
                            public void onTaskCompleted(boolean success) {
                                if (success) {
                                    epgEvent.actions.remove("add-reminder");
                                    epgEvent.actions.add("remove-reminder");

                                    if (getActivity() == null) return;
                                    pause();
                                }
                            }
                        });
                    } else {
                        Log.d(TAG, "Clicked to Remove Reminder");
                        AccountMgr.getInstance().deleteReminder(epgEvent.id, new AccountMgr.OnTaskCompleted() {
                            @Override
                            public void onTaskCompleted(boolean success) {
                                if (success) {
                                    epgEvent.actions.remove("remove-reminder");
                                    epgEvent.actions.add("add-reminder");

                                    if (getActivity() == null) return;
                                    pause();
                                }
                            }
                        });
                    }
                }
            });
            // Same 2 dp bottom padding as the recording section, applied only when a reminder
            // button exists.
            int padding = (int) DisplayMgr.dpToPx(2, getActivity());
            reminderSection.setPadding(0, 0, 0, padding);

            Helper.setupMaterialItem(getActivity(), favoriteButton);
        }
    }
}
