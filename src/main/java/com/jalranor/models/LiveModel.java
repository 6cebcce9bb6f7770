/*
 * A mutable channel record: every getter and setter neither checks nor converts, so whatever a
 * parser or caller stores is read back unchanged. Flags such as catchup, premium, enable_live and
 * isDrm are kept as text and must be compared as strings. The nested EventModel is built the same
 * way and collected in mEventList, while the three AdsModel fields each hold one ad slot.
 */
package com.jalranor.models;

import java.util.ArrayList;

/**
 * A live TV or radio channel ("isRadio" "1") as the channel list and channel details give it, with
 * its scheduled events, labels and ad slots. Text fields start as "" so that an absent key reads
 * as empty.
 */
public class LiveModel extends BaseModel {

    /**
     * The id is text like every other scalar here, so comparing two channels' ids needs equals,
     * not ==.
     */
    private String id = "";
    /**
     * The position is kept as text, so sorting on it as it is compares characters, and "10" comes
     * before "9".
     */
    private String position = "";
    /**
     * title_ar and title_en are separate texts; nothing here falls back from one to the other when
     * one of them is empty.
     */
    private String title_ar = "";
    private String title_en = "";
    /**
     * The two descriptions are likewise independent: an absent key leaves its own "" in place
     * while the other description may be filled.
     */
    private String description_ar = "";
    private String description_en = "";
    /**
     * The image fields from icon through transparent_logo hold whatever strings were set; no URL
     * check happens here, so "" reaches the image code unchanged.
     */
    private String icon = "";
    private String watermark = "";
    private String cover = "";
    private String thumbnail = "";
    private String atv_thumbnail = "";
    private String secondary_thumbnail = "";
    private String live_icon = "";
    private String catchup_icon = "";
    private String transparent_logo = "";
    /**
     * appName and streamName, with the live_ and src_ variants below, are five independent
     * strings; setting one never updates another.
     */
    private String appName = "";
    private String streamName = "";
    private String live_StreamName = "";
    private String src_AppName = "";
    private String src_StreamName = "";
    /**
     * A String rather than a boolean, so a test against "1" treats "", "0" and any other text
     * alike.
     */
    private String isRadio = "";
    private String catchup = "";
    private String premium = "";
    /**
     * Nothing in this class derives it from appName or streamName, so playbackURL and the stream
     * names can disagree.
     */
    private String playbackURL = "";
    private String homeLivePlayer = "";
    private String enable_live = "";
    private String geo_status = "";
    /**
     * A single String even though its name says array; this class never splits it into entries.
     */
    private String geo_array = "";
    /**
     * A single text kept apart from the three AdsModel slots; setting it changes none of them.
     */
    private String extra_ads_tag = "";
    /**
     * isDrm and widevine_key_url are set independently, so a channel may carry a key URL while
     * isDrm reads "", or the other way round.
     */
    private String isDrm = "";
    private String widevine_key_url = "";
    /**
     * Unlike the text fields, these five start as null, so for a channel whose source lacked them
     * the getters return null, and callers must check before iterating or reading.
     */
    private ArrayList<BaseModel> labelList;
    /**
     * Holds EventModel items only, unlike labelList, and keeps the order of the list that was set,
     * so the first event is index 0 of that list.
     */
    private ArrayList<EventModel> mEventList;
    /**
     * The three ad fields are separate references; one AdsModel set into two slots is shared, so a
     * change made through one getter shows through the other.
     */
    private AdsModel pre_load_model;
    private AdsModel mid_load_model;
    private AdsModel post_load_model;

    public String getId() {
        return id;
    }

