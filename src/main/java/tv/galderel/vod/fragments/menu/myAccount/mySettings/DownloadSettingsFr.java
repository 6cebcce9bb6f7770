/*
 * Shows and edits the download settings held in DataStore: a Wi-Fi-only switch, a
 * scheduled-download switch with daily start and end times, and a button that cancels all of the
 * user's downloads after confirmation. onCreateView keeps the root view and the button containers,
 * onViewCreated sets the toolbar and calls init, and init reads DownloadSettings once to fill
 * labels, switches and row visibility. Each switch change reads the settings again, updates one
 * flag, stores the result in DataStore and saves it through UserDataMgr; the Wi-Fi switch also
 * passes its new value to the download service. The two time rows open their own screens through
 * ScreenMgr, guarded by its click-in-progress flag.
 */
package tv.galderel.vod.fragments.menu.myAccount.mySettings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.customViews.TextViewLabel;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodServiceClient;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.download.DownloadSettings;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.UIColors;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Const;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class DownloadSettingsFr extends BaseFragment {

    private static final String TAG = DownloadSettingsFr.class.getSimpleName();

    /**
     * Kept from onCreateView because init finds every row through it, so init must not run before
     * the view exists.
     */
    private View rootView;
    private LinearLayout container;
    /**
     * Both containers start empty; init inflates a button template into the delete-all one.
     */
    private RelativeLayout saveButtonContainer;
    private RelativeLayout deleteAllButtonContainer;

    /**
     * The ON/OFF labels beside each switch; the switch listeners rewrite them, so they are
     * assigned before the listeners are attached.
     */
    private TextViewBody onlyOnWifiText;
    private TextViewBody schDownloadText;
    private SwitchButton onlyOnWifiSwitch;
    private SwitchButton schDownloadSwitch;

    private DataStore dataStore;


    public DownloadSettingsFr() {
        super();
    }

    public static DownloadSettingsFr newInstance() {
        return new DownloadSettingsFr();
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
        this.rootView = inflater.inflate(R.layout.layout_my_acc_download_settings, container, false);
        Helper.setBackgroundDefault(this.rootView);

        this.container = rootView.findViewById(R.id.llContainer);
        this.container.setMotionEventSplittingEnabled(false);

        this.saveButtonContainer = rootView.findViewById(R.id.rlSaveBtn);
        this.deleteAllButtonContainer = rootView.findViewById(R.id.rlDeleteAllDownloadsBtn);

        return this.rootView;
    }


    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");

        // The title is the name of the navigation link found by type nav, slug link and slug
        // download, upper-cased.
        String title = this.dataStore.findNameByTypeAndSlugs("nav", "link", "download").toUpperCase();
        Helper.setupToolbar(getActivity(), view, title, new Menu.Icon[]{Menu.Icon.IC_BACK});

        init();
    }

    /**
     * Builds the whole screen from the settings as they are at call time; each call adds another
     * delete button template to its container.
     */
    @Override
    public void init(){
        Log.d(TAG, "constructLayout");

        LayoutInflater inflatter = this.getActivity().getLayoutInflater();
        ComponentFactory.getInstance();
        UIColors uiColors = UIConfigMgr.getInstance().getColors();
        // Read once for the first state; the listeners read the settings again whenever they fire.
        DownloadSettings downloadSettings = dataStore.getDownloadSettings();
        // One rounded, stroked drawable in the UIConfigMgr colors is built here and passed as the
        // background of all four setting rows.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(Const.getCornerRadius());
        drawable.setStroke(Const.getStrokeWidth(), uiColors.strokeColor);
        drawable.setColor(uiColors.backgroundColor);

        LinearLayout llOnlyOnWifi = rootView.findViewById(R.id.llOnlyOnWifi);
        Helper.setBackgroundKeepPadding(llOnlyOnWifi, drawable);
        TextViewLabel txtOnlyOnWifi = llOnlyOnWifi.findViewById(R.id.lblOnlyOnWifi);
        txtOnlyOnWifi.setText(this.dataStore.getLocalizedString("_only_on_wifi_"));
        this.onlyOnWifiText = llOnlyOnWifi.findViewById(R.id.txtOnlyOnWifi);
        // The label shows the localized ON or OFF string matching the stored flag.
        if(downloadSettings.onlyOnWifi) onlyOnWifiText.setText(this.dataStore.getLocalizedString("_ON_"));
        else onlyOnWifiText.setText(this.dataStore.getLocalizedString("_OFF_"));

        LinearLayout llSchDownload = rootView.findViewById(R.id.llSchDownload);
        Helper.setBackgroundKeepPadding(llSchDownload, drawable);
        TextViewLabel txtSchDownload = llSchDownload.findViewById(R.id.lblSchDownload);
        txtSchDownload.setText(this.dataStore.getLocalizedString("_scheduled_download_"));
        this.schDownloadText = llSchDownload.findViewById(R.id.txtSchDownload);
        // Same rule as the Wi-Fi label: the stored scheduled-download flag picks ON or OFF.
        if(downloadSettings.schDownload) schDownloadText.setText(this.dataStore.getLocalizedString("_ON_"));
        else schDownloadText.setText(this.dataStore.getLocalizedString("_OFF_"));

        RelativeLayout rlStartTime = rootView.findViewById(R.id.rlSchDownloadStartTime);
        ImageView imageView = rlStartTime.findViewById(R.id.imgSchDownloadStartTimeDownArrow);
        int strokeColor = UIConfigMgr.getInstance().getColors().strokeColor;
        // The down arrows on both time rows are tinted with the configured stroke color so they
        // match the row borders.
        Helper.setImageTint(getActivity(), imageView, strokeColor);
        LinearLayout llStartTime = rootView.findViewById(R.id.llSchDownloadStartTime);
        Helper.setBackgroundKeepPadding(llStartTime, drawable);
        TextViewLabel txtStartTime = llStartTime.findViewById(R.id.lblSchDownloadStarTime);
        txtStartTime.setText(this.dataStore.getLocalizedString("_scheduled_download_daily_start_time_"));
        TextViewBody txtStartTimeValue = llStartTime.findViewById(R.id.txtSchDownloadStarTime);
        // The stored start value is zero-padded to two digits with :00 appended, so 7 shows as
        // 07:00 and 22 as 22:00.
        txtStartTimeValue.setText(String.format("%02d", downloadSettings.schDownloadStartTime) + ":00");

        RelativeLayout rlEndTime = rootView.findViewById(R.id.rlSchDownloadEndTime);
        ImageView imageView1 = rlEndTime.findViewById(R.id.imgSchDownloadEndTimeDownArrow);
        int strokeColor1 = UIConfigMgr.getInstance().getColors().strokeColor;
        Helper.setImageTint(getActivity(), imageView1, strokeColor1);
        LinearLayout llEndTime = rootView.findViewById(R.id.llSchDownloadEndTime);
        Helper.setBackgroundKeepPadding(llEndTime, drawable);
        TextViewLabel txtEndTime = llEndTime.findViewById(R.id.lblSchDownloadEndTime);
        txtEndTime.setText(this.dataStore.getLocalizedString("_scheduled_download_daily_end_time_"));
        TextViewBody txtEndTimeValue = llEndTime.findViewById(R.id.txtSchDownloadEndTime);
        // The end value uses the same format as the start, so 5 shows as 05:00.
        txtEndTimeValue.setText(String.format("%02d", downloadSettings.schDownloadEndTime) + ":00");

        rlStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag blocks a second tap from navigating twice: it is set before navigate
                // and stays set until other code clears it, as AvatarSelectFr does once its view
                // is built.
                if (!ScreenMgr.getInstance().isClickInProgress()) {
                    ScreenMgr.getInstance().setClickInProgress();
                    Log.d(getLogTag(), "Clicked to scheduled download daily start time...");

                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_SCH_DOWNLOAD_START_TIME, null, false);
                }
            }
        });

        rlEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard as the start-time row, so only one of the two rows can navigate at a
                // time.
                if (!ScreenMgr.getInstance().isClickInProgress()) {
                    ScreenMgr.getInstance().setClickInProgress();
                    Log.d(getLogTag(), "Clicked to scheduled download duration...");

                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_SCH_DOWNLOAD_END_TIME, null, false);
                }
            }
        });

        // The stored flag is given as the first state before the listener is attached, so setting
        // it up here raises no callback.
        this.onlyOnWifiSwitch = Helper.setupSwitch(getActivity(), rootView, "OnlyOnWifi", downloadSettings.onlyOnWifi);
        this.onlyOnWifiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reads the settings from DataStore again when the switch fires rather than
                // reusing the object init read.
                DownloadSettings downloadSettings = dataStore.getDownloadSettings();
                downloadSettings.onlyOnWifi = b;
                TextView txtView = onlyOnWifiText;
                if(b) txtView.setText(dataStore.getLocalizedString("_ON_"));
                else txtView.setText(dataStore.getLocalizedString("_OFF_"));
                // Order matters: the value goes into DataStore first, then UserDataMgr saves it
                // and the service gets it, both reading it back from DataStore.
                dataStore.setDownloadSettings(downloadSettings);
                UserDataMgr.getInstance().saveDownloadSettings(getActivity(), dataStore.getDownloadSettings());
                DeodServiceClient.getInstance().getService().applyWifiOnlyMode(dataStore.getDownloadSettings().onlyOnWifi);
            }
        });

        // The time rows are shown only while scheduled download is on; the switch listener applies
        // the same rule each time it flips.
        if(!downloadSettings.schDownload){
            rlStartTime.setVisibility(View.GONE);
            rlEndTime.setVisibility(View.GONE);
        }
        else{
            rlStartTime.setVisibility(View.VISIBLE);
            rlEndTime.setVisibility(View.VISIBLE);
        }
        this.schDownloadSwitch = Helper.setupSwitch(getActivity(), rootView, "SchDownload", downloadSettings.schDownload);
        this.schDownloadSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                DownloadSettings downloadSettings = dataStore.getDownloadSettings();
                downloadSettings.schDownload = b;
                TextView txtView = schDownloadText;
                if(b) txtView.setText(dataStore.getLocalizedString("_ON_"));
                else txtView.setText(dataStore.getLocalizedString("_OFF_"));

                // Turning the switch off hides both time rows at once, and turning it on shows
                // both again.
                if(!b){
                    rlStartTime.setVisibility(View.GONE);
                    rlEndTime.setVisibility(View.GONE);
                }
                else{
                    rlStartTime.setVisibility(View.VISIBLE);
                    rlEndTime.setVisibility(View.VISIBLE);
                }

                // Unlike the Wi-Fi switch, this change is only stored and saved; nothing is sent
                // to the download service.
                dataStore.setDownloadSettings(downloadSettings);
                UserDataMgr.getInstance().saveDownloadSettings(getActivity(), dataStore.getDownloadSettings());
            }
        });

        // Inflated with its container for layout params and then added to it by hand.
        RelativeLayout rlDeleteAll = (RelativeLayout)inflatter.inflate(R.layout.tmpl_button_no_deco, deleteAllButtonContainer, false);
        this.deleteAllButtonContainer.addView(rlDeleteAll);

        // Delete all first asks in a dialog; nothing is cancelled until Yes is pressed.
        MaterialItem item = new MaterialItem(rlDeleteAll, MaterialViewType.BUTTON_ACCENT_NO_DECO_ROUND, this.dataStore.getLocalizedString("_Delete_All_Downloads_").toUpperCase(), "", false, new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Log.d(getLogTag(), "clicked to delete all downloads");
                CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
                alertDialog.setTitle(dataStore.getLocalizedString("_msg_title_warning_"));
                alertDialog.setMessage( dataStore.getLocalizedString("_msg_confirm_to_delete_all_download_"));
                alertDialog.setPositiveText(dataStore.getLocalizedString("_Yes_"));
                alertDialog.setNegativeText(dataStore.getLocalizedString("_No_"));

                // The listeners below close over this Dialog instance, so it is fetched once and
                // shown only after every handler is attached.
                Dialog dialog = alertDialog.getDialog();
                // Every key but Select and Enter, which reach the focused button, is consumed, so
                // keys pressed while the dialog is open never reach other views; Back also closes
                // the dialog.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                        if (keyCode == KeyEvent.KEYCODE_BACK){
                            dialog.dismiss();
                        }
                        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                            return false;
                        }
                        return true;
                    }
                });

                alertDialog.setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes first, then the service cancels every download for the
                        // user AuthMgr returns.
                        dialog.dismiss();
                        DeodServiceClient.getInstance().getService().cancelUserDownloads(AuthMgr.getUser());
                    }
                });

                alertDialog.setNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No only closes the dialog and leaves downloads and settings as they are.
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        // Applies the button's styling and click handling through Helper once the item is built.
        Helper.setupMaterialItem(getActivity(), item);

    }

    /**
     * Lets the anonymous listeners log under this screen's TAG.
     */
    static String getLogTag(){
        return TAG;
    }

}
