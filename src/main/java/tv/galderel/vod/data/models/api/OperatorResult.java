/*
 * Wraps the userOperators list of OperatorData read by Gson; the list stays null when that key is
 * absent.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OperatorResult<T> implements Serializable {
    @SerializedName("userOperators")   public List<OperatorData> userOperators;


}
