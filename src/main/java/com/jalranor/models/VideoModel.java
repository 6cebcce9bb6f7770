/*
 * Carries the data for one playable video as a mutable bean: ids, titles and descriptions in _en
 * and _ar variants, media and playback URLs, ad URLs plus three AdsModel slots, geo and location
 * text, premium and parental flags, and lists of related items, labels, cast and subtitles. Every
 * accessor stores or returns its field as given, without validation, conversion or copying, so a
 * list or AdsModel passed to a setter is shared with the caller. Fields are package-private, so
 * classes in com.jalranor.models can bypass the accessors. Some Strings start as "" and others as
 * null, so a reader must know which default applies before calling a method on a value.
 */
package com.jalranor.models;

import com.my.tv.exoplayermodule.models.SubtitleModel;

import java.util.ArrayList;
import java.util.List;

public class VideoModel extends BaseModel {

    String id;
    String next_video_id;
    String next_video_name;
    String next_video_image_url;
    /**
     * Held as a String, not a number, so any percentage must be parsed by the caller; an unset
     * value is "" rather than null.
     */
    String next_episode_percent="";
    /**
     * The three roll URLs are plain Strings that start as null; they are separate from the
     * AdsModel slots declared further down, and setting one does not fill the other.
     */
    String preroll_ad_url;
    String midroll_ad_url;
    String postroll_ad_url;
    String title;
    String title_en;
    String parent_title_en;
    String title_ar;
    String description_en;
    String description_ar;
    String channel_id;
    String category_id;
    /**
     * The only int field; 0 is both its initial value and the Java default, so getResume_position
     * gives the same result for a never-set position and a stored 0.
     */
    int resume_position=0;
    /**
     * mediaURL starts as null while playbackURL starts as "", so mediaURL.isEmpty() throws a
     * NullPointerException before it is set, whereas playbackURL == null is false before its
     * setter runs.
     */
    String mediaURL;
    String playbackURL="";
    String img;
    String img_wide;
    String watermark_image;
    String watermark_position;
    /**
     * Typed with the BaseModel base type, so entries may be any subclass and readers must cast;
     * the list is null until setRelatedList runs.
     */
    ArrayList<BaseModel> relatedList;
    String recorder_date;
    String publish_time;
    /**
     * The geo fields come in pairs for this item and its parent, all Strings starting as null;
     * geo_array is one String rather than a collection, so any parts in it must be split out by
     * the caller.
     */
    String geo_status;
    String parent_geo_status;
    String geo_array;
    String parent_geo_array;
    /**
     * These four location Strings start as null, and nothing in this class derives one from
     * another.
     */
    String ip_address;
    String country_name;
    String country_code;
    String city_name;
    String favourite;
    String parent_parent_id;
    /**
     * Three AdsModel references declared on one line, all null until their setters run; each
     * getter returns the very instance it was given, so changes made through it are seen by every
     * holder of that reference.
     */
    AdsModel pre_load_model,mid_load_model,post_load_model;
    /**
     * Stored as text, so numeric ordering needs parsing; hide_episode_number below is a separate
     * String and nothing here links the two.
     */
    String episode_number;
    String parent_app_thumbnail;
    String parent_thumbnail;
    String cat_id;
    String cat_en;
    String cat_ar;
    String parent_cat_id;
    String parent_cat_title_ar;
    /**
     * isDrm starts as null while widevine_key_url starts as "", so the flag and its key URL have
     * different unset values.
     */
    String isDrm;
    String widevine_key_url="";
    String hide_episode_number="";
    String season_count_text="";
 /**
  * These four start as "" like the fields around them; skip_duration is text, so any numeric value
  * must be parsed before use.
  */
 String skip_duration="";
 String premium="";
 String channel_title_ar="";
 String genre_id="";
    /**
     * Unlike most fields nearby, extra_ads_tag, display_resolution and parental_guide start as
     * null rather than "".
     */
    String extra_ads_tag;
    String meta_keywords="";
    String duration="";
    String display_resolution;
    String parental_guide;
    /**
     * The top10 fields are Strings defaulting to "", so if top10_order is sorted as text, "10"
     * comes before "9" unless the caller parses it.
     */
    String top10="";
    String top10_order="";
    String top10_in="";
    String production_year="";
    String vip="";
    String genre_title_ar="";
    String parental_control="";
    /**
     * parent_title_ar starts as null while the download_ fields below start as ""; nothing in this
     * class copies one into the other, so each must be set on its own.
     */
    String parent_title_ar;
    String download_parent_title_ar="";
    String download_parent_title_en="";
    String parent_description="";
    /**
     * Premium and VIP state is spread over premium, vip, cat_premium, parent_premium and
     * parent_vip, each an independent String defaulting to ""; no method here combines them, so
     * any rule across them lives with the caller.
     */
    String cat_premium="";
    String parent_premium="";
    String parent_vip="";
    /**
     * labelList and allCastList hold BaseModel entries and subtitleList holds SubtitleModel
     * entries; all three start as null, not empty, so iterating one before its setter runs throws
     * a NullPointerException.
     */
    ArrayList<BaseModel> labelList;
    ArrayList<BaseModel> allCastList;
    List<SubtitleModel> subtitleList;

