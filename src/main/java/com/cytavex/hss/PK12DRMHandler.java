/*
 * Package-level singleton that wraps a PK12Wrapper for DRM license work: challenge generation,
 * license installation, rights parsing and license deletion. initialize creates the single
 * instance from a Context, and getInstance returns it, or null before initialize has run. The
 * wrapper is created lazily by ensureAgentReady, which installDrmData and generateChallenge call
 * first. It is created only when the agent allows PlayReady and liblgymsdrm.so is present, and
 * only after a set of native libraries has been loaded. installDrmData and generateChallenge lock
 * the handler, open the content header on the wrapper, do their work, and release it with close2.
 */
package com.cytavex.hss;

import android.content.Context;

import com.cytavex.drm.Constraints;
import com.cytavex.hss.exceptions.DeviceIdUnavailableException;
import com.cytavex.tools.security.utils.CUtils;

import java.io.File;

class PK12DRMHandler extends DrmHandlerBase
{

    //============================================================================
    // Members
    //============================================================================
    private static PK12DRMHandler instance = null;

    private Context context = null;

    private PK12Wrapper wrapper = null;

    private native int jni_get_lib_callback();

    /**
     * The lgyhss native library loads when the class is initialized, before any instance exists.
     */
    static
    {
        System.loadLibrary("lgyhss");
    }

    //============================================================================
    // Constructor
    //============================================================================
    private PK12DRMHandler(Context context)
    {
        super();

        this.context = context;
    }

    /**
     * Creates the singleton instance if it does not exist yet
     */
    public static void initialize(Context context)
    {
        // Repeated calls keep the first instance and ignore any later context.
        if (instance != null)
            return;

        instance = new PK12DRMHandler(context);
    }

    public int installDrmData(byte[] responseData, byte[] header)
    {
        synchronized (this)
        {
            ensureAgentReady();
            // Returns 7 when no wrapper could be created and 14 when the header cannot be opened;
            // otherwise it returns the result of installLicense.
            if (this.wrapper == null)
                return 7;

            int res = this.wrapper.openHeader(header);
            if (res != 0)
            {
                HSSLog.warning("PK12DRMHandler ", "installDrmDataIntResult: open header failed: " + res);
                return 14;
            }

            res = this.wrapper.installLicense(responseData, new StringBuffer());
            // close2 runs after installLicense whatever its result, before the result is returned.
            this.wrapper.close2();

            return res;
        }
    }



    public synchronized HSSDownloadRights parseRights(byte[] header)
    {
        // Precondition: wrapper must already exist, for example from an earlier ensureAgentReady,
        // because this method does not create it.
        wrapper.openHeader(header);
        Constraints constraints = new Constraints();
        // A non-zero checkRights result yields null. Otherwise the constraints filled in by the
        // wrapper, plus the wrapper's key id, become an HSSDownloadRights.
        if (wrapper.checkRights(constraints) != 0)
            return null;
        return new HSSDownloadRights(constraints.getCount(), constraints.getStart(), constraints.getEnd(), wrapper.getKid(), constraints.isChangeAfterFirstPlay());
    }


    public String generateChallenge(byte[] header, byte[] customData, StringBuffer ignoredUrl)
    {
        synchronized (this)
        {
            ensureAgentReady();
            if (this.wrapper == null)
                return null;
            int res = this.wrapper.openHeader(header);
            if (res != 0)
            {
                HSSLog.warning("PK12DRMHandler ", "open header failed: " + res);
                return null;
            }

            // An empty custom data array is passed to the wrapper as null; a non-empty one passes
            // unchanged.
            if (customData != null && customData.length == 0)
            {
                //fixing bug with empty custom data
                HSSLog.warning("PK12DRMHandler ", "fixing bug with empty custom data");
                customData = null;
            }
            StringBuffer challenge = new StringBuffer();
            // A caller may pass a buffer to receive the URL the wrapper writes; with null, a
            // throwaway buffer is used. The challenge text is returned only when generateChallenge
            // returns 0.
            StringBuffer url = ignoredUrl == null ? new StringBuffer() : ignoredUrl;
            StringBuffer ret = new StringBuffer();
            res = this.wrapper.generateChallenge(customData, challenge, url, ret);
            this.wrapper.close2();

            if (res != 0)
            {
                HSSLog.warning("PK12DRMHandler ", "generate challenge failed: " + res);
                return null;
            }

            return challenge.toString();
        }
    }

