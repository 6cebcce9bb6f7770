/*
 * Plain holder for offline use: the root collection, the user, resource strings and application
 * settings. It has no Gson annotations, so if Gson serializes it, the field names serve as the
 * JSON keys.
 */
package tv.galderel.vod.data.models.offline;

import java.io.Serializable;
import java.util.ArrayList;

import tv.galderel.vod.data.models.api.ApplicationSetting;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.api.ResourceString;
import tv.galderel.vod.data.models.api.User;

public class OfflineData implements Serializable {
    public Collection rootCollection;
    public User user;
    public ArrayList<ResourceString> resourceStrings;
    public ArrayList<ApplicationSetting> appSettings;
}
