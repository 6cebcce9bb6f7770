/*
 * Gathers static helpers: a comparator for day-name strings, conversions of formatted times
 * between zones, Base64 and random-id builders, preference-backed checks for suppressed dialogs
 * and geo restriction, app locale switching, and navigation and share intents. It also offers two
 * ways of collapsing a TextView behind a clickable "More.."/"Less" link. The text helpers work in
 * pairs. makeTextViewResizable waits for layout and hands off to
 * addClickablePartTextViewResizable, whose span calls back into makeTextViewResizable in the
 * opposite mode. makeTextViewResizableNew and expandTextView swap a trimmed and a full
 * SpannableString on each tap.
 */
package com.jalranor.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.jalranor.MainActivity;
import com.jalranor.MyApplication;
import com.jalranor.R;
import com.jalranor.models.BaseModel;
import com.jalranor.models.LiveModel;
import com.jalranor.utils.MySpannable;
import com.jalranor.utils.UtilMethods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

public class CommonMethods {
    private static LinkedHashMap<String, String> mCountryWithCodeMap;

    /**
     * Orders strings that begin with an English abbreviated day name, such as "Mon 10:00";
     * DateFormat.parse reads only the leading day text and ignores the rest.
     */
    public static Comparator<String> dateComparator = new Comparator<String>() {

        int i = 0;

        @Override
        public int compare(String sp1, String sp2) {
            // A new SimpleDateFormat is built per call, so no instance of that non-thread-safe
            // class is shared by callers of this static comparator. A null argument throws inside
            // the try and reaches the fallback, where String.valueOf compares it as the text
            // "null".
            try {
                // Parsed with an English locale so English day names parse on any device locale.
                SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.US);
                Date dt1 = sdf.parse(sp1);
                Date dt2 = sdf.parse(sp2);
                int day1 = 0, day2 = 0;
                // With the same day name, the text after the first space is compared as plain
                // text, so "Mon 09:00" comes before "Mon 10:00". A string with no space has
                // indexOf -1, so substring(0) keeps the whole string.
                if (dt1.equals(dt2)) {
                    String first = sp1.substring(sp1.indexOf(" ") + 1);
                    String two = sp2.substring(sp2.indexOf(" ") + 1);
                    return first.compareTo(two);
                } else {
                    Calendar cal1 = Calendar.getInstance();
                    Calendar cal2 = Calendar.getInstance();
                    cal1.setTime(dt1);
                    cal2.setTime(dt2);

                    // Different days compare by Calendar's DAY_OF_WEEK, where SUNDAY is 1 and
                    // SATURDAY is 7, so "Sun ..." sorts first and "Sat ..." sorts last.
                    day1 = cal1.get(Calendar.DAY_OF_WEEK);
                    day2 = cal2.get(Calendar.DAY_OF_WEEK);
                    return day1 - day2;
                }
            } catch (Exception e) {
            }
            // Any parse failure falls back to comparing the whole strings.
            return String.valueOf(sp1).compareTo(String.valueOf(sp2));
        }
    };

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" at the fixed offset GMT+4 and rewrites it in the same pattern in
     * the device's default zone. On a device set to UTC, 12:00:00 becomes 08:00:00, and times
     * before 04:00:00 move to the previous day. Any failure, null input included, is caught and
     * returns an empty result.
     */
    public static String convertKSATimeToLocal(String dateTime) {
        String local_time = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+4"));
        try {
            Date date = dateFormat.parse(dateTime);
            UtilMethods.LogMethod("time1234_local_time_zone", String.valueOf(TimeZone.getDefault().getID()));

            // The same formatter is switched to the default zone after parsing, so the output
            // keeps the input pattern and only the zone changes.
            dateFormat.setTimeZone(TimeZone.getDefault());
            local_time = dateFormat.format(date);

            UtilMethods.LogMethod("time1234_", String.valueOf(local_time));

        } catch (Exception e) {
            UtilMethods.LogMethod("time1234_eeee", String.valueOf(e));
            e.printStackTrace();
        }
        return local_time;
    }

    /**
     * Null is treated as empty, and the text is trimmed before encoding with the platform default
     * charset. Base64.DEFAULT wraps output at 76 characters and ends it with a newline, so the
     * result carries that trailing newline.
     */
    public static String toBase64(String message) {
        if (message == null) message = "";
        byte[] data = new byte[0];
        data = message.trim().getBytes();
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * Builds 32 characters, each drawn independently and uniformly from the 36 digits and
     * lowercase letters in AB, giving 36^32 possible values.
     */
    public static String generateRandom() {
        Random rand = new Random();
        StringBuilder sb = new StringBuilder(32);
        String AB = "0123456789qwertyuiopasdfghjklzxcvbnm";
        for (int i = 0; i < 32; i++) {
            sb.append(AB.charAt(rand.nextInt(AB.length())));
        }
        return String.valueOf(sb);
    }

    //================================================================================================================================
    public static boolean isDialogItemAddedToNotToShowDialog(String dialog_ID) {
        // True only if dialog_ID is in the preference set of dialogs not to show again; a null set
        // gives false, and so does an empty one, where the loop never runs.
        boolean contain = false;
        Set<String> list = MyApplication.getInstance().getPrefManager().getShowDialogAgain();
        UtilMethods.LogMethod("home123_url_submitted_pol_list", list);
        UtilMethods.LogMethod("home123_url_dialog_id", dialog_ID);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.contains(dialog_ID)) {
                    contain = true;
                }
            }
        }
        return contain;
    }

    //================================================================================================================================
    public static long convertStringToMilli(String timeStr) {
        // Splits "H:M:S" into exactly three integer fields and sums their milliseconds, e.g.
        // "01:02:03" gives 3600000 + 120000 + 3000 = 3723000. Null, text without a colon or any
        // other field count returns -1, and a non-numeric field throws NumberFormatException to
        // the caller.
        long longTimeNew = -1;
        if (timeStr != null && timeStr.contains(":")) {
            String[] timeSplit = timeStr.split(":");
            if (timeSplit.length == 3) {
                int hours = Integer.parseInt(timeSplit[0]) * 60 * 60 * 1000;
                int minutes = Integer.parseInt(timeSplit[1]) * 60 * 1000;
                int seconds = Integer.parseInt(timeSplit[2]) * 1000;
                return hours + minutes + seconds;
            }
        }
        return longTimeNew;
    }

    //================================================================================================================================
    /*set language according to langaue provided */
    public static void setApplicationLanguage(Context mContext) {
        // The stored language code is lowercased into a Locale, so it must be non-null; "AR", for
        // example, becomes locale "ar".
        String newLanguage = MyApplication.getInstance().getPrefManager().getDefaultLanguage();
        UtilMethods.LogMethod("default123_newLanguage", String.valueOf(newLanguage));
        Resources resources = mContext.getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = new Locale(newLanguage.toLowerCase());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        // The application context's Resources get the same locale, so text loaded through that
        // context follows the chosen language as well.
        Resources resources1 = mContext.getApplicationContext().getResources();
        Configuration config1 = resources1.getConfiguration();
        config1.setLocale(locale);
        resources1.updateConfiguration(config1, resources1.getDisplayMetrics());
    }

    public static void addTextViewFlag(TextView textView) {
        // Flags are ORed into the existing set, so flags already on the paint stay in place.
        int paintFlags = textView.getPaintFlags();
        paintFlags |= Paint.SUBPIXEL_TEXT_FLAG;
        paintFlags |= Paint.ANTI_ALIAS_FLAG;
        textView.setPaintFlags(paintFlags);
    }

    //================================================================================================================================
    public static boolean isGeoLocationAllowed(
            BaseModel mBaseModel
    ) {
        // Starts as allowed, and each rule below can only turn it false; any exception while
        // reading preferences or the model also makes it false.
        boolean isGeoAllow = true;
        try {
            String getCountryCode = MyApplication.getInstance().getPrefManager().getCountryCode();
            // Without a stored country code nothing can be matched, so playback is refused.
            if (TextUtils.isEmpty(getCountryCode)) return false;
            String getGeo_status = "";
            String getGeo_array = "";

            String getParent_geo_status = "";
            String getParent_geo_array = "";
            // A model that is not a LiveModel leaves every status empty, so its result depends
            // only on whether a country code is stored.
            if (mBaseModel instanceof LiveModel) {
                LiveModel model = (LiveModel) mBaseModel;
                getGeo_status = model.getGeo_status();
                getGeo_array = model.getGeo_array();

                if (model.getmEventList() != null && model.getmEventList().size() > 0) {
                    LiveModel.EventModel eventModel = model.getmEventList().get(0);
                    getParent_geo_status = eventModel.getSchedule_geo_action();
                    getParent_geo_array = eventModel.getSchedule_geo();
                    // When the first event's schedule_geo_action is not_allowed, a country listed
                    // in its schedule_geo blocks playback before any other status is checked.
                    if ("not_allowed".equals(getParent_geo_status) && getParent_geo_array != null && getParent_geo_array.contains(getCountryCode)) {
                        return false;
                    }
                }
            }

            UtilMethods.LogMethod("geoLocation123_getGeo_status", String.valueOf(getGeo_status));
            UtilMethods.LogMethod("geoLocation123_getGeo_array", String.valueOf(getGeo_array));
            UtilMethods.LogMethod("geoLocation123_getParent_geo_status", String.valueOf(getParent_geo_status));
            UtilMethods.LogMethod("geoLocation123_getParent_geo_array", String.valueOf(getParent_geo_array));
            UtilMethods.LogMethod("geoLocation123_getCountry_code", String.valueOf(getCountryCode));
            // A status/array pair counts only when neither value is null, empty, "null" or "none".
            // The model's own pair wins, and the first event's pair is used only when the model's
            // pair does not count. "allowed" needs the country in the array, "not_allowed" needs
            // it absent, and any other status leaves the result true. Matching is a substring
            // search: status "allowed" with array "SA,AE" and country "EG" gives false.
            if (getGeo_status != null && !getGeo_status.equals("") && !getGeo_status.equals("null") && !getGeo_status.equals("none") && getGeo_array != null && !getGeo_array.equals("") && !getGeo_array.equals("null") && !getGeo_array.equals("none")) {
                if (getGeo_status.equals("allowed")) {
                    if (!getGeo_array.contains(getCountryCode)) {
                        isGeoAllow = false;
                    }
                } else if (getGeo_status.equals("not_allowed")) {
                    if (getGeo_array.contains(getCountryCode)) {
                        isGeoAllow = false;
                    }
                }
            } else if (getParent_geo_status != null && !getParent_geo_status.equals("") && !getParent_geo_status.equals("null") && !getParent_geo_status.equals("none") && getParent_geo_array != null && !getParent_geo_array.equals("") && !getParent_geo_array.equals("null") && !getParent_geo_array.equals("none")) {
                if (getParent_geo_status.equals("allowed")) {
                    if (!getParent_geo_array.contains(getCountryCode)) {
                        isGeoAllow = false;
                    }
                } else if (getParent_geo_status.equals("not_allowed")) {
                    if (getParent_geo_array.contains(getCountryCode)) {
                        isGeoAllow = false;
                    }
                }
            }

            UtilMethods.LogMethod("geoLocation123_isGeoAllow", String.valueOf(isGeoAllow));

        } catch (Exception e) {
            isGeoAllow = false;
        }
        return isGeoAllow;
    }


    /**
     * Only LiveModel items navigate: MainActivity opens with the item id as media_id, data_type
     * passed through and req_frag chosen from isRadio. Other models do nothing.
     */
    public static void onItemClick(Context mContext, BaseModel mBaseModel, int data_type) {
        UtilMethods.LogMethod("click12333_baseModel", String.valueOf(mBaseModel));
        if (mBaseModel instanceof LiveModel) {
            LiveModel model_obj = (LiveModel) mBaseModel;
            String item_id = model_obj.getId();

            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("media_id", item_id);

            //RADIO
            if (!TextUtils.isEmpty(model_obj.getIsRadio())
                    && model_obj.getIsRadio().equalsIgnoreCase("1")) {
                // The radio fragment is chosen only when isRadio equals "1", ignoring case; an
                // empty or null value falls to the live fragment.
                intent.putExtra("req_frag", MainActivity.FRAGMENT_LIVE_TV_RADIO);
            } else {
                intent.putExtra("req_frag", MainActivity.FRAGMENT_LIVE);
            }

            intent.putExtra("data_type", data_type);
            mContext.startActivity(intent);
        }
    }


    /**
     * Reads an "HH:mm" time in the Asia/Dubai zone and writes it at the fixed offset GMT+3.
     * Asia/Dubai is UTC+4 without daylight saving, so "20:00" becomes "19:00" and "00:30" becomes
     * "23:30". Only ParseException is caught and yields an empty result; the exception from a null
     * argument propagates.
     */
    public static String convertTimeToKSA(String dateTime) {
        String local_time = "";
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.US);
        inputFormat.setTimeZone(TimeZone.getTimeZone("Asia/Dubai"));
        try {
            Date date = inputFormat.parse(dateTime);

            inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+3"));
            local_time = inputFormat.format(date);

            UtilMethods.LogMethod("time1234_", String.valueOf(local_time));

        } catch (ParseException e) {
            UtilMethods.LogMethod("time1234_eeee", String.valueOf(e));
            e.printStackTrace();
        }
        return local_time;
    }


    /**
     * Sends url as the shared text and msg as EXTRA_TITLE; the chooser asks the user for a target
     * app on each share.
     */
    public static void shareMedia(Context context, String facebook, String url, String msg) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TITLE, msg);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        Intent chooser = Intent.createChooser(sendIntent, "Share with");
        context.startActivity(chooser);
    }


    public static boolean supportsPiPMode() {
        // Picture-in-picture needs API 26 (Android O) or higher.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Collapses or expands tv around a clickable expandText link once tv has been laid out, since
     * line ends come from its Layout. maxLine 0 keeps the first line, and a positive maxLine keeps
     * that many lines only when tv has more. Any other value, such as the -1 used for "Less",
     * keeps all laid-out text and appends the link.
     */
    public static void makeTextViewResizable(final Context mContext, final String fullText, final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {
        // The first call stores tv's current text in its tag, and later calls keep that first
        // value.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Any exception, such as getLayout() returning null, is swallowed and leaves
                // whatever text was last set.
                try {
                    ViewTreeObserver obs = tv.getViewTreeObserver();
                    // The listener removes itself at once, so each call reshapes the text on one
                    // layout pass only.
                    obs.removeGlobalOnLayoutListener(this);

                    UtilMethods.LogMethod("line1234_maxLine", maxLine);
                    UtilMethods.LogMethod("line1234_getLineCount", tv.getLineCount());
                    UtilMethods.LogMethod("line1234_fullText", fullText);
                    if (maxLine == 0) {
                        int lineEndIndex = tv.getLayout().getLineEnd(0);
                        // Cutting at lineEnd - expandText.length() + 1 leaves room for the link on
                        // the kept line; a line end of 120 with "More.." keeps 115 characters of
                        // fullText, then " More..".
                        String text = fullText.subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                        tv.setText(text);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                        // The text goes through Html.fromHtml before the span is added, and
                        // LinkMovementMethod is what lets the span receive taps.
                        tv.setText(addClickablePartTextViewResizable(mContext, fullText, Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText, viewMore), TextView.BufferType.SPANNABLE);
                    } else if (maxLine > 0 && tv.getLineCount() > maxLine) {
                        UtilMethods.LogMethod("line1234_maxLine", "else iffff");
                        int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                        String text = fullText.subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                        tv.setText(text);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                        tv.setText(addClickablePartTextViewResizable(mContext, fullText, Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText, viewMore), TextView.BufferType.SPANNABLE);
                    } else {
                        UtilMethods.LogMethod("line1234_maxLine", "else");
                        UtilMethods.LogMethod("line1234_else_text1111", tv.getText().toString());

                        int lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                        UtilMethods.LogMethod("line1234_else_lineEndIndex", lineEndIndex);

                        // No room is made for the link here; the whole laid-out text is kept,
                        // followed by a space and expandText.
                        String text = fullText.subSequence(0, lineEndIndex) + " " + expandText;
                        UtilMethods.LogMethod("line1234_else_text", text);

                        tv.setText(text);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                        tv.setText(addClickablePartTextViewResizable(mContext, fullText, Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText, viewMore), TextView.BufferType.SPANNABLE);
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Spans the first occurrence of spanableText in the rendered text with a MySpannable; if it is
     * absent, the text comes back without a span. A tap on "More.." (viewMore true) shows fullText
     * and reruns with -1 and "Less". A tap on "Less" reruns with 3 lines and "More..", so the two
     * modes keep swapping.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(Context mContext, final String fullText, final Spanned strSpanned, final TextView tv, final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {
            ssb.setSpan(new MySpannable(mContext, false) {
                @Override
                public void onClick(View widget) {
                    if (viewMore) {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(fullText, TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(mContext, fullText, tv, -1, "Less", false);
                    } else {
                        tv.setLayoutParams(tv.getLayoutParams());
                        // Re-sets the current full text so the next layout pass measures it before
                        // cutting back to three lines.
                        tv.setText(tv.getText().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(mContext, fullText, tv, 3, "More..", true);
                    }
                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;

    }

    /**
     * Cuts at a fixed 250 characters instead of measuring lines: longer text shows its first 250
     * characters plus " More..", so 300 characters give a 257-character string. Text of 250
     * characters or fewer is set as is, with no link.
     */
    public static void makeTextViewResizableNew(Context mContext, String fullText, final TextView tv) {
        UtilMethods.LogMethod("fulltext123_length", fullText.length());
        if (fullText.length() > 250) {
            String trimmedText = fullText.substring(0, 250);
            UtilMethods.LogMethod("fulltext123_trimmedText", trimmedText);
            SpannableString spannableString = new SpannableString(trimmedText + " More..");

            // The span starts at the end of the kept text, so it covers both the space and
            // "More..".
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Show the full text when "More.." is clicked
                    expandTextView(mContext, fullText, tv, spannableString);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Loads the bold font from assets each time the link's paint is updated, and
                    // draws the link in common_selected_color without underline.
                    ds.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "gotham_bold.otf"));
                    ds.setUnderlineText(false);
                    ds.setColor(mContext.getResources().getColor(R.color.common_selected_color));

                }
            }, trimmedText.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            UtilMethods.LogMethod("fulltext123_spannableString", spannableString.length());
            tv.setText(spannableString);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv.setText(fullText);
        }
    }

    /**
     * Shows fullText plus " Less", with the span over " Less". Its click puts back the same
     * collapsed SpannableString, whose own span calls this method again, so the two states toggle
     * without being rebuilt.
     */
    private static void expandTextView(Context mContext, String fullText, final TextView tv, SpannableString spannableString) {
        SpannableString ss = new SpannableString(fullText + " Less");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Go back to the trimmed text when "Less" is clicked
                tv.setText(spannableString);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "gotham_bold.otf"));
                ds.setUnderlineText(false);
                ds.setColor(mContext.getResources().getColor(R.color.common_selected_color));

            }
        }, fullText.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(ss);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
