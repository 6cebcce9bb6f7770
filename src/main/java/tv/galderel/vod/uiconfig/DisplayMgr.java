/*
 * Holds the app's per-screen layout settings and turns them into pixel sizes for the screen in
 * use. These settings are image templates and aspect ratios, grid item counts and spacing, font
 * sizes and several service identifiers. The constructor fills four Dimension sets (large and
 * non-large screens, each in portrait and landscape) and the font tables with built-in values.
 * applySettings then overwrites parts of them from key/value settings, parsing JSON values with
 * Gson and org.json. Every size getter picks one Dimension through getCurrentDimension, which
 * reads the current orientation and Helper.isLargeScreen on each call, so results follow a
 * rotation without any reset.
 */
package tv.galderel.vod.uiconfig;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.facebook.FacebookSdk;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.models.api.ApplicationSetting;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

/**
 * Construct one instance per activity before calling getInstance. The wrapped activity supplies
 * the resources, window metrics and configuration that every getter reads.
 */
public class DisplayMgr {
	/**
	 * Set by the constructor. It is null until the first construction and is replaced by each
	 * later one.
	 */
	private static DisplayMgr instance;
	private Activity activity;
	/**
	 * Indexed in getSizeName by the integer value of the dimenFolderIndex dimension resource.
	 */
	String sizeNames[] = new String[] { "default", "small", "normal", "large", "xlarge" };
	/**
	 * These four are static, so constructing a second instance replaces them for every holder of
	 * an older instance too.
	 */
	static Dimension mobilePortDimension;
	static Dimension mobileLandDimension;
	static Dimension tabletPortDimension;
	static Dimension tabletLandDimension;
	/**
	 * The default of 20 equals the phone-portrait vertical grid count of 2 times 10. It is
	 * recomputed at the end of applySettings.
	 */
	private int itemLimit = 20;
	/**
	 * Nothing in this class changes this value.
	 */
	private int fallbackFontSize = 18;
	private String navigationRoot;
	private String googleAnalyticsId;
	private String facebookAppId;
	private String googleOauthClientId;
	private int reminderOffset;
	/**
	 * Stays 30 until a chromecast-network-timeout setting replaces it, and becomes 0 if that
	 * setting is not an integer.
	 */
	private int chromecastTimeout;
	private FontSizes fontSizes;

	/**
	 * The four Dimension objects must exist before applyDefaults runs, because it writes into
	 * their nested image and grid configs. The instance is published first, so getInstance already
	 * returns this object while defaults are being set.
	 */
	public DisplayMgr(Activity activityToWrapAround){
		instance = this;
		activity = activityToWrapAround;
		this.mobilePortDimension = new Dimension();
		this.mobileLandDimension = new Dimension();
		this.tabletPortDimension = new Dimension();
		this.tabletLandDimension = new Dimension();
		applyDefaults(activity);
	}

	/**
	 * Subtracts the stdPadding4X margin once and one rounded spacing per whole item, then divides
	 * by the possibly fractional count. It reads the sixthGrid config. For example, width 1080,
	 * margin 32, spacing 16 and count 1.0 give 1080 - 32 - 16 = 1032, and 1032 / 1 = 1032.
	 */
	public double getFourthGridItemWidth() {
		int width = getScreenWidth();
		// Adding 0.5 before the floor rounds the pixel dimension to the nearest whole pixel, so
		// 31.5 becomes 32 and 31.4 becomes 31.
		int margin = (int)Math.floor(activity.getResources().getDimension(R.dimen.stdPadding4X) + .5);
		int space = (int)Math.floor(getCurrentDimension().sixthGrid.spacing + .5);
		// The count is truncated before multiplying, so a count of 2.5 reserves spacing for only 2
		// items.
		width = width - margin - ((int) getCurrentDimension().sixthGrid.itemCount * space);
		// An int divided by a double yields a double, so the fractional part of the width is kept.
		return width / getCurrentDimension().sixthGrid.itemCount;
	}

	/**
	 * Subtracts the margin on both edges and reserves no spacing. For example, width 1080, margin
	 * 32 and count 2 give (1080 - 64) / 2 = 508.0.
	 */
	public double getFifthGridItemWidth() {
		int width = getScreenWidth();
		int margin = (int)Math.floor(activity.getResources().getDimension(R.dimen.stdPadding4X) + .5);
		return (width - margin*2) / getCurrentDimension().fifthGrid.itemCount;
	}

	/**
	 * Scales by densityDpi over the 160 dpi baseline. On a 480 dpi screen the factor is 3, so 16
	 * dp becomes 48 px.
	 */
	public static float dpToPx(float dp, Context context){
		return dp * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}

	/**
	 * The inverse of dpToPx: at 480 dpi, 48 px becomes 16 dp.
	 */
	public static float pxToDp(float px, Context context){
		return px / ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}

	/**
	 * Splits the text on ':' and returns the first number divided by the second, after trimming.
	 * So "16:9" gives about 1.778 and " 4 : 3 " gives about 1.333. It returns -1 when
	 * Helper.isNullOrEmpty reports the string, when there are not exactly two parts ("16" or
	 * "16:9:1"), or when either part is zero or negative. A non-numeric part makes
	 * Double.parseDouble throw NumberFormatException, which is not caught here.
	 */
	public double parseAspectRatio(String aspectRatio){
		double aspect = -1f;
		if (!Helper.isNullOrEmpty(aspectRatio)){
			String[] parts = aspectRatio.split(":");
			if (parts.length == 2){
				double l = 0;
				double w = 0;
				parts[0] = parts[0].trim();
				parts[1] = parts[1].trim();
				l = Double.parseDouble(parts[0]);
				w = Double.parseDouble(parts[1]);
				if (l > 0 && w > 0){
					aspect = l / w;
				}
			}
		}
		return aspect;
	}

