/*
 * Shows a full-screen option popup for the TV channel screen with Filter Channels, Reminders (for
 * logged-in users only) and Cancel buttons. show() builds the Dialog and its buttons only while no
 * dialog exists, and the button listeners capture the collection given at that moment. Closing
 * through dismissDialog() or Back nulls the dialog, so each later show() rebuilds it with the
 * current collection and login state. Button handlers check and clear the ScreenMgr click guard,
 * close the popup and navigate to another screen.
 */
package tv.galderel.vod.components.customViews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.data.Common;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.api.Genre;
import tv.galderel.vod.data.models.api.GenreList;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class DialogTVDropDownOptions {
	private static final String TAG = DialogTVDropDownOptions.class.getSimpleName();

	/**
	 * Last constructed instance, returned by getInstance().
	 */
	private static DialogTVDropDownOptions instance = null;

	//UI Components
	private Activity activity = null;
	private Dialog dialog = null;
	private View view = null;

	//Data Store
	private DataStore dataStore = null;
	private ComponentFactory componentFactory = null;

	public DialogTVDropDownOptions() {
		instance = this;
	}

	/**
	 * IllegalStateException is caught so a failed dismiss still nulls nothing but still releases
	 * the click guard below.
	 */
	public void dismissDialog() {
		try {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		ScreenMgr.getInstance().clearClickInProgress();
	}

	/**
	 * If the dialog still exists from an earlier call, its buttons keep the collection captured
	 * then, not this one.
	 */
	public void show(Activity activity, final Collection collection) {
		//Save parent activity
		this.activity = activity;
		dataStore = DataStore.getInstance();
		componentFactory = ComponentFactory.getInstance();

		//Create dialog if necessary
		if (dialog == null) {
			//Initialize dialog object
			dialog = new Dialog(this.activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.tmpl_tv_dropdown_options, null);

			view.setMinimumWidth(DisplayMgr.getInstance().getScreenWidth());
			view.setMinimumHeight(DisplayMgr.getInstance().getScreenHeight());

			final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;

			// Colour 0 is transparent, so the default dialog frame is hidden behind the inflated
			// layout.
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

			LinearLayout llButtonContainer = view.findViewById(R.id.llButtonContainer);

			LinearLayout llBtnFilterChannels = llButtonContainer.findViewById(R.id.llBtnFilterChannels);
			LinearLayout llBtnReminders = llButtonContainer.findViewById(R.id.llBtnReminders);
			LinearLayout llBtnCancel = llButtonContainer.findViewById(R.id.llBtnCancel);

			//------------------------------------------------------------------------------------------------------------------
			// Filter Channels by Genre

			RelativeLayout itemButton;
			MaterialItem item;

			itemButton = llBtnFilterChannels.findViewById(R.id.tmplRlButton);
			// The handler runs only while no other click is in progress, then clears the guard
			// before navigating.
			item = new MaterialItem(itemButton, MaterialViewType.BUTTON_ACCENT_NO_DECO, Common.ButtonType.BUTTON_TYPE_DOWNLOAD, dataStore.getLocalizedString("_Filter_Channels_"), false, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//Make sure there are no other buttons being clicked
					if (!ScreenMgr.getInstance().isClickInProgress()) {
						ScreenMgr.getInstance().clearClickInProgress();
						Log.d(TAG, "Clicked to genre filter...");
						// The genre list starts from the collection's active genre, so the filter
						// screen can highlight it.
						GenreList genreList = new GenreList();
						genreList.activeGenre = collection.getActiveGenre();
						Genre genre = new Genre();
						genre.name = DataStore.getInstance().getLocalizedString("_All_Genres_");
						genre.slug = "_all_genres_";

						// The synthetic all-genres entry goes in before the collection's genres,
						// so genres Drama and News are listed as All Genres, Drama, News.
						genreList.genres.add(genre);
						for (Genre g : collection.genres) {
							genreList.genres.add(g);
						}

						ScreenMgr.getInstance().navigate(ScreenMgr.Type.GENRE_FILTER, genreList, false);
						dismissDialog();
					}
				}
			});
			// Adds 2dp of bottom padding to separate this button from the one below.
			item.view.setPadding(0, 0, 0, (int) DisplayMgr.dpToPx(2f, activity));
			Helper.setupMaterialItem(activity, item);

			//------------------------------------------------------------------------------------------------------------------
			// Reminders

			AuthMgr authMgr = AuthMgr.getInstance();
			// Login is checked only while the dialog is built; a rebuilt dialog picks up a changed
			// login state.
			if (AuthMgr.isLoggedIn()) {
				itemButton = llBtnReminders.findViewById(R.id.tmplRlButton);
				item = new MaterialItem(itemButton, MaterialViewType.BUTTON_SECONDARY_NO_DECO, Common.ButtonType.BUTTON_TYPE_DOWNLOAD, dataStore.getLocalizedString("_Reminders_"), false, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						//Make sure there are no other buttons being clicked
						if (!ScreenMgr.getInstance().isClickInProgress()) {
							ScreenMgr.getInstance().clearClickInProgress();

							// The popup closes before reminders load, and navigation to the
							// reminders screen happens in the callback whether taskResult is true
							// or false.
							dismissDialog();
							//Show reminders list
							AccountMgr.getInstance().loadReminders(new AccountMgr.OnTaskCompleted() {
								@Override
								public void onTaskCompleted(boolean taskResult) {
									ScreenMgr.getInstance().navigate(ScreenMgr.Type.TV_PROGRAM_REMINDERS, collection, false);
								}
							});
						}
					}
				});
				Helper.setupMaterialItem(activity, item);
			} else {
				// GONE removes the row from layout, so Cancel moves up instead of leaving a gap.
				llBtnReminders.setVisibility(View.GONE);
			}

			//------------------------------------------------------------------------------------------------------------------
			// Cancel

			itemButton = llBtnCancel.findViewById(R.id.tmplRlButton);
			item = new MaterialItem(itemButton, MaterialViewType.BUTTON_SECONDARY_NO_DECO, Common.ButtonType.BUTTON_TYPE_DOWNLOAD, dataStore.getLocalizedString("_CANCEL_"), false, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ScreenMgr.getInstance().clearClickInProgress();
					dismissDialog();
				}
			});
			Helper.setupMaterialItem(activity, item);
		}


		// Rebound on every show(); a tap anywhere outside the panel closes the popup.
		FrameLayout flDownloadWatchOptions = view.findViewById(R.id.flDownloadWatchOptions);
		flDownloadWatchOptions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScreenMgr.getInstance().clearClickInProgress();
				dismissDialog();
			}
		});

		LinearLayout llButtonContainer = view.findViewById(R.id.llButtonContainer);

		Helper.setBackgroundKeepPadding(llButtonContainer, new ColorDrawable(UIConfigMgr.getInstance().getColors().popupBgColor));
		LinearLayout llOptionsButtons = llButtonContainer.findViewById(R.id.llOptionsButtons);
		llButtonContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//Do nothing.  Do not dismiss dialog if buttons are clicked.
			}
		});

		// Content is set on every call, including when an existing dialog is reused.
		dialog.setContentView(view);

		//Handle dialog cancel event
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialogInterface) {
				// Nulling here makes the next show() build a new Dialog, the same as after
				// dismissDialog().
				dialog = null;
				ScreenMgr.getInstance().clearClickInProgress();
			}
		});

		//Display dialog box
		dialog.show();

		// Releases the click guard once the popup is visible so its buttons can react.
		ScreenMgr.getInstance().clearClickInProgress();
	}

	/**
	 * @return the Instance
	 */
	public static DialogTVDropDownOptions getInstance() {
		return instance;
	}

	/**
	 * @return the dialog
	 */
	public Dialog getDialog() {
		return dialog;
	}
}
