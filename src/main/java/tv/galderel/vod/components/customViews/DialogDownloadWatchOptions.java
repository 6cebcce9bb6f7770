/*
 * Shows a full-screen popup listing download, quality or scheduled-download buttons for one asset,
 * with a Cancel button and a tap-outside area that both close it. show() stores the asset, titles
 * and option type, builds the Dialog and its view once, then on every call rebinds the backdrop,
 * recolours the panel and refills the option buttons through ComponentFactory. refreshButtons()
 * repeats that refill from the stored fields, so it only has effect after show() has built the
 * dialog. The dismissed flag is separate from the Dialog's state: show() clears it and only
 * markDismissed() sets it.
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

public class DialogDownloadWatchOptions {

	/**
	 * Last constructed instance, returned by getInstance(); each new object replaces it.
	 */
	private static DialogDownloadWatchOptions instance = null;

	//UI Components
	private Activity activity = null;
	private Dialog dialog = null;
	private View view = null;
	/**
	 * Set only through markDismissed() and reset by show(); dismiss() leaves it unchanged.
	 */
	private boolean dismissed = false;

	//Data Store
	private DataStore dataStore = null;
	private ComponentFactory componentFactory = null;
	private Asset asset;
	private int optionType;
	public String title,subtitle;
	
	/**
	 * Registers this object as the shared instance, so it must be constructed before getInstance()
	 * returns non-null.
	 */
	public DialogDownloadWatchOptions() {
		instance = this;
	}

	/**
	 * Nulls the dialog after closing it, so the next show() builds a new Dialog and inflates a new
	 * view.
	 */
	public void dismiss() {
		ScreenMgr.getInstance().clearClickInProgress();
		try {
			if(dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parameters are kept in fields so refreshButtons() can rebuild the same buttons later;
	 * subtitle is only used for option type 2.
	 */
	public void show(Activity activity,Asset asset,String title,String subtitle, int optionType) {
		//Save parent activity
		this.activity = activity;
		this.asset = asset;
		this.title = title;
		this.subtitle = subtitle;
		this.optionType = optionType;
		dataStore = DataStore.getInstance();
		componentFactory = ComponentFactory.getInstance();

		// Reopening resets the flag that markDismissed() may have set during an earlier display.
		dismissed = false;
		//Create dialog if necessary
		if(dialog == null) {
			//Initialize dialog object
			dialog = new Dialog(this.activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.tmpl_watch_download_options, null);

			// Sizing the root to the full screen lets the backdrop cover the whole display and
			// catch outside taps.
			view.setMinimumWidth(DisplayMgr.getInstance().getScreenWidth());
			view.setMinimumHeight(DisplayMgr.getInstance().getScreenHeight());

			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;

			// Colour 0 is fully transparent, so only the inflated layout is visible and not the
			// default dialog frame.
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

			LinearLayout llButtonContainer = view.findViewById(R.id.llButtonContainer);

			//Add Cancel button
			LinearLayout llBtnCancel = llButtonContainer.findViewById(R.id.llBtnCancel);
			RelativeLayout itemButton = llBtnCancel.findViewById(R.id.tmplRlButton);
			// The Cancel button is created only when the dialog is built, because the layout keeps
			// it across later show() calls.
			MaterialItem item = new MaterialItem(itemButton, MaterialViewType.BUTTON_SECONDARY_NO_DECO, Common.ButtonType.BUTTON_TYPE_DOWNLOAD, dataStore.getLocalizedString("_CANCEL_"), false, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ScreenMgr.getInstance().clearClickInProgress();
					dismiss();
				}
			});
			Helper.setupMaterialItem(activity, item);
		}

		// Rebound on every show() because a cancelled dialog keeps its old view, while a dismissed
		// one gets a fresh view here.
		FrameLayout flDownloadWatchOptions = view.findViewById(R.id.flDownloadWatchOptions);
		flDownloadWatchOptions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScreenMgr.getInstance().clearClickInProgress();
				dismiss();
			}
		});

		LinearLayout llButtonContainer = view.findViewById(R.id.llButtonContainer);

		Helper.setBackgroundKeepPadding(llButtonContainer, new ColorDrawable(UIConfigMgr.getInstance().getColors().popupBgColor));
		LinearLayout llOptionsButtons = llButtonContainer.findViewById(R.id.llOptionsButtons);
		// The empty listener makes the panel consume its own taps, so touches on its blank areas
		// are not handled as backdrop taps.
		llButtonContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		// Clearing first prevents buttons from a previous show() or refresh from stacking up.
		llOptionsButtons.removeAllViews();

		// Add the buttons for the option type: 0 download, 1 quality, 2 schedule
		switch (optionType) {
			// Any other optionType adds no option buttons, leaving only Cancel.
			case 0:
				componentFactory.addDownloadButtons(llOptionsButtons,this.asset, this.title);
				break;
			case 1:
				componentFactory.addQualityButtons(llOptionsButtons,this.asset, this.title);
				break;
			case 2:
				componentFactory.addScheduleDownloadButtons(llOptionsButtons,this.asset, this.title, this.subtitle);
				break;
		}

		dialog.setContentView(view);

		//Handle dialog cancel event
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			// Cancelling with Back does not null the dialog, so the next show() reuses the same
			// Dialog and view.
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				ScreenMgr.getInstance().clearClickInProgress();
			}
		});

		//Display dialog box
		dialog.show();

		// Releases the app-wide click guard once the popup is on screen, so its buttons can
		// respond.
		ScreenMgr.getInstance().clearClickInProgress();
	}

	/**
	 * Does nothing before the first show() or after dismiss(), because both leave the dialog null.
	 */
	public void refreshButtons() {
		if(dialog != null) {
			LinearLayout llButtonContainer = view.findViewById(R.id.llButtonContainer);

			Helper.setBackgroundKeepPadding(llButtonContainer, new ColorDrawable(UIConfigMgr.getInstance().getColors().popupBgColor));
			LinearLayout llOptionsButtons = llButtonContainer.findViewById(R.id.llOptionsButtons);
			llButtonContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			llOptionsButtons.removeAllViews();

			// Add the buttons for the option type: 0 download, 1 quality, 2 schedule
			switch (optionType) {
				case 0:
					componentFactory.addDownloadButtons(llOptionsButtons,asset, title);
					break;
				case 1:
					componentFactory.addQualityButtons(llOptionsButtons,asset, title);
					break;
				case 2:
					componentFactory.addScheduleDownloadButtons(llOptionsButtons,asset, title,subtitle);
					break;
			}
		}
	}

	/**
	 * @return the Instance
	 */
	public static DialogDownloadWatchOptions getInstance() {
		return instance;
	}

	public boolean isDismissed() {
		return dismissed;
	}

	public void markDismissed() {
		this.dismissed = true;
	}

	/**
	 * @return the dialog
	 */
	public Dialog getDialog() {
		return dialog;
	}

	public int getOptionType() {
		return optionType;
	}
}