	/**
	 * Writes built-in values over every general setting, all four Dimension sets and a new
	 * FontSizes. Calling it again discards anything applySettings stored. It writes into the
	 * existing Dimension objects, so they must already be constructed. Because the constructor
	 * calls it, fontSizes is non-null before applySettings reads it.
	 */
	public void applyDefaults(Activity activity){
		// General Defaults
		navigationRoot = "mobile-home";
		googleAnalyticsId = "YOUR_GOOGLE_ANALYTICS_ID";
		facebookAppId = "";
		reminderOffset = 0;
		chromecastTimeout = 30;
		// The Facebook SDK receives an id here only when Helper.isEnabled() returns false.
		// Otherwise facebookAppId stays empty until a facebook-app-id setting arrives.
		if (!Helper.isEnabled()){
			facebookAppId = "YOUR_FACEBOOK_APP_ID";
			FacebookSdk.setApplicationId(this.facebookAppId);
		}

		// Mobile Port
		mobilePortDimension.bannerImage.tmpl = "banner-s";
		mobilePortDimension.bannerImage.size = "xl";
		mobilePortDimension.bannerImage.aspect = 4.0d/3.0d;

		mobilePortDimension.posterImage.tmpl = "poster";
		mobilePortDimension.posterImage.size = "xl";
		mobilePortDimension.posterImage.aspect = 5.0d/7.0d;

		mobilePortDimension.landscapePosterImage.tmpl = "poster-landscape";
		mobilePortDimension.landscapePosterImage.size = "xl";
		mobilePortDimension.landscapePosterImage.aspect = 16.0d/9.0d;

		mobilePortDimension.logoImage.tmpl = "logo";
		mobilePortDimension.logoImage.size = "xl";
		mobilePortDimension.logoImage.aspect = 4.0d/3.0d;

		mobilePortDimension.channelThumbnail.tmpl = "poster-landscape";
		mobilePortDimension.channelThumbnail.size = "xl";
		mobilePortDimension.channelThumbnail.aspect = 1.0d;

		mobilePortDimension.horizontalGrid.overlayInfo = false;
		// Fractional counts are allowed. The width getters divide by the full 2.5 but reserve
		// spacing for only 2 items.
		mobilePortDimension.horizontalGrid.itemCount = 2.5D;
		// Spacing is stored in pixels, since getDimension returns the resource already scaled for
		// density. Server values are converted to the same unit through dpToPx.
		mobilePortDimension.horizontalGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		mobilePortDimension.secondGrid.overlayInfo = false;
		mobilePortDimension.secondGrid.itemCount = 1.8D;
		mobilePortDimension.secondGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		mobilePortDimension.verticalGrid.overlayInfo = false;
		mobilePortDimension.verticalGrid.itemCount = 2;
		mobilePortDimension.verticalGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		mobilePortDimension.fifthGrid.overlayInfo = false;
		mobilePortDimension.fifthGrid.itemCount = 2.0D;
		mobilePortDimension.fifthGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		mobilePortDimension.sixthGrid.overlayInfo = false;
		mobilePortDimension.sixthGrid.itemCount = 1.0D;
		mobilePortDimension.sixthGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		mobilePortDimension.seventhGrid.overlayInfo = false;
		mobilePortDimension.seventhGrid.itemCount = 1.0D;
		mobilePortDimension.seventhGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		// getScaledHeight multiplies the screen width by this scale, so 1.0 gives a height equal
		// to the width.
		mobilePortDimension.scale = 1.0D;


		// Mobile Landscape
		mobileLandDimension.bannerImage.tmpl = "banner-xl";
		mobileLandDimension.bannerImage.size = "m";
		mobileLandDimension.bannerImage.aspect = 3.0d/1.0d;

		mobileLandDimension.posterImage.tmpl = "poster";
		mobileLandDimension.posterImage.size = "xl";
		mobileLandDimension.posterImage.aspect = 5.0d/7.0d;

		mobileLandDimension.landscapePosterImage.tmpl = "poster-landscape";
		mobileLandDimension.landscapePosterImage.size = "xl";
		mobileLandDimension.landscapePosterImage.aspect = 16.0d/9.0d;

		mobileLandDimension.logoImage.tmpl = "logo";
		mobileLandDimension.logoImage.size = "xl";
		mobileLandDimension.logoImage.aspect = 4.0d/3.0d;

		mobileLandDimension.channelThumbnail.tmpl = "poster-landscape";
		mobileLandDimension.channelThumbnail.size = "xl";
		mobileLandDimension.channelThumbnail.aspect = 1.0d;

		mobileLandDimension.horizontalGrid.overlayInfo = false;
		mobileLandDimension.horizontalGrid.itemCount = 5.5D;
		mobileLandDimension.horizontalGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		mobileLandDimension.secondGrid.overlayInfo = false;
		mobileLandDimension.secondGrid.itemCount = 4.5D;
		mobileLandDimension.secondGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		mobileLandDimension.verticalGrid.overlayInfo = false;
		mobileLandDimension.verticalGrid.itemCount = 5;
		mobileLandDimension.verticalGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		mobileLandDimension.fifthGrid.overlayInfo = false;
		mobileLandDimension.fifthGrid.itemCount = 4.0D;
		mobileLandDimension.fifthGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		mobileLandDimension.sixthGrid.overlayInfo = false;
		mobileLandDimension.sixthGrid.itemCount = 2.0D;
		mobileLandDimension.sixthGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		mobileLandDimension.seventhGrid.overlayInfo = false;
		mobileLandDimension.seventhGrid.itemCount = 2.0D;
		mobileLandDimension.seventhGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		// With 0.5, a landscape width of 1920 yields a scaled height of 960.
		mobileLandDimension.scale = 0.5D;


		// Tablet Portrait
		tabletPortDimension.bannerImage.tmpl = "banner-m";
		tabletPortDimension.bannerImage.size = "l";
		tabletPortDimension.bannerImage.aspect = 2.0d/1.0d;

		tabletPortDimension.posterImage.tmpl = "poster";
		tabletPortDimension.posterImage.size = "xl";
		tabletPortDimension.posterImage.aspect = 5.0d/7.0d;

		tabletPortDimension.landscapePosterImage.tmpl = "poster-landscape";
		tabletPortDimension.landscapePosterImage.size = "xl";
		tabletPortDimension.landscapePosterImage.aspect = 16.0d/9.0d;

		tabletPortDimension.logoImage.tmpl = "logo";
		tabletPortDimension.logoImage.size = "xl";
		tabletPortDimension.logoImage.aspect = 4.0d/3.0d;

		tabletPortDimension.channelThumbnail.tmpl = "poster-landscape";
		tabletPortDimension.channelThumbnail.size = "xl";
		tabletPortDimension.channelThumbnail.aspect = 1.0d;

		tabletPortDimension.horizontalGrid.overlayInfo = false;
		tabletPortDimension.horizontalGrid.itemCount = 3.5D;
		tabletPortDimension.horizontalGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		tabletPortDimension.secondGrid.overlayInfo = false;
		tabletPortDimension.secondGrid.itemCount = 2.5D;
		tabletPortDimension.secondGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		tabletPortDimension.verticalGrid.overlayInfo = false;
		tabletPortDimension.verticalGrid.itemCount = 3;
		tabletPortDimension.verticalGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		tabletPortDimension.fifthGrid.overlayInfo = false;
		tabletPortDimension.fifthGrid.itemCount = 3.0D;
		tabletPortDimension.fifthGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		tabletPortDimension.sixthGrid.overlayInfo = false;
		tabletPortDimension.sixthGrid.itemCount = 2.0D;
		tabletPortDimension.sixthGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		tabletPortDimension.seventhGrid.overlayInfo = false;
		tabletPortDimension.seventhGrid.itemCount = 2.0D;
		tabletPortDimension.seventhGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		tabletPortDimension.scale = 1.0D;


		// Tablet Landscape
		tabletLandDimension.bannerImage.tmpl = "banner-xl";
		tabletLandDimension.bannerImage.size = "m";
		tabletLandDimension.bannerImage.aspect = 3.0d/1.0d;

		tabletLandDimension.posterImage.tmpl = "poster";
		tabletLandDimension.posterImage.size = "xl";
		tabletLandDimension.posterImage.aspect = 5.0d/7.0d;

		tabletLandDimension.landscapePosterImage.tmpl = "poster-landscape";
		tabletLandDimension.landscapePosterImage.size = "xl";
		tabletLandDimension.landscapePosterImage.aspect = 16.0d/9.0d;

		tabletLandDimension.logoImage.tmpl = "logo";
		tabletLandDimension.logoImage.size = "xl";
		tabletLandDimension.logoImage.aspect = 4.0d/3.0d;

		tabletLandDimension.channelThumbnail.tmpl = "poster-landscape";
		tabletLandDimension.channelThumbnail.size = "xl";
		tabletLandDimension.channelThumbnail.aspect = 1.0d;

		tabletLandDimension.horizontalGrid.overlayInfo = false;
		tabletLandDimension.horizontalGrid.itemCount = 5.5D;
		tabletLandDimension.horizontalGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		tabletLandDimension.secondGrid.overlayInfo = false;
		tabletLandDimension.secondGrid.itemCount = 4.5D;
		tabletLandDimension.secondGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);;

