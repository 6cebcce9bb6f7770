/*
 * Identifies a race track by country abbreviation, track code and track name.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RaceVenue implements Serializable {

    @SerializedName("CountryAbbreviation")
    public String countryAbbreviation;
    @SerializedName("TrackCode")
    public String trackCode;
    @SerializedName("TrackName")
    public String trackName;

    /**
     * Empty constructor for Gson and for callers that fill the public fields later; the
     * three-argument constructor sets all three at once.
     */
    public RaceVenue() {
    }

    public RaceVenue(String countryAbbreviation, String trackCode, String trackName) {
        this.countryAbbreviation = countryAbbreviation;
        this.trackCode = trackCode;
        this.trackName = trackName;
    }
}
