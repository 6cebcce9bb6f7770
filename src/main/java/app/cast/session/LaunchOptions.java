/*
 * Holds launch options: whether to relaunch if already running, a language tag, a
 * receiver-compatibility flag and an optional string pair of custom data. The no-argument
 * constructor takes the language from the default locale; equals and hashCode cover all four
 * fields, and writeToParcel writes them as numbered fields 2 to 5.
 */
package app.cast.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Locale;

import castcore.CastUtils;
import creators.ParcelableCreator;
import parcel.SafeParcelableBase;

public final class LaunchOptions
  extends SafeParcelableBase
{
  public static final Parcelable.Creator<LaunchOptions> CREATOR = new ParcelableCreator(29);
  /**
   * Unlike the other fields this one is not final, and changing it alters equals and hashCode, so
   * it must not change while the object sits in a hash-based collection.
   */
  public boolean androidReceiverCompatible;
  public final StringPair customData;
  public final String language;
  public final boolean relaunchIfRunning;
  
  public LaunchOptions()
  {
    this(false, getDefaultLanguageTag(), false, null);
  }
  
  public LaunchOptions(boolean paramBoolean1, String paramString, boolean paramBoolean2, StringPair paramStringPair)
  {
    relaunchIfRunning = paramBoolean1;
    language = paramString;
    androidReceiverCompatible = paramBoolean2;
    customData = paramStringPair;
  }
  
  // Builds a tag like "language-country-variant" from the default locale, skipping empty parts.
  private static String getDefaultLanguageTag()
  {
    // For a locale with language "en", country "US" and no variant this yields "en-US"; language
    // "fr" alone yields "fr".
    Locale locale = Locale.getDefault();
    StringBuilder builder = new StringBuilder(20);
    builder.append(locale.getLanguage());
    String country = locale.getCountry();
    if (!TextUtils.isEmpty(country)) {
      builder.append('-');
      builder.append(country);
    }
    String variant = locale.getVariant();
    if (!TextUtils.isEmpty(variant)) {
      builder.append('-');
      builder.append(variant);
    }
    return builder.toString();
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof LaunchOptions)) {
      return false;
    }
    LaunchOptions other = (LaunchOptions)paramObject;
    return (relaunchIfRunning == other.relaunchIfRunning) && (CastUtils.areEqual(language, other.language)) && (androidReceiverCompatible == other.androidReceiverCompatible) && (CastUtils.areEqual(customData, other.customData));
  }
  
  @Override
  public final int hashCode()
  {
    return Arrays.hashCode(new Object[] { Boolean.valueOf(relaunchIfRunning), language, Boolean.valueOf(androidReceiverCompatible), customData });
  }
  
  @Override
  public final String toString()
  {
    // customData is left out of the text even though equals compares it.
    return String.format("LaunchOptions(relaunchIfRunning=%b, language=%s, androidReceiverCompatible: %b)", new Object[] { Boolean.valueOf(relaunchIfRunning), language, Boolean.valueOf(androidReceiverCompatible) });
  }
  
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    int header = CastHelper.beginObjectHeader(20293, paramParcel);
    CastHelper.writeHeader(paramParcel, 2, 4);
    // Booleans are written as ints, 1 for true and 0 for false, each behind a header giving its
    // field number and 4, the byte size of an int.
    paramParcel.writeInt(relaunchIfRunning ? 1 : 0);
    CastHelper.writeString(paramParcel, 3, language);
    CastHelper.writeHeader(paramParcel, 4, 4);
    paramParcel.writeInt(androidReceiverCompatible ? 1 : 0);
    // The flags are passed on to the nested StringPair here, which is why the header value is kept
    // in its own variable instead of overwriting paramInt.
    CastHelper.writeParcelable(paramParcel, 5, customData, paramInt);
    CastHelper.finishObjectHeader(header, paramParcel);
  }
}
