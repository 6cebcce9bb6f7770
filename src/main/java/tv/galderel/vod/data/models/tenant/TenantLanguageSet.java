/*
 * One language's block of tenant resource strings, read from Language and Childs, where each child
 * pairs a key with its text.
 */
package tv.galderel.vod.data.models.tenant;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TenantLanguageSet implements Serializable {
    @Expose
    @SerializedName("Language")
    public String language;

    @Expose
    @SerializedName("Childs")
    public ArrayList<TenantResourceString> childs;
}
