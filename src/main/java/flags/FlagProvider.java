/*
 * Declares typed flag lookups, each taking a key, a fallback value and an int source, plus an init
 * step that receives a wrapper object.
 */
package flags;

import android.os.IInterface;

import nb.a_2;

public interface FlagProvider extends IInterface {

    boolean getBooleanFlagValue(String key, boolean defaultValue, int source);

    int getIntFlagValue(String key, int defaultValue, int source);

    long getLongFlagValue(String key, long defaultValue, int source);

    String getStringFlagValue(String key, String defaultValue, int source);

    void init(a_2 wrapper);
}
