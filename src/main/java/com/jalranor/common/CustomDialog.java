/*
 * Builds and shows full-screen themed dialogs from static methods: a country notice with an
 * optional callback, a home-page announcement that can be hidden on later calls, and an update
 * prompt that opens the store listing. Each method inflates a layout into a Dialog, looks up its
 * views by id, wires click listeners that dismiss it, stretches the window to MATCH_PARENT and
 * shows it. The announcement dialog shares state with the preference manager from MyApplication:
 * its checkbox adds or removes the announcement id in a stored set of strings, and the result of
 * CommonMethods.isDialogItemAddedToNotToShowDialog for that id decides whether the dialog is
 * shown. The nested interfaces are the callback types callers implement.
 */
package com.jalranor.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.jalranor.MainActivity;
import com.jalranor.MyApplication;
import com.jalranor.R;
import com.jalranor.models.HomePageDialogModel;
import com.jalranor.utils.UtilMethods;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds only static methods and nested callback interfaces; it keeps no instance state.
 */
public class CustomDialog {


    /**
     * Shows the notice with ins_text as its message; Okay only dismisses. Any exception while
     * building, such as a view id missing from the layout, is swallowed, so the return is null if
     * the Dialog constructor failed and otherwise the dialog as far as it got, possibly not shown.
     */
    public static Dialog showNotAllowedInYourCountry(final Context mContext, String ins_text) {
        Dialog dialog = null;
        try {

            dialog = new Dialog(mContext, R.style.ThemeDialog);
            dialog.setContentView(R.layout.dialog_not_allowed_in_your_country);
            TextView text_ins = dialog.findViewById(R.id.text_ins);
            TextView btn_okay = dialog.findViewById(R.id.btn_okay);
            text_ins.setText(ins_text);
            // A final copy is needed because the anonymous listener can only capture effectively
            // final locals, and dialog is reassigned after starting as null.
            final Dialog finalDialog = dialog;
            btn_okay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finalDialog.dismiss();
                }
            });
            // Makes the dialog window fill the screen in both directions before it is shown.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.show();
        } catch (Exception e) {
        }
        return dialog;
    }


    /**
     * Same notice as the two-argument overload, but Okay also calls onOkayClicked after
     * dismissing; a null callback makes it behave exactly like that overload.
     */
    public static Dialog showNotAllowedInYourCountry(final Context mContext, String ins_text, final NotAllowInCountryInterface notAllowInCountryInterface) {
        Dialog dialog = null;
        try {

            dialog = new Dialog(mContext, R.style.ThemeDialog);
            dialog.setContentView(R.layout.dialog_not_allowed_in_your_country);
            TextView text_ins = dialog.findViewById(R.id.text_ins);
            TextView btn_okay = dialog.findViewById(R.id.btn_okay);
            text_ins.setText(ins_text);
            final Dialog finalDialog = dialog;
            btn_okay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finalDialog.dismiss();
                    if (notAllowInCountryInterface != null) {
                        notAllowInCountryInterface.onOkayClicked();
                    }
                }
            });
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.show();
        } catch (Exception e) {
        }
        return dialog;
    }


    /**
     * Returns null for a null model; otherwise the dialog is always built and wired but shown only
     * if its announcement id is not in the stored hide set, so callers can get back a dialog that
     * is not showing. Unlike the other methods, nothing here catches exceptions.
     */
    public static Dialog homePageDialog(final Activity mContext, final HomePageDialogModel model) {
        if (model != null) {
            final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
            dialog.setContentView(R.layout.dialog_home_page);
            TextView btn_click_here = dialog.findViewById(R.id.btn_click_here);
            LinearLayout show_checkbox = dialog.findViewById(R.id.show_checkbox);
            ImageView sub_image = dialog.findViewById(R.id.sub_image);
            TextView btn_close = dialog.findViewById(R.id.btn_close);
            ImageView btn_cancel = dialog.findViewById(R.id.btn_cancel);
            CardView cardview_image = dialog.findViewById(R.id.cardview_image);
            TextView text_show_checkbox = dialog.findViewById(R.id.text_show_checkbox);


            // A one-element array lets the anonymous listener flip the flag; it starts false for
            // each new dialog, whether or not the id is already stored.
            final boolean[] show_check_box_selected = {false};
            show_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Toggle: the first tap selects the row and adds the announcement id to the
                    // stored set, the next tap clears it and removes the id. Example: stored
                    // {"a"}, id "b": first tap writes {"a","b"}, second tap writes {"a"}.
                    if (!show_check_box_selected[0]) {
                        show_checkbox.setSelected(true);
                        show_check_box_selected[0] = true;
                        Set<String> showDialogAgain = MyApplication.getInstance().getPrefManager().getShowDialogAgain();


                        // A new HashSet is filled from the stored set, changed, and written back
                        // whole instead of changing the set that was read.
                        Set<String> set = new HashSet<>();
                        set.addAll(showDialogAgain);
                        set.add(model.getAnnouncement_id());
                        UtilMethods.LogMethod("home123_url_custom_dialog_add", set);
                        MyApplication.getInstance().getPrefManager().setShowDialogAgain(set);

                    } else {
                        show_checkbox.setSelected(false);
                        show_check_box_selected[0] = false;
                        Set<String> showDialogAgain = MyApplication.getInstance().getPrefManager().getShowDialogAgain();
                        Set<String> set = new HashSet<>();
                        set.addAll(showDialogAgain);
                        set.remove(model.getAnnouncement_id());
                        UtilMethods.LogMethod("home123_url_custom_dialog_remove", set);
                        MyApplication.getInstance().getPrefManager().setShowDialogAgain(set);

                    }

                }
            });


            if (model != null) {
                String img = model.getImg();
                // The button label follows the stored default language: "EN" in any letter case
                // picks the English title, any other value the Arabic one.
                if (MyApplication.getInstance().getPrefManager().getDefaultLanguage().equalsIgnoreCase("EN")) {
                    btn_click_here.setText(model.getTitle_en());
                } else {
                    btn_click_here.setText(model.getTitle_ar());
                }
                if (img != null && !img.contains("http")) {
                    img = "https://media.example/analytics/" + img;
                }
                if (img != null && !img.contains("https") && img.contains("http")) {
                    img = img.replace("http", "https");
                }
                UtilMethods.LogMethod("image123_dialog", String.valueOf(img));
                // Glide shows the placeholder drawable in sub_image until the image has loaded.
                Glide.with(mContext).load(img).apply(UtilMethods.glideRequestOption(R.drawable.placeholder)).into(sub_image);
            }


            // Acts by model type: "external_link" opens item_details_id with "?web_view=yes"
            // appended through an ACTION_VIEW intent, "live" opens MainActivity on a live screen,
            // and any other or null type does nothing. It then dismisses the dialog.
            btn_click_here.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UtilMethods.LogMethod("home123_url_isDialogItemAddedToNotToShowDialog1111", CommonMethods.isDialogItemAddedToNotToShowDialog(model.getAnnouncement_id()));
                    if (model.getType() != null) {
                        if (model.getType().equalsIgnoreCase("external_link")) {
                            String img = model.getItem_details_id() + "?web_view=yes";
                            UtilMethods.LogMethod("image123_external_link", String.valueOf(img));
                            // A failure to start the view intent, for example when no app handles
                            // the URI, is ignored and the dialog still closes.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(img));
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else if (model.getType().equalsIgnoreCase("live")) {
                            // "1" in isRadio opens FRAGMENT_LIVE_TV_RADIO. Any other value opens FRAGMENT_LIVE.
                            // Both pass the item id as media_id.
                            if (!TextUtils.isEmpty(model.getIsRadio()) && model.getIsRadio().equalsIgnoreCase("1")) {
                                Intent intent = new Intent(mContext, MainActivity.class);
                                intent.putExtra("media_id", model.getItem_details_id());
                                intent.putExtra("req_frag", MainActivity.FRAGMENT_LIVE_TV_RADIO);
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, MainActivity.class);
                                intent.putExtra("media_id", model.getItem_details_id());
                                intent.putExtra("req_frag", MainActivity.FRAGMENT_LIVE);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                    dialog.dismiss();
                }
            });


            // The text close button and the cancel icon both just dismiss; neither changes the
            // stored hide set.
            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The hide set is checked only here, when the dialog is built, so ticking the checkbox
            // affects later calls, not the dialog already open.
            boolean dialogItemAddedToNotToShowDialog = CommonMethods.isDialogItemAddedToNotToShowDialog(model.getAnnouncement_id());
            UtilMethods.LogMethod("home123_url_isDialogItemAddedToNotToShowDialog", dialogItemAddedToNotToShowDialog);
            if (!dialogItemAddedToNotToShowDialog) {
                dialog.show();
            }
            return dialog;
        }

        return null;
    }

    /**
     * Callback pair for a dialog with a negative and a positive button.
     */
    public interface twoButtonDialogInterface {
        void onNegativeBtnClicked();

        void onPositiveBtnClicked();
    }


    /**
     * Shows an update prompt that back presses and outside taps cannot close, leaving the cancel
     * icon as its own way to dismiss. The sign-up button opens the store listing through a market
     * URI, falls back to the https store page when no app handles market links, and leaves the
     * dialog open. Exceptions while building are swallowed.
     */
    public static void showVersionDialog(final Context mContext, final String msg) {
        try {
            final Dialog dialog = new Dialog(mContext, R.style.ThemeDialog);
            dialog.setContentView(R.layout.dialog_version);
            dialog.setCancelable(false);
            TextView text_ins = dialog.findViewById(R.id.text_ins);
            TextView btn_sign_up = dialog.findViewById(R.id.btn_sign_up);
            ImageView btn_cancel = dialog.findViewById(R.id.btn_cancel);

            CommonMethods.addTextViewFlag(text_ins);
            CommonMethods.addTextViewFlag(btn_sign_up);


            btn_sign_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=tv.cyvoro.vod")));
                    } catch (ActivityNotFoundException anfe) {
                        // No store app installed, fall back to the browser
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=tv.cyvoro.vod")));
                    }

                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Called after the country notice is dismissed by its Okay button.
     */
    public interface NotAllowInCountryInterface {
        void onOkayClicked();
    }

    /**
     * Single Okay callback for a toast-style dialog.
     */
    public interface toastDialogInterface {
        void onOkayClicked();
    }

    /**
     * Callbacks for a password dialog: the entered password on submit, or one of two social
     * sign-in buttons instead.
     */
    public interface passwordDialogInterface {
        void onSubmitPassword(String password);

        void onGoogleBtnClicked();

        void onFacebookBtnClicked();
    }

}
