/*
 * One runner's line in a race result, with horse, jockey, trainer, owner and silks image taken
 * from JSON.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RaceResult implements Serializable {
    @SerializedName("Horse") public String horse;
    @SerializedName("Jokey") public String jokey;
    @SerializedName("Trainer") public String trainer;
    @SerializedName("Owner") public String owner;
    /**
     * Runner number and finish position are ints that default to 0 when absent; the Ordinal
     * strings below are mapped separately and are not derived from these here.
     */
    @SerializedName("Runner") public int runner;
    @SerializedName("OrderOfFinish") public int orderOfFinish;
    @SerializedName("SilksImageUrl") public String silksImageUrl;
    @SerializedName("RunnerOrdinal") public String runnerOrdinal;
    @SerializedName("OrderOfFinishOrdinal") public String orderOfFinishOrdinal;
}
