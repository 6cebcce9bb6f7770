/*
 * Offers two static device checks for a caller-supplied Context: reading a named Android system
 * property by reflection, and testing whether a package name is installed. Neither keeps any
 * state, so they can be called in any order.
 */
package privimex.abdelbasset.mangolibrary.security;

import android.content.Context;

public class Utilities {
    // Reads a system property through the hidden android.os.SystemProperties class.
    public static String getProp(Context context, String str) {
        try {
            Class<?> loadClass = context.getClassLoader().loadClass("android.os.SystemProperties");
            // The method is found by name and signature at run time, and its result is cast
            // straight to String.
            return (String) loadClass.getMethod("get", new Class[]{String.class}).invoke(loadClass, new Object[]{new String(str)});
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            // `throw null` raises a NullPointerException, so any other reflective failure reaches
            // the caller as that exception type.
            throw null;
        }
    }

    public static boolean hasPackageNameInstalled(Context context, String str) {
        try {
            // Throws IllegalArgumentException when the package is not installed.
            context.getPackageManager().getInstallerPackageName(str);
            // The installer name returned is ignored, so an installed package with no recorded
            // installer still counts as installed.
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
