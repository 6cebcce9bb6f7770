/*
 * Holds an immutable pair of strings, compared and hashed by both key and value. writeToParcel
 * writes them as string fields 1 and 2 between the object header calls, numbering from 1 where the
 * other parcelables here start at 2.
 */
package app.cast.session;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelableCreator;
import parcel.SafeParcelableBase;

public final class StringPair
  extends SafeParcelableBase
{
  public static final Parcelable.Creator<StringPair> CREATOR = new ParcelableCreator(24);
  public final String key;
  public final String value;
  
  public StringPair(String paramString1, String paramString2)
  {
    key = paramString1;
    value = paramString2;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof StringPair)) {
      return false;
    }
    StringPair other = (StringPair)paramObject;
    return (CastHelper.equal(key, other.key)) && (CastHelper.equal(value, other.value));
  }
  
  @Override
  public final int hashCode()
  {
    return java.util.Arrays.hashCode(new Object[] { key, value });
  }
  
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // The flags are not needed for string fields, so the variable is reused for the header value
    // that finishObjectHeader needs.
    paramInt = CastHelper.beginObjectHeader(20293, paramParcel);
    CastHelper.writeString(paramParcel, 1, key);
    CastHelper.writeString(paramParcel, 2, value);
    CastHelper.finishObjectHeader(paramInt, paramParcel);
  }
}
