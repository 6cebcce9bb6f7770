/*
 * Data holder that adds eleven text fields to ForceUpdate, each with a plain getter and setter.
 * Values are stored as given, null included, and unset fields read back as null.
 */
package privimex.abdelbasset.mangolibrary.CustomObjects;

/**
 * The app settings returned by the settings call: the viewer's country, the channel's art and
 * links, the player watermark, and (from ForceUpdate) whether the app must update.
 */
public class UserSettings extends ForceUpdate {

    /**
     * Each country field is set on its own, so code, name and IP may disagree or be partly
     * missing.
     */
    private String country_ip;
    private String country_code;
    private String country_name;
    /**
     * subscription is kept as text, not as a boolean or number, so callers compare it as a string.
     */
    private String subscription;
    private String ch_bg_app;
    private String ch_logo;
    private String ch_footer_logo;
    /**
     * youtube_url is stored as received, with no check that it is well formed.
     */
    private String youtube_url;
    private String watermark;
    private String watermark_logo;
    /**
     * watermark_position is free text; any meaning of the position is left to the code that reads
     * it.
     */
    private String watermark_position;

    public String getCh_bg_app() {
        return ch_bg_app;
    }

    public String getCh_footer_logo() {
        return ch_footer_logo;
    }

    public String getCh_logo() {
        return ch_logo;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_ip() {
        return country_ip;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getSubscription() {
        return subscription;
    }

    public String getWatermark() {
        return watermark;
    }

    public String getWatermark_logo() {
        return watermark_logo;
    }

    public String getWatermark_position() {
        return watermark_position;
    }

    public String getYoutube_url() {
        return youtube_url;
    }

    public void setCh_bg_app(String ch_bg_app) {
        this.ch_bg_app = ch_bg_app;
    }

    public void setCh_footer_logo(String ch_footer_logo) {
        this.ch_footer_logo = ch_footer_logo;
    }

    public void setCh_logo(String ch_logo) {
        this.ch_logo = ch_logo;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCountry_ip(String country_ip) {
        this.country_ip = country_ip;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }

    /**
     * Each setter overwrites the stored value outright; nothing is merged or kept from before.
     */
    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public void setWatermark_logo(String watermark_logo) {
        this.watermark_logo = watermark_logo;
    }

    public void setWatermark_position(String watermark_position) {
        this.watermark_position = watermark_position;
    }

    public void setYoutube_url(String youtube_url) {
        this.youtube_url = youtube_url;
    }
}
