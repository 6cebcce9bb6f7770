/*
 * Holds one payload whose kind is set by the constructor, and offers several independent jobs that
 * each cast payload to the kind they need. The jobs are an index-set builder over a
 * SparseBooleanArray, a ready latch, a main-thread task runner over a Handler, a renderer factory
 * over a PipelineContext, and root checks over a Context. Callers must pair each method with a
 * constructor that stores the matching payload, because the casts are unchecked. The shared flag
 * means something different in each job: sealed, ready, running inline, or a renderer option.
 */
package app.ui.runtime;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseBooleanArray;

import kotlin.jvm.internal.Intrinsics;
import text.BuilderUtils;
import com.google.android.gms.internal.pal.d6_2;
import com.google.android.gms.internal.pal.j6_2;
import com.google.android.gms.internal.pal.k6_2;
import com.google.android.gms.internal.pal.l6_2;
import com.cyvoro.vod.MyApplication;
import com.scottyab.rootbeer.RootBeerNative;
import jpeg.JpegRenderer;
import webm.WebmRenderer;
import types.ContentType;
import renderers.RendererFactory;
import renderers.TrackRenderer;
import chunks.ChunkRenderer;
import extractors.ExtractorRenderer;
import extractors.PipelineContext;
import extractors.WrappedRenderer;
import tasks.HandlerCallback;
import tasks.Task;
import wrappers.ClearcutCallback;
import media.Format;
import media.IntSet;
import media.MimeTypeUtils;
import dynamite.DynamiteLoader;
import factories.ExtractorFactory;
import markers.Defaults;
import markers.Marker;
import rendering.Renderer;
import rendering.RendererCallback;
import ui.dialog.confirm.ConfigurationProvider;
import png.PngRenderer;
import security.RootPaths;
import logs.ComposeUtilsKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Scanner;

public class DeviceSecurityHelper implements RendererFactory {
    /**
     * Set by every constructor; only toString reads it, and only type 6 changes its output.
     */
    public int type;
    /**
     * Starts false unless a constructor sets it, and its meaning depends on which methods use this
     * instance.
     */
    public boolean flag;
    /**
     * Typed as Object, so each method casts it to the one kind it expects, and a mismatch throws
     * ClassCastException.
     */
    public Object payload;

    /**
     * Type 2 takes the shared Defaults.MARKER as payload, and flag keeps its default false.
     */
    public DeviceSecurityHelper() {
        Marker marker = Defaults.MARKER;
        this.type = 2;
        this.payload = marker;
    }

    // Type 2 gets the same payload as the no-argument constructor.
    public DeviceSecurityHelper(int type) {
        this.type = type;
        // Type 3 gets a new ExtractorFactory and type 5 a Handler on the main looper. Type 4
        // leaves payload null, and any other value, such as 0 or 6, gets an empty
        // SparseBooleanArray for addIndex and build.
        if (type == 2) {
            this.payload = Defaults.MARKER;
        } else if (type == 3) {
            this.payload = new ExtractorFactory(0);
        } else if (type == 5) {
            this.payload = new Handler(Looper.getMainLooper(), new HandlerCallback());
        } else if (type != 4) {
            this.payload = new SparseBooleanArray();
        }
    }

    /**
     * Wraps a loaded logger as type 7, with flag already true.
     */
    public DeviceSecurityHelper(k6_2 clearcut) {
        this.type = 7;
        this.payload = clearcut;
        this.flag = true;
    }

    public DeviceSecurityHelper(ContentType contentType, boolean flag) {
        this.type = 10;
        // Throws on a null contentType after type is set but before payload and flag are set.
        Intrinsics.checkNotNullParameter(contentType, "type");
        this.payload = contentType;
        this.flag = flag;
    }

    public DeviceSecurityHelper(Exception exception, boolean flag) {
        super();
        this.type = 0;
        this.flag = flag;
        this.payload = exception;
    }

    /**
     * Stores all three values exactly as given, so the caller must choose a type and payload that
     * fit the methods it will call.
     */
    public DeviceSecurityHelper(Object payload, boolean flag, int type) {
        this.type = type;
        this.payload = payload;
        this.flag = flag;
    }


    /**
     * Checks the file in every search path instead of stopping at the first hit, logging each one
     * found; the result is true if at least one directory holds it.
     */
    public static boolean hasBinary(String name) {
        boolean found = false;
        for (String path : RootPaths.searchPaths()) {
            String resolved = ConfigurationProvider.resolve(path, name);
            if (new File(path, name).exists()) {
                ComposeUtilsKt.logDetected( resolved + " binary detected!");
                found = true;
            }
        }
        return found;
    }

