/*
 * Wraps one connection-type int as a parcelable value: compared, hashed and printed by that int,
 * and written as the single field of its parcel form.
 */
package app.cast.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import creators.ParcelableCreator;
import parcel.SafeParcelableBase;

public final class JoinOptions
  extends SafeParcelableBase
{
  public static final Parcelable.Creator<JoinOptions> CREATOR = new ParcelableCreator(28);
  public final int connectionType;
  
  public JoinOptions(int paramInt)
  {
    connectionType = paramInt;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof JoinOptions)) {
      return false;
    }
    return connectionType == ((JoinOptions)paramObject).connectionType;
  }
  
  @Override
  public final int hashCode()
  {
    return Arrays.hashCode(new Object[] { Integer.valueOf(connectionType) });
  }
  
  @Override
  public final String toString()
  {
    int i = connectionType;
    String str;
    // Only 0 and 2 have names; for example 2 prints joinOptions(connectionType=INVISIBLE), while 1
    // or any other value prints UNKNOWN.
    if (i != 2) {
      if (i != 0) {
        str = "UNKNOWN";
      } else {
        str = "STRONG";
      }
    } else {
      str = "INVISIBLE";
    }
    return String.format("joinOptions(connectionType=%s)", new Object[] { str });
  }
  
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // The flags argument is not used again, so its variable is reused to hold the value from
    // beginObjectHeader, which finishObjectHeader needs to close the object.
    paramInt = CastHelper.beginObjectHeader(20293, paramParcel);
    CastHelper.writeHeader(paramParcel, 2, 4);
    paramParcel.writeInt(connectionType);
    CastHelper.finishObjectHeader(paramInt, paramParcel);
  }
}