		tabletLandDimension.verticalGrid.overlayInfo = false;
		tabletLandDimension.verticalGrid.itemCount = 5.0D;
		tabletLandDimension.verticalGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		tabletLandDimension.fifthGrid.overlayInfo = false;
		tabletLandDimension.fifthGrid.itemCount = 5D;
		tabletLandDimension.fifthGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);;

		tabletLandDimension.sixthGrid.overlayInfo = false;
		tabletLandDimension.sixthGrid.itemCount = 3.0D;
		tabletLandDimension.sixthGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);

		tabletLandDimension.seventhGrid.overlayInfo = false;
		tabletLandDimension.seventhGrid.itemCount = 3.0D;
		tabletLandDimension.seventhGrid.spacing = activity.getResources().getDimension(R.dimen.stdPadding2X);;

		tabletLandDimension.scale = 0.5D;

		// Default fonts
		fontSizes = new FontSizes();
		fontSizes.smallFonts.smallSize = 14;
		fontSizes.smallFonts.mediumSize = 18;
		fontSizes.smallFonts.largeSize = 22;

		fontSizes.normalFonts.smallSize = 14;
		fontSizes.normalFonts.mediumSize = 18;
		fontSizes.normalFonts.largeSize = 22;

		fontSizes.largeFonts.smallSize = 16;
		fontSizes.largeFonts.mediumSize = 20;
		fontSizes.largeFonts.largeSize = 24;

		fontSizes.xlargeFonts.smallSize = 24;
		fontSizes.xlargeFonts.mediumSize = 28;
		fontSizes.xlargeFonts.largeSize = 32;

	}

	/**
	 * Walks the settings once, in list order, and tests each key against every known key. A key
	 * that appears again later overrides the earlier value, and unrecognised keys are ignored. For
	 * the general keys, an empty value leaves the current value in place. A non-integer
	 * reminder-offset or chromecast-network-timeout falls back to 0. When the loop ends, itemLimit
	 * is recomputed from whichever Dimension is current at that moment.
	 */
	public void applySettings(ArrayList<ApplicationSetting> settings){
		ImageConfig imgCfg;
		GridConfig grdConf;
		FontConfig fontConf;
		WelcomeMsg welcomeMsg;

		for (ApplicationSetting s : settings){

			// contentEquals requires the whole key to match exactly, including case.
			if (s.key.contentEquals("navigation-root")){
				if (!Helper.isNullOrEmpty(s.value))
					navigationRoot = s.value;
			}
			if (s.key.contentEquals("google-analytics")){
				if (!Helper.isNullOrEmpty(s.value))
					googleAnalyticsId = s.value;
			}
			// The SDK receives the new id at once, and the id is also stored for getFacebookAppId.
			if (s.key.contentEquals("facebook-app-id")){
				if (!Helper.isNullOrEmpty(s.value)) {
					facebookAppId = s.value;
                    FacebookSdk.setApplicationId(this.facebookAppId);
                }
			}
			if (s.key.contentEquals("google-oauth-client-id")){
				if (!Helper.isNullOrEmpty(s.value))
					googleOauthClientId = s.value;
			}
			// A non-integer value resets the offset to 0. That 0 is still saved through
			// UserDataMgr, like a valid value.
			if (s.key.contentEquals("reminder-offset")){
				if (!Helper.isNullOrEmpty(s.value)) {
					try {
						reminderOffset = Integer.valueOf(s.value);
					}catch (NumberFormatException nfe){
						reminderOffset = 0;
					}
					UserDataMgr.getInstance().saveReminderOffset(activity, reminderOffset);
				}
			}
			// The if has no braces, so the try block is its single statement. An empty value skips
			// parsing entirely.
			if (s.key.contentEquals("chromecast-network-timeout")){
				if (!Helper.isNullOrEmpty(s.value))
					try {
						chromecastTimeout = Integer.valueOf(s.value);
					}catch (NumberFormatException nfe){
						chromecastTimeout = 0;
					}
			}
			// Expects a JSON array of strings, one admin email per element. If the JSON is
			// malformed or an element cannot be read as a string, the exception is swallowed
			// before setAdminEmails runs, so DataStore keeps its previous list.
			if (s.key.contentEquals("enable-app-debug-screen")){
				if (!Helper.isNullOrEmpty(s.value))
					try {
						ArrayList<String> admins = new ArrayList<>();
						JSONArray arr = new JSONArray(s.value);
						for (int i = 0; i < arr.length(); i++)
							admins.add(arr.getString(i));
						DataStore.getInstance().setAdminEmails(admins);
					}catch (JSONException jsone){}
			}


			// UI specific settings
			if (s.key.contentEquals("ui-mobile-port-banner")){
				// Only tmpl, size and aspect are read from the JSON. A missing or empty tmpl or
				// size keeps the current value, and an aspect that parseAspectRatio rejects (-1)
				// keeps the current ratio. For example, {"aspect":"21:9"} alone changes only the
				// aspect, to about 2.333.
				imgCfg = new ImageConfig().fromJson(s.value);
				double aspect = parseAspectRatio(imgCfg.aspectStr);
				if (!Helper.isNullOrEmpty(imgCfg.tmpl))
					mobilePortDimension.bannerImage.tmpl = imgCfg.tmpl;
				if (!Helper.isNullOrEmpty(imgCfg.size))
					mobilePortDimension.bannerImage.size = imgCfg.size;
				if (aspect != -1f)
					mobilePortDimension.bannerImage.aspect = aspect;
			}
			if (s.key.contentEquals("ui-mobile-port-poster")){
				imgCfg = new ImageConfig().fromJson(s.value);
				double aspect = parseAspectRatio(imgCfg.aspectStr);
				if (!Helper.isNullOrEmpty(imgCfg.tmpl))
					mobilePortDimension.posterImage.tmpl = imgCfg.tmpl;
				if (!Helper.isNullOrEmpty(imgCfg.size))
					mobilePortDimension.posterImage.size = imgCfg.size;
				if (aspect != -1f)
					mobilePortDimension.posterImage.aspect = aspect;
			}
			if (s.key.contentEquals("ui-mobile-port-channel-logo")){
				imgCfg = new ImageConfig().fromJson(s.value);
				double aspect = parseAspectRatio(imgCfg.aspectStr);
				if (!Helper.isNullOrEmpty(imgCfg.tmpl))
					mobilePortDimension.logoImage.tmpl = imgCfg.tmpl;
				if (!Helper.isNullOrEmpty(imgCfg.size))
					mobilePortDimension.logoImage.size = imgCfg.size;
				if (aspect != -1f)
					mobilePortDimension.logoImage.aspect = aspect;
			}
			// A setting can only switch overlayInfo on. A false or missing flag leaves the current
			// value, so an earlier true is never cleared.
			if (s.key.contentEquals("ui-mobile-port-horizontal-grid")){
				grdConf = new GridConfig().fromJson(s.value);
				if (Boolean.TRUE.equals(grdConf.overlayInfo))
					mobilePortDimension.horizontalGrid.overlayInfo = true;
				try {
					// Double.parseDouble throws NullPointerException when itemCount is absent,
					// which is why the second exception type is caught. Decimal counts such as
					// "3.5" are accepted.
					mobilePortDimension.horizontalGrid.itemCount = Double.parseDouble(grdConf.itemCountStr);
				}catch (NumberFormatException | NullPointerException nfe){}
				if (!Helper.isNullOrEmpty(grdConf.spacingStr)){
					try {
						// Spacing is read as a whole number of dp and converted to pixels. So "12"
						// on a 320 dpi screen becomes 24 px, while "12.5" is rejected and leaves
						// the old spacing.
						mobilePortDimension.horizontalGrid.spacing = dpToPx(Integer.parseInt(grdConf.spacingStr), activity);
					}catch (NumberFormatException nfe){}
				}
 			}
			if (s.key.contentEquals("ui-mobile-port-vertical-grid")){
				grdConf = new GridConfig().fromJson(s.value);
				if (Boolean.TRUE.equals(grdConf.overlayInfo))
					mobilePortDimension.verticalGrid.overlayInfo = true;
				try {
					// Integer.parseInt rejects "2.5" and a missing value alike, both with
					// NumberFormatException. So phone vertical grids keep their previous count
					// unless a whole number is given.
					mobilePortDimension.verticalGrid.itemCount = Integer.parseInt(grdConf.itemCountStr);
				}catch (NumberFormatException nfe){}
				if (!Helper.isNullOrEmpty(grdConf.spacingStr)){
					try {
						mobilePortDimension.verticalGrid.spacing = dpToPx(Integer.parseInt(grdConf.spacingStr), activity);
					}catch (NumberFormatException nfe){}
				}
			}
			if (s.key.contentEquals("ui-mobile-land-banner")){
				imgCfg = new ImageConfig().fromJson(s.value);
				double aspect = parseAspectRatio(imgCfg.aspectStr);
				if (!Helper.isNullOrEmpty(imgCfg.tmpl))
					mobileLandDimension.bannerImage.tmpl = imgCfg.tmpl;
				if (!Helper.isNullOrEmpty(imgCfg.size))
					mobileLandDimension.bannerImage.size = imgCfg.size;
				if (aspect != -1f)
					mobileLandDimension.bannerImage.aspect = aspect;
			}
			if (s.key.contentEquals("ui-mobile-land-poster")){
				imgCfg = new ImageConfig().fromJson(s.value);
				double aspect = parseAspectRatio(imgCfg.aspectStr);
				if (!Helper.isNullOrEmpty(imgCfg.tmpl))
					mobileLandDimension.posterImage.tmpl = imgCfg.tmpl;
				if (!Helper.isNullOrEmpty(imgCfg.size))
					mobileLandDimension.posterImage.size = imgCfg.size;
				if (aspect != -1f)
					mobileLandDimension.posterImage.aspect = aspect;
			}
			if (s.key.contentEquals("ui-mobile-land-channel-logo")){
				imgCfg = new ImageConfig().fromJson(s.value);
				double aspect = parseAspectRatio(imgCfg.aspectStr);
				if (!Helper.isNullOrEmpty(imgCfg.tmpl))
					mobileLandDimension.logoImage.tmpl = imgCfg.tmpl;
				if (!Helper.isNullOrEmpty(imgCfg.size))
					mobileLandDimension.logoImage.size = imgCfg.size;
				if (aspect != -1f)
					mobileLandDimension.logoImage.aspect = aspect;
			}
			if (s.key.contentEquals("ui-mobile-land-horizontal-grid")){
				grdConf = new GridConfig().fromJson(s.value);
				if (Boolean.TRUE.equals(grdConf.overlayInfo))
					mobileLandDimension.horizontalGrid.overlayInfo = true;
				try {
					mobileLandDimension.horizontalGrid.itemCount = Double.parseDouble(grdConf.itemCountStr);
				}catch (NumberFormatException | NullPointerException nfe){}
				if (!Helper.isNullOrEmpty(grdConf.spacingStr)){
					try {
						mobileLandDimension.horizontalGrid.spacing = dpToPx(Integer.parseInt(grdConf.spacingStr), activity);
					}catch (NumberFormatException nfe){}
				}
			}
			if (s.key.contentEquals("ui-mobile-land-vertical-grid")){
				grdConf = new GridConfig().fromJson(s.value);
				if (Boolean.TRUE.equals(grdConf.overlayInfo))
					mobileLandDimension.verticalGrid.overlayInfo = true;
				try {
					mobileLandDimension.verticalGrid.itemCount = Integer.parseInt(grdConf.itemCountStr);
				}catch (NumberFormatException nfe){}
				if (!Helper.isNullOrEmpty(grdConf.spacingStr)){
					try {
						mobileLandDimension.verticalGrid.spacing = dpToPx(Integer.parseInt(grdConf.spacingStr), activity);
					}catch (NumberFormatException nfe){}
				}
			}


			if (s.key.contentEquals("ui-tablet-port-banner")){
				imgCfg = new ImageConfig().fromJson(s.value);
				double aspect = parseAspectRatio(imgCfg.aspectStr);
				if (!Helper.isNullOrEmpty(imgCfg.tmpl))
					tabletPortDimension.bannerImage.tmpl = imgCfg.tmpl;
				if (!Helper.isNullOrEmpty(imgCfg.size))
					tabletPortDimension.bannerImage.size = imgCfg.size;
				if (aspect != -1f)
					tabletPortDimension.bannerImage.aspect = aspect;
			}
			if (s.key.contentEquals("ui-tablet-port-poster")){
				imgCfg = new ImageConfig().fromJson(s.value);
				double aspect = parseAspectRatio(imgCfg.aspectStr);
				if (!Helper.isNullOrEmpty(imgCfg.tmpl))
					tabletPortDimension.posterImage.tmpl = imgCfg.tmpl;
				if (!Helper.isNullOrEmpty(imgCfg.size))
					tabletPortDimension.posterImage.size = imgCfg.size;
				if (aspect != -1f)
					tabletPortDimension.posterImage.aspect = aspect;
			}
			if (s.key.contentEquals("ui-tablet-port-channel-logo")){
				imgCfg = new ImageConfig().fromJson(s.value);
				double aspect = parseAspectRatio(imgCfg.aspectStr);
				if (!Helper.isNullOrEmpty(imgCfg.tmpl))
					tabletPortDimension.logoImage.tmpl = imgCfg.tmpl;
				if (!Helper.isNullOrEmpty(imgCfg.size))
					tabletPortDimension.logoImage.size = imgCfg.size;
				if (aspect != -1f)
					tabletPortDimension.logoImage.aspect = aspect;
			}
			// The tablet portrait grid keys ignore overlayInfo. Only the count and spacing are
			// applied.
			if (s.key.contentEquals("ui-tablet-port-horizontal-grid")){
				grdConf = new GridConfig().fromJson(s.value);
				try {
					tabletPortDimension.horizontalGrid.itemCount = Double.parseDouble(grdConf.itemCountStr);
				}catch (NumberFormatException | NullPointerException nfe){}
				if (!Helper.isNullOrEmpty(grdConf.spacingStr)){
					try {
						tabletPortDimension.horizontalGrid.spacing = dpToPx(Integer.parseInt(grdConf.spacingStr), activity);
					}catch (NumberFormatException nfe){}
				}
			}
			if (s.key.contentEquals("ui-tablet-port-vertical-grid")){
				grdConf = new GridConfig().fromJson(s.value);
				try {
					// Unlike the phone vertical grids, this parses with Double.parseDouble, so a
					// fractional count such as 3.5 is accepted.
					tabletPortDimension.verticalGrid.itemCount = Double.parseDouble(grdConf.itemCountStr);
				}catch (NumberFormatException | NullPointerException nfe){}
				if (!Helper.isNullOrEmpty(grdConf.spacingStr)){
					try {
						tabletPortDimension.verticalGrid.spacing = dpToPx(Integer.parseInt(grdConf.spacingStr), activity);
					}catch (NumberFormatException nfe){}
				}
			}
			if (s.key.contentEquals("ui-tablet-land-banner")){
				imgCfg = new ImageConfig().fromJson(s.value);
				double aspect = parseAspectRatio(imgCfg.aspectStr);
				if (!Helper.isNullOrEmpty(imgCfg.tmpl))
					tabletLandDimension.bannerImage.tmpl = imgCfg.tmpl;
				if (!Helper.isNullOrEmpty(imgCfg.size))
					tabletLandDimension.bannerImage.size = imgCfg.size;
				if (aspect != -1f)
					tabletLandDimension.bannerImage.aspect = aspect;
			}
			if (s.key.contentEquals("ui-tablet-land-poster")){
				imgCfg = new ImageConfig().fromJson(s.value);
				double aspect = parseAspectRatio(imgCfg.aspectStr);
				if (!Helper.isNullOrEmpty(imgCfg.tmpl))
					tabletLandDimension.posterImage.tmpl = imgCfg.tmpl;
				if (!Helper.isNullOrEmpty(imgCfg.size))
					tabletLandDimension.posterImage.size = imgCfg.size;
				if (aspect != -1f)
					tabletLandDimension.posterImage.aspect = aspect;
			}
			if (s.key.contentEquals("ui-tablet-land-channel-logo")){
				imgCfg = new ImageConfig().fromJson(s.value);
				double aspect = parseAspectRatio(imgCfg.aspectStr);
				if (!Helper.isNullOrEmpty(imgCfg.tmpl))
					tabletLandDimension.logoImage.tmpl = imgCfg.tmpl;
				if (!Helper.isNullOrEmpty(imgCfg.size))
					tabletLandDimension.logoImage.size = imgCfg.size;
				if (aspect != -1f)
					tabletLandDimension.logoImage.aspect = aspect;
			}
			if (s.key.contentEquals("ui-tablet-land-horizontal-grid")){
				grdConf = new GridConfig().fromJson(s.value);
				if (Boolean.TRUE.equals(grdConf.overlayInfo))
					tabletLandDimension.horizontalGrid.overlayInfo = true;
				try {
					tabletLandDimension.horizontalGrid.itemCount = Double.parseDouble(grdConf.itemCountStr);
				}catch (NumberFormatException | NullPointerException nfe){}
				if (!Helper.isNullOrEmpty(grdConf.spacingStr)){
					try {
						tabletLandDimension.horizontalGrid.spacing = dpToPx(Integer.parseInt(grdConf.spacingStr), activity);
					}catch (NumberFormatException nfe){}
				}
			}
			if (s.key.contentEquals("ui-tablet-land-vertical-grid")){
				grdConf = new GridConfig().fromJson(s.value);
				if (Boolean.TRUE.equals(grdConf.overlayInfo))
					tabletLandDimension.verticalGrid.overlayInfo = true;
				try {
					tabletLandDimension.verticalGrid.itemCount = Double.parseDouble(grdConf.itemCountStr);
				}catch (NumberFormatException | NullPointerException nfe){}
				if (!Helper.isNullOrEmpty(grdConf.spacingStr)){
					try {
						tabletLandDimension.verticalGrid.spacing = dpToPx(Integer.parseInt(grdConf.spacingStr), activity);
					}catch (NumberFormatException nfe){}
				}
			}


			// FontConfig fields default to 0 when a key is missing, and all three sizes are
			// overwritten together. So {"M":20} sets medium to 20 and sets small and large to 0.
			if (s.key.contentEquals("ui-small-screen-fonts")){
				fontConf = new FontConfig().fromJson(s.value);
				try {
					fontSizes.smallFonts.smallSize = fontConf.small;
					fontSizes.smallFonts.mediumSize = fontConf.medium;
					fontSizes.smallFonts.largeSize = fontConf.large;
				}catch (NumberFormatException nfe){}
			}
			if (s.key.contentEquals("ui-normal-screen-fonts")){
				fontConf = new FontConfig().fromJson(s.value);
				try {
					fontSizes.normalFonts.smallSize = fontConf.small;
					fontSizes.normalFonts.mediumSize = fontConf.medium;
					fontSizes.normalFonts.largeSize = fontConf.large;
				}catch (NumberFormatException nfe){}
			}
			if (s.key.contentEquals("ui-large-screen-fonts")){
				fontConf = new FontConfig().fromJson(s.value);
				try {
					fontSizes.largeFonts.smallSize = fontConf.small;
					fontSizes.largeFonts.mediumSize = fontConf.medium;
					fontSizes.largeFonts.largeSize = fontConf.large;
				}catch (NumberFormatException nfe){}
			}
			if (s.key.contentEquals("ui-xlarge-screen-fonts")){
				fontConf = new FontConfig().fromJson(s.value);
				try {
					fontSizes.xlargeFonts.smallSize = fontConf.small;
					fontSizes.xlargeFonts.mediumSize = fontConf.medium;
					fontSizes.xlargeFonts.largeSize = fontConf.large;
				}catch (NumberFormatException nfe){}
			}


			// Each matching setting is parsed and passed to addWelcomeMessage separately, in list
			// order.
			if (s.key.contentEquals("welcome-msg-item")){
				welcomeMsg = new WelcomeMsg().fromJson(s.value);
				DataStore.getInstance().addWelcomeMessage(welcomeMsg);
			}


		}

		// Uses the vertical grid for the orientation and screen class current at this moment, and
		// is not recomputed on rotation. For example, a tablet landscape count of 5 gives 50, and
		// a count of 2.5 truncates to 2, giving 20.
		itemLimit = (int)getCurrentDimension().verticalGrid.itemCount * 10;
	}

	/**
	 * Example with width 1080, margin 32, spacing 16 and phone-portrait count 2.5: 1080 - 32 - 2 *
	 * 16 = 1016, and 1016 / 2.5 = 406.4.
	 */
	public double getHorizontalGridItemWidth(){
		int width = getScreenWidth();
		int margin = (int)Math.floor(activity.getResources().getDimension(R.dimen.stdPadding4X) + .5);
		int space = (int)Math.floor(getCurrentDimension().horizontalGrid.spacing  + .5);
		width = width - margin - ((int)getCurrentDimension().horizontalGrid.itemCount * space);
		return width / getCurrentDimension().horizontalGrid.itemCount;
	}

	/**
	 * Same formula over secondGrid. With count 1.8 only one spacing is reserved, so 1080 - 32 - 16
	 * = 1032, and 1032 / 1.8 is about 573.3.
	 */
	public double getSecondGridItemWidth(){
		int width = getScreenWidth();
		int margin = (int)Math.floor(activity.getResources().getDimension(R.dimen.stdPadding4X) + .5);
		int space = (int)Math.floor(getCurrentDimension().secondGrid.spacing  + .5);
		width = width - margin - ((int)getCurrentDimension().secondGrid.itemCount * space);
		return width / getCurrentDimension().secondGrid.itemCount;
	}

	/**
	 * Reads the sixthGrid config, exactly as getFourthGridItemWidth does.
	 */
	public double getThirdGridItemWidth(){
		int width = getScreenWidth();
		int margin = (int)Math.floor(activity.getResources().getDimension(R.dimen.stdPadding4X) + .5);
		int space = (int)Math.floor(getCurrentDimension().sixthGrid.spacing + .5);
		width = width - margin - ((int) getCurrentDimension().sixthGrid.itemCount * space);
		return width / getCurrentDimension().sixthGrid.itemCount;
	}

	/**
	 * Subtracts the margin from both edges and ignores spacing. Phone landscape at width 1920,
	 * margin 32 and count 5 gives (1920 - 64) / 5 = 371.2.
	 */
	public double getVerticalGridItemWidth(){
		int width = getScreenWidth();
		int margin = (int)Math.floor(activity.getResources().getDimension(R.dimen.stdPadding4X) + .5);
		return (width - margin*2) / getCurrentDimension().verticalGrid.itemCount;
	}

	/**
	 * Uses the seventhGrid count with the same two-edge margin formula as
	 * getVerticalGridItemWidth.
	 */
	public double getSixthGridItemWidth(){
		int width = getScreenWidth();
		int margin = (int)Math.floor(activity.getResources().getDimension(R.dimen.stdPadding4X) + .5);
		return (width - margin*2) / getCurrentDimension().seventhGrid.itemCount;
	}

	/**
	 * Evaluated on every call, so after a rotation the getters switch sets without any reset. Any
	 * orientation value other than portrait selects a landscape set.
	 */
	public Dimension getCurrentDimension(){
		boolean isLarge = Helper.isLargeScreen(activity);
		if (getOrientation() == Configuration.ORIENTATION_PORTRAIT){
			if (isLarge)
				return tabletPortDimension;
			else
				return mobilePortDimension;
		}else{
			if (isLarge)
				return tabletLandDimension;
			else
				return mobileLandDimension;
		}
	}

	/**
	 * Chooses the table by the configuration's screen-size class, not by Helper.isLargeScreen, so
	 * the font table and the Dimension set are picked by separate tests. A size class outside the
	 * four cases falls back to the normal fonts.
	 */
	public FontTmpl getCurrentFontTmpl(){
		int sizeResult = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		switch (sizeResult) {
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				return fontSizes.smallFonts;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				return fontSizes.normalFonts;
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				return fontSizes.largeFonts;
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				return fontSizes.xlargeFonts;
		}

		return fontSizes.normalFonts;
	}

	/**
	 * Reads the default display into a new Point on every call, so the value follows rotation.
	 */
	public int getScreenHeight(){
		WindowManager wm = activity.getWindowManager();
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.y;
	}

	/**
	 * Same lookup as getScreenHeight, returning the x size in pixels.
	 */
	public int getScreenWidth(){
		WindowManager wm = activity.getWindowManager();
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.x;
	}

	/**
	 * Returns the most recently constructed instance, or null if none has been constructed.
	 */
	public static DisplayMgr getInstance(){
		return instance;
	}

	/**
	 * Height of a full-width banner: 1080 / (4/3) = 810 in phone portrait, and 1920 / 3 = 640 in
	 * phone landscape. The cast truncates any fraction.
	 */
	public int getBannerHeight(){
		return (int)(getScreenWidth() / getCurrentDimension().bannerImage.aspect);
	}

	/**
	 * Returns 73% of the horizontal grid item width, so 406.4 becomes about 296.7.
	 */
	public double getPosterWidth(){
		return getHorizontalGridItemWidth() * 0.73f;
	}

	/**
	 * Screen width times the current scale, truncated. The defaults are 1.0 in portrait and 0.5 in
	 * landscape.
	 */
	public int getScaledHeight(){
		return (int)(getScreenWidth() * getCurrentDimension().scale);
	}

	public int getChromecastTimeout(){
		return chromecastTimeout;
	}

	/**
	 * The dimension resource value is truncated to an int index. It must lie between 0 and 4, or
	 * the array lookup throws ArrayIndexOutOfBoundsException.
	 */
	public String getSizeName(){
		return sizeNames[(int)activity.getResources().getDimension(R.dimen.dimenFolderIndex)];
	}

	public String getFacebookAppId() {
		return facebookAppId;
	}

	public String getGoogleAnalyticsId() {
		return googleAnalyticsId;
	}

	public String getGoogleOauthClientId() {
		return googleOauthClientId;
	}

	public int getItemLimit() {
		return itemLimit;
	}

	public String getNavigationRoot() {
		return navigationRoot;
	}

	public int getOrientation() {
		return activity.getResources().getConfiguration().orientation;
	}

	public int getFallbackFontSize() {
		return fallbackFontSize;
	}


	/**
	 * Holds one FontTmpl per screen-size class, each starting at zero until applyDefaults fills
	 * it.
	 */
	public class FontSizes {
		public FontTmpl smallFonts = new FontTmpl();
		public FontTmpl normalFonts = new FontTmpl();
		public FontTmpl largeFonts = new FontTmpl();
		public FontTmpl xlargeFonts = new FontTmpl();

		public FontSizes(){}
	}

	public class FontTmpl {
		public float smallSize;
		public float mediumSize;
		public float largeSize;
	}

	/**
	 * A full layout profile for one screen class and orientation. The constructor allocates every
	 * nested config, so callers can write fields without null checks.
	 */
	public class Dimension{
		public ImageConfig bannerImage;
		public ImageConfig posterImage;
		public ImageConfig landscapePosterImage;
		public ImageConfig logoImage;
		public ImageConfig channelThumbnail;
		public GridConfig horizontalGrid;
		public GridConfig secondGrid;
		public GridConfig verticalGrid;
		public GridConfig fifthGrid;
		public GridConfig sixthGrid;
		public GridConfig seventhGrid;
		public double scale;

		public Dimension(){
			bannerImage = new ImageConfig();
			posterImage = new ImageConfig();
			landscapePosterImage = new ImageConfig();
			logoImage = new ImageConfig();
			channelThumbnail = new ImageConfig();
			horizontalGrid = new GridConfig();
			secondGrid = new GridConfig();
			verticalGrid = new GridConfig();
			fifthGrid = new GridConfig();
			sixthGrid = new GridConfig();
			seventhGrid = new GridConfig();

		}
	}

	public class FontConfig implements Serializable {
		@Expose
		@SerializedName("S")
		public float small;

		@Expose
		@SerializedName("M")
		public float medium;

		@Expose
		@SerializedName("L")
		public float large;
		
		/**
		 * Returns a new object built from the JSON, and the instance it is called on is left
		 * unchanged.
		 */
		public FontConfig fromJson(String jsonStr){
			return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
					.fromJson(jsonStr, FontConfig.class);
		}

		
	}

	public class ImageConfig implements Serializable {
		@Expose
		@SerializedName("tmpl")
		public String tmpl;

		@Expose
		@SerializedName("size")
		public String size;

		@Expose
		@SerializedName("aspect")
		public String aspectStr;

		public double aspect;
		
		/**
		 * Like FontConfig.fromJson, this builds and returns a separate object, so the receiver is
		 * only used to reach the method.
		 */
		public ImageConfig fromJson(String jsonStr){
			return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
					.fromJson(jsonStr, ImageConfig.class);
		}
		
	}

	/**
	 * The exposed string fields hold raw JSON values. itemCount and spacing are not exposed, so
	 * they are filled only by code and hold the parsed values the width getters use, with spacing
	 * in pixels.
	 */
	public class GridConfig implements Serializable {
		@Expose
		@SerializedName("overlayInfo")
		public Boolean overlayInfo;

		@Expose
		@SerializedName("itemCount")
		public String itemCountStr;

		@Expose
		@SerializedName("spacing")
		public String spacingStr;

		public double itemCount;
		public float spacing;

		public GridConfig fromJson(String jsonStr){
			return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
					.fromJson(jsonStr, GridConfig.class);
		}
	}

	/**
	 * Title and message read from one welcome-msg-item setting. Only these two exposed fields are
	 * taken from the JSON.
	 */
	public class WelcomeMsg implements Serializable {
		@Expose
		@SerializedName("title")
		public String title;

		@Expose
		@SerializedName("message")
		public String message;

		public WelcomeMsg fromJson(String jsonStr){
			return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
					.fromJson(jsonStr, WelcomeMsg.class);
		}

	}

}
