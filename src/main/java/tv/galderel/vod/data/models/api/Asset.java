/*
 * Catalog item as returned by the API: descriptive text, timing, rating, images, people, genres,
 * videos, pay plans, an optional guide event and container, and child assets of the same type.
 * Because it extends AssetVideo, an Asset can be passed wherever an AssetVideo is expected.
 * AssetVideo in turn keeps an Asset and answers its track helpers through the container getters
 * here.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import tv.galderel.vod.data.models.AssetVideo;

public class Asset extends AssetVideo {

    /**
     * Hides the inherited id, as name below hides the inherited name; these use capitalized keys,
     * and code reading through an AssetVideo reference sees the other value.
     */
    @SerializedName("Id")
    public int id;

    @SerializedName("Type")
    public String type;

    @SerializedName("Position")
    public int position;

    @SerializedName("Year")
    public int year;

    @SerializedName("Url")
    public String url;

    @SerializedName("UrlNewPage")
    public boolean urlNewPage;

    @SerializedName("Heading")
    public String heading;

    @SerializedName("Summary")
    public String summary;

    @SerializedName("SummaryShort")
    public String summaryShort;

    @SerializedName("SummaryLong")
    public String summaryLong;

    @SerializedName("ExpiresIn")
    public int expiresIn;

    @SerializedName("CountryOfOrigin")
    public String countryOfOrigin;

    @SerializedName("Duration")
    public int duration;

    @SerializedName("Slug")
    public String slug;

    @SerializedName("Name")
    public String name;

    @SerializedName("Title")
    public String title;

    @SerializedName("TitleSortName")
    public String titleSortname;

    @SerializedName("TitleBrief")
    public String titleBrief;

    @SerializedName("ChildCount")
    public int childCount;

    @SerializedName("WatchedUpTo")
    public int watchedUpTo;

    @SerializedName("Rating")
    public Rating rating;

    @SerializedName("Event")
    public AssetEPGEvent epgEvent;

    @SerializedName("Events")
    public ArrayList<EPGEvent> epgEvents;

    @SerializedName("Images")
    public ArrayList<Image> images;

    @SerializedName("Persons")
    public ArrayList<Person> persons;

    @SerializedName("Advisories")
    public ArrayList<Advisory> advisories;

    @SerializedName("Videos")
    public ArrayList<Video> videos;

    @SerializedName("RaceResults")
    public ArrayList<RaceResult> raceResults;

    @SerializedName("Genres")
    public ArrayList<Genre> genres;

    @SerializedName("CreatedBy")
    public Customer createdBy;

    @SerializedName("Children")
    public ArrayList<Asset> childs;

    @SerializedName("PayPlans")
    public ArrayList<PayPlan> payPlans;

    @SerializedName("Entitlements")
    public ArrayList<Object> entitlements;

    @SerializedName("Container")
    public AssetContainer container;

    @SerializedName("TimeshiftBlackout")
    public TimeshiftBlackout timeshiftBlackout;

    public String imgUrl;

    public ArrayList<Asset> related;

    public ArrayList<Asset> packages;

    @SerializedName("isHD")
    public boolean isHD;

    /**
     * Static, so one value is shared across instances and hides the inherited per-instance
     * identifier for code naming it through Asset; Gson skips static fields by default.
     */
    public static String identifier;

    public String toLowerCase() {
        return null;
    }

    /**
     * The three container getters return null when no container is attached, and pass through null
     * values held inside it.
     */
    public Integer getContainerPlaylistId() {
        return container != null ? container.playlistId : null;
    }

    public String getContainerType() {
        return container != null ? container.type : null;
    }

    public Integer getContainerPosition() {
        return container != null ? container.position : null;
    }

    /**
     * Integer percent of duration watched, capped at 100. For example, 1800 of 3600 gives 50, and
     * 4000 of 3600 gives 111, which is then capped to 100. A zero or negative duration gives 0
     * instead of dividing by zero.
     */
    public int getWatchedPercent() {
        int watchedPercentage = duration > 0 ? ((watchedUpTo * 100) / duration) : 0;
        return watchedPercentage <= 100 ? watchedPercentage : 100;
    }
}
