/*
 * Top-level tenant configuration parsed from JSON: language sets of resource strings, and the list
 * of countries, each of which holds its partners.
 */
package tv.galderel.vod.data.models.tenant;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TenantJSON implements Serializable {
    @Expose
    @SerializedName("ResourceStrings")
    public ArrayList<TenantLanguageSet> languageSets;

    @Expose
    @SerializedName("Countries")
    public ArrayList<Country> countries;

    public TenantJSON fromJson(String json) {
        TenantJSON retVal = null;
        try {
            retVal = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, TenantJSON.class);
        } catch (IllegalStateException e) {
            throw e;
        } catch (JsonSyntaxException e) {
            throw e;
        }
        return retVal;
    }
}
