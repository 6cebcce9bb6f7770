/*
 * Bundles the device, connection info, request code and extras read from an OptionsHolder with a
 * random session id made at construction. Equality and hashing cover the device, extras, request
 * code and session id; connectionInfo takes part in neither.
 */
package app.cast.session;

import android.os.Bundle;

import com.google.android.gms.cast.CastDevice;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import connection.ConnectionInfo;
import options.OptionsHolder;

public final class CastDeviceKey
  implements com.google.android.gms.common.api.c_2
{
  public final CastDevice castDevice;
  public final Bundle extras;
  public final ConnectionInfo connectionInfo;
  public final int requestCode;
  public final String sessionId;
  
  public CastDeviceKey(OptionsHolder optionsHolder)
  {
    castDevice = ((CastDevice)optionsHolder.castDevice);
    connectionInfo = ((ConnectionInfo)optionsHolder.connectionInfo);
    requestCode = optionsHolder.requestCode;
    extras = ((Bundle)optionsHolder.extras);
    // Each instance gets a fresh random UUID, and equals compares it, so two keys built from the
    // same options still differ.
    sessionId = java.util.UUID.randomUUID().toString();
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof CastDeviceKey)) {
      return false;
    }
    CastDeviceKey other = (CastDeviceKey)paramObject;
    if (!CastHelper.equal(castDevice, other.castDevice)) {
      return false;
    }
    Bundle localBundle = extras;
    Bundle otherBundle = other.extras;
    // Equal sizes plus containsAll mean the key sets are identical, and then each key's values
    // must match; if exactly one bundle is null the keys differ, while two nulls count as equal.
    if ((localBundle != null) && (otherBundle != null))
    {
      if (localBundle.size() != otherBundle.size()) {
        return false;
      }
      Set<String> keys = localBundle.keySet();
      if (!keys.containsAll(otherBundle.keySet())) {
        return false;
      }
      Iterator<String> iterator = keys.iterator();
      while (iterator.hasNext())
      {
        String key = iterator.next();
        if (!CastHelper.equal(localBundle.get(key), otherBundle.get(key))) {
          return false;
        }
      }
    }
    else if (localBundle != otherBundle) {
      return false;
    }
    if (requestCode != other.requestCode) {
      return false;
    }
    return CastHelper.equal(sessionId, other.sessionId);
  }
  
  @Override
  public final int hashCode()
  {
    // Hashes the same four fields equals compares, so equal keys share a hash.
    return Arrays.hashCode(new Object[] { castDevice, extras, Integer.valueOf(requestCode), sessionId });
  }
}