    public String getParent_vip() {
        return parent_vip;
    }

    public void setParent_vip(String parent_vip) {
        this.parent_vip = parent_vip;
    }

    public String getCat_premium() {
        return cat_premium;
    }

    public void setCat_premium(String cat_premium) {
        this.cat_premium = cat_premium;
    }

    public String getParent_premium() {
        return parent_premium;
    }

    public void setParent_premium(String parent_premium) {
        this.parent_premium = parent_premium;
    }

    public String getParent_description() {
        return parent_description;
    }

    public void setParent_description(String parent_description) {
        this.parent_description = parent_description;
    }

    public String getDownload_parent_title_ar() {
        return download_parent_title_ar;
    }

    public void setDownload_parent_title_ar(String download_parent_title_ar) {
        this.download_parent_title_ar = download_parent_title_ar;
    }

    public String getDownload_parent_title_en() {
        return download_parent_title_en;
    }

    public void setDownload_parent_title_en(String download_parent_title_en) {
        this.download_parent_title_en = download_parent_title_en;
    }

    public String getParent_title_en() {
        return parent_title_en;
    }

    public void setParent_title_en(String parent_title_en) {
        this.parent_title_en = parent_title_en;
    }

    public String getParental_control() {
        return parental_control;
    }

    public void setParental_control(String parental_control) {
        this.parental_control = parental_control;
    }

    public String getGenre_title_ar() {
        return genre_title_ar;
    }

