/*
 * Holds a start and end time in milliseconds with two flags, compared and hashed by all four
 * values. writeToParcel emits them as numbered fields 2 to 5 between the object header calls.
 */
package app.cast.session;

import android.os.Parcel;
import android.os.Parcelable;

import castcore.Logger;
import parcel.SafeParcelableBase;

public final class MediaLiveSeekableRange
  extends SafeParcelableBase
{
  public static final Logger logger = new Logger("MediaLiveSeekableRange", null);
  public static final Parcelable.Creator<MediaLiveSeekableRange> CREATOR = new SeekableRangeCreator(2);
  public final long endMs;
  public final boolean isLiveSeekable;
  public final boolean isMovingWindow;
  public final long startMs;
  
  public MediaLiveSeekableRange(long paramLong1, long paramLong2, boolean paramBoolean1, boolean paramBoolean2)
  {
    // Negative inputs are clamped to zero, so (-500, 3000) gives startMs 0 and endMs 3000, while
    // values at or above zero pass through unchanged.
    startMs = Math.max(paramLong1, 0L);
    endMs = Math.max(paramLong2, 0L);
    isLiveSeekable = paramBoolean1;
    isMovingWindow = paramBoolean2;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof MediaLiveSeekableRange)) {
      return false;
    }
    MediaLiveSeekableRange other = (MediaLiveSeekableRange)paramObject;
    return (startMs == other.startMs) && (endMs == other.endMs) && (isLiveSeekable == other.isLiveSeekable) && (isMovingWindow == other.isMovingWindow);
  }
  
  @Override
  public final int hashCode()
  {
    return java.util.Arrays.hashCode(new Object[] { Long.valueOf(startMs), Long.valueOf(endMs), Boolean.valueOf(isLiveSeekable), Boolean.valueOf(isMovingWindow) });
  }
  
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramInt = CastHelper.beginObjectHeader(20293, paramParcel);
    // Each long is preceded by a header with its field number and 8, the byte size of a long; the
    // booleans use 4 because they are written as ints 1 or 0.
    CastHelper.writeHeader(paramParcel, 2, 8);
    paramParcel.writeLong(startMs);
    CastHelper.writeHeader(paramParcel, 3, 8);
    paramParcel.writeLong(endMs);
    CastHelper.writeHeader(paramParcel, 4, 4);
    paramParcel.writeInt(isLiveSeekable ? 1 : 0);
    CastHelper.writeHeader(paramParcel, 5, 4);
    paramParcel.writeInt(isMovingWindow ? 1 : 0);
    CastHelper.finishObjectHeader(paramInt, paramParcel);
  }
}