    /**
     * Setters store null as given, so after setId(null) getId returns null despite the "" default;
     * the same holds for every setter here.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTitle_ar() {
        return title_ar;
    }

    public void setTitle_ar(String title_ar) {
        this.title_ar = title_ar;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getDescription_ar() {
        return description_ar;
    }

    public void setDescription_ar(String description_ar) {
        this.description_ar = description_ar;
    }

    public String getDescription_en() {
        return description_en;
    }

    public void setDescription_en(String description_en) {
        this.description_en = description_en;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getWatermark() {
        return watermark;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getAtv_thumbnail() {
        return atv_thumbnail;
    }

    public void setAtv_thumbnail(String atv_thumbnail) {
        this.atv_thumbnail = atv_thumbnail;
    }

    public String getSecondary_thumbnail() {
        return secondary_thumbnail;
    }

    public void setSecondary_thumbnail(String secondary_thumbnail) {
        this.secondary_thumbnail = secondary_thumbnail;
    }

    public String getLive_icon() {
        return live_icon;
    }

    public void setLive_icon(String live_icon) {
        this.live_icon = live_icon;
    }

    public String getCatchup_icon() {
        return catchup_icon;
    }

    public void setCatchup_icon(String catchup_icon) {
        this.catchup_icon = catchup_icon;
    }

    public String getTransparent_logo() {
        return transparent_logo;
    }

    public void setTransparent_logo(String transparent_logo) {
        this.transparent_logo = transparent_logo;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getLive_StreamName() {
        return live_StreamName;
    }

    public void setLive_StreamName(String live_StreamName) {
        this.live_StreamName = live_StreamName;
    }

    public String getSrc_AppName() {
        return src_AppName;
    }

    public void setSrc_AppName(String src_AppName) {
        this.src_AppName = src_AppName;
    }

    public String getSrc_StreamName() {
        return src_StreamName;
    }

    public void setSrc_StreamName(String src_StreamName) {
        this.src_StreamName = src_StreamName;
    }

    public String getIsRadio() {
        return isRadio;
    }

    public void setIsRadio(String isRadio) {
        this.isRadio = isRadio;
    }

    public String getCatchup() {
        return catchup;
    }

    public void setCatchup(String catchup) {
        this.catchup = catchup;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getPlaybackURL() {
        return playbackURL;
    }

    public void setPlaybackURL(String playbackURL) {
        this.playbackURL = playbackURL;
    }

    public String getHomeLivePlayer() {
        return homeLivePlayer;
    }

    public void setHomeLivePlayer(String homeLivePlayer) {
        this.homeLivePlayer = homeLivePlayer;
    }

    public String getEnable_live() {
        return enable_live;
    }

    public void setEnable_live(String enable_live) {
        this.enable_live = enable_live;
    }

    public String getGeo_status() {
        return geo_status;
    }

    public void setGeo_status(String geo_status) {
        this.geo_status = geo_status;
    }

    public String getGeo_array() {
        return geo_array;
    }

    public void setGeo_array(String geo_array) {
        this.geo_array = geo_array;
    }

    public String getExtra_ads_tag() {
        return extra_ads_tag;
    }

    public void setExtra_ads_tag(String extra_ads_tag) {
        this.extra_ads_tag = extra_ads_tag;
    }

    public String getIsDrm() {
        return isDrm;
    }

    public void setIsDrm(String isDrm) {
        this.isDrm = isDrm;
    }

    public String getWidevine_key_url() {
        return widevine_key_url;
    }

    public void setWidevine_key_url(String widevine_key_url) {
        this.widevine_key_url = widevine_key_url;
    }

    /**
     * Returns the list object itself, so adding to it or clearing it changes this channel. Items
     * are typed as BaseModel, so reading one as a LabelModel needs a cast, and any other BaseModel
     * subtype also fits.
     */
    public ArrayList<BaseModel> getLabelList() {
        return labelList;
    }

    /**
     * Keeps the caller's list, not a copy, and accepts null, which leaves the channel with no
     * label list again.
     */
    public void setLabelList(ArrayList<BaseModel> labelList) {
        this.labelList = labelList;
    }

    /**
     * Returns the held list itself, so edits made by the caller change this channel's events
     * directly.
     */
    public ArrayList<EventModel> getmEventList() {
        return mEventList;
    }