    @Override
    public String toString() {
        switch(this.type) {
            case 6: {
                String text = (String) this.payload;
                return "{" + text + "}" + this.flag;
            }
        }
        return super.toString();
    }

    /**
     * Always returns a type 7 helper: with the loaded logger on success, or with a local l6_2 when
     * loading or registration fails.
     */
    public static DeviceSecurityHelper loadClearcut(Context context) {
        k6_2 clearcut;
        try {
            try {
                // Any failure while loading or instantiating is rethrown as d6_2, so the outer
                // catch handles it together with the other failures.
                IBinder binder = DynamiteLoader.load(context, DynamiteLoader.LOAD_STRATEGY, "com.google.android.gms.ads.dynamite").instantiate("com.google.android.gms.gass.internal.clearcut.GassDynamiteClearcutLogger");
                // A null binder leaves clearcut null, so the b0 call below throws
                // NullPointerException and the fallback is used.
                if (binder == null) {
                    clearcut = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.gass.internal.clearcut.IGassClearcut");
                    // queryLocalInterface returns an implementation in this process when one
                    // exists; otherwise the raw binder is wrapped in a new j6_2.
                    if (localInterface instanceof k6_2) {
                        clearcut = ((k6_2) localInterface);
                    } else {
                        clearcut = new j6_2(binder, "com.google.android.gms.gass.internal.clearcut.IGassClearcut", 4);
                    }
                }
            }
            catch(Exception loadException) {
                throw new d6_2(loadException);
            }
            clearcut.b0(new ClearcutCallback(context));
            Log.i("GASS", "GassClearcutLogger Initialized.");
            return new DeviceSecurityHelper(clearcut);
        }
        catch(d6_2 | RemoteException | NullPointerException | SecurityException ignoredException) {
            // Falls back to a local logger when the dynamite module is unavailable.
            Log.d("GASS", "Cannot dynamite load clearcut");
            l6_2 fallback = new l6_2("com.google.android.gms.gass.internal.clearcut.IGassClearcut", 2);
            return new DeviceSecurityHelper(fallback);
        }
    }

    /**
     * Needs a SparseBooleanArray payload and fails the state check once build has set flag. Adding
     * the same index twice still leaves one true entry.
     */
    public final void addIndex(int index) {
        androidx.media3.common.util.Assertions.checkState(!this.flag);
        ((SparseBooleanArray) this.payload).append(index, true);
    }

    /**
     * Adds each value of flagSet in its stored order; an empty set adds nothing.
     */
    public final void addAllIndices(IntSet flagSet) {
        int index;
        for(index = 0; index < flagSet.values.size(); ++index) {
            this.addIndex(flagSet.valueAt(index));
        }
    }

    /**
     * An empty argument list adds nothing; each index goes through the same sealed check.
     */
    public final void addIndices(int... indexArray) {
        int index1;
        for(index1 = 0; index1 < (indexArray.length); ++index1) {
            this.addIndex(indexArray[index1]);
        }
    }

    /**
     * Blocks on this object's monitor until signalReady sets flag, and returns at once if it is
     * already set. The loop checks flag again after every wake-up, so an early wake-up keeps
     * waiting.
     */
    public final synchronized void awaitReady() throws InterruptedException {
        while(!this.flag) {
            this.wait();
        }
    }

    /**
     * Seals the builder: after flag is set, any later addIndex or build fails the state check. The
     * collected indices are then wrapped in an IntSet.
     */
    public final IntSet build() {
        androidx.media3.common.util.Assertions.checkState(!this.flag);
        this.flag = true;
        return new IntSet(((SparseBooleanArray) this.payload));
    }

    /**
     * Closes the latch again, so the next awaitReady blocks until another signalReady.
     */
    public final synchronized void resetReady() {
        this.flag = false;
    }

