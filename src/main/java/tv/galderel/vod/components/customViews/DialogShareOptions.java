/*
 * Shows a full-screen, transparent-backed dialog with share options for an asset. show stores the
 * activity and asset, builds the Dialog and its cancel button only while the dialog field is null,
 * and rebuilds the option buttons and click handlers on every call. One option navigates to a
 * share-by-username screen, and the other opens the platform share flow with a path built from the
 * asset. Tapping the backdrop, pressing cancel or using the username option calls dismissDialog,
 * which refreshes the current screen and nulls the dialog so that the next show builds it again.
 */
package tv.galderel.vod.components.customViews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.data.Common;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class DialogShareOptions {
    /**
     * Set by the constructor, so getInstance returns the most recently constructed object, or null
     * before any construction.
     */
    private static DialogShareOptions instance;
    private Activity activity;
    private Asset asset;
    private Dialog dialog;
    private LayoutInflater inflater;
    private DataStore dataStore;
    private ComponentFactory componentFactory;
    private View view;
    public DialogShareOptions() {
        instance = this;
    }
    /**
     * refreshCurrent runs even when the dialog is already null. Exceptions from dismiss are
     * printed and swallowed, so the caller always returns normally.
     */
    public void dismissDialog() {
        ScreenMgr.getInstance().refreshCurrent();
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depends on inflater, dataStore and activity having been set by show. It appends the username
     * button, then the share button, then the section view.
     */
    public void addOptionButtons(LinearLayout llOptionsButtons) {
        // The parent is passed only for layout parameters. attachToRoot is false, so the section
        // is added explicitly after both buttons.
        LinearLayout llSection = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, llOptionsButtons, false);
        View activateButton = inflater.inflate(R.layout.tmpl_button_no_deco, null);
        MaterialItem linkItem = new MaterialItem(activateButton, MaterialViewType.BUTTON_SECONDARY_NO_DECO, Common.ButtonType.BTN_SHARE,
                dataStore.getLocalizedString("_Share_Via_Username_"), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates before dismissing. dismissDialog then refreshes the screen again.
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_PLAYLIST_SHARE, null, false);
                dismissDialog();
            }
        });

        // Bottom padding of 2 dp, converted to pixels for the activity's density.
        linkItem.view.setPadding(0,0,0,(int) DisplayMgr.dpToPx(2.0F,activity));
        Helper.setupMaterialItem(activity, linkItem);
        llOptionsButtons.addView(activateButton);

        View viewMoreOptionsButton = inflater.inflate(R.layout.tmpl_button_no_deco, null);
        MaterialItem moreDetailsItem = new MaterialItem(viewMoreOptionsButton, MaterialViewType.BUTTON_SECONDARY_NO_DECO,
                Common.ButtonType.BTN_SHARE, dataStore.getLocalizedString("_Share_"), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the asset field at click time, so it uses the asset from the latest show
                // call. For example, id 42 and slug "abc" share "/search/42/abc".
                Helper.shareText(activity,  "/search/" + asset.id + "/" + asset.slug);
            }
        });

        moreDetailsItem.view.setPadding(0,0,0,(int) DisplayMgr.dpToPx(2.0F,activity));
        Helper.setupMaterialItem(activity, moreDetailsItem);
        llOptionsButtons.addView(viewMoreOptionsButton);
        llOptionsButtons.addView(llSection);
        llOptionsButtons.setVisibility(View.VISIBLE);
    }

    /**
     * Fields are overwritten on every call, so a reused dialog acts on the new activity and asset.
     */
    public void show(Activity act, final Asset assetObj) {
        activity = act;
        asset = assetObj;
        dataStore = DataStore.getInstance();
        componentFactory = ComponentFactory.getInstance();
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Skipped when the dialog survives from an earlier call, for example after a cancel, which
        // leaves the field set. The view and the cancel button are then reused.
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tmpl_watch_download_options, null);
            // Minimum sizes from the screen dimensions and MATCH_PARENT window sizes make the
            // content fill the screen, so taps outside the button box land on the backdrop.
            view.setMinimumWidth(DisplayMgr.getInstance().getScreenWidth());
            view.setMinimumHeight(DisplayMgr.getInstance().getScreenHeight());

            final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            LinearLayout llButtonContainer = view.findViewById(R.id.llButtonContainer);
            LinearLayout llCancelBtn = llButtonContainer.findViewById(R.id.llBtnCancel);
            RelativeLayout btnCancelRl = llCancelBtn.findViewById(R.id.tmplRlButton);
            
            final MaterialItem dbMaterialItem = new MaterialItem(btnCancelRl,
                    MaterialViewType.BUTTON_SECONDARY_NO_DECO,
                    Common.ButtonType.BUTTON_TYPE_DOWNLOAD,
                    dataStore.getLocalizedString("_CANCEL_"), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // refreshCurrent runs here and again inside dismissDialog.
                    ScreenMgr.getInstance().refreshCurrent();
                    dismissDialog();
                }
            });
            Helper.setupMaterialItem(act, dbMaterialItem);
        }

        // Listeners are reattached on each call, replacing those set on the reused view.
        FrameLayout flDialogContent = view.findViewById(R.id.flDialogContent);
        flDialogContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenMgr.getInstance().refreshCurrent();
                dismissDialog();
            }
        });

        LinearLayout llButtonContainer = view.findViewById(R.id.llButtonContainer);
        // Background color comes from the UI config and is applied without losing the container's
        // existing padding.
        Helper.setBackgroundKeepPadding(llButtonContainer, new ColorDrawable(UIConfigMgr.getInstance().getColors().backgroundColor));
        LinearLayout llOptionsButtons = llButtonContainer.findViewById(R.id.llOptionsButtons);

        // swallow clicks so they do not reach the dismissing background
        llButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Clearing first keeps repeated show calls on a reused view from stacking duplicate
        // buttons.
        llOptionsButtons.removeAllViews();
        addOptionButtons(llOptionsButtons);

        dialog.setContentView(view);
        // A back press or outside cancel only refreshes the screen. The dialog field stays set, so
        // the next show reuses it.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ScreenMgr.getInstance().refreshCurrent();
            }
        });
        dialog.show();
        ScreenMgr.getInstance().refreshCurrent();
    }
    public static DialogShareOptions getInstance() {
        return instance;
    }

    public Dialog getDialog() {
        return dialog;
    }

}
