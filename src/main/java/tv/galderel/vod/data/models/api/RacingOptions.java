/*
 * Racing settings holding two Collection objects, one for the latest race archives and one for the
 * event calendar.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RacingOptions implements Serializable {

    /**
     * Boxed, so it stays null when the size key is absent.
     */
    @SerializedName("RaceEventCalendarCollectionSize") public Integer raceEventCalendarCollectionSize;
    @SerializedName("RaceArchivesLatestCollection")    public Collection raceArchivesLatestCollection;
    @SerializedName("RaceEventCalendarCollection")     public Collection raceEventCalendarCollection;
}