    // delete licenses for content
    public void deleteLicenses(String contentKid)
    {
        synchronized (this)
        {
            // A null kid returns at once. When no wrapper is loaded nothing is deleted, since this
            // method does not call ensureAgentReady.
            if (contentKid == null)  // no content
                return;

            if (this.wrapper != null)
            {
                int nDel = wrapper.deleteLicenses(contentKid);
                HSSLog.debug("PK12DRMHandler ", "deleted " + nDel + " licenses for content " + contentKid);
            }
        }
    }


    public boolean ensureAgentReady()
    {
        synchronized (this)
        {
            HSSLog.debug("PK12DRMHandler ", "ensureAgentReady start for handler " + this);
            // Once created, the wrapper is reused for the life of the singleton, so later calls
            // return true at once.
            if (this.wrapper != null)
            {
                HSSLog.debug("PK12DRMHandler ", "ensure agent ready : already loaded");
                return true;
            }

            // PK12 wrapper
            else if (HSSAgent.getAgent() != null && HSSAgent.getAgent().isPlayReadyAllowed()
                    && new java.io.File(context.getApplicationInfo().nativeLibraryDir + "/liblgymsdrm.so").exists())
            {
                HSSLog.debug("PK12DRMHandler ", "ensure agent ready : will load wrapper");
                try
                {
                    // The drm directory under the app files directory is created before the
                    // wrapper is built; the result of mkdirs is not checked.
                    new File(context.getFilesDir().toString() + "/drm").mkdirs();


                    // The native libraries are loaded in this order before the wrapper is
                    // constructed. An UnsatisfiedLinkError from any of them is not caught here and
                    // reaches the caller.
                    System.loadLibrary("openssl");
                    NativeLibLoader.loadLibrary(context, "avutil");
                    NativeLibLoader.loadLibrary(context, "avcodec");
                    NativeLibLoader.loadLibrary(context, "avformat");
                    NativeLibLoader.loadLibrary(context, "swscale");
                    NativeLibLoader.loadLibrary(context, "swresample");
                    NativeLibLoader.loadLibrary(context, "avfilter");
                    NativeLibLoader.loadLibrary(context, "avdevice");
                    System.loadLibrary("lgysplayer");


                    this.wrapper = new PK12Wrapper(context);

                    // The device id lookup here only feeds a debug message. If it throws
                    // DeviceIdUnavailableException the method returns false, with wrapper already
                    // assigned by then.
                    HSSLog.debug("PK12DRMHandler ", "Calling createStandaloneSDRMContext, deviceID length " + CUtils.stringToBytes(HSSAuthentManager.instance.getDeviceId()).length);
                } catch (DeviceIdUnavailableException e)
                {
                    e.printStackTrace();
                    return false;
                }

                HSSLog.debug("PK12DRMHandler ", "ensureAgentReady end for handler " + this + ", success = " + (this.wrapper != null));
                // Reached only after the wrapper has been constructed, so this returns true.
                return this.wrapper != null;

            }
            // Reached when there is no agent, PlayReady is not allowed, or liblgymsdrm.so is
            // missing from the app's native library directory.
            HSSLog.debug("PK12DRMHandler ", "ensure agent ready : Playready not supported");
            return false;
        }

    }

    public static PK12DRMHandler getInstance()
    {
        // Null until initialize has run.
        return instance;
    }

}