    /**
     * Like setLabelList, this holds the list by reference and accepts null.
     */
    public void setmEventList(ArrayList<EventModel> mEventList) {
        this.mEventList = mEventList;
    }

    /**
     * Returns the same AdsModel object that was set, or null if none was set, so changes to it
     * affect this channel's slot.
     */
    public AdsModel getPre_load_model() {
        return pre_load_model;
    }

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

    /**
     * One scheduled event of the channel; the first one carries the digital-rights flag and the
     * schedule's geo rule.
     */
    public static class EventModel extends BaseModel {

        /**
         * A static nested class, so an EventModel holds no link to its channel; channel_id is the
         * only tie, and nothing here checks that it matches the channel's id.
         */
        private String id = "";
        private String userid = "";
        private String title = "";
        private String description = "";
        private String img = "";
        /**
         * start, end and stop are independent strings, as are server_start and server_stop;
         * nothing here parses them or checks that a start comes before its end.
         */
        private String start = "";
        private String end = "";
        private String stop = "";
        private String server_start = "";
        private String server_stop = "";
        private String url = "";
        /**
         * A text flag like the channel's flags, so "" and "0" are both simply different from any
         * value tested with equals.
         */
        private String allDay = "";
        private String status = "";
        /**
         * Kept apart from title; setting one leaves the other as it was.
         */
        private String event_title_ar = "";
        private String channel_id = "";
        private String icon = "";
        /**
         * The parent thumbnails copy nothing from the enclosing channel's thumbnail or
         * atv_thumbnail; they stay "" unless they are set.
         */
        private String parent_thumbnail = "";
        private String parent_atv_thumbnail = "";
        /**
         * These are separate from the channel's own geo_status and geo_array; this class never
         * merges or compares the two levels.
         */
        private String geo_status = "";
        private String geo_array = "";
        /**
         * schedule_geo and schedule_geo_action are set apart, so one may be filled while the other
         * stays "".
         */
        private String schedule_geo = "";
        private String schedule_geo_action = "";
        /**
         * Every event has this field; nothing here copies it between events or up to the channel's
         * isDrm.
         */
        private String digital_rights = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getStop() {
            return stop;
        }

        public void setStop(String stop) {
            this.stop = stop;
        }

        public String getServer_start() {
            return server_start;
        }

        public void setServer_start(String server_start) {
            this.server_start = server_start;
        }

        public String getServer_stop() {
            return server_stop;
        }

        public void setServer_stop(String server_stop) {
            this.server_stop = server_stop;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAllDay() {
            return allDay;
        }

        public void setAllDay(String allDay) {
            this.allDay = allDay;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEvent_title_ar() {
            return event_title_ar;
        }

        public void setEvent_title_ar(String event_title_ar) {
            this.event_title_ar = event_title_ar;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getParent_thumbnail() {
            return parent_thumbnail;
        }

        public void setParent_thumbnail(String parent_thumbnail) {
            this.parent_thumbnail = parent_thumbnail;
        }

        public String getParent_atv_thumbnail() {
            return parent_atv_thumbnail;
        }

        public void setParent_atv_thumbnail(String parent_atv_thumbnail) {
            this.parent_atv_thumbnail = parent_atv_thumbnail;
        }

        public String getGeo_status() {
            return geo_status;
        }

        public void setGeo_status(String geo_status) {
            this.geo_status = geo_status;
        }

        public String getGeo_array() {
            return geo_array;
        }

        public void setGeo_array(String geo_array) {
            this.geo_array = geo_array;
        }

        public String getSchedule_geo() {
            return schedule_geo;
        }

        public void setSchedule_geo(String schedule_geo) {
            this.schedule_geo = schedule_geo;
        }

        public String getSchedule_geo_action() {
            return schedule_geo_action;
        }

        public void setSchedule_geo_action(String schedule_geo_action) {
            this.schedule_geo_action = schedule_geo_action;
        }

        public String getDigital_rights() {
            return digital_rights;
        }

        public void setDigital_rights(String digital_rights) {
            this.digital_rights = digital_rights;
        }

    }
}
