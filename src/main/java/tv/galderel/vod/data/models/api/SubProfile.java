/*
 * One sub-profile of an account: identity, contact details, avatar, PIN requirement and
 * registration date.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubProfile implements Serializable {
    /**
     * A long id, unlike the int ids of most other models here.
     */
    @SerializedName("Id")               public long id;
    /**
     * Current and Master are separate booleans, each false when absent.
     */
    @SerializedName("Current")          public boolean current;
    @SerializedName("Master")           public boolean master;
    @SerializedName("Name")             public String name;
    @SerializedName("Surname")          public String surname;
    @SerializedName("Email")            public String email;
    @SerializedName("Mobile")           public String mobile;
    @SerializedName("ProfileName")      public String profileName;
    @SerializedName("AvatarUrl")        public String avatarUrl;
    /**
     * Both an avatar URL and an avatar path are mapped; neither is derived from the other here.
     */
    @SerializedName("AvatarPath")       public String avatarPath;
    @SerializedName("RequiresPin")      public boolean requiresPin;
    @SerializedName("RegistrationDate") public String registrationDate;
}
