/*
 * Catalog page node from the API: identity, layout and access flags, counts, nested child
 * collections, and lists of images, banners, genres, assets, web links and attribute strings. The
 * no-argument constructor gives each list an empty value, while the three-argument one sets only
 * id, name and children. The helpers read type, activeGenre and attributes to pick a localized
 * genre label from DataStore and a cell layout.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import tv.galderel.vod.data.DataStore;

public class Collection implements Serializable {

    @SerializedName("Id")
    public int id;

    @SerializedName("Name")
    public String name;

    @SerializedName("Type")
    public String type;

    @SerializedName("Slug")
    public String slug;

    @SerializedName("ChildCount")
    public int childCount;

    @SerializedName("Url")
    public String url;

    @SerializedName("LocationSlug")
    public String locationSlug;

    @SerializedName("Location")
    public String location;

    @SerializedName("PageCount")
    public int pageCount;

    @SerializedName("UrlNewPage")
    public boolean urlNewPage;

    @SerializedName("UrlResolve")
    public boolean urlResolve;

    @SerializedName("Summary")
    public String summary;

    @SerializedName("Level")
    public int level;

    @SerializedName("GenreFilter")
    public boolean genreFilter;

    @SerializedName("AuthenticationRequired")
    public boolean authenticationRequired;

    @SerializedName("BannerCount")
    public int bannerCount;

    @SerializedName("VideoBannerCount")
    public int videoBannerCount;

    @SerializedName("WebLinkCount")
    public int webLinkCount;

    @SerializedName("AssetCount")
    public int assetCount;

    @SerializedName("Children")
    public ArrayList<Collection> childs;

    @SerializedName("Images")
    public ArrayList<Image> images;

    @SerializedName("Banners")
    public ArrayList<Banner> banners;

    @SerializedName("Genres")
    public ArrayList<Genre> genres;

    @SerializedName("Assets")
    public ArrayList<Asset> assets;

    @SerializedName("WebLinks")
    public ArrayList<Asset> webLinks;

    @SerializedName("Attributes")
    public ArrayList<String> attributes;

    public String activeGenre;

    /**
     * Empty lists let getCellLayout and hasAttribute loop without null checks when the JSON omits
     * those keys.
     */
    public Collection() {
        childs = new ArrayList<>();
        images = new ArrayList<>();
        banners = new ArrayList<>();
        genres = new ArrayList<>();
        assets = new ArrayList<>();
        webLinks = new ArrayList<>();
        attributes = new ArrayList<>();
    }

    /**
     * Leaves attributes and the other lists null, so attributes must be set before getCellLayout
     * or hasAttribute is used on such an object.
     */
    public Collection(int id, String name, ArrayList<Collection> childs) {
        this.id = id;
        this.name = name;
        this.childs = childs;
    }

    /**
     * Returns the chosen genre, or a localized default: the all-channels text when type is tv,
     * else the all-genres text. Type must be non-null.
     */
    public String getActiveGenre() {
        String allGenresText = DataStore.getInstance().getLocalizedString("_All_Genres_");
        String defaultGenreName = type.contentEquals("tv") ? DataStore.getInstance().getLocalizedString("_All_Channels_") : allGenresText;
        return activeGenre != null ? activeGenre : defaultGenreName;
    }

    /**
     * The first attribute of the form cell-layout:value wins, e.g. cell-layout:wide gives wide. An
     * entry such as cell-layout:a:b splits into three parts and is skipped. Without a match, the
     * tv, tv-guide and tv-now-next types get logo and any other type gets poster; a null type
     * throws in the switch.
     */
    public String getCellLayout() {
        for (String attribute : attributes) {
            String[] parts = attribute.split(":");
            if (parts.length == 2 && parts[0].contentEquals("cell-layout")) {
                return parts[1];
            }
        }

        switch (type) {
            case "tv":
            case "tv-guide":
            case "tv-now-next":
                return "logo";
        }
        return "poster";
    }

    /**
     * Exact, case-sensitive whole-string match against each attribute entry.
     */
    public boolean hasAttribute(String attr) {
        for (String a : attributes) {
            if (a.contentEquals(attr)) {
                return true;
            }
        }
        return false;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
