/*
 * Plain data holder with a getter and setter per field and no logic. Every value except slider is
 * text, and nothing is checked, trimmed or parsed. Any value, null included, is stored as given.
 * Fields never set read back as null, and slider as 0.0.
 */
package privimex.abdelbasset.mangolibrary.CustomObjects;

/**
 * One item of a carousel, a genre or a search result; the text fields keep the JSON values as
 * they come, and slider is the watched share (position / duration).
 */
public class ItemCarousel {

    /**
     * The id is text, so compare it with equals rather than as a number; "07" and "7" differ.
     */
    private String id;
    private String name;
    private String title_ar;
    private String title_en;
    private String img;
    private String ltr_img;
    private String thumbnail;
    private String vertical_thumbnail;
    private String app_thumbnail;
    private String parent_id;
    private String channel_id;
    private String genre_id;
    /**
     * The top10 fields are kept as strings too, so any number or flag in them must be parsed or
     * compared as text by the reader.
     */
    private String top10;
    private String top10_order;
    private String top10_in;
    private String top10_in_en;
    private String geo_countries;
    private String geo_status;
    /**
     * is_radio is a String rather than a boolean, so callers compare text and must allow for null.
     */
    private String is_radio;
    private String parental_guide;
    private String aspect_ratio;
    private String label_img;
    private String list_type;
    private String english_image;
    private String arabic_image;
    /**
     * duration is text while slider is a double; arithmetic on duration needs parsing, which fails
     * on null or empty values.
     */
    private String duration;
    /**
     * A primitive, so it is never null and starts at 0.0.
     */
    private double slider;

    public String getApp_thumbnail() {
        return app_thumbnail;
    }

    public String getArabic_image() {
        return arabic_image;
    }

    public String getAspect_ratio() {
        return aspect_ratio;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getDuration() {
        return duration;
    }

    public String getEnglish_image() {
        return english_image;
    }

    public String getGenre_id() {
        return genre_id;
    }

    public String getGeo_countries() {
        return geo_countries;
    }

    public String getGeo_status() {
        return geo_status;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIs_radio() {
        return is_radio;
    }

    public String getLabel_img() {
        return label_img;
    }

    public String getList_type() {
        return list_type;
    }

    public String getLtr_img() {
        return ltr_img;
    }

    public String getName() {
        return name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getParental_guide() {
        return parental_guide;
    }

    /**
     * Returns 0.0 both for an item never given a slider and for one set to 0.0; the two cannot be
     * told apart.
     */
    public double getSlider() {
        return slider;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle_ar() {
        return title_ar;
    }

    public String getTitle_en() {
        return title_en;
    }

    public String getTop10() {
        return top10;
    }

    public String getTop10_in() {
        return top10_in;
    }

    public String getTop10_in_en() {
        return top10_in_en;
    }

    public String getTop10_order() {
        return top10_order;
    }

    public String getVertical_thumbnail() {
        return vertical_thumbnail;
    }

    public void setApp_thumbnail(String app_thumbnail) {
        this.app_thumbnail = app_thumbnail;
    }

    public void setArabic_image(String arabic_image) {
        this.arabic_image = arabic_image;
    }

    public void setAspect_ratio(String aspect_ratio) {
        this.aspect_ratio = aspect_ratio;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    /**
     * Takes the duration as text exactly as given, with no format check.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnglish_image(String english_image) {
        this.english_image = english_image;
    }

    public void setGenre_id(String genre_id) {
        this.genre_id = genre_id;
    }

    public void setGeo_countries(String geo_countries) {
        this.geo_countries = geo_countries;
    }

    public void setGeo_status(String geo_status) {
        this.geo_status = geo_status;
    }

    /**
     * Accepts null or empty ids; nothing here requires an item to have one.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_radio(String is_radio) {
        this.is_radio = is_radio;
    }

    public void setLabel_img(String label_img) {
        this.label_img = label_img;
    }

    public void setList_type(String list_type) {
        this.list_type = list_type;
    }

    public void setLtr_img(String ltr_img) {
        this.ltr_img = ltr_img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setParental_guide(String parental_guide) {
        this.parental_guide = parental_guide;
    }

    /**
     * Stores the value unchanged with no range check, so 1.5 or -1 are kept as passed.
     */
    public void setSlider(double slider) {
        this.slider = slider;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * title_ar and title_en are independent; setting one leaves the other as it was.
     */
    public void setTitle_ar(String title_ar) {
        this.title_ar = title_ar;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public void setTop10(String top10) {
        this.top10 = top10;
    }

    public void setTop10_in(String top10_in) {
        this.top10_in = top10_in;
    }

    public void setTop10_in_en(String top10_in_en) {
        this.top10_in_en = top10_in_en;
    }

    public void setTop10_order(String top10_order) {
        this.top10_order = top10_order;
    }

    public void setVertical_thumbnail(String vertical_thumbnail) {
        this.vertical_thumbnail = vertical_thumbnail;
    }
}
