/*
 * Generic reply envelope: numeric status, error detail, a result of type T, and metadata such as
 * totals.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {

    @SerializedName("Status")
    public int status;

    @SerializedName("Error")
    public ApiError error;

    @SerializedName("Result")
    public T result;

    @SerializedName("Metadata")
    public MetaData metaData;
}