    /**
     * Chooses a renderer by the format's sample MIME type, using payload as the PipelineContext
     * and flag as an option. The result is wrapped in a TrackRenderer together with id and format.
     */
    public final TrackRenderer createRenderer(int id, Format format, boolean useFlag, ArrayList list, RendererCallback callback) {
        Renderer renderer;
        String sampleMimeType = format.sampleMimeType;
        if(MimeTypeUtils.isTextMime(sampleMimeType)) {
            // A text track gets no renderer at all while flag is false.
            if(!this.flag) {
                return null;
            }

            // For text, payload must be an ExtractorFactory as well as a PipelineContext.
            renderer = new ExtractorRenderer(((ExtractorFactory)((PipelineContext)this.payload)).create(format), format);
        }
        else {
            // Matroska and WebM types are matched by prefix, so anything after the type name still
            // matches; flag picks mode 1 over mode 3.
            if(sampleMimeType != null && (sampleMimeType.startsWith("video/webm") || sampleMimeType.startsWith("audio/webm") || sampleMimeType.startsWith("application/webm") || sampleMimeType.startsWith("video/x-matroska") || sampleMimeType.startsWith("audio/x-matroska") || sampleMimeType.startsWith("application/x-matroska"))) {
                renderer = new WebmRenderer(this.flag ? 1 : 3, ((PipelineContext)this.payload));
            }
            else if(Objects.equals(sampleMimeType, "image/jpeg")) {
                renderer = new JpegRenderer(1);
            }
            else if(Objects.equals(sampleMimeType, "image/png")) {
                renderer = new PngRenderer(1);
            }
            else {
                // Example: useFlag true with flag false gives 4 | 0x20 = 0x24, and useFlag false
                // with flag true gives 0.
                int flags = useFlag ? 4 : 0;
                if(!this.flag) {
                    flags |= 0x20;
                }

                renderer = new ChunkRenderer(((PipelineContext)this.payload), flags, null, list, callback);
            }
        }

        // Only when flag is true does a non-text renderer get wrapped in WrappedRenderer with the
        // same pipeline context, and only if its getDelegate() is neither a ChunkRenderer nor a
        // WebmRenderer.
        Renderer result = this.flag && !MimeTypeUtils.isTextMime(sampleMimeType) && !(renderer.getDelegate() instanceof ChunkRenderer) && !(renderer.getDelegate() instanceof WebmRenderer) ? new WrappedRenderer(renderer, ((PipelineContext)this.payload)) : renderer;
        return new TrackRenderer(result, id, format);
    }

    /**
     * Needs a Context payload. It tests every listed package and does not stop at the first hit,
     * so each installed one is logged, and it returns true if any is installed.
     */
    public final boolean hasRootManagementApp(ArrayList packages) {
        PackageManager packageManager = (((Context)this.payload)).getPackageManager();
        boolean hasManagerApps = false;
        for(Object packageObj : packages) {
            String packageName = (String)packageObj;
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so reaching the next line means the package is present.
                packageManager.getPackageInfo(packageName, 0);
                ComposeUtilsKt.logWarning(packageName + " ROOT management app detected!");
                hasManagerApps = true;
            }
            catch(PackageManager.NameNotFoundException notInstalled) {
            }
        }

