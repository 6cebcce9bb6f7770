/*
 * Static helpers for the app's screens: view styling from the shared UIConfigMgr colours, form and
 * toolbar wiring, video selection, playback launch, analytics and the start-up sequence. initApp
 * copies the user's tenant configuration into TenantMgr and builds the manager objects. It then
 * either restores a cached offline state, or loads the application record and navigation root
 * before showing the home screen, possibly after a version prompt. Playback goes through
 * watchOnline or playOfflineVideo; both build media metadata, put it in MediaProvider and
 * QueueManager, log an analytics event and start MediaPlayerActivity before telling the session to
 * play. Video choice uses filterVideos, which narrows by encryption and then by DASH or HLS before
 * optional role, identifier and quality filters.
 */
package tv.galderel.vod.utilities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.MediaControllerCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kyleduo.switchbutton.SwitchButton;
import com.cytavex.hss.HSSAgent;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import tv.galderel.vod.DeodApplication;
import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.auth.SecurityMgr;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.common.MaterialRippleLayout;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.CustomTextView;
import tv.galderel.vod.components.customViews.EditTextFormField;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.customViews.TextViewBodyTitle;
import tv.galderel.vod.components.customViews.TextViewLabel;
import tv.galderel.vod.components.customViews.TextViewMenu;
import tv.galderel.vod.components.customViews.TextViewNoDecoButton;
import tv.galderel.vod.components.customViews.TextViewSecondary;
import tv.galderel.vod.data.ApplicationMgr;
import tv.galderel.vod.data.CollectionMgr;
import tv.galderel.vod.data.ContentRefreshApiClient;
import tv.galderel.vod.data.ContentRefreshMgr;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.DownloadRulesMgr;
import tv.galderel.vod.data.EPGEventMgr;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.NavCollectionMgr;
import tv.galderel.vod.data.OfflineModeMgr;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.api.ApiApplication;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.api.Image;
import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.data.models.api.Size;
import tv.galderel.vod.data.models.api.User;
import tv.galderel.vod.data.models.api.Video;
import tv.galderel.vod.data.models.download.DownloadableVideoData;
import tv.galderel.vod.data.models.tenant.Partner;
import tv.galderel.vod.data.models.tenant.UserTenantConfig;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.mediaplayer.model.MediaProvider;
import tv.galderel.vod.mediaplayer.model.MutableMediaMetadata;
import tv.galderel.vod.mediaplayer.playback.QueueManager;
import tv.galderel.vod.mediaplayer.ui.MediaPlayerActivity;
import tv.galderel.vod.mediaplayer.utils.AssetHelper;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIColors;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.cyvoro.vod.R;

/**
 * Holds only static methods and one constant and keeps no instance state, so the state it reads
 * and changes lives in the singletons it calls, such as DataStore, ScreenMgr, TenantMgr and
 * UIConfigMgr.
 */
public class Helper {
    /**
     * Log tag for the Log calls here, except the two toolbar-logo messages in setupToolbar, which
     * pass their own tag strings.
     */
    private static final String TAG = "Helper";

