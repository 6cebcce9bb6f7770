/*
 * Builds a titleless Dialog from a template layout and exposes setters that fill in and reveal its
 * title, subtitle, message, input field and two text buttons. The constructor hides title,
 * subtitle and message, so only the parts whose setters are called appear. Back-key presses and
 * any cancel clear ScreenMgr's click-in-progress flag, so the rest of the UI accepts taps again
 * after the dialog goes away. Callers configure the instance, then show it with showError or
 * through getDialog().
 */
package tv.galderel.vod.components.customViews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIColors;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class CustomAlertDialog {
	private Dialog dialog;
	private TextViewBody messageView, negativeButton, positiveButton;
	private TextViewBodyTitle titleView, subtitleView;
	private EditTextFormField inputField;
	private Activity activity;

	public CustomAlertDialog(Activity act) {
		// An IllegalStateException anywhere in this setup is printed and swallowed. The object is
		// still returned, holding only the fields set before the exception.
		try {
			activity = act;
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			// close popup on back button
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
	            @Override
	            public boolean onKey(DialogInterface arg0, int keyCode,
	                                 KeyEvent event) {
	                // The back key is consumed here, so the default dialog back handling never
	                // runs. cancel() also fires the cancel listener below, which clears the flag a
	                // second time.
	                if (keyCode == KeyEvent.KEYCODE_BACK) {
						ScreenMgr.getInstance().clearClickInProgress();
	                    dialog.cancel();
	                    return true;
	                }
	                return false;
	            }
	        });

	        // Inflated with a null parent, so the root's layout params are not applied; the width
	        // is set explicitly below instead.
	        LinearLayout alertDialog = (LinearLayout)((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tmpl_custom_dialog, null);
			// set background
			Helper.setBackgroundDefault(alertDialog);

			// set width
			alertDialog.setMinimumWidth((int)(DisplayMgr.getInstance().getScreenWidth() * 0.90f));

			// set title
			titleView = alertDialog.findViewById(R.id.txtDlgTitle);
			titleView.setVisibility(View.GONE);
			// set subtitle
			subtitleView = alertDialog.findViewById(R.id.txtDlgSubtitle);
			subtitleView.setVisibility(View.GONE);
			// set message
			messageView = alertDialog.findViewById(R.id.txtDlgMessage);
			messageView.setVisibility(View.GONE);
			// negative and positive buttons
			negativeButton = alertDialog.findViewById(R.id.txtBtnNegative);
			positiveButton = alertDialog.findViewById(R.id.txtBtnPositive);
			// edit text
			inputField = alertDialog.findViewById(R.id.etContent);

			// style cta button
			UIColors colors = UIConfigMgr.getInstance().getColors();
			// States are matched in order: a pressed button uses pressedColor, and the empty state
			// set matches everything else and gives accentColor. Swapping the two rows would leave
			// the pressed color unused.
			negativeButton.setTextColor(new ColorStateList(
					new int[][]{
							new int[]{android.R.attr.state_pressed}, // pressed
							new int[]{}                              // default
					},
					new int[]{
							colors.pressedColor,
							colors.accentColor
					}
			));
			positiveButton.setTextColor(new ColorStateList(
					new int[][]{
							new int[]{android.R.attr.state_pressed}, // pressed
							new int[]{}                              // default
					},
					new int[]{
							colors.pressedColor,
							colors.accentColor
					}
			));

			dialog.setContentView(alertDialog);
			// Runs for every cancel, including the back key and the OK handler in showError, so
			// the click-in-progress flag is cleared however the dialog is cancelled.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					ScreenMgr.getInstance().clearClickInProgress();
				}
			});
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The title argument is shown as the message; the dialog title is the localized "_Error_"
	 * string.
	 */
	public void showError(String title, final DialogInterface.OnClickListener clickListener) {
		try {
			// grab top level instance 
			DataStore store = DataStore.getInstance(); 
			// Title
			setTitle(store.getLocalizedString(store.getLocalizedString("_Error_")));
			// Message
			setMessage(title);
			// Negative button
			setNegativeText(store.getLocalizedString("_Ok_"));
			// With no listener given, OK cancels the dialog, which also runs the cancel listener
			// above.
			if (clickListener == null) {
				setNegativeClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.cancel();
					}
				});
			}
			// present dialog
			dialog.show();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves the cursor to the end of the text, e.g. "hello" puts the selection at 5, and makes the
	 * field visible.
	 */
	public void setInputText(String text) {
		inputField.setText(text);
		inputField.setSelection(inputField.getText().length());
		inputField.setVisibility(View.VISIBLE);
	}

	/**
	 * A null or empty message is ignored, so the view keeps its earlier text and visibility. The
	 * same rule holds for both button-text setters below.
	 */
	public void setMessage(String message) {
		if (!Helper.isNullOrEmpty(message)) {
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
		}
	}

	public void setNegativeText(String text) {
		if (!Helper.isNullOrEmpty(text)) {
			negativeButton.setText(text);
			negativeButton.setVisibility(View.VISIBLE);
		}
	}

	public void setPositiveText(String text) {
		if (!Helper.isNullOrEmpty(text)) {
			positiveButton.setText(text);
			positiveButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Unlike setMessage, this always shows the view, even for null or empty text; setTitle behaves
	 * the same way.
	 */
	public void setSubtitle(String subtitle) {
		subtitleView.setText(subtitle);
		subtitleView.setVisibility(View.VISIBLE);
	}

	public void setTitle(String title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
	}

	public Dialog getDialog() {
		return dialog;
	}

	/**
	 * Returns the field's current text even when the field was never made visible.
	 */
	public String getInputText() {
		return inputField.getText().toString();
	}

    public EditTextFormField getInputField() { return inputField; }

	public void setNegativeClickListener(View.OnClickListener negativeListener) {
		negativeButton.setOnClickListener(negativeListener);
	}

	public void setPositiveClickListener(View.OnClickListener positiveListener) {
		positiveButton.setOnClickListener(positiveListener);
	}
}
