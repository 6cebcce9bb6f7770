/*
 * Name and role of one credited person, both plain strings from JSON.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Person implements Serializable {

    @SerializedName("Name") public String name;
    @SerializedName("Role") public String role;
}