    /**
     * Hides the soft keyboard for the window that v belongs to, then removes focus from v. The
     * InputMethodManager comes from the application context, so the activity is only used to reach
     * it. If v is not attached, its window token is null and no keyboard is hidden, but focus is
     * still cleared.
     */
    public static void hideKeyboard(Activity activity, View v) {
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }
    /**
     * Scans the children of the footer mobile collection for two slugs, matched exactly. For the
     * watch-live child it takes the first asset, prefers its DASH videos, falls back to HLS, and
     * stores the first match as DataStore backup session info. For the listen-live child it stores
     * the asset's first video of any format as the main session info, along with artwork and
     * metadata URLs. A missing collection, missing assets or an empty video list leaves DataStore
     * unchanged.
     */
    public static void playLiveMenuItems(FragmentActivity activity) {
        DataStore dataStore = DataStore.getInstance();
        Collection menu = dataStore.findFooterMobileCollection();
        if (menu != null) {
            for (Collection child: menu.childs) {
                if (child.slug.contentEquals("watch-live-menu-item")) {
                    if (child.assets != null && child.assets.size() > 0) {
                        if (child.assets.get(0).videos != null) {
                            Asset asset = child.assets.get(0);
                            // filterByFormat returns an empty list, never null, when nothing
                            // matches, so this check detects "no DASH" and retries with "hls". If
                            // both are empty, the loop below runs zero times.
                            ArrayList<Video> videos = filterByFormat(child.assets.get(0).videos, "dash");
                            if (Helper.isNullOrEmpty(videos))
                                videos = filterByFormat(child.assets.get(0).videos, "hls");

                            // The loop body ends in break, so only the first video of the filtered
                            // list is used; with videos [dash-A, dash-B], only dash-A becomes the
                            // backup session.
                            for (Video vidoe : videos) {
                                SessionInfo sessionInfo = new SessionInfo();
                                sessionInfo.assetVideo = new AssetVideo(asset, vidoe);
                                // Goes into the backup slot, unlike the listen-live branch below,
                                // which calls setSessionInfo.
                                dataStore.setBackupSessionInfo(sessionInfo);
                                break;
                            }
                        }
                    }
                } else if (child.slug.contentEquals("listen-live-menu-item-mobi")) {
                    if (child.assets != null && child.assets.size() > 0) {
                        if (child.assets.get(0).videos != null) {
                            Asset asset = child.assets.get(0);
                            // No format filtering here: the first entry of asset.videos is taken
                            // as it is, and break stops after it.
                            for (Video vidoe : asset.videos) {
                                SessionInfo sessionInfo = new SessionInfo();
                                sessionInfo.assetVideo = new AssetVideo(asset, vidoe);
                                // Both URLs are fixed strings carried on the session info next to
                                // the asset video; nothing in this method fetches them.
                                sessionInfo.artworkUrl = "https://radio.example/livestream/currentshows.php";
                                sessionInfo.metaUrl = "https://edge.iono.fm/xmetadata/82";

                                dataStore.setSessionInfo(sessionInfo);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when a user is logged in, the asset has a creator, and the creator's id equals the
     * user's id. With no logged-in user, every asset gives false. The asset itself must not be
     * null.
     */
    public static boolean isCreatedByUser(Asset asset) {
        User user = AuthMgr.getUser();
        if (user != null && asset.createdBy != null && asset.createdBy.id == user.id)
            return true;
        return false;
    }

    /**
     * Treats null, a String of length zero, and an ArrayList with no elements as empty. A
     * whitespace-only String is not reported as empty: isEmpty() is false and trim() gives length
     * 0, so it falls through past the ArrayList test and ends with false. Because getClass() is
     * compared exactly, ArrayList subclasses, other List types and any other non-null object, such
     * as a Boolean, are always reported as not empty.
     */
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null)
            return true;
        if (obj.getClass() ==  String.class) {
            String str = (String) obj;
            if (str.isEmpty())
                return true;
            if (str.trim().length() > 0)
                return false;
        }
        if (obj.getClass() ==  ArrayList.class) {
            ArrayList arrayList = (ArrayList) obj;
            return arrayList.size() == 0;
        }
        return false;
    }

    /**
     * Null or empty input is rejected before the pattern runs. Otherwise the whole sequence must
     * match Android's built-in email pattern; merely containing an address is not enough.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target))
            return false;
        else
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Sets an angle-down glyph in the given colour. The size comes from the iconFontDp dimension,
     * which getDimension already converts to pixels, truncated to int before sizePx.
     */
    public static void setAngleDownIcon(Activity activity, ImageView imageView, int iconColor) {
        IconicsDrawable iconicsDrawable = new IconicsDrawable(activity).icon(DeodIcon.Icon.gmd_angle_down).color(iconColor);
        int margin = (int) activity.getResources().getDimension(R.dimen.iconFontDp);
        iconicsDrawable.sizePx(margin);
        imageView.setImageDrawable(iconicsDrawable);
    }

    /**
     * Same as setAngleDownIcon but with the angle-right glyph; bindMaterialItemText uses it for
     * the list-item arrow.
     */
    public static void setAngleRightIcon(Activity activity, ImageView imageView, int iconColor) {
        IconicsDrawable iconicsDrawable = new IconicsDrawable(activity).icon(DeodIcon.Icon.gmd_angle_right).color(iconColor);
        int margin = (int) activity.getResources().getDimension(R.dimen.iconFontDp);
        iconicsDrawable.sizePx(margin);
        imageView.setImageDrawable(iconicsDrawable);
    }

    /**
     * Draws the image in one colour.
     */
    public static void setImageTint(Activity activity, ImageView imageView, int color) {
        // SRC_IN keeps only the image's alpha and paints every visible pixel in color, so
        // transparent areas stay transparent while the shape takes the new colour.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Three-dot variant of the icon setters above; setupMaterialItem uses it for
     * DROPDOWN_THREE_DOT items.
     */
    public static void setThreeDotIcon(Activity activity, ImageView imageView, int iconColor) {
        IconicsDrawable iconicsDrawable = new IconicsDrawable(activity).icon(DeodIcon.Icon.gmd_threedot).color(iconColor);
        int margin = (int) activity.getResources().getDimension(R.dimen.iconFontDp);
        iconicsDrawable.sizePx(margin);
        imageView.setImageDrawable(iconicsDrawable);
    }

    /**
     * Checks the HSS agent's start-up state before playback. If the application recorded an
     * initialization failure, the stored error code picks a message, an error dialog is shown, and
     * playback does not start. Otherwise ScreenMgr is marked reattach-pending and watchOnline
     * takes over.
     */
    public static void checkLicenseAndWatch(Activity activity, AssetVideo assetVideo) {
        String errorString = null;

        DeodApplication app = (DeodApplication) activity.getApplication();
        DataStore dataStore = DataStore.getInstance();

        if (app.hssInitFailed) {
            // error code reported by the HSS agent at initialization
            switch(app.hssErrorCode) {
                // Codes 1 and 2 share one message; codes not listed here, for example 4, fall
                // through to the default message.
                case 1:
                case 2:
                    errorString = "No valid license was found. You won't be able to use HSS features";
                    break;
                case 3:
                    errorString = "The evaluation period is over. Request a new license to your Cytavex representative";
                    break;
                case 5:
                    errorString = "HSS data is corrupted. Please reinstall";
                    break;
                default:
                    errorString = "HSS could not initialize. You won't be able to use its features";
                    break;
            }
        } else {
            boolean secured = SecurityMgr.getInstance().getSecured();
            if (secured) {
                dataStore.getLocalizedString("_msg_service_not_available_in_roaming_");
            }
        }
        // errorString is only ever set on the HSS failure path above, so the choice between the
        // dialog and playback depends on that branch alone.
        if (errorString != null) {
            Log.e(TAG, "error: " + errorString);
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
            customAlertDialog.setTitle(dataStore.getLocalizedString("_Error_"));
            customAlertDialog.setMessage(errorString);
            customAlertDialog.setPositiveText("Ok");

            // The dialog is fetched before the listener is registered, so the anonymous class can
            // capture it as a final local and cancel it on click.
            final Dialog alertDialog = customAlertDialog.getDialog();
            customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "positive click");
                    alertDialog.cancel();
                }
            });

            alertDialog.show();
        } else {
            // Set before watchOnline runs, so the flag is in place whichever path watchOnline
            // takes, including the YouTube path that returns early.
            ScreenMgr.getInstance().setReattachPending();
            watchOnline(assetVideo, activity);
        }
    }

    /**
     * Returns the first URL found, trying the configs in argument order; for each config, every
     * image with a matching template is searched for a size with a matching scale. Earlier configs
     * win even if a later config matches an earlier image: with configs (poster, landscape) and
     * images [landscape image, poster image], the poster URL is returned. Returns "" rather than
     * null when images is null or empty, no configs are given, or nothing matches.
     */
    public static String findImageUrl(ArrayList<Image> images, DisplayMgr.ImageConfig ... imageConfigs) {
        if (!Helper.isNullOrEmpty(images) && imageConfigs.length > 0) {
            for (DisplayMgr.ImageConfig imageConfig: imageConfigs) {
                for (Image image : images) {
                    if (image.template.contentEquals(imageConfig.tmpl)) {
                        for (Size size : image.sizes) {
                            if (size.scale.contentEquals(imageConfig.size)) {
                                return size.url;
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Sends text through the system share chooser with a fixed subject string. All spaces are
     * removed from the text first, so "a b" is shared as "ab".
     */
    public static void shareText(Activity activity, String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject test");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text.replace(" ",""));
        // createChooser shows the app picker on every share instead of reusing a default target;
        // its title is a fixed string.
        activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * Adds the drawable's own padding to the view's current padding instead of letting the
     * background replace it. Example: a view with 8 px padding on each side and a drawable
     * reporting 4 px on the left ends with left 12 and the other sides 8.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackgroundKeepPadding(View view, Drawable background) {
        Rect rect = new Rect();
        background.getPadding(rect);
        // Each call adds on top of the current padding, so applying a padded drawable twice
        // accumulates: 8 + 4 gives 12, then 12 + 4 gives 16.
        int topPadding = view.getPaddingTop() + rect.top;
        int leftPadding = view.getPaddingLeft() + rect.left;
        int rightPadding = view.getPaddingRight() + rect.right;
        int bottomPadding = view.getPaddingBottom() + rect.bottom;
        // The sums are taken before setBackground, which can reset the view's padding to the
        // drawable's own, and are reapplied right after it.
        view.setBackground(background);
        view.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    /**
     * Adds a vertical-list divider drawn from the divider_transparent resource. The resource must
     * be a shape, because the result is cast to GradientDrawable. Each call adds another
     * decoration, so calling it twice on one list draws two dividers in each gap.
     */
    public static void addDivider(Activity activity, RecyclerView recyclerView) {
        GradientDrawable drawable = (GradientDrawable) ResourcesCompat.getDrawable(
                activity.getResources(),
                R.drawable.divider_transparent,
                null);
        // setColor changes the fill of the loaded drawable, so the configured divider colour
        // replaces the colour defined in the resource.
        drawable.setColor(UIConfigMgr.getInstance().getColors().dividerColor);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Channels get the channel thumbnail config. Every other type tries the portrait poster first
     * and the landscape poster second, following findImageUrl's order. When nothing matches,
     * imgUrl becomes "" rather than null; asset.type must be non-null.
     */
    public static void updateImageUrl(Asset asset) {
        if (asset.type.contentEquals("channel")) {
            asset.imgUrl = findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().channelThumbnail);
        } else {
            asset.imgUrl = findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().posterImage, DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage);
        }
    }

    /**
     * Copies label, subtitle and caption into whichever text views the item has, using "" for null
     * or empty values, and makes each present view visible in the item's text colour. Views left
     * null by setupMaterialItem are skipped. The item's root must contain flButton with an
     * imgRightArrow child, because the arrow lookup has no null check. A whitespace-only label is
     * shown as it is, since isNullOrEmpty does not treat it as empty.
     */
    public static void bindMaterialItemText(Activity activity, MaterialItem materialItem) {
        if (materialItem.titleView != null) {
            materialItem.titleView.setText(isNullOrEmpty(materialItem.label) ? "" : materialItem.label);
            materialItem.titleView.setTextColor(materialItem.textColor);
            materialItem.titleView.setVisibility(View.VISIBLE);
        }
        if (materialItem.subtitleView != null) {
            materialItem.subtitleView.setText(isNullOrEmpty(materialItem.subtitle) ? "" : materialItem.subtitle);
            materialItem.subtitleView.setTextColor(materialItem.textColor);
            materialItem.subtitleView.setVisibility(View.VISIBLE);
        }
        if (materialItem.footerView != null) {
            materialItem.footerView.setText(isNullOrEmpty(materialItem.caption) ? "" : materialItem.caption);
            materialItem.footerView.setTextColor(materialItem.textColor);
            materialItem.footerView.setVisibility(View.VISIBLE);
        }
        FrameLayout flButton = materialItem.view.findViewById(R.id.flButton);
        ImageView imgRightArrow = flButton.findViewById(R.id.imgRightArrow);
        // The arrow is drawn in the same colour as the labels; without showArrow it is GONE and
        // takes no space.
        if (materialItem.showArrow) {
            setAngleRightIcon(activity, imgRightArrow, materialItem.textColor);
            imgRightArrow.setVisibility(View.VISIBLE);
        } else {
            imgRightArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Devices below M use the setTextAppearance overload that takes a context; from M on, the
     * one-argument form is used. TargetApi only quiets lint for the newer call, while the runtime
     * check does the actual gating.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void setTextAppearanceCompat(Context context, CustomTextView customTextView, int resourceId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            customTextView.setTextAppearance(context, resourceId);
        } else {
            customTextView.setTextAppearance(resourceId);
        }
    }

    /**
     * Shows a non-cancelable error dialog titled with the fixed word "Error", whose message is
     * stringId used as literal text, not as a lookup key. Pressing OK clears ScreenMgr's
     * click-in-progress state. When exit is true, it also finishes the activity and starts the
     * home screen in a new, cleared task. exit is a Boolean object and is unboxed in the click
     * handler, so a null value throws when the button is pressed.
     */
    public static void showErrorAndExit(Activity activity, String stringId, Boolean exit) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
        customAlertDialog.setTitle("Error");
        customAlertDialog.setMessage(stringId);
        customAlertDialog.setPositiveText("Ok");

        final Dialog alertDialog = customAlertDialog.getDialog();
        // Not cancelable, so back presses and outside touches cannot skip the OK handler that
        // clears the click state.
        alertDialog.setCancelable(false);
        customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScreenMgr.getInstance().clearClickInProgress();
                alertDialog.cancel();
                if (exit) {
                    activity.finish();
                    // The home intent with NEW_TASK and CLEAR_TASK is started after finish, so the
                    // user lands on the launcher rather than on another activity of this app.
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(startMain);
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Styles the activation-code block with the form background and a rounded border, sets a
     * localized label, and restricts input to digits. The returned field clears its own focus when
     * a key reaches it before the IME and when the Done action is sent.
     */
    public static EditTextFormField setupActivationCodeField(Activity activity, View view) {
        UIColors uiColors = UIConfigMgr.getInstance().getColors();
        DataStore dataStore = DataStore.getInstance();
        LinearLayout llActivationCode = view.findViewById(R.id.llActivationCode);
        llActivationCode.setBackgroundColor(uiColors.formFieldBackground);
        ((TextViewLabel) llActivationCode.findViewById(R.id.lblActivationCode)).setText(dataStore.getLocalizedString(dataStore.getLocalizedString("_activation_code_")));
        final EditTextFormField etActivationCode = llActivationCode.findViewById(R.id.etActivationCode);
        // TYPE_CLASS_NUMBER selects the numeric keyboard and digit-only input.
        etActivationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The hint uses the border colour at half its alpha; for a fully opaque border, alpha 255
        // becomes round(127.5) = 128.
        etActivationCode.setHintTextColor(withAlpha(uiColors.formFieldBorder, 0.5f));
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(Const.getCornerRadius());
        border.setStroke(Const.getStrokeWidth(), UIConfigMgr.getInstance().getColors().formFieldBorder);
        llActivationCode.setBackground(border);
        // handleKeyPreIme runs before the keyboard consumes a key. Clearing focus there means the
        // field does not stay focused once the keyboard closes, and returning false lets the key
        // continue to the IME.
        etActivationCode.setKeyImeChangeListener(new EditTextFormField.KeyImeChange() {
            @Override
            public boolean handleKeyPreIme(int keyCode, KeyEvent event) {
                etActivationCode.clearFocus();
                return false;
            }
        });
        // On Done, the keyboard is toggled, which hides it while it is showing, and focus is
        // cleared. Returning false leaves the editor's default Done handling in effect as well.
        etActivationCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, 0);
                    etActivationCode.clearFocus();
                }
                return false;
            }
        });
        return etActivationCode;
    }

    /**
     * Resolves three view ids by name from fieldKey: for fieldKey "Password" it looks up
     * llPassword, lblPassword and etPassword. getIdentifier returns 0 for a missing name. Only the
     * label is optional; the container and edit text must exist, or the calls that follow their
     * lookups throw. The field gets masked text input and the same focus and Done handling as the
     * activation-code field.
     */
    public static EditTextFormField setupPasswordField(Activity activity, View view, String fieldKey, String labelKey) {
        UIColors uiColors = UIConfigMgr.getInstance().getColors();
        DataStore dataStore = DataStore.getInstance();
        int llId = activity.getResources().getIdentifier("ll" + fieldKey, "id", activity.getPackageName());
        int lblId = activity.getResources().getIdentifier("lbl" + fieldKey, "id", activity.getPackageName());
        int etId = activity.getResources().getIdentifier("et" + fieldKey, "id", activity.getPackageName());
        LinearLayout llField = view.findViewById(llId);
        llField.setBackgroundColor(uiColors.formFieldBackground);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(Const.getCornerRadius());
        border.setStroke(Const.getStrokeWidth(), UIConfigMgr.getInstance().getColors().formFieldBorder);
        llField.setBackground(border);
        if (lblId != 0) {
            ((TextViewLabel) llField.findViewById(lblId)).setText(dataStore.getLocalizedString(labelKey));
        }
        final EditTextFormField etField = llField.findViewById(etId);
        // TYPE_TEXT_VARIATION_PASSWORD only masks input when combined with TYPE_CLASS_TEXT, which
        // is why both flags are set.
        etField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etField.setKeyImeChangeListener(new EditTextFormField.KeyImeChange() {
            @Override
            public boolean handleKeyPreIme(int keyCode, KeyEvent event) {
                etField.clearFocus();
                return false;
            }
        });
        etField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, 0);
                    etField.clearFocus();
                }
                return false;
            }
        });
        return etField;
    }

    /**
     * Uses the same id resolution, label and border styling as setupPasswordField and leaves the
     * layout's input type in place. It adds a hint looked up under "_hint" + labelKey, so a
     * labelKey of "_email_" gives the key "_hint_email_".
     */
    public static EditTextFormField setupFormField(Activity activity, View view, String fieldKey, String labelKey) {
        UIColors uiColors = UIConfigMgr.getInstance().getColors();
        DataStore dataStore = DataStore.getInstance();
        int llId = activity.getResources().getIdentifier("ll" + fieldKey, "id", activity.getPackageName());
        int lblId = activity.getResources().getIdentifier("lbl" + fieldKey, "id", activity.getPackageName());
        int etId = activity.getResources().getIdentifier("et" + fieldKey, "id", activity.getPackageName());
        LinearLayout llField = view.findViewById(llId);
        llField.setBackgroundColor(uiColors.formFieldBackground);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(Const.getCornerRadius());
        border.setStroke(Const.getStrokeWidth(), UIConfigMgr.getInstance().getColors().formFieldBorder);
        llField.setBackground(border);
        if (lblId != 0) {
            ((TextViewLabel) llField.findViewById(lblId)).setText(dataStore.getLocalizedString(labelKey));
        }
        final EditTextFormField etField = llField.findViewById(etId);
        etField.setHint(dataStore.getLocalizedString("_hint" + labelKey));
        etField.setKeyImeChangeListener(new EditTextFormField.KeyImeChange() {
            @Override
            public boolean handleKeyPreIme(int keyCode, KeyEvent event) {
                etField.clearFocus();
                return false;
            }
        });
        etField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, 0);
                    etField.clearFocus();
                }
                return false;
            }
        });
        return etField;
    }

    /**
     * Builds a localized duration text from a count of seconds, skipping zero parts and using the
     * singular key only for a value of exactly 1. Example: 3725 gives hour 1, minute 2, second 5,
     * producing " 1 " + _hour_ + " 2 " + _minutes_ + " 5 " + _seconds_, with each key localized.
     * Every part starts with a space, so a non-empty result has a leading space, and 0 returns "".
     */
    public static String formatDuration(int duration) {
        // Seconds and minutes wrap at 60, while hours are not capped, so 90000 seconds reads as 25
        // hours.
        int second = (duration) % 60;
        int minute = (duration / 60) % 60;
        int hour = (duration / 3600);
        DataStore dataStore = DataStore.getInstance();

        String duartionText = "";
        if (hour > 0) {
            duartionText += "";
            duartionText += " " + hour + " " + dataStore.getLocalizedString(hour == 1 ? "_hour_" : "_hours_");
        }
        if (minute > 0) {
            duartionText += " " + minute + " " + dataStore.getLocalizedString(minute == 1 ? "_minute_" : "_minutes_");
        }
        if (second > 0) {
            duartionText += " " + second + " " + dataStore.getLocalizedString(second == 1 ? "_second_" : "_seconds_");
        }
        return duartionText;
    }

    /**
     * Scales only the alpha channel by ratio and keeps red, green and blue as they are. Example:
     * alpha 200 with ratio 0.5 gives 100, and ratio 1 returns the colour unchanged.
     */
    public static int withAlpha(int color, float ratio) {
        int a = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    /**
     * Upper-cases the first letter of each whitespace-separated word and copies everything else
     * unchanged; null or empty input is returned as it is. Non-letters at the start of a word do
     * not use up the capital, so "4k tv" becomes "4K Tv". Letters after the first in a word are
     * never lower-cased.
     */
    private static String capitalizeWords(String string){
        if (TextUtils.isEmpty(string)) return string;

        char[] arr = string.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            // Reached for every character except the one just upper-cased, whose continue skips
            // this append so it is not added twice.
            phrase += c;
        }

        return phrase;
    }

    /**
     * Masks out the size bits of screenLayout. LARGE and XLARGE are the two highest size values,
     * so the comparison is true for both and false for small, normal and undefined.
     */
    public static Boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Maps the size bits to a label; a size outside the four known buckets gives "undefined".
     */
    public static String getScreenSizeName(Context context) {
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch(screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "normal";
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                return "undefined";
        }
    }

    /**
     * Returns a thumb size in dp for setupSwitch: 36 for large, 40 for extra large, and 25 for
     * normal, small and anything else.
     */
    public static int getScreenSizeDp(Context context) {
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch(screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return 36;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return 25;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return 25;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return 40;
            default:
                return 25;
        }
    }

    /**
     * Plays a downloaded video offline. The download is fetched by id from the HSS agent's
     * download manager, and its serializable extra carries the AssetVideo. Metadata is built with
     * the download id; if that gives null, an error dialog is shown and nothing plays. Otherwise
     * the same sequence as watchOnline follows, but the analytics event is logged as
     * "watch-offline".
     */
    public static void playOfflineVideo(long downloadId, Activity activity) {
        // The extra is cast to DownloadableVideoData without a check, so a download stored with a
        // different extra type fails with ClassCastException.
        DownloadableVideoData downloadableVideoData = (DownloadableVideoData) HSSAgent.getDownloadManager().getDownload(downloadId).getSerializableExtra();
        AssetVideo assetVideo = downloadableVideoData.assetVideo;

        final MutableMediaMetadata metadata = AssetHelper.buildMetadata(assetVideo, null, null, null, downloadId);

        // On null metadata, the dialog's OK clears ScreenMgr's click-in-progress state before
        // closing, and the method returns without touching the playlist or queue.
        if (metadata == null) {
            DataStore dataStore = DataStore.getInstance();
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
            customAlertDialog.setTitle(dataStore.getLocalizedString("_Error_"));
            customAlertDialog.setMessage(dataStore.getLocalizedString("_msg_metadata_is_null_"));
            customAlertDialog.setPositiveText(dataStore.getLocalizedString("_Ok_"));

            final Dialog alertDialog = customAlertDialog.getDialog();
            customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "positive click");
                    ScreenMgr.getInstance().clearClickInProgress();
                    alertDialog.cancel();
                }
            });

            alertDialog.show();

            return;
        }
        // The metadata goes into MediaProvider first, and the queue is then set from that
        // metadata's trackId, so these two calls keep this order.
        MediaProvider.getInstance().addToPlaylist(metadata);
        QueueManager.getInstance().setQueueFromMusic(metadata.trackId);

        //event track
        logWatchEvent(activity, assetVideo.videoRole, "watch-offline", assetVideo.name, assetVideo.id);

        // The player activity is started before play is sent. The controller is the one attached
        // to the calling activity, so one must already be set on it, or getMediaController gives
        // null.
        Intent intent = new Intent(activity, MediaPlayerActivity.class);
        activity.startActivity(intent);

        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        controller.getTransportControls().play();
    }

    /**
     * Start-up sequence. It needs a user tenant config with a partner, since both are dereferenced
     * without checks. The partner URL becomes the base URI of both API clients before any manager
     * is created. The managers are then constructed, after which the app either restores from the
     * offline cache or loads the application record and navigation root from the network. The
     * network path may show an update prompt before reaching the home screen.
     */
    public static void initApp(FragmentActivity activity) {
        TenantMgr tenantMgr = TenantMgr.getInstance();
        UserTenantConfig userTenantConfig = tenantMgr.getUserTenantConfig();
        // Country and partner are written to both the pending and the current slots, so the two
        // agree after start-up.
        tenantMgr.setPendingCountry(userTenantConfig.country);
        tenantMgr.setCountry(userTenantConfig.country);
        tenantMgr.setPendingPartner(userTenantConfig.partner);
        tenantMgr.setPartner(userTenantConfig.partner);

        // Both clients get their tenant URI here, before the managers below are constructed.
        DeodApiClient.setTenantUri(userTenantConfig.partner.url);
        ContentRefreshApiClient.setTenantUri(userTenantConfig.partner.url);

        // Every manager is constructed here, before any of their getInstance methods is called
        // later in this method.
        new ApplicationMgr(activity);
        new ContentRefreshMgr(activity);
        new CollectionMgr(activity);
        new NavCollectionMgr(activity);
        new NavAssetMgr(activity);
        new AuthMgr(activity);
        new AccountMgr(activity);
        new OfflineModeMgr(activity);
        new EPGEventMgr(activity);
        new DownloadRulesMgr(activity);
        final DataStore dataStore = DataStore.getInstance();

        // The offline path is taken only when there is no connection and the cache restore
        // succeeds. Because of the && order, restoreFromCache is not called at all while
        // connected. When offline but the restore fails, the network path below is tried anyway.
        if (!Connectivity.isConnected(activity) && OfflineModeMgr.getInstance().restoreFromCache()) {
            // Without a connection, the last logged-in user from UserDataMgr is saved as the
            // current user, and the live menu session info is set from the restored collections.
            AuthMgr.saveUser(UserDataMgr.getInstance().getLastLoggedInUser(activity));
            playLiveMenuItems(activity);
            // Navigation to HOME is posted 500 ms later on a Handler bound to the calling thread's
            // looper, instead of running immediately.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.HOME, null, false);
                }
            }, 500);
        } else {
            // Network path: the application record loads first, and the navigation root only after
            // that succeeds. A failure at either step is only logged, and no screen is navigated
            // to.
            ApplicationMgr.getInstance().initialize(new ApplicationMgr.OnGetApplication() {
                @Override
                public void onApplicationLoaded(boolean success) {
                    if (success) {
                        CollectionMgr.getInstance().loadNavigationRoot(new CollectionMgr.OnCompleteListener() {
                            @Override
                            public void onCollectionLoaded(Collection obj) {
                                if (obj != null) {
                                    Log.d(TAG, "OnGetNavRoot success");
                                    ApiApplication apiApplication = ApplicationMgr.getInstance().getApiApplication();

                                    // An update prompt needs newVersion and version to be
                                    // non-empty strings, forceUpdate to be non-null, and the two
                                    // versions to differ as strings. Any difference counts, not
                                    // only a higher number: "1.2" against "1.10" prompts.
                                    // isNullOrEmpty only rejects forceUpdate when it is null.
                                    if (!isNullOrEmpty(apiApplication.newVersion) && !isNullOrEmpty(apiApplication.version) && !isNullOrEmpty(apiApplication.forceUpdate) && !apiApplication.version.contentEquals(apiApplication.newVersion)) {
                                        // Forced update: the dialog offers exit or update, ignores
                                        // outside touches, and each of its buttons and the back
                                        // key leads out of the app.
                                        if (apiApplication.forceUpdate) {
                                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
                                            customAlertDialog.setTitle(dataStore.getLocalizedString("_msg_title_new_version_available_"));
                                            customAlertDialog.setMessage(dataStore.getLocalizedString("_msg_new_version_available_"));
                                            customAlertDialog.setNegativeText(dataStore.getLocalizedString("_Exit_"));
                                            customAlertDialog.setPositiveText(dataStore.getLocalizedString("_Update_Now_"));

                                            final Dialog updateDialog = customAlertDialog.getDialog();
                                            // With outside touches ignored and the key listener
                                            // below, only the two buttons and back can close the
                                            // dialog.
                                            updateDialog.setCanceledOnTouchOutside(false);
                                            customAlertDialog.setNegativeClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Exit dismisses the dialog, finishes this activity,
                                                    // then starts the launcher's home screen in a new,
                                                    // cleared task.
                                                    updateDialog.dismiss();
                                                    activity.finish();
                                                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                                                    startMain.addCategory(Intent.CATEGORY_HOME);
                                                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    activity.startActivity(startMain);
                                                }
                                            });

                                            // Every key but Select and Enter, which reach the
                                            // focused button, is consumed, so nothing else can
                                            // dismiss the dialog. Only back does anything.
                                            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                                                @Override
                                                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                                    // Back performs the Exit button's steps and then
                                                    // reaches return true, so the dialog's own back
                                                    // handling does not also run.
                                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                        updateDialog.dismiss();
                                                        activity.finish();
                                                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                                                        startMain.addCategory(Intent.CATEGORY_HOME);
                                                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        activity.startActivity(startMain);
                                                    }
                                                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                                                            || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                                                        return false;
                                                    }
                                                    return true;
                                                }
                                            });

                                            customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Update now finishes the activity and opens the
                                                    // store app's listing for this package. When no
                                                    // activity handles the market URI, the
                                                    // ActivityNotFoundException leads to the store's web
                                                    // listing for the same package instead.
                                                    updateDialog.dismiss();
                                                    try {
                                                        activity.finish();
                                                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                                                        startMain.addCategory(Intent.CATEGORY_HOME);
                                                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                                                    } catch (ActivityNotFoundException anfe) {
                                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                                                    }
                                                }
                                            });

                                            updateDialog.show();
                                        } else {

                                            // Optional update: the same title and message, but the
                                            // negative button is "update later" and continues into
                                            // the app.
                                            CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
                                            customAlertDialog.setTitle(dataStore.getLocalizedString("_msg_title_new_version_available_"));
                                            customAlertDialog.setMessage(dataStore.getLocalizedString("_msg_new_version_available_"));
                                            customAlertDialog.setNegativeText(dataStore.getLocalizedString("_Update_Later_"));
                                            customAlertDialog.setPositiveText(dataStore.getLocalizedString("_Update_Now_"));

                                            final Dialog updateDialog = customAlertDialog.getDialog();
                                            updateDialog.setCanceledOnTouchOutside(false);
                                            customAlertDialog.setNegativeClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Update later sets the live menu session info and
                                                    // goes to HOME, like the no-update branch. It skips
                                                    // the launch-URI handling and the START screen check
                                                    // that branch does.
                                                    updateDialog.dismiss();

                                                    playLiveMenuItems(activity);
                                                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.HOME, null, false);
                                                }
                                            });

                                            // The same key rule applies here, but
                                            // back continues into the app instead of exiting.
                                            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                                                @Override
                                                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                                    // Back here acts like Update later and, as in the
                                                    // forced dialog, is then reported as handled.
                                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                        updateDialog.dismiss();

                                                        playLiveMenuItems(activity);
                                                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.HOME, null, false);
                                                    }
                                                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                                                            || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                                                        return false;
                                                    }
                                                    return true;
                                                }
                                            });

                                            customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    updateDialog.dismiss();
                                                    try {
                                                        activity.finish();
                                                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                                                        startMain.addCategory(Intent.CATEGORY_HOME);
                                                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                                                    } catch (ActivityNotFoundException anfe) {
                                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                                                    }
                                                }
                                            });

                                            updateDialog.show();
                                        }
                                    } else {
                                        // No update needed: the live session info is set and HOME
                                        // is navigated to first. Opening a linked asset or the
                                        // START screen happens after that.
                                        playLiveMenuItems(activity);
                                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.HOME, null, false);

                                        DeodApplication app = (DeodApplication) activity.getApplication();
                                        //nav to landing if app is launched from partner website
                                        Integer assetId = null;
                                        // A partner launch URI is handled once: launchUri is
                                        // cleared after parsing, whether or not an asset id was
                                        // found.
                                        if (app.launchUri != null) {
                                            assetId = parsePartnerSearchId(TenantMgr.getInstance().getPartner(), app.launchUri);
                                            if (assetId != null) {
                                                NavAssetMgr.getInstance().openAsset(assetId);
                                            }
                                            app.launchUri = null;
                                        }
                                        //start screen
                                        if (!AuthMgr.isLoggedIn() && assetId == null) {
                                            // The START screen is shown only to a logged-out user
                                            // who did not arrive through a partner link with a
                                            // valid asset id.
                                            ScreenMgr.getInstance().navigate(ScreenMgr.Type.START, null, false);
                                        }
                                    }
                                } else {
                                    Log.d(TAG, "OnGetNavRoot failed");
                                }
                            }
                        });
                        Log.d(TAG, "OnGetApplication success");
                    } else {
                        Log.d(TAG, "OnGetApplication failed");
                    }
                }
            });
        }
    }

    /**
     * Starts online playback of one asset video. A video with identifier "youtube" is handed to
     * the YouTube standalone player and never reaches the app's own player. Everything else is
     * converted to metadata and queued as in playOfflineVideo, with the analytics event "watch".
     * The id, stream URL and role are logged first.
     */
    public static void watchOnline(AssetVideo assetVideo, Activity activity) {
        Log.d(TAG, "watchOnline:assetVideo.id: " + assetVideo.id);
        Log.d(TAG, "watchOnline:assetVideo.streamUrl: " + assetVideo.streamUrl);
        Log.d(TAG, "watchOnline:assetVideo.videoRole: " + assetVideo.videoRole);

        if (assetVideo.identifier.contentEquals("youtube")) {
            if (!Helper.isNullOrEmpty(assetVideo.streamUrl)) {
                // The YouTube id is whatever follows the last '/': a stream URL ending in
                // "/abc123" gives "abc123", and a URL with no '/' is used whole, since lastIndexOf
                // gives -1 and substring starts at 0.
                String youtubeId = assetVideo.streamUrl.substring(assetVideo.streamUrl.lastIndexOf('/')+1);
                // Requests a start time of 0, autoplay on and lightbox mode off, using the
                // developer key from the string resources.
                Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity,
                        activity.getResources().getString(R.string.youTubeDeveloperKey), youtubeId, 0, true, false);
                activity.startActivity(intent);
            }
            // Returns for every YouTube video, so one with an empty stream URL plays nothing at
            // all.
            return;
        }

        // The track category value and track number come from the AssetVideo itself. A null result
        // means no playable metadata and ends in the error dialog below.
        final MutableMediaMetadata metadata = AssetHelper.toMetadata(assetVideo, assetVideo.getTrackCategoryValue(), assetVideo.getTrackNumber());
        if (metadata == null) {
            DataStore dataStore = DataStore.getInstance();
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(activity);
            customAlertDialog.setTitle(dataStore.getLocalizedString("_Error_"));
            customAlertDialog.setMessage(dataStore.getLocalizedString("_msg_metadata_is_null_"));
            customAlertDialog.setPositiveText(dataStore.getLocalizedString("_Ok_"));

            final Dialog alertDialog = customAlertDialog.getDialog();
            customAlertDialog.setPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "positive click");
                    ScreenMgr.getInstance().clearClickInProgress();
                    alertDialog.cancel();
                }
            });

            alertDialog.show();

            return;
        }
        MediaProvider.getInstance().addToPlaylist(metadata);
        QueueManager.getInstance().setQueueFromMusic(metadata.trackId);

        logWatchEvent(activity, assetVideo.videoRole, "watch", assetVideo.name, assetVideo.id);

        Intent intent = new Intent(activity, MediaPlayerActivity.class);
        activity.startActivity(intent);

        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        controller.getTransportControls().play();
    }

    /**
     * Styles the shared toolbar inside rootView and shows either a title or the partner logo: a
     * non-null title hides the logo, and a null title shows the logo instead. Each requested icon
     * gets a state-list drawable that uses the pressed colour while touched and the foreground
     * colour otherwise, is made visible, and gets its click handler. The layout must contain the
     * title row and the container of every requested icon.
     */
    public static void setupToolbar(final Activity activity, View rootView, String title, Menu.Icon... icons){
        TenantMgr tenantMgr = TenantMgr.getInstance();
        RelativeLayout rlTitle = rootView.findViewById(R.id.rlTitle);
        if (rlTitle != null) {
            rlTitle.setBackgroundColor(UIConfigMgr.getInstance().getColors().toolbarBackground);
        }
        TextViewMenu txtTitle = rlTitle.findViewById(R.id.txtTitle);
        if (txtTitle != null) {
            txtTitle.setSelected(true);
            txtTitle.setTextColor(UIConfigMgr.getInstance().getColors().toolbarForeground);
        }
        ImageView imgLogo = rootView.findViewById(R.id.imgLogo);
        if (tenantMgr.getPartner() != null) {
            // The logo comes from a URI saved under "title_logo" in the "DEOD" preferences when
            // one is present. Otherwise the partner's appLogo is loaded, passing the transparent
            // colour. Neither runs when no partner is set.
            SharedPreferences pref = activity.getSharedPreferences("DEOD", Context.MODE_PRIVATE);
            pref.edit();
            String uriPath = pref.getString("title_logo", null);

            if (uriPath!= null){
                Uri uri = Uri.parse(uriPath);
                imgLogo.setImageURI(uri);
                Log.d("--> URI preferences", uri.toString());
            }else{
                ImageLoader.loadImage(imgLogo, tenantMgr.getPartner().appLogo, activity.getResources().getColor(R.color.transparent));
                Log.d("--> URI online ", "");
            }
        }

        if (title != null) {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
            imgLogo.setVisibility(View.GONE);
        } else {
            txtTitle.setVisibility(View.GONE);
            imgLogo.setVisibility(View.VISIBLE);
        }
        // Icons are processed in argument order; a Menu.Icon value without a case here is ignored.
        if (icons != null) {
            for (Menu.Icon icon : icons) {
                switch (icon) {
                    case IC_BACK:
                        RelativeLayout rlImgBack = rootView.findViewById(R.id.rlImgBack);
                        ImageView imgBack = rlImgBack.findViewById(R.id.imgBack);

                        // The pressed state is added before the empty state set, because a
                        // StateListDrawable uses the first matching entry and an empty set matches
                        // every state.
                        StateListDrawable iconLeft = new StateListDrawable();
                        iconLeft.addState(new int[]{android.R.attr.state_pressed}, new IconicsDrawable(activity)
                                .icon(DeodIcon.Icon.gmd_left_arrow)
                                .color(UIConfigMgr.getInstance().getColors().toolbarPressed)
                                .sizePx((int) activity.getResources().getDimension(R.dimen.iconFontDp)));
                        iconLeft.addState(new int[]{}, new IconicsDrawable (activity)
                                .icon(DeodIcon.Icon.gmd_left_arrow)
                                .color(UIConfigMgr.getInstance().getColors().toolbarForeground)
                                .sizePx((int) activity.getResources().getDimension(R.dimen.iconFontDp)));
                        imgBack.setImageDrawable(iconLeft);

                        rlImgBack.setVisibility(View.VISIBLE);
                        rlImgBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.d(TAG, "rlImgBack");
                                InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                // The keyboard is hidden using the content view's window token,
                                // which covers any focused input in the activity rather than only
                                // the tapped container.
                                imm.hideSoftInputFromWindow(activity.findViewById(android.R.id.content).getWindowToken(), 0);
                                // Back chooses one of three actions in priority order: restart
                                // when ScreenMgr reports a home refresh, recover when it reports
                                // pending data, and goBack otherwise.
                                if (ScreenMgr.getInstance().isHomeRefresh()) {
                                    ScreenMgr.getInstance().restart();
                                } else {
                                    if (ScreenMgr.getInstance().isDataPending())
                                        ScreenMgr.getInstance().recover();
                                    else
                                        ScreenMgr.getInstance().goBack();
                                }
                            }
                        });
                        break;
                    case IC_CLOSE:
                        RelativeLayout rlImgClose = rootView.findViewById(R.id.rlImgClose);
                        ImageView imgClose = rlImgClose.findViewById(R.id.imgClose);

                        StateListDrawable iconClose = new StateListDrawable();
                        iconClose.addState(new int[]{android.R.attr.state_pressed}, new IconicsDrawable(activity)
                                .icon(DeodIcon.Icon.gmd_exit)
                                .color(UIConfigMgr.getInstance().getColors().toolbarPressed)
                                .sizePx((int) activity.getResources().getDimension(R.dimen.iconFontDp)));
                        iconClose.addState(new int[]{}, new IconicsDrawable (activity)
                                .icon(DeodIcon.Icon.gmd_exit)
                                .color(UIConfigMgr.getInstance().getColors().toolbarForeground)
                                .sizePx((int) activity.getResources().getDimension(R.dimen.iconFontDp)));
                        imgClose.setImageDrawable(iconClose);

                        rlImgClose.setVisibility(View.VISIBLE);
                        rlImgClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.d(TAG, "rlImgClose");
                                // Close hides the keyboard through the tapped view's window and
                                // always does a plain goBack, without the refresh and pending-data
                                // checks of the back icon.
                                Helper.hideKeyboard(activity, view);
                                ScreenMgr.getInstance().goBack();
                            }
                        });
                        break;
                    case IC_MENU:
                        RelativeLayout rlImgMenu = rootView.findViewById(R.id.rlImgMenu);
                        ImageView imgMenu = rlImgMenu.findViewById(R.id.imgMenu);

                        StateListDrawable iconMenu = new StateListDrawable();
                        iconMenu.addState(new int[]{android.R.attr.state_pressed}, new IconicsDrawable(activity)
                                .icon(DeodIcon.Icon.gmd_menu)
                                .color(UIConfigMgr.getInstance().getColors().toolbarPressed)
                                .sizePx((int) activity.getResources().getDimension(R.dimen.iconFontDp)));
                        iconMenu.addState(new int[]{}, new IconicsDrawable (activity)
                                .icon(DeodIcon.Icon.gmd_menu)
                                .color(UIConfigMgr.getInstance().getColors().toolbarForeground)
                                .sizePx((int) activity.getResources().getDimension(R.dimen.iconFontDp)));
                        imgMenu.setImageDrawable(iconMenu);

                        rlImgMenu.setVisibility(View.VISIBLE);
                        rlImgMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.d(TAG, "rlImgMenu");
                                // The menu icon only navigates; it does not hide the keyboard like
                                // the back and close icons.
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.MENU, null, false);
                            }
                        });
                        break;
                    case IC_MY_LIBRARY:
                        // The library icon is set up only for a logged-in user; otherwise its
                        // container keeps whatever visibility the layout gives it.
                        if (AuthMgr.isLoggedIn()) {
                            RelativeLayout rlImgMyLibrary = rootView.findViewById(R.id.rlImgMyLibrary);
                            ImageView imgMyLibrary = rlImgMyLibrary.findViewById(R.id.imgMyLibrary);

                            StateListDrawable iconMyLibrary = new StateListDrawable();
                            // The icon is loaded twice, and each copy gets its own SRC_ATOP colour
                            // filter: the pressed colour for the first and the foreground colour
                            // for the second.
                            Drawable drawablePressed = activity.getDrawable(R.drawable.my_library_icon);
                            drawablePressed.setColorFilter(UIConfigMgr.getInstance().getColors().toolbarPressed, PorterDuff.Mode.SRC_ATOP);
                            iconMyLibrary.addState(new int[]{android.R.attr.state_pressed}, drawablePressed);
                            Drawable drawable = activity.getDrawable(R.drawable.my_library_icon);
                            drawable.setColorFilter(UIConfigMgr.getInstance().getColors().toolbarForeground, PorterDuff.Mode.SRC_ATOP);
                            iconMyLibrary.addState(new int[]{}, drawable);
                            imgMyLibrary.setImageDrawable(iconMyLibrary);

                            rlImgMyLibrary.setVisibility(View.VISIBLE);
                            rlImgMyLibrary.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.d(TAG, "rlImgMyLibrary");
                                    // Before MY_LIBRARY opens, the playlists and favorites
                                    // containers are loaded. Navigation happens only when loading
                                    // reports success, so a failed load leaves the current screen
                                    // in place.
                                    AccountMgr.getInstance().loadContainers(new ArrayList<String>() {{
                                        add("playlists");
                                        add("favorites");
                                    }}, new AccountMgr.OnTaskCompleted() {
                                        @Override
                                        public void onTaskCompleted(boolean result) {
                                            if (result)
                                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_LIBRARY, null, false);
                                        }
                                    });
                                }
                            });
                        }
                        break;
                }
            }
        }
    }

    /**
     * Wires a MaterialItem's views by view type: it picks the text views, sets text colours
     * through bindMaterialItemText or directly, sets a background that keeps padding, attaches the
     * click listener if there is one, and wraps the button in a MaterialRippleLayout.
     * GENERIC_LIST_ITEM_ACTIVE and GRID_TITLE create no wrapper and return null, so callers must
     * accept null. Item views must contain flButton, and the button types must also contain
     * flButtonFrame.
     */
    public static MaterialRippleLayout setupMaterialItem(Activity activity, MaterialItem materialItem) {
        final UIColors uiColors = UIConfigMgr.getInstance().getColors();

        FrameLayout flButton = materialItem.view.findViewById(R.id.flButton);
        MaterialRippleLayout m = null;
        switch (materialItem.viewType) {
            // Active parental rows use the highlight colour as a fixed background. Their ripple is
            // disabled with zero duration, so the wrapper adds no animation.
            case PARENTAL_LIST_ITEM_ACTIVE:
                materialItem.titleView = flButton.findViewById(R.id.txtFirst);
                materialItem.subtitleView = flButton.findViewById(R.id.txtSecond);
                materialItem.textColor = uiColors.listItemText;
                bindMaterialItemText(activity, materialItem);
                Helper.setBackgroundKeepPadding(flButton, new ColorDrawable(uiColors.listHighlight));
                if (materialItem.clickListener != null)
                    flButton.setOnClickListener(materialItem.clickListener);
                m = MaterialRippleLayout.on(flButton)
                    .rippleEnabled(false)
                    .rippleAlpha(1)
                    .rippleDuration(0)
                    .rippleColor(uiColors.listHighlight)
                    .rippleOverlay(true)
                    .create();
                break;
            // Inactive parental rows match the active ones except for a transparent background.
            case PARENTAL_LIST_ITEM:
                materialItem.titleView = flButton.findViewById(R.id.txtFirst);
                materialItem.subtitleView = flButton.findViewById(R.id.txtSecond);
                materialItem.textColor = uiColors.listItemText;
                bindMaterialItemText(activity, materialItem);
                Helper.setBackgroundKeepPadding(flButton, new ColorDrawable(Color.TRANSPARENT));
                if (materialItem.clickListener != null) {
                    flButton.setOnClickListener(materialItem.clickListener);
                }
                m = MaterialRippleLayout.on(flButton)
                    .rippleEnabled(false)
                    .rippleAlpha(1)
                    .rippleDuration(0)
                    .rippleColor(uiColors.listHighlight)
                    .rippleOverlay(true)
                    .create();
                break;
            // Active generic rows get the highlight background and the click listener but no
            // ripple wrapper, so null is returned for them.
            case GENERIC_LIST_ITEM_ACTIVE:
                materialItem.titleView = flButton.findViewById(R.id.txtListItem);
                materialItem.textColor = uiColors.listItemText;
                bindMaterialItemText(activity, materialItem);
                Helper.setBackgroundKeepPadding(flButton, new ColorDrawable(uiColors.listHighlight));
                if (materialItem.clickListener != null) {
                    flButton.setOnClickListener(materialItem.clickListener);
                }
                break;
            case GENERIC_LIST_ITEM:
                materialItem.titleView = flButton.findViewById(R.id.txtListItem);
                materialItem.textColor = uiColors.listItemText;
                bindMaterialItemText(activity, materialItem);
                Helper.setBackgroundKeepPadding(flButton, new ColorDrawable(Color.TRANSPARENT));
                if (materialItem.clickListener != null)
                    flButton.setOnClickListener(materialItem.clickListener);
                m = MaterialRippleLayout.on(flButton)
                        .rippleEnabled(false)
                        .rippleAlpha(1)
                        .rippleDuration(0)
                        .rippleColor(uiColors.listHighlight)
                        .rippleOverlay(true)
                        .create();
                break;
            case AVATAR_LIST_ITEM:
                materialItem.titleView = flButton.findViewById(R.id.txtListItem);
                materialItem.textColor = uiColors.listItemText;
                bindMaterialItemText(activity, materialItem);
                Helper.setBackgroundKeepPadding(flButton, new ColorDrawable(Color.TRANSPARENT));
                if (materialItem.clickListener != null)
                    flButton.setOnClickListener(materialItem.clickListener);
                // The avatar image view is stored on the item for the caller to fill; nothing is
                // loaded into it here.
                materialItem.imageView = flButton.findViewById(R.id.imgThumb);
                m = MaterialRippleLayout.on(flButton)
                    .rippleEnabled(false)
                    .rippleAlpha(1)
                    .rippleDuration(0)
                    .rippleColor(uiColors.listHighlight)
                    .rippleOverlay(true)
                    .create();
                break;
            // Grid titles set their text directly rather than through bindMaterialItemText. When
            // shown, the arrow uses the same accent and primary colour pair as the text. No ripple
            // wrapper is made, so null is returned.
            case GRID_TITLE:
                TextView txtGridTitle = (TextViewBodyTitle) flButton.findViewById(R.id.txtGridTitle);
                txtGridTitle.setText(materialItem.label);
                // With a click listener, the text turns to the accent colour while pressed;
                // without one, it stays in the primary text colour, since nothing can press it.
                if (materialItem.clickListener != null)
                    txtGridTitle.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{uiColors.accentColor, uiColors.primaryTextColor}));
                else
                    txtGridTitle.setTextColor(uiColors.primaryTextColor);

                ImageView imgRightArrow = flButton.findViewById(R.id.imgRightArrow);
                if (materialItem.showArrow) {
                    StateListDrawable iconicsDrawable = new StateListDrawable();
                    iconicsDrawable.addState(new int[]{android.R.attr.state_pressed}, new IconicsDrawable(activity)
                            .icon(DeodIcon.Icon.gmd_angle_right)
                            .color(UIConfigMgr.getInstance().getColors().accentColor)
                            .sizePx((int) activity.getResources().getDimension(R.dimen.iconFontDp)));
                    iconicsDrawable.addState(new int[]{}, new IconicsDrawable (activity)
                            .icon(DeodIcon.Icon.gmd_angle_right)
                            .color(UIConfigMgr.getInstance().getColors().primaryTextColor)
                            .sizePx((int) activity.getResources().getDimension(R.dimen.iconFontDp)));

                    imgRightArrow.setImageDrawable(iconicsDrawable);
                    imgRightArrow.setVisibility(View.VISIBLE);
                } else {
                    imgRightArrow.setVisibility(View.GONE);
                }
                if (materialItem.clickListener != null) {
                    flButton.setOnClickListener(materialItem.clickListener);
                }
                break;
            case BUTTON_ACCENT:
                FrameLayout flButtonFrame = materialItem.view.findViewById(R.id.flButtonFrame);
                materialItem.titleView = flButton.findViewById(R.id.txtFirst);
                materialItem.subtitleView = flButton.findViewById(R.id.txtSecond);
                materialItem.footerView = flButton.findViewById(R.id.txtThird);
                materialItem.textColor = uiColors.accentButtonText;
                bindMaterialItemText(activity, materialItem);
                // The two rectangles form a left edge strip. The dark base layer fills the frame,
                // and the accent layer is inset by stdPadding3X on the left only, so a strip of
                // the dark colour that wide shows at the left edge.
                ShapeDrawable shape = new ShapeDrawable(new RectShape());
                ShapeDrawable shadow = new ShapeDrawable(new RectShape());
                shape.getPaint().setColor(uiColors.accentDark);
                shadow.getPaint().setColor(uiColors.accentColor);
                Drawable[] layers = { shape, shadow };
                LayerDrawable layerDrawable = new LayerDrawable(layers);
                layerDrawable.setLayerInset(0, 0, 0, 0, 0);
                layerDrawable.setLayerInset(1, (int)activity.getResources().getDimension(R.dimen.stdPadding3X), 0, 0, 0);
                Helper.setBackgroundKeepPadding(flButtonFrame, layerDrawable);
                if (materialItem.clickListener != null) {
                    flButtonFrame.setOnClickListener(materialItem.clickListener);
                }
                m = MaterialRippleLayout.on(flButtonFrame)
                    .rippleEnabled(true)
                    .rippleAlpha(1)
                    .rippleColor(uiColors.accentDark)
                    .rippleOverlay(true)
                    .create();
                break;
            // Secondary buttons use the same two-layer strip with the secondary dark and
            // background colours. No third text view is assigned here.
            case BUTTON_SECONDARY:
                FrameLayout flButtonFrame1 = materialItem.view.findViewById(R.id.flButtonFrame);
                materialItem.titleView = flButton.findViewById(R.id.txtFirst);
                materialItem.subtitleView = flButton.findViewById(R.id.txtSecond);
                materialItem.textColor = uiColors.secondaryButtonText;
                bindMaterialItemText(activity, materialItem);
                ShapeDrawable shape1 = new ShapeDrawable(new RectShape());
                ShapeDrawable shadow1 = new ShapeDrawable(new RectShape());
                shape1.getPaint().setColor(uiColors.secondaryButtonDark);
                shadow1.getPaint().setColor(uiColors.secondaryButtonBackground);
                Drawable[] layers1 = { shape1, shadow1 };
                LayerDrawable layerDrawable1 = new LayerDrawable(layers1);
                layerDrawable1.setLayerInset(0, 0, 0, 0, 0);
                layerDrawable1.setLayerInset(1, (int)activity.getResources().getDimension(R.dimen.stdPadding3X), 0, 0, 0);
                Helper.setBackgroundKeepPadding(flButtonFrame1, layerDrawable1);
                if (materialItem.clickListener != null) {
                    flButtonFrame1.setOnClickListener(materialItem.clickListener);
                }
                m = MaterialRippleLayout.on(flButtonFrame1)
                    .rippleEnabled(true)
                    .rippleAlpha(1)
                    .rippleColor(uiColors.secondaryButtonDark)
                    .rippleOverlay(true)
                    .create();
                break;
            // No-deco buttons set the label text directly, so subtitle and caption are not shown,
            // and they use a flat colour instead of the layered strip.
            case BUTTON_ACCENT_NO_DECO:
                FrameLayout flButtonFrame2 = materialItem.view.findViewById(R.id.flButtonFrame);
                TextView textViewNoDeco = (TextViewNoDecoButton) flButton.findViewById(R.id.txtFirst);
                textViewNoDeco.setText(materialItem.label);
                textViewNoDeco.setTextColor(uiColors.accentButtonText);
                Helper.setBackgroundKeepPadding(flButtonFrame2, new ColorDrawable(uiColors.accentColor));
                if (materialItem.clickListener != null) {
                    flButtonFrame2.setOnClickListener(materialItem.clickListener);
                }
                m = MaterialRippleLayout.on(flButtonFrame2)
                    .rippleEnabled(true)
                    .rippleAlpha(1)
                    .rippleColor(uiColors.accentDark)
                    .rippleOverlay(true)
                    .create();
                break;
            // Rounded variants draw a GradientDrawable with the shared corner radius, while the
            // ripple uses its own fixed rounded-corner value of 16.
            case BUTTON_ACCENT_NO_DECO_ROUND:
                FrameLayout flButton10 = materialItem.view.findViewById(R.id.flButtonFrame);
                TextView textViewNoDeco1 = (TextViewNoDecoButton) flButton.findViewById(R.id.txtFirst);
                textViewNoDeco1.setText(materialItem.label);
                textViewNoDeco1.setTextColor(uiColors.accentButtonText);
                GradientDrawable shape2 = new GradientDrawable();
                shape2.setCornerRadius(Const.getCornerRadius());
                shape2.setColor(uiColors.accentColor);
                Helper.setBackgroundKeepPadding(flButton10, shape2);
                if (materialItem.clickListener != null) {
                    flButton10.setOnClickListener(materialItem.clickListener);
                }
                m = MaterialRippleLayout.on(flButton10)
                .rippleRoundedCorners(16)
                .rippleEnabled(true)
                .rippleAlpha(1)
                .rippleColor(uiColors.accentDark)
                .rippleOverlay(true)
                .create();
                break;
            // This variant swaps the accent colours: accent-coloured text on a background in the
            // accent button text colour, with the ripple in that same colour.
            case BUTTON_ACCENT_NO_DECO_ROUND_OPPOSITE:
                FrameLayout flButton11 = materialItem.view.findViewById(R.id.flButtonFrame);
                TextView textViewNoDeco2 = (TextViewNoDecoButton) flButton.findViewById(R.id.txtFirst);
                textViewNoDeco2.setText(materialItem.label);
                textViewNoDeco2.setTextColor(uiColors.accentColor);
                GradientDrawable shape3 = new GradientDrawable();
                shape3.setCornerRadius(Const.getCornerRadius());
                shape3.setColor(uiColors.accentButtonText);
                Helper.setBackgroundKeepPadding(flButton11, shape3);
                if (materialItem.clickListener != null) {
                    flButton11.setOnClickListener(materialItem.clickListener);
                }
                m = MaterialRippleLayout.on(flButton11)
                .rippleRoundedCorners(16)
                .rippleEnabled(true)
                .rippleAlpha(1)
                .rippleColor(uiColors.accentButtonText)
                .rippleOverlay(true)
                .create();
                break;
            // The label is centred in code, overriding any gravity the layout sets.
            case BUTTON_SECONDARY_NO_DECO:
                FrameLayout flButtonFrame3 = materialItem.view.findViewById(R.id.flButtonFrame);
                TextView textViewNoDecoSec = (TextViewNoDecoButton) flButton.findViewById(R.id.txtFirst);
                textViewNoDecoSec.setText(materialItem.label);
                textViewNoDecoSec.setTextColor(uiColors.secondaryButtonText);
                textViewNoDecoSec.setGravity(Gravity.CENTER);
                Helper.setBackgroundKeepPadding(flButtonFrame3, new ColorDrawable(uiColors.secondaryButtonBackground));
                if (materialItem.clickListener != null) {
                    flButtonFrame3.setOnClickListener(materialItem.clickListener);
                }
                m = MaterialRippleLayout.on(flButtonFrame3)
                .rippleEnabled(true)
                .rippleAlpha(1)
                .rippleColor(uiColors.secondaryButtonDark)
                .rippleOverlay(true)
                .create();
                break;
            case BUTTON_SECONDARY_NO_DECO_ROUND:
                FrameLayout flButton12 = materialItem.view.findViewById(R.id.flButtonFrame);
                TextView textViewNoDecoSec1 = (TextViewNoDecoButton) flButton.findViewById(R.id.txtFirst);
                textViewNoDecoSec1.setText(materialItem.label);
                textViewNoDecoSec1.setTextColor(uiColors.secondaryButtonText);
                textViewNoDecoSec1.setGravity(Gravity.CENTER);
                GradientDrawable shapeNoDecoSec1 = new GradientDrawable();
                shapeNoDecoSec1.setCornerRadius(Const.getCornerRadius());
                shapeNoDecoSec1.setColor(uiColors.secondaryButtonBackground);
                Helper.setBackgroundKeepPadding(flButton12, shapeNoDecoSec1);
                if (materialItem.clickListener != null) {
                    flButton12.setOnClickListener(materialItem.clickListener);
                }
                m = MaterialRippleLayout.on(flButton12)
                .rippleRoundedCorners(16)
                .rippleEnabled(true)
                .rippleAlpha(1)
                .rippleColor(uiColors.secondaryButtonDark)
                .rippleOverlay(true)
                .create();
                break;
            // Both dropdown types share one layout. With showArrow set, the down-arrow type gets
            // its icon but keeps the visibility the layout gives the image, while the three-dot
            // type is also made visible. Without showArrow, the icon is hidden.
            case DROPDOWN_DOWN_ARROW:
            case DROPDOWN_THREE_DOT:
                TextView txtDropdown = (TextViewBody) flButton.findViewById(R.id.txtDropdown);
                txtDropdown.setText(materialItem.label);
                txtDropdown.setTextColor(uiColors.secondaryButtonText);
                ImageView imgDropDownIcon = flButton.findViewById(R.id.imgDropDownIcon);
                if (materialItem.showArrow) {
                    if (materialItem.viewType == MaterialViewType.DROPDOWN_DOWN_ARROW) {
                        Helper.setAngleDownIcon(activity, imgDropDownIcon, uiColors.secondaryButtonText);
                    } else if (materialItem.viewType == MaterialViewType.DROPDOWN_THREE_DOT) {
                        Helper.setThreeDotIcon(activity, imgDropDownIcon, uiColors.secondaryButtonText);
                        imgDropDownIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    imgDropDownIcon.setVisibility(View.GONE);
                }
                FrameLayout flButtonFrame4 = materialItem.view.findViewById(R.id.flButtonFrame);
                Helper.setBackgroundKeepPadding(flButtonFrame4, new ColorDrawable(uiColors.secondaryButtonBackground));
                if (materialItem.clickListener != null) {
                    flButtonFrame4.setOnClickListener(materialItem.clickListener);
                }
                m = MaterialRippleLayout.on(flButtonFrame4)
                    .rippleEnabled(true)
                    .rippleAlpha(1)
                    .rippleColor(uiColors.secondaryButtonDark)
                    .rippleOverlay(true)
                    .create();
                break;
            // The stroked button outlines the frame in the primary text colour over the background
            // colour, and its ripple keeps MaterialRippleLayout's default settings.
            case BUTTON_BACK_STROKE_ROUND:
                FrameLayout flButton13 = materialItem.view.findViewById(R.id.flButtonFrame);
                TextView textViewNoDecoSec2 = (TextViewNoDecoButton) flButton.findViewById(R.id.txtFirst);
                textViewNoDecoSec2.setText(materialItem.label);
                textViewNoDecoSec2.setTextColor(uiColors.primaryTextColor);
                GradientDrawable shape4 = new GradientDrawable();
                shape4.setStroke(Const.getStrokeWidth(), uiColors.primaryTextColor);
                shape4.setCornerRadius(Const.getCornerRadius());
                shape4.setColor(uiColors.backgroundColor);
                Helper.setBackgroundKeepPadding(flButton13, shape4);
                if (materialItem.clickListener != null) {
                    flButton13.setOnClickListener(materialItem.clickListener);
                }
                m = MaterialRippleLayout.on(flButton13)
                        .create();
                break;
            // Unlisted view types still get a wrapper, with ripple disabled, zero duration and
            // colour 0, so a non-null value is returned for them.
            default:
                m = MaterialRippleLayout.on(flButton)
                    .rippleEnabled(false)
                    .rippleAlpha(1)
                    .rippleDuration(0)
                    .rippleColor(0)
                    .rippleOverlay(true)
                    .create();
                break;
        }

        return m;
    }

    /**
     * Finds the switch with id "sb" + switchId and colours its track accent when checked and
     * secondary text colour otherwise. The white thumb is sized from getScreenSizeDp. The initial
     * checked state is applied without animation; a null checked value throws when unboxed.
     */
    public static SwitchButton setupSwitch(Activity activity, View view, String switchId, Boolean checked) {
        UIColors uiColors = UIConfigMgr.getInstance().getColors();
        SwitchButton sb = view.findViewById(activity.getResources().getIdentifier("sb" + switchId, "id", activity.getPackageName()));
        sb.setBackColor(new ColorStateList(new int[][] {{android.R.attr.state_checked}, {}}, new int[] {
                uiColors.accentColor,
                uiColors.secondaryTextColor
        }));
        sb.setThumbColorRes(R.color.white);
        // getScreenSizeDp gives dp, and multiplying by the display density converts it to pixels,
        // truncated by the int casts. Example: a normal-size screen at density 3.0 gives 25 × 3 =
        // 75 px for both width and height.
        float sizePx = Helper.getScreenSizeDp(activity) * activity.getResources().getDisplayMetrics().density;
        sb.setThumbSize((int) sizePx, (int) sizePx);
        sb.setThumbRadius(60);
        sb.setBackRadius(60);
        sb.setCheckedImmediatelyNoEvent(checked);
        return sb;
    }

    /**
     * Finds the text view with id "txtLink" + linkKey, sets its localized text, colours it accent
     * while pressed and secondary otherwise, and makes it visible. A listener is attached only
     * when one is given; a null listener leaves any existing one in place.
     */
    public static void setupLinkText(Activity activity, View view, String linkKey, String stringKey, ScreenMgr.Type screenType, View.OnClickListener onClickListener) {
        DataStore dataStore = DataStore.getInstance();
        UIColors uiColors = UIConfigMgr.getInstance().getColors();
        TextViewSecondary txtLink = view.findViewById(activity.getResources().getIdentifier("txtLink" + linkKey, "id", activity.getPackageName()));
        txtLink.setText(dataStore.getLocalizedString(stringKey));
        txtLink.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{
                uiColors.accentColor,
                uiColors.secondaryTextColor
        }));
        txtLink.setVisibility(View.VISIBLE);
        if (onClickListener != null)
            txtLink.setOnClickListener(onClickListener);
    }

    /**
     * Gives the view a rectangle with a 1 px border and a 26 px corner radius. GradientDrawable
     * takes both values in pixels, so the result looks thinner and less rounded on denser screens.
     */
    public static void setRoundedBackground(View view , int borderColor, int bgColor) {
        GradientDrawable bg_shape = new GradientDrawable();
        bg_shape.setShape(GradientDrawable.RECTANGLE);
        bg_shape.setColor(bgColor);
        bg_shape.setStroke(1, borderColor);
        bg_shape.setCornerRadius(26f);
        view.setBackground(bg_shape);
    }

    /**
     * Returns a new list of the videos whose format equals format exactly, in their original
     * order. A null or empty input, or no match, gives an empty list rather than null. Videos with
     * a null or empty format are skipped.
     */
    public static ArrayList<Video> filterByFormat(ArrayList<Video> videos, String format) {
        ArrayList<Video> filteredVideos = new ArrayList<Video>();
        if (!isNullOrEmpty(videos)) {
            for (Video video : videos) {
                if (!isNullOrEmpty(video.format) && video.format.contentEquals(format))
                    filteredVideos.add(video);
            }
        }
        return filteredVideos;
    }

    /**
     * Same as filterByFormat, except that a video must also have a non-empty role equal to role.
     */
    public static ArrayList<Video> filterByRoleAndFormat(ArrayList<Video> videos, String role, String format) {
        ArrayList<Video> filteredVideos = new ArrayList<Video>();
        if (!isNullOrEmpty(videos)) {
            for (Video video : videos) {
                if (!isNullOrEmpty(video.format) && !isNullOrEmpty(video.role) && video.role.contentEquals(role) && video.format.contentEquals(format))
                    filteredVideos.add(video);
            }
        }
        return filteredVideos;
    }

    /**
     * Returns the first video that filterVideos keeps, or null when it keeps none, so the input
     * order decides which match wins.
     */
    public static Video findVideo(ArrayList<Video> videos, String role, String identifier, String quality) {
        ArrayList<Video> filteredVideos = filterVideos(videos, role, identifier, quality);

        if (!isNullOrEmpty(filteredVideos))
            return filteredVideos.get(0);
        return null;
    }

    /**
     * Narrows videos in stages. Only videos with no encryption or "widevine" count as supported;
     * among those, DASH is preferred and HLS is the fallback. When neither exists, the full input
     * list is kept, unsupported ones included. Role, identifier and quality filters then apply
     * only when given. Example: [A hls clear, B dash "widevine", C dash other] gives supported A
     * and B, then DASH leaves only B, so a role filter never sees A. videos must not be null.
     */
    public static ArrayList<Video> filterVideos(ArrayList<Video> videos, String role, String identifier, String quality) {
        List<Video> matchingVideos = videos;

        // matchingVideos starts as the caller's own list, and each stage replaces it rather than
        // modifying it, so the input list is never changed.
        List<Video> supportedVideos = StreamSupport.stream(videos).filter(v -> Helper.isSupportedEncryption(v))
                .collect(Collectors.toList());

        // prefer DASH streams, fall back to HLS
        List<Video> streamableVideos = StreamSupport.stream(supportedVideos).filter(v -> Helper.isDashFormat(v)).collect(Collectors.toList());
        if (isNullOrEmpty(streamableVideos))
            streamableVideos = StreamSupport.stream(supportedVideos).filter(v -> Helper.isHlsFormat(v)).collect(Collectors.toList());
        if (!isNullOrEmpty(streamableVideos))
            matchingVideos = streamableVideos;

        if (!isNullOrEmpty(matchingVideos)) {
            if (!Helper.isNullOrEmpty(role)) {
                matchingVideos = StreamSupport.stream(matchingVideos).filter(v -> Helper.hasRole(role, v)).collect(Collectors.toList());
            }

            if (!Helper.isNullOrEmpty(identifier)) {
                matchingVideos = StreamSupport.stream(matchingVideos).filter(v -> Helper.hasIdentifier(identifier, v)).collect(Collectors.toList());
            }

            if (!Helper.isNullOrEmpty(quality)) {
                matchingVideos = StreamSupport.stream(matchingVideos).filter(v -> Helper.hasQuality(quality, v)).collect(Collectors.toList());
            }
        }

        // The final copy gives the caller a fresh list even when no stage replaced matchingVideos,
        // so editing the result does not affect the input.
        return new ArrayList<>(matchingVideos);
    }

    /**
     * A null or empty encryption counts as unencrypted, and "widevine" is the only other accepted
     * value. A whitespace-only value matches neither and is rejected.
     */
    private static boolean isSupportedEncryption(Video video) {
        return (  Helper.isNullOrEmpty(video.encryption)
               || "widevine".equals(video.encryption)
               );
    }

    /**
     * Calling equals on the literal keeps these checks null-safe: a video with a null format
     * simply fails them.
     */
    private static boolean isDashFormat(Video video) {
        return (  "dash".equals(video.format) );
    }

    private static boolean isHlsFormat(Video video) {
        return (  "hls".equals(video.format) );
    }

    /**
     * role, identifier and quality are non-empty whenever these run, since filterVideos calls them
     * only after that check; a null field on the video gives false.
     */
    private static boolean hasRole(String role, Video video) {
        return (  role.equals(video.role) );
    }

    private static boolean hasIdentifier(String identifier, Video video) {
        return (  identifier.equals(video.identifier) );
    }

    private static boolean hasQuality(String quality, Video video) {
        return (  quality.equals(video.quality) );
    }

    /**
     * Logs a Firebase event named by eventCategory, with eventId as the item id, eventName as the
     * item name, and presentationPoint as the item category. watchOnline passes "watch" and
     * playOfflineVideo passes "watch-offline" as the event name, each with the video role as
     * category.
     */
    public static void logWatchEvent(Activity activity, String presentationPoint, String eventCategory, String eventName, int eventId) {
        FirebaseAnalytics firebaseAnalytics = ((DeodApplication) activity.getApplication()).getFirebaseAnalytics();
        Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, eventId);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName);
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, presentationPoint);
        firebaseAnalytics.logEvent(eventCategory, params);
    }

    /**
     * A null screen name is ignored; otherwise it is reported for this activity with no screen
     * class override.
     */
    public static void setAnalyticsScreen(Activity activity, String analyticsScreenName) {
        if (analyticsScreenName != null) {
            FirebaseAnalytics firebaseAnalytics = ((DeodApplication) activity.getApplication()).getFirebaseAnalytics();
            firebaseAnalytics.setCurrentScreen(activity, analyticsScreenName, null);
        }
    }

    /**
     * Applies the configured background colour through setBackgroundKeepPadding. A ColorDrawable
     * reports no padding, so the view's padding stays as it was.
     */
    public static void setBackgroundDefault(View view) {
        Helper.setBackgroundKeepPadding(view, new ColorDrawable(UIConfigMgr.getInstance().getColors().backgroundColor));
    }

    /**
     * Extracts an asset id from a partner link. The link's host must equal the partner URL's host,
     * its second path segment must be "search", and its third must parse as an int; further
     * segments are allowed. Example: path /en/search/123 gives segments [en, search, 123] and
     * returns 123, while /en/search/abc returns null. A null partner or uri also returns null.
     */
    private static Integer parsePartnerSearchId(Partner partner, Uri uri) {
        if (  (partner != null)
                && (uri != null) ) {
            Uri partnerUri = Uri.parse(partner.url);
            if ( partnerUri.getHost().contentEquals(uri.getHost()) ) {
                List<String> pathSegments = uri.getPathSegments();
                if ( (pathSegments.size() >= 3) &&
                        ("search".equals(pathSegments.get(1))) ) {
                    String second = pathSegments.get(2);
                    try {
                        // A number too large for an int also throws NumberFormatException, which
                        // is swallowed, so null is returned.
                        return  Integer.parseInt(second);
                    } catch (NumberFormatException e) { }
                }
            }
        }
        return null;
    }

    /**
     * Keeps the assets created by the logged-in user, in their original order; with no logged-in
     * user the result is empty. assets must not be null.
     */
    public static ArrayList<Asset> filterOwnAssets(ArrayList<Asset> assets) {
        ArrayList<Asset> ownAssets = new ArrayList<Asset>();

        for (Asset asset : assets) {

            if( Helper.isCreatedByUser(asset) )
                ownAssets.add(asset);
        }
        return ownAssets;
    }

    /**
     * Builds a display name from the build manufacturer and model. When the model already starts
     * with the manufacturer (case-sensitive), only the model is returned, with word starts
     * capitalized, so the brand is not repeated. One manufacturer value, matched
     * case-insensitively, gets its literal upper-case form plus the raw model. Any other gets its
     * capitalized manufacturer, a space and the raw model.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            if (manufacturer.equalsIgnoreCase("HTC")) {
                return "HTC " + model;
            }
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    /**
     * True when the collection's id equals the race event calendar collection id held by
     * DataStore.
     */
    public static boolean isHomeCollection(Collection collection) {
        return DataStore.getInstance().getRaceEventCalendarCollectionId() == collection.id;
    }

    /**
     * True when the collection's id equals the latest race archives collection id held by
     * DataStore.
     */
    public static boolean isMenuCollection(Collection collection) {
        return DataStore.getInstance().getRaceArchivesLatestCollectionId() == collection.id;
    }

    /**
     * Returns the constant true; no setting or state is consulted.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * True only when the whole string matches Android's phone pattern; the string must not be
     * null.
     */
    public static boolean isValidPhone(String etPhone) {
        return Patterns.PHONE.matcher(etPhone).matches();
    }

    public static void setKeepScreenOn(final Activity activity, boolean bool) {
    }
}
