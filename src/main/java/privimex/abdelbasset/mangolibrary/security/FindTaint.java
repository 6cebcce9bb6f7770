/*
 * Checks the device for traces of taint tracking or app analysis, and for an installed screen
 * recorder. The two package checks hand a fixed package name to Utilities.hasPackageNameInstalled.
 * The other two use reflection on the running runtime, so each answer describes only this process.
 * Every call recomputes its answer, because no state is kept.
 */
package privimex.abdelbasset.mangolibrary.security;

import android.content.Context;

import java.io.FileDescriptor;

import javax.crypto.Cipher;

/**
 * Signs of taint tracking or app analysis (TaintDroid and its tools) and of a screen recorder.
 */
public class FindTaint {

    private static final String APP_ANALYSIS_PACKAGE = "org.appanalysis";
    private static final String OPPO_SCREEN_RECORDER_PACKAGE = "com.coloros.screenrecorder";
    private static final String TAINT_CLASS = "dalvik.system.Taint";

    public static boolean hasAppAnalysisPackage(Context context) {
        return Utilities.hasPackageNameInstalled(context, APP_ANALYSIS_PACKAGE);
    }

    public static boolean hasOppoScreenRecorderPackage(Context context) {
        return Utilities.hasPackageNameInstalled(context, OPPO_SCREEN_RECORDER_PACKAGE);
    }

    public static boolean hasTaintClass() {
        try {
            // Class.forName loads and initializes the class if it exists. Only
            // ClassNotFoundException is caught, so any other loading error propagates to the
            // caller.
            Class.forName(TAINT_CLASS);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * A taint-tracking runtime adds a "name" field to FileDescriptor and a "key" field to Cipher.
     */
    public static boolean hasTaintMemberVariables() {
        // The check stops at the first field it finds, so Cipher is probed only when
        // FileDescriptor has no such field.
        return hasField(FileDescriptor.class, "name") || hasField(Cipher.class, "key");
    }

    private static boolean hasField(Class<?> owner, String name) {
        try {
            // getField finds only public fields, declared or inherited, so a non-public field of
            // that name counts as absent.
            owner.getField(name);
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }
}
