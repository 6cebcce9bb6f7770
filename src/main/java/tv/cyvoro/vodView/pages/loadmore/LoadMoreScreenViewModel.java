/*
 * Backs a paged "load more" list screen. The constructor reads the api URL, title, type and aspect
 * ratio from the SavedStateHandle. Only when api is present does it call loadItems, which launches
 * LoadItemsCoroutine with this ViewModel, the URL and the type. parseItems turns a JSON array into
 * ItemCarousel objects, appends them to carousels and then clears the loading flag. Paging state
 * (page, starting at 1, plus itemCount and loading) is kept in public fields.
 */
package tv.cyvoro.vodView.pages.loadmore;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import listing.LoadItemsCoroutine;

import com.bumptech.glide.c_2;

import privimex.abdelbasset.mangolibrary.CustomObjects.ItemCarousel;

import runtime.MutableState;
import runtime.NeverEqualPolicy;

import org.json.JSONArray;
import org.json.JSONObject;

import text.StringExtensions;

import snapshots.CarouselItemList;

import common.Utils;

import coroutines.CoroutineLauncher;

public final class LoadMoreScreenViewModel extends ViewModel {
    public boolean loading;
    /**
     * Set by parseItems to the length of the last non-empty array it was given, not to the number
     * of items that parsed successfully.
     */
    public int itemCount;
    public final MutableState isLoading$delegate;
    public final MutableState isRefreshing$delegate;
    public final CarouselItemList carousels;
    public String apiUrl;
    public String title;
    public String listType;
    public String aspectRatio;
    /**
     * Starts at 1; nothing in this class advances it.
     */
    public int page;

    public LoadMoreScreenViewModel(Application application, SavedStateHandle savedStateHandle) {
        this.isLoading$delegate = c_2.n0(false, NeverEqualPolicy.INSTANCE);
        this.isRefreshing$delegate = c_2.n0(false, NeverEqualPolicy.INSTANCE);
        this.carousels = new CarouselItemList();
        this.apiUrl = "";
        this.title = "";
        this.listType = "";
        this.aspectRatio = "";
        this.page = 1;
        String str = (String) savedStateHandle.get("api");
        // Without an api argument, apiUrl, title, listType and aspectRatio all stay empty strings
        // and no load starts.
        if (str != null) {
            this.apiUrl = str;
            this.title = String.valueOf(savedStateHandle.get("title"));
            this.listType = String.valueOf(savedStateHandle.get("type"));
            this.aspectRatio = String.valueOf(savedStateHandle.get("aspect_ratio"));
            loadItems(str, this.listType);
        }
    }

