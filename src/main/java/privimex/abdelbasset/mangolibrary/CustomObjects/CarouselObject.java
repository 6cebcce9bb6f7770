/*
 * Holds one carousel's descriptive data as mutable fields with a getter and a setter each:
 * position is an int and every other field is a String, including flag-like values such as top10,
 * is_radio, load_more, comingSoon and exclusive. It does no parsing, validation or defaulting, and
 * it does not override equals or hashCode, so two instances with identical fields are still
 * different keys in the HashMap that BlocksObject holds.
 */
package privimex.abdelbasset.mangolibrary.CustomObjects;

public class CarouselObject {

    private String id;
    /**
     * type is free text; nothing here restricts it to a set of values, so callers branching on it
     * must handle unexpected or null strings.
     */
    private String type;
    /**
     * The one primitive field: it defaults to 0 when never set, so an unset position cannot be
     * told apart from an explicit 0.
     */
    private int position;
    /**
     * theme_color and image_aspect_ratio_app are kept as raw text; any conversion to a color or a
     * ratio happens outside this class.
     */
    private String theme_color;
    private String image_aspect_ratio_app;
    private String title_ar;
    private String title_en;
    private String category_title_ar;
    private String category_title_en;
    /**
     * season_count_ar and season_count_en are text, not counts; adding or comparing them
     * numerically needs parsing first.
     */
    private String season_count_ar;
    private String season_count_en;
    private String api;
    private String genre_title_ar;
    private String genre_title_en;
    private String icon;
    /**
     * The _secondary icon and thumbnail fields are independent of the primary ones; neither getter
     * falls back to the other when one is null.
     */
    private String icon_secondary;
    private String channel_id;
    private String thumbnail;
    private String thumbnail_secondary;
    /**
     * Flag-like fields stay Strings, so a caller testing one must compare its text, and null, ""
     * and "0" are all distinct values here.
     */
    private String top10;
    private String is_radio;
    private String load_more;
    private String comingSoon;
    private String exclusive;
    private String external_link;

    /**
     * Getters hand back the stored value unchanged, null for any String field never set.
     */
    public String getApi () {
        return api;
    }

    public String getCategory_title_ar () {
        return category_title_ar;
    }

    public String getCategory_title_en () {
        return category_title_en;
    }

    public String getChannel_id () {
        return channel_id;
    }

    public String getComingSoon () {
        return comingSoon;
    }

    public String getExclusive () {
        return exclusive;
    }

    public String getExternal_link () {
        return external_link;
    }

    public String getGenre_title_ar () {
        return genre_title_ar;
    }

    public String getGenre_title_en () {
        return genre_title_en;
    }

    public String getIcon () {
        return icon;
    }

    public String getIcon_secondary () {
        return icon_secondary;
    }

    public String getId () {
        return id;
    }

    public String getImage_aspect_ratio_app () {
        return image_aspect_ratio_app;
    }

    public String getIs_radio () {
        return is_radio;
    }

    public String getLoad_more () {
        return load_more;
    }

    public int getPosition () {
        return position;
    }

    public String getSeason_count_ar () {
        return season_count_ar;
    }

    public String getSeason_count_en () {
        return season_count_en;
    }

    public String getTheme_color () {
        return theme_color;
    }

    public String getThumbnail () {
        return thumbnail;
    }

    public String getThumbnail_secondary () {
        return thumbnail_secondary;
    }

    public String getTitle_ar () {
        return title_ar;
    }

    public String getTitle_en () {
        return title_en;
    }

    public String getTop10 () {
        return top10;
    }

    public String getType () {
        return type;
    }

    /**
     * Setters overwrite without checks; null and empty strings are stored as given.
     */
    public void setApi (String api) {
        this.api = api;
    }

    public void setCategory_title_ar (String category_title_ar) {
        this.category_title_ar = category_title_ar;
    }

    public void setCategory_title_en (String category_title_en) {
        this.category_title_en = category_title_en;
    }

    public void setChannel_id (String channel_id) {
        this.channel_id = channel_id;
    }

    public void setComingSoon (String comingSoon) {
        this.comingSoon = comingSoon;
    }

    public void setExclusive (String exclusive) {
        this.exclusive = exclusive;
    }

    public void setExternal_link (String external_link) {
        this.external_link = external_link;
    }

    public void setGenre_title_ar (String genre_title_ar) {
        this.genre_title_ar = genre_title_ar;
    }

    public void setGenre_title_en (String genre_title_en) {
        this.genre_title_en = genre_title_en;
    }

    public void setIcon (String icon) {
        this.icon = icon;
    }

    public void setIcon_secondary (String icon_secondary) {
        this.icon_secondary = icon_secondary;
    }

    public void setId (String id) {
        this.id = id;
    }

    public void setImage_aspect_ratio_app (String image_aspect_ratio_app) {
        this.image_aspect_ratio_app = image_aspect_ratio_app;
    }

    public void setIs_radio (String is_radio) {
        this.is_radio = is_radio;
    }

    public void setLoad_more (String load_more) {
        this.load_more = load_more;
    }

    /**
     * Any int is accepted, including negative values; nothing keeps positions unique across
     * carousels.
     */
    public void setPosition (int position) {
        this.position = position;
    }

    public void setSeason_count_ar (String season_count_ar) {
        this.season_count_ar = season_count_ar;
    }

    public void setSeason_count_en (String season_count_en) {
        this.season_count_en = season_count_en;
    }

    public void setTheme_color (String theme_color) {
        this.theme_color = theme_color;
    }

    public void setThumbnail (String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThumbnail_secondary (String thumbnail_secondary) {
        this.thumbnail_secondary = thumbnail_secondary;
    }

    public void setTitle_ar (String title_ar) {
        this.title_ar = title_ar;
    }

    public void setTitle_en (String title_en) {
        this.title_en = title_en;
    }

    public void setTop10 (String top10) {
        this.top10 = top10;
    }

    public void setType (String type) {
        this.type = type;
    }
}
