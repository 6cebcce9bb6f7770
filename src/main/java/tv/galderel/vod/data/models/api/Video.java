/*
 * One stream entry, the element type of the videos list in SessionInfo, with its format,
 * encryption, role and URL.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Video implements Serializable {

    @SerializedName("Id")          public int id;
    /**
     * Marks audio-only entries, so one list can hold both audio and video streams.
     */
    @SerializedName("IsAudio")     public boolean isAudio;
    @SerializedName("MediaType")   public String mediaType;
    @SerializedName("Quality")     public String quality;
    /**
     * Quality arrives both as a text label and as this int level, which defaults to 0 when absent.
     */
    @SerializedName("QualityLevel")public int qualityLevel;
    @SerializedName("Identifier")  public String identifier;
    @SerializedName("Format")      public String format;
    @SerializedName("Encryption")  public String encryption;
    @SerializedName("Hint")        public String hint;
    @SerializedName("Role")        public String role;
    @SerializedName("Url")         public String url;
}