        return hasManagerApps;
    }

    /**
     * Runs the checks in a fixed order and returns true at the first positive one: manager apps,
     * su file, build properties, rw mounts, test keys, which su, the native check, then the magisk
     * file.
     */
    public final boolean isRooted() {
        boolean isRooted = true;
        // A hit among ROOT_PACKAGES returns true at once.
        if(this.hasRootManagementApp(new ArrayList(Arrays.asList(RootPaths.ROOT_PACKAGES)))) {
            return isRooted;
        }

        ArrayList extraRoot = new ArrayList();
        extraRoot.addAll(Arrays.asList(RootPaths.EXTRA_ROOT_PACKAGES));
        // A hit among EXTRA_ROOT_PACKAGES, or an su file in any search path, skips the block, and
        // isRooted is still true. The checks inside run only when both of these find nothing.
        if(!this.hasRootManagementApp(extraRoot) && !DeviceSecurityHelper.hasBinary("su")) {
            // Look for insecure build properties.
            HashMap<String, String> dangerousProps = new HashMap<>();
            dangerousProps.put("ro.debuggable", "1");
            dangerousProps.put("ro.secure", "0");
            String[] propLines;
            try {
                // The \\A delimiter makes next() return the whole output as one token. Empty
                // output throws NoSuchElementException, which is handled like a failed command.
                InputStream inputStream = Runtime.getRuntime().exec("getprop").getInputStream();
                if (inputStream != null) {
                    propLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                } else {
                    propLines = null;
                }
            }
            catch(IOException | NoSuchElementException e) {
                e.printStackTrace();
                propLines = null;
            }
            if (propLines != null) {
                boolean propFound = false;
                for (String line : propLines) {
                    for (String key : dangerousProps.keySet()) {
                        if (line.contains(key)) {
                            // Example: a line [ro.secure]: [0] contains the key and the expected
                            // [0], so it counts; [ro.secure]: [1] does not count.
                            String expected = BuilderUtils.concat("[", dangerousProps.get(key), "]");
                            if (line.contains(expected)) {
                                ComposeUtilsKt.logDetected(key + " = " + expected + " detected!");
                                propFound = true;
                            }
                        }
                    }
                }
                if (propFound) {
                    return true;
                }
            }

            // Look for protected paths mounted read-write.
            String[] mountLines;
            try {
                InputStream inputStream = Runtime.getRuntime().exec("mount").getInputStream();
                if (inputStream != null) {
                    mountLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                } else {
                    mountLines = null;
                }
            }
            catch(IOException | NoSuchElementException e) {
                e.printStackTrace();
                mountLines = null;
            }
            if (mountLines != null) {
                boolean rwFound = false;
                for (String line : mountLines) {
                    // Example: /dev/block/dm-0 on /system type ext4 (rw,seclabel) gives mount
                    // point /system in field 2 and (rw,seclabel) in field 5. The parentheses are
                    // stripped before splitting on commas, so rw matches.
                    String[] parts = line.split(" ");
                    if (parts.length < 6) {
                        ComposeUtilsKt.logWarning("Error formatting mount line: ".concat(line));
                    } else {
                        String mountPoint = parts[2];
                        String options = parts[5];
                        String[] protectedPaths = RootPaths.PROTECTED_MOUNT_PATHS;
                        // Only the first seven entries of PROTECTED_MOUNT_PATHS are compared,
                        // ignoring case, with the mount point.
                        for (int i = 0; i < 7; i++) {
                            String path = protectedPaths[i];
                            if (mountPoint.equalsIgnoreCase(path)) {
                                options = options.replace("(", "").replace(")", "");
                                for (String option : options.split(",")) {
                                    if (option.equalsIgnoreCase("rw")) {
                                        ComposeUtilsKt.logDetected(path + " path is mounted with rw permissions! " + line);
                                        rwFound = true;
                                        // This leaves only the option loop, so the remaining paths
                                        // and lines are still checked and logged.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (rwFound) {
                    return true;
                }
            }

            // A build whose tags contain test-keys returns true, because isRooted is still true
            // here.
            if(Build.TAGS != null && Build.TAGS.contains("test-keys")) {
                return isRooted;
            }

            // From here on, the result is false unless one of the remaining checks returns true.
            isRooted = false;
            java.lang.Process p;
            try {
                // If which cannot be started, that counts as no su found.
                p = Runtime.getRuntime().exec(new String[]{"which", "su"});
            }
            catch(Throwable ignoredException) {
                p = null;
            }
            if(p != null) {
                boolean suFound;
                try {
                    // which prints a path only when su is found on the search path, so any first
                    // output line counts as a hit. The process is destroyed in either case.
                    suFound = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine() != null;
                }
                catch(Throwable ignoredException) {
                    suFound = false;
                }
                p.destroy();
                if(suFound) {
                    return true;
                }
            }

            boolean nativeLib = RootBeerNative.a;
            // When RootBeerNative.a is false, only a warning is logged and the native check is
            // skipped.
            if(!RootBeerNative.a) {
                ComposeUtilsKt.logWarning("We could not load the native library to test for root");
            }
            else {
                String[] searchPaths = RootPaths.searchPaths();
                // Builds one candidate su path per search directory, in the same order.
                String[] suPaths = new String[searchPaths.length];
                for (int i = 0; i < searchPaths.length; ++i) {
                    suPaths[i] = BuilderUtils.joinPath(new StringBuilder(), searchPaths[i], "su");
                }
                RootBeerNative rootBeer = new RootBeerNative();
                try {
                    // Debug logging in the native check follows this helper's flag.
                    rootBeer.setLogDebugMessages(flag);
                    int r0 = rootBeer.checkForRoot(suPaths);
                    // A positive count from checkForRoot means root. An UnsatisfiedLinkError is
                    // swallowed and checking moves on to magisk.
                    if(r0 > 0) {
                        return true;
                    }
                }
                catch(UnsatisfiedLinkError ignored) {
                }
            }

            if(DeviceSecurityHelper.hasBinary("magisk")) {
                return true;
            }

        }

        return isRooted;
    }

    /**
     * Opens the latch only once. If flag is already set it returns false without notifying;
     * otherwise it sets flag and wakes every thread waiting in awaitReady.
     */
    public final synchronized boolean signalReady() {
        if(this.flag) {
            return false;
        }

        this.flag = true;
        this.notifyAll();
        return true;
    }

    /**
     * Needs a Handler payload. When nothing is running inline and forcePost is false, the task
     * runs on the calling thread with flag set during the run. A nested call from inside the task
     * is therefore posted as message 1 instead of recursing.
     */
    public final synchronized void runOrPost(Task task, boolean forcePost) {
        if(this.flag || forcePost) {
            ((Handler)this.payload).obtainMessage(1, task).sendToTarget();
        }
        else {
            this.flag = true;
            task.run();
            this.flag = false;
        }
    }

    /**
     * Type 9 holds the application as payload, with flag true.
     */
    public DeviceSecurityHelper(MyApplication application) {
        this.type = 9;
        this.flag = true;
        this.payload = application;
    }
}