    /**
     * Each call starts a separate coroutine. Only the URL and type are passed, not the aspect
     * ratio.
     */
    public final void loadItems(String api, String type) {
        CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(this), null, 0, new LoadItemsCoroutine(this, api, type, null), 3);
    }

    /**
     * Appends to carousels and never clears it, so successive pages accumulate in order. Each
     * item's fields are filled in several passes, and later passes overwrite earlier ones, so the
     * order of the steps below decides which JSON key wins.
     */
    public final void parseItems(JSONArray items, String aspectRatio, String type) {
        int length = items.length();
        int i = 0;
        // A JSON or number error drops only the item it is in; the loop goes on with the next.
        while (i < length) {
            try {
                this.itemCount = items.length();
                ItemCarousel itemCarousel = new ItemCarousel();
                JSONObject item = items.getJSONObject(i);
                itemCarousel.setTitle_en(item.optString("title_en"));
                itemCarousel.setTitle_ar(item.optString("title_ar"));
                itemCarousel.setTop10(item.optString("top10"));
                itemCarousel.setTop10_order(item.optString("top10_order"));
                itemCarousel.setParental_guide(item.optString("parental_guide"));
                itemCarousel.setAspect_ratio(aspectRatio);
                // The img picked here survives only for the audio and catchup types when none of
                // their candidates is a valid URL. Every other type later replaces it with the raw
                // "img" value, or with "" when that key is missing.
                if (item.optJSONObject("show_parent") != null && item.getJSONObject("show_parent").has("thumbnail") && Utils.isValidImageUrl(item.getJSONObject("show_parent").getString("thumbnail"))) {
                    itemCarousel.setImg(item.getJSONObject("show_parent").getString("thumbnail"));
                } else if (item.has("img")) {
                    itemCarousel.setImg(item.getString("img"));
                }
                if (item.has("cat_id")) {
                    itemCarousel.setParent_id(item.optString("cat_id"));
                }
                // Only the first label's image is used
                JSONArray labels = item.optJSONArray("labels");
                // optJSONObject(0) yields null for an empty array or a non-object first entry, and
                // optString gives "" for a missing image. In either case label_img is left unset.
                JSONObject label = labels != null ? labels.optJSONObject(0) : null;
                String labelImage = label != null ? label.optString("image") : null;
                if (labelImage != null && labelImage.length() != 0) {
                    String image = null;
                    JSONArray labels2 = item.optJSONArray("labels");
                    if (labels2 != null) {
                        JSONObject label2 = labels2.optJSONObject(0);
                        if (label2 != null) {
                            image = label2.optString("image");
                        }
                    }
                    itemCarousel.setLabel_img(image);
                }
                System.out.println("Labelll" + itemCarousel.getLabel_img());
                // The thumbnail falls back from the item's own thumbnail to cat_thumbnail, each
                // used only if Utils.isValidImageUrl accepts it. If neither passes, no thumbnail
                // is set at this step.
                if (item.has("thumbnail") && Utils.isValidImageUrl(item.getString("thumbnail"))) {
                    itemCarousel.setThumbnail(item.getString("thumbnail"));
                } else if (item.has("cat_thumbnail") && Utils.isValidImageUrl(item.getString("cat_thumbnail"))) {
                    itemCarousel.setThumbnail(item.getString("cat_thumbnail"));
                }
                // For resume_watching, a parent id from show_parent wins over cat_id. The
                // thumbnail is replaced only when show_parent has "icon" and "thumbnail" keys.
                if (StringExtensions.equalsIgnoreCase(type, "resume_watching", true) && item.has("show_parent") && item.get("show_parent") instanceof JSONObject) {
                    if (item.getJSONObject("show_parent").has("icon") && item.getJSONObject("show_parent").has("thumbnail")) {
                        itemCarousel.setThumbnail(item.getJSONObject("show_parent").getString("thumbnail"));
                    }
                    if (item.getJSONObject("show_parent").has("id")) {
                        itemCarousel.setParent_id(item.getJSONObject("show_parent").getString("id"));
                    }
                }
                // Channel lists take the raw thumbnail without validation, or "" when it is
                // absent, replacing the cat_thumbnail fallback chosen above.
                if (StringExtensions.equalsIgnoreCase(type, "all_channels", true) || StringExtensions.equalsIgnoreCase(type, "live_channels", true) || StringExtensions.equalsIgnoreCase(type, "custom_live_channels", true) || StringExtensions.equalsIgnoreCase(type, "radio_channels", true)) {
                    itemCarousel.setThumbnail(item.optString("thumbnail"));
                }
                if (item.has("genre_id")) {
                    itemCarousel.setGenre_id(item.getString("genre_id"));
                }
                // The channel id comes from season_id; optString makes it "" when the key is
                // missing.
                itemCarousel.setChannel_id(item.optString("season_id"));
                itemCarousel.setIs_radio(item.optString("isRadio"));
                if (item.optJSONObject("show_parent") != null && item.getJSONObject("show_parent").has("id")) {
                    itemCarousel.setParent_id(item.getJSONObject("show_parent").optString("id"));
                }
                // Example: a catchup item with an invalid img and a valid cat_thumbnail gets
                // cat_thumbnail. If all three candidates fail, img keeps the value set near the
                // top of the loop.
                if (StringExtensions.equalsIgnoreCase(type, "latest_audios", true) || StringExtensions.equalsIgnoreCase(type, "latest_audios_in_show", true) || StringExtensions.equalsIgnoreCase(type, "catchup", true)) {
                    if (Utils.isValidImageUrl(item.optString("img"))) {
                        itemCarousel.setImg(item.optString("img"));
                    } else if (Utils.isValidImageUrl(item.optString("cat_thumbnail"))) {
                        itemCarousel.setImg(item.optString("cat_thumbnail"));
                    } else if (Utils.isValidImageUrl(item.optString("schedule_img"))) {
                        itemCarousel.setImg(item.optString("schedule_img"));
                    }
                } else {
                    itemCarousel.setImg(item.optString("img"));
                }
                // These assignments run after the show_parent ones, so parent_id ends up, from
                // highest priority: channel_id (catchup only), show_id, cat_id, then
                // show_parent.id. Example: a catchup item with cat_id "5", show_id "7" and
                // channel_id "3" gets "3"; without channel_id it gets "7".
                if (item.has("cat_id")) {
                    itemCarousel.setParent_id(item.optString("cat_id"));
                }
                if (item.has("show_id")) {
                    itemCarousel.setParent_id(item.optString("show_id"));
                }
                if (item.has("channel_id") && StringExtensions.equalsIgnoreCase(type, "catchup", true)) {
                    itemCarousel.setParent_id(item.getString("channel_id"));
                }
                if (item.has("vertical_thumbnail")) {
                    itemCarousel.setVertical_thumbnail(item.getString("vertical_thumbnail"));
                }
                itemCarousel.setAspect_ratio(aspectRatio);
                itemCarousel.setList_type(type);
                // Only "v", in any case, selects the vertical keys; every other value, including
                // "", takes the horizontal ones.
                if (StringExtensions.equalsIgnoreCase(aspectRatio, "v", true)) {
                    if (item.has("v_image_en")) {
                        itemCarousel.setEnglish_image(item.optString("v_image_en"));
                    }
                    if (item.has("v_image")) {
                        itemCarousel.setArabic_image(item.optString("v_image"));
                    }
                } else {
                    if (item.has("h_image_en")) {
                        itemCarousel.setEnglish_image(item.optString("h_image_en"));
                    }
                    if (item.has("h_image")) {
                        itemCarousel.setArabic_image(item.optString("h_image"));
                    }
                }
                if (item.has("title_en")) {
                    itemCarousel.setName(item.getString("title_en"));
                }
                if (item.has("id")) {
                    itemCarousel.setId(item.getString("id"));
                }
                // Watch progress as a fraction of the total duration
                if (item.has("position") && item.has("duration")) {
                    String position = item.getString("position");
                    double parseDouble = Double.parseDouble(position);
                    String duration = item.getString("duration");
                    itemCarousel.setSlider(parseDouble / Double.parseDouble(duration));
                    String durationText = item.getString("duration");
                    itemCarousel.setDuration(Utils.formatDuration(Long.parseLong(durationText)));
                }
                // On-air lists show the currently running programme and its time slot
                if ((StringExtensions.equalsIgnoreCase(type, "tv_on_air", true) || StringExtensions.equalsIgnoreCase(type, "radio_on_air", true) || StringExtensions.equalsIgnoreCase(type, "custom_tv_on_air", true) || StringExtensions.equalsIgnoreCase(type, "custom_radio_on_air", true)) && item.has("live") && item.get("live") instanceof JSONArray && item.getJSONArray("live").length() > 0) {
                    JSONObject live = item.getJSONArray("live").getJSONObject(0);
                    itemCarousel.setTitle_ar(live.optString("title"));
                    itemCarousel.setDuration(live.optString("start_time") + " " + live.optString("stop_time"));
                } else if (StringExtensions.equalsIgnoreCase(type, "custom_cast_carousel", true)) {
                    itemCarousel.setTitle_ar(item.optString("fullname"));
                    itemCarousel.setImg(item.optString("url"));
                } else if (StringExtensions.equalsIgnoreCase(type, "custom_carousel_radio", true)) {
                    itemCarousel.setTitle_ar(item.optString("title_ar"));
                    itemCarousel.setImg(item.optString("thumbnail"));
                }
                // Reached only when every step above succeeded, so a failing item adds nothing
                // even though its ItemCarousel was partly filled.
                this.carousels.add(itemCarousel);
            } catch (Exception e) {
                e.printStackTrace();
            }
            i++;
        }
        // Cleared even if the array was empty or every item failed; nothing in this method sets it
        // to true.
        this.loading = false;
    }

}
