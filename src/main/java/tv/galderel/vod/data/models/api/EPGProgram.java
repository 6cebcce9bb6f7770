/*
 * Program shown in a guide event: id, title, a rating string, a long duration and a list of
 * program type names.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EPGProgram implements Serializable {

    @SerializedName("Id")
    public int id;

    @SerializedName("Title")
    public String title;

    @SerializedName("Rating")
    public String rating;

    @SerializedName("Duration")
    public long duration;

    @SerializedName("ProgramTypes")
    public ArrayList<String> programTypes;
}