    public void setGenre_title_ar(String genre_title_ar) {
        this.genre_title_ar = genre_title_ar;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getProduction_year() {
        return production_year;
    }

    public void setProduction_year(String production_year) {
        this.production_year = production_year;
    }

    public String getTop10() {
        return top10;
    }

    public void setTop10(String top10) {
        this.top10 = top10;
    }

    public String getTop10_order() {
        return top10_order;
    }

    /**
     * Stores the text as given; no check that it holds a number.
     */
    public void setTop10_order(String top10_order) {
        this.top10_order = top10_order;
    }

    public String getTop10_in() {
        return top10_in;
    }

    public void setTop10_in(String top10_in) {
        this.top10_in = top10_in;
    }

    public String getParental_guide() {
        return parental_guide;
    }

    public void setParental_guide(String parental_guide) {
        this.parental_guide = parental_guide;
    }

    public String getDisplay_resolution() {
        return display_resolution;
    }

    public void setDisplay_resolution(String display_resolution) {
        this.display_resolution = display_resolution;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMeta_keywords() {
        return meta_keywords;
    }

    public void setMeta_keywords(String meta_keywords) {
        this.meta_keywords = meta_keywords;
    }

    public String getGenre_id() {
        return genre_id;
    }

    public void setGenre_id(String genre_id) {
        this.genre_id = genre_id;
    }

    public String getExtra_ads_tag() {
        return extra_ads_tag;
    }

    public void setExtra_ads_tag(String extra_ads_tag) {
        this.extra_ads_tag = extra_ads_tag;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNext_video_name() {
        return next_video_name;
    }

    public void setNext_video_name(String next_video_name) {
        this.next_video_name = next_video_name;
    }

    public String getNext_video_image_url() {
        return next_video_image_url;
    }

    public void setNext_video_image_url(String next_video_image_url) {
        this.next_video_image_url = next_video_image_url;
    }

    public String getNext_episode_percent() {
        return next_episode_percent;
    }

    /**
     * Passing null here replaces the "" default, so the empty-string default only holds until a
     * setter runs.
     */
    public void setNext_episode_percent(String next_episode_percent) {
        this.next_episode_percent = next_episode_percent;
    }

    /**
     * Returns the stored reference itself, so adding to the result changes this model's list.
     */
    public ArrayList<BaseModel> getLabelList() {
        return labelList;
    }

    public void setLabelList(ArrayList<BaseModel> labelList) {
        this.labelList = labelList;
    }

    /**
     * Typed as List rather than ArrayList, so any List implementation passed to setSubtitleList is
     * kept as is.
     */
    public List<SubtitleModel> getSubtitleList() {
        return subtitleList;
    }

    public void setSubtitleList(List<SubtitleModel> subtitleList) {
        this.subtitleList = subtitleList;
    }

    public String getChannel_title_ar() {
        return channel_title_ar;
    }

    public void setChannel_title_ar(String channel_title_ar) {
        this.channel_title_ar = channel_title_ar;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getSkip_duration() {
        return skip_duration;
    }

    /**
     * Accepts any text, including null, which replaces the "" default.
     */
    public void setSkip_duration(String skip_duration) {
        this.skip_duration = skip_duration;
    }

    public ArrayList<BaseModel> getAllCastList() {
        return allCastList;
    }

    public void setAllCastList(ArrayList<BaseModel> allCastList) {
        this.allCastList = allCastList;
    }

    public String getSeason_count_text() {
        return season_count_text;
    }

    public void setSeason_count_text(String season_count_text) {
        this.season_count_text = season_count_text;
    }

    public String getParent_cat_title_ar() {
        return parent_cat_title_ar;
    }

    public void setParent_cat_title_ar(String parent_cat_title_ar) {
        this.parent_cat_title_ar = parent_cat_title_ar;
    }

    public String getHide_episode_number() {
        return hide_episode_number;
    }

    public void setHide_episode_number(String hide_episode_number) {
        this.hide_episode_number = hide_episode_number;
    }

    public String getIsDrm() {
        return isDrm;
    }

    /**
     * No check ties this flag to widevine_key_url; either can be set without the other.
     */
    public void setIsDrm(String isDrm) {
        this.isDrm = isDrm;
    }

    public String getWidevine_key_url() {
        return widevine_key_url;
    }

    public void setWidevine_key_url(String widevine_key_url) {
        this.widevine_key_url = widevine_key_url;
    }

    public String getWatermark_image() {
        return watermark_image;
    }

    public void setWatermark_image(String watermark_image) {
        this.watermark_image = watermark_image;
    }

    public String getWatermark_position() {
        return watermark_position;
    }

    public void setWatermark_position(String watermark_position) {
        this.watermark_position = watermark_position;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public String getParent_parent_id() {
        return parent_parent_id;
    }

    public void setParent_parent_id(String parent_parent_id) {
        this.parent_parent_id = parent_parent_id;
    }

    public AdsModel getPre_load_model() {
        return pre_load_model;
    }

    /**
     * Replaces only the pre slot; the mid and post slots are set independently and may stay null.
     */
    public void setPre_load_model(AdsModel pre_load_model) {
        this.pre_load_model = pre_load_model;
    }

    public AdsModel getMid_load_model() {
        return mid_load_model;
    }

    public void setMid_load_model(AdsModel mid_load_model) {
        this.mid_load_model = mid_load_model;
    }

    public AdsModel getPost_load_model() {
        return post_load_model;
    }

    public void setPost_load_model(AdsModel post_load_model) {
        this.post_load_model = post_load_model;
    }

    public String getEpisode_number() {
        return episode_number;
    }

    public void setEpisode_number(String episode_number) {
        this.episode_number = episode_number;
    }

    public String getParent_app_thumbnail() {
        return parent_app_thumbnail;
    }

    public void setParent_app_thumbnail(String parent_app_thumbnail) {
        this.parent_app_thumbnail = parent_app_thumbnail;
    }

    public String getParent_thumbnail() {
        return parent_thumbnail;
    }

    public void setParent_thumbnail(String parent_thumbnail) {
        this.parent_thumbnail = parent_thumbnail;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_en() {
        return cat_en;
    }

    public void setCat_en(String cat_en) {
        this.cat_en = cat_en;
    }

    public String getCat_ar() {
        return cat_ar;
    }

    public void setCat_ar(String cat_ar) {
        this.cat_ar = cat_ar;
    }

    public String getParent_cat_id() {
        return parent_cat_id;
    }

    public void setParent_cat_id(String parent_cat_id) {
        this.parent_cat_id = parent_cat_id;
    }

    public String getParent_title_ar() {
        return parent_title_ar;
    }

    public void setParent_title_ar(String parent_title_ar) {
        this.parent_title_ar = parent_title_ar;
    }

    public String getRecorder_date() {
        return recorder_date;
    }

    public void setRecorder_date(String recorder_date) {
        this.recorder_date = recorder_date;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getDescription_en() {
        return description_en;
    }

    public void setDescription_en(String description_en) {
        this.description_en = description_en;
    }

    public String getDescription_ar() {
        return description_ar;
    }

    public void setDescription_ar(String description_ar) {
        this.description_ar = description_ar;
    }

    public int getResume_position() {
        return resume_position;
    }

    /**
     * No range check: a negative value is stored and returned as given.
     */
    public void setResume_position(int resume_position) {
        this.resume_position = resume_position;
    }

    public String getNext_video_id() {
        return next_video_id;
    }

    public void setNext_video_id(String next_video_id) {
        this.next_video_id = next_video_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getTitle_ar() {
        return title_ar;
    }

    public void setTitle_ar(String title_ar) {
        this.title_ar = title_ar;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getPreroll_ad_url() {
        return preroll_ad_url;
    }

    public void setPreroll_ad_url(String preroll_ad_url) {
        this.preroll_ad_url = preroll_ad_url;
    }

    public String getMidroll_ad_url() {
        return midroll_ad_url;
    }

    public void setMidroll_ad_url(String midroll_ad_url) {
        this.midroll_ad_url = midroll_ad_url;
    }

    public String getPostroll_ad_url() {
        return postroll_ad_url;
    }

    public void setPostroll_ad_url(String postroll_ad_url) {
        this.postroll_ad_url = postroll_ad_url;
    }

    public String getMediaURL() {
        return mediaURL;
    }

    public void setMediaURL(String mediaURL) {
        this.mediaURL = mediaURL;
    }

    public String getPlaybackURL() {
        return playbackURL;
    }

    /**
     * Passing null overwrites the "" default, after which getPlaybackURL returns null like
     * getMediaURL.
     */
    public void setPlaybackURL(String playbackURL) {
        this.playbackURL = playbackURL;
    }

    public String getImg_wide() {
        return img_wide;
    }

    public void setImg_wide(String img_wide) {
        this.img_wide = img_wide;
    }

    /**
     * Returns the stored list or null; no empty list is created on demand.
     */
    public ArrayList<BaseModel> getRelatedList() {
        return relatedList;
    }

    /**
     * Keeps the caller's list, so later changes the caller makes to it show up here too.
     */
    public void setRelatedList(ArrayList<BaseModel> relatedList) {
        this.relatedList = relatedList;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getGeo_status() {
        return geo_status;
    }

    public void setGeo_status(String geo_status) {
        this.geo_status = geo_status;
    }

    public String getParent_geo_status() {
        return parent_geo_status;
    }

    public void setParent_geo_status(String parent_geo_status) {
        this.parent_geo_status = parent_geo_status;
    }

    /**
     * Returns the raw String; any splitting into separate values is left to the caller.
     */
    public String getGeo_array() {
        return geo_array;
    }

    public void setGeo_array(String geo_array) {
        this.geo_array = geo_array;
    }

    public String getParent_geo_array() {
        return parent_geo_array;
    }

    /**
     * Independent of setGeo_array; setting one never changes the other.
     */
    public void setParent_geo_array(String parent_geo_array) {
        this.parent_geo_array = parent_geo_array;
    }


}
