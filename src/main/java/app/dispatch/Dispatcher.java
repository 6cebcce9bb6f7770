/*
 * One class serves many unrelated callback and factory roles, told apart by the int kind fixed at
 * construction and by the type of its Object target. Constructors either take the target directly
 * or build a default one from the kind. Each interface method casts target to the type it needs,
 * so an instance must be built with the kind and target that the method later called expects, or
 * that cast throws ClassCastException. The roles include binder calls for service clients, loader
 * and fetcher factories, a SHA-256 hasher source, a scheduler config builder, bitmap framing, a
 * cursor-to-map reader, levelled logging and copying a stream to a file.
 */
package app.dispatch;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.internal.u_2;
import com.google.android.gms.internal.cast.t_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.o4_2;

import app.signin.ConnectionFailedListener;
import app.signin.ResultAcceptor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.loader.AssetFetcherFactory;
import app.loader.AssetLoader;
import app.loader.ByteArrayConverter;
import app.loader.Loader;
import app.loader.LoaderRegistry;
import app.loader.ProfileState;
import app.loader.UriFetcherFactory;
import app.loader.UriStreamLoader;
import app.loader.WrappingLoader;

import app.cast.remote.RemoteCastClient;
import app.cast.session.CastUtils;
import app.cast.session.LaunchOptions;
import app.cast.session.SessionOptions;

import app.analytics.AnalyticsService;
import app.analytics.AppLogger;
import app.analytics.ConsentCodes;
import app.analytics.ConsentState;
import app.analytics.LevelSwitch;
import app.analytics.LogChannel;

import app.appset.AppSetCallback;
import app.appset.AppSetClient;
import app.appset.AppSetParcels;
import app.appset.AppSetServiceProxy;
import app.arrays.BufferPool;
import app.binder.ParcelSupport;
import app.binder.RemoteProxy;
import app.cache.CachedSource;
import app.chain.ChainedLoader;
import app.client.BoundClient;
import app.client.ClientServiceProxy;
import app.collection.SmallMap;
import app.config.SchedulerConfigBuilder;
import app.connection.ComponentConfig;
import app.connection.ConnectionResult;
import app.di.ValueSource;
import app.encode.EncodeOptions;
import app.encode.FileEncoder;
import app.fragment.FragmentNode;
import app.fragment.HostFragment;
import app.hash.DigestFactory;
import app.hash.DigestHolder;
import app.holder.ComponentHolder;
import app.image.BitmapCallback;
import app.image.ImageBinder;
import app.inject.InstanceFactory;
import app.logging.Logger;
import app.measurement.EventListener;
import app.priority.PriorityLevel;
import app.scheduler.SchedulerConfig;
import app.scheduler.SchedulingFlag;
import app.scheduling.ConfigValueBuilder;
import app.scheduling.ValueFactory;
import app.support.ResourceSpec;
import app.tasks.FailureListener;
import app.tasks.SuccessListener;
import app.tasks.TaskSource;
import app.tasks2.MediaPlayer;
import app.tasks2.PlayerListener;
import app.time.Clock;
import app.util.BuilderUtils;

public final class Dispatcher implements ValueFactory, ProfileState, AssetFetcherFactory, ByteArrayConverter, FileEncoder, UriFetcherFactory, FragmentNode, InstanceFactory, BitmapCallback, SuccessListener, com.google.android.gms.common.internal.d_2, ResultAcceptor, com.google.android.gms.common.internal.c_2, FailureListener {
    /**
     * Selects the branch in methods that test it; values used here are 1, 4, 6, 7, 9, 10, 11, 13,
     * 15, 18, 21 and 28.
     */
    public final int kind;
    /**
     * Read by every role through a cast, and final, so one instance keeps a single target for its
     * whole life.
     */
    public final Object target;

    /**
     * The no-argument form is kind 7 and gives its DigestFactory this instance.
     */
    public Dispatcher() {
        this.kind = 7;
        this.target = new DigestFactory(this);
    }

    /**
     * Default targets by kind: 6 gets a com.bumptech.glide.c_2 built from this and 7, 10 a nested
     * kind-7 Dispatcher, 13 a new SessionOptions, 15 a reset LaunchOptions, and every other kind
     * an empty ArrayDeque.
     */
    public Dispatcher(int kind) {
        this.kind = kind;
        if (kind == 6) {
            this.target = new com.bumptech.glide.c_2(this, 7);
            return;
        }
        if (kind == 10) {
            this.target = new Dispatcher();
            return;
        }
        if (kind == 13) {
            this.target = new SessionOptions();
            return;
        }
        // The inverted test sends every kind except 6, 10, 13 and 15 to ArrayDeque, so only kind
        // 15 falls through to the LaunchOptions setup.
        if (kind != 15) {
            this.target = new ArrayDeque();
            return;
        }
        LaunchOptions options = new LaunchOptions();
        options.reset();
        this.target = options;
    }

    /**
     * The caller supplies both values and must pair them so the casts in the methods it will call
     * succeed.
     */
    public Dispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Kind 18 with a MediaPlayer target, the pairing that notifyListeners and checkState cast to.
     */
    public Dispatcher(MediaPlayer player) {
        this.kind = 18;
        this.target = player;
    }

    /**
     * Only a one-character string is decoded through ConsentCodes; null, empty or longer input
     * yields UNINITIALIZED, so "ab" gives UNINITIALIZED. Either state is wrapped as kind 28.
     */
    public static Dispatcher fromSymbol(String str) {
        ConsentState state = (!TextUtils.isEmpty(str) && str.length() <= 1) ? ConsentCodes.fromCode(str.charAt(0)) : ConsentState.UNINITIALIZED;
        return new Dispatcher(state, 28);
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    /**
     * Makes one binder call on the client's service. Kind 21 writes the target parcelable, sends a
     * one-way transaction and then sets a null result on the task itself. Any other kind sends a
     * binder that wraps the task and blocks for the reply, leaving the task with that
     * AppSetCallback.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        // Every Throwable, including the checked RemoteException from transact, is rethrown
        // unchanged through sneakyThrow, so no throws clause is needed.
        try {
            if (this.kind == 21) {
                com.google.android.gms.common.internal.f_2 client = (BoundClient) obj;
                TaskSource source = (TaskSource) obj2;
                RemoteProxy service = (ClientServiceProxy) client.getService();
                Parcelable parcelable = (u_2) this.target;
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken(service.descriptor);
                int loaded = ParcelSupport.LOADED;
                // A presence flag of 0 or 1 comes before the parcelable, so a null target is sent
                // as a single 0.
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    parcel.writeInt(1);
                    parcelable.writeToParcel(parcel, 0);
                }
                // One-way call, no reply parcel.
                try {
                    service.remote.transact(1, parcel, null, 1);
                } finally {
                    // Runs even when transact throws, so the parcel is recycled on every path.
                    parcel.recycle();
                }
                // The task succeeds as soon as the call is dispatched, because the one-way call
                // returns without the remote result.
                source.setResult(null);
            } else {
                com.google.android.gms.common.internal.f_2 client = (AppSetClient) obj;
                TaskSource source = (TaskSource) obj2;
                AppSetServiceProxy service = (AppSetServiceProxy) client.getService();
                AppSetCallback callback = new AppSetCallback(source);
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
                int loaded = AppSetParcels.LOADED;
                // Presence flag 1, then a header that is opened and closed at once with no fields
                // written between.
                parcel.writeInt(1);
                CastUtils.finishHeader(CastUtils.beginHeader(20293, parcel), parcel);
                parcel.writeStrongBinder(callback);
                Parcel reply = Parcel.obtain();
                try {
                    // Flag 0 makes this a blocking call; readException rethrows any exception the
                    // remote side wrote into the reply.
                    service.remote.transact(1, parcel, reply, 0);
                    reply.readException();
                } finally {
                    parcel.recycle();
                    reply.recycle();
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the throw keyword tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The target must be a ContentResolver; the 1 goes to ContentStreamFetcher unchanged.
     */
    @Override
    public StreamFetcher buildLoadData(Uri uri) {
        return new ContentStreamFetcher((ContentResolver) this.target, uri, 1);
    }

    /**
     * Kind 1 builds a CachedSource from the config and spec of a ComponentHolder target. Any other
     * kind returns a new SHA-256 DigestHolder on each call, so callers do not share MessageDigest
     * state.
     */
    @Override
    public Object createHasher() {
        if (this.kind == 1) {
            return new CachedSource((ComponentConfig) ((ComponentHolder) this.target).config, (ResourceSpec) ((ComponentHolder) this.target).spec);
        }
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support SHA-256, so the checked exception is wrapped rather
            // than declared.
            throw new RuntimeException(e);
        }
    }

    /**
     * Status code 0 makes the client target request its remote service, passing null and its
     * scopes. Any other code goes to the listener returned by zzc, and is dropped when that
     * returns null.
     */
    @Override
    public void d(ConnectionResult connectionResult) {
        if (connectionResult.statusCode == 0) {
            com.google.android.gms.common.internal.f_2 client = (com.google.android.gms.common.internal.f_2) this.target;
            client.getRemoteService(null, client.getScopes());
        } else if (com.google.android.gms.common.internal.f_2.zzc((com.google.android.gms.common.internal.f_2) this.target) != null) {
            com.google.android.gms.common.internal.f_2.zzc((com.google.android.gms.common.internal.f_2) this.target).onConnectionFailed(connectionResult);
        }
    }

    /**
     * Adds a listener at most once. An equal listener already present in the target's pair list
     * only logs a warning. Otherwise the listener is wrapped, recorded, and registered directly
     * when the target's h is non-null. If h is null or the direct call throws one of the caught
     * types, an h1_2 built from the target and wrapper goes to the target's e method, which the
     * warning text describes as a retry on another thread.
     */
    public void addEventListener(EventListener listener) {
        g1_2 measurement = (g1_2) this.target;
        e1_2 wrapper;
        // The duplicate check and the add share one lock, so two concurrent calls cannot both add
        // the same listener.
        synchronized (measurement.e) {
            for (int index = 0; index < measurement.e.size(); index++) {
                // Matching uses equals against the first element of each stored pair, the original
                // listener, not its wrapper.
                if (listener.equals(((Pair) measurement.e.get(index)).first)) {
                    Log.w(measurement.a, "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new e1_2(listener);
            measurement.e.add(new Pair(listener, wrapper));
        }
        // This runs after the lock is released, so the remote registration never holds it.
        if (measurement.h != null) {
            try {
                measurement.h.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        measurement.e(new h1_2(measurement, wrapper, 1));
    }

    @Override
    public Object toStream(byte[] bytes) {
        // ByteArrayInputStream reads the given array without copying it, so later writes to bytes
        // show up in the stream.
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        ((ConnectionFailedListener) this.target).onConnectionFailed(connectionResult);
    }

    @Override
    public void onFailure(Exception exc) {
        t_2 session = (t_2) this.target;
        // getClass is called only to throw NullPointerException early when the target is null.
        session.getClass();
        Object[] args = new Object[0];
        Logger logger = t_2.i;
        Log.w(logger.tag, logger.format("Fail to store SessionState", args), exc);
        // The failure is logged with the exception attached before b(100) is called on the target.
        session.b(100);
    }

    @Override
    public Loader createLoader(LoaderRegistry registry) {
        int type = this.kind;
        // By kind: 4 gives an AssetLoader over an AssetManager target with this as its factory, 6
        // a WrappingLoader over the c_2 target set by the kind-6 constructor, 9 a UriStreamLoader
        // using this, and any other kind a ChainedLoader over a Dispatcher target, as the kind-10
        // constructor creates.
        return type != 4 ? type != 6 ? type != 9 ? new ChainedLoader((Dispatcher) this.target) : new UriStreamLoader(this) : new WrappingLoader((com.bumptech.glide.c_2) this.target, 1) : new AssetLoader((AssetManager) this.target, this);
    }

    /**
     * Builds a SchedulerConfig with one entry for each of three priorities. DEFAULT gets delay
     * 30000, HIGHEST gets 1000 and VERY_LOW gets 86400000, each with a maximum of 86400000. The
     * clock comes from the ValueSource target.
     */
    @Override
    public Object get() {
        Clock clock = (Clock) ((ValueSource) this.target).get();
        SchedulerConfigBuilder builder = new SchedulerConfigBuilder(13);
        PriorityLevel defaultPriority = PriorityLevel.DEFAULT;
        ConfigValueBuilder defaultValue = new ConfigValueBuilder(2);
        Set emptySet = Collections.emptySet();
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        defaultValue.flags = emptySet;
        defaultValue.delay = 30000L;
        defaultValue.maxDelay = 86400000L;
        ((Map) builder.entries).put(defaultPriority, defaultValue.build());
        PriorityLevel highestPriority = PriorityLevel.HIGHEST;
        ConfigValueBuilder highestValue = new ConfigValueBuilder(2);
        Set emptySet2 = Collections.emptySet();
        if (emptySet2 == null) {
            throw new NullPointerException("Null flags");
        }
        highestValue.flags = emptySet2;
        highestValue.delay = 1000L;
        highestValue.maxDelay = 86400000L;
        ((Map) builder.entries).put(highestPriority, highestValue.build());
        PriorityLevel veryLowPriority = PriorityLevel.VERY_LOW;
        ConfigValueBuilder veryLowValue = new ConfigValueBuilder(2);
        Set emptySet3 = Collections.emptySet();
        if (emptySet3 != null) {
            veryLowValue.flags = emptySet3;
            veryLowValue.delay = 86400000L;
            veryLowValue.maxDelay = 86400000L;
            SchedulingFlag deviceIdle = SchedulingFlag.DEVICE_IDLE;
            // VERY_LOW swaps its empty flag set for an unmodifiable set holding only DEVICE_IDLE.
            Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(deviceIdle)));
            if (unmodifiableSet != null) {
                veryLowValue.flags = unmodifiableSet;
                ((Map) builder.entries).put(veryLowPriority, veryLowValue.build());
                builder.clock = clock;
                // The clock is stored before this check, but a null clock still aborts the build
                // with NullPointerException.
                if (clock == null) {
                    throw new NullPointerException("missing required property: clock");
                }
                // With three entries this passes only if PriorityLevel has at most three
                // constants; a fourth constant would make 3 >= 4 false and throw
                // IllegalStateException.
                if (((Map) builder.entries).keySet().size() >= PriorityLevel.values().length) {
                    Map map = (Map) builder.entries;
                    // The built map goes to SchedulerConfig and the builder gets a fresh HashMap,
                    // so later use of the builder cannot change the returned config.
                    builder.entries = new HashMap();
                    return new SchedulerConfig((Clock) builder.clock, map);
                }
                throw new IllegalStateException("Not all priorities have been configured");
            }
            throw new NullPointerException("Null flags");
        }
        throw new NullPointerException("Null flags");
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        Logger logger = ImageBinder.LOGGER;
        Bitmap framed = null;
        // A null bitmap skips framing, and null is passed on to setBitmap.
        if (bitmap != null) {
            // Fits the image into a 16:9 frame, centred vertically.
            int width = bitmap.getWidth();
            float widthF = width;
            int height = bitmap.getHeight();
            // Adding 0.5 before the int cast rounds to the nearest row; a width of 1600 gives 9 *
            // 1600 / 16 = 900.
            int frameHeight = (int) (9.0f * widthF / 16.0f + 0.5f);
            // A negative value crops. For 1600x1200, top = (900 - 1200) / 2 = -150, so 150 rows
            // are cut from both the top and the bottom. For 1600x600, top = 150, leaving 150-row
            // bands above and below.
            float top = (frameHeight - height) / 2.0f;
            RectF rectF = new RectF(0.0f, top, widthF, height + top);
            Bitmap.Config config = bitmap.getConfig();
            // getConfig may return null, and createBitmap needs a config, so ARGB_8888 is used
            // instead.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            framed = Bitmap.createBitmap(width, frameHeight, config);
            // A null source rect draws the whole bitmap; rectF keeps the source width and height,
            // so the image is only shifted, never scaled.
            new Canvas(framed).drawBitmap(bitmap, (Rect) null, rectF, (Paint) null);
        }
        ((ImageBinder) this.target).setBitmap(framed, 0);
    }

    @Override
    public AssetStreamFetcher openInput(AssetManager assetManager, String str) {
        return new AssetStreamFetcher(assetManager, str, 1);
    }

    /**
     * Reads each row of the target's query into a map of column-0 string to column-1 string. A
     * null cursor or zero rows returns the immutable empty map. Up to 256 rows use a SmallMap, and
     * more rows use a HashMap sized to the count with load factor 1.0, so it does not resize while
     * filling.
     */
    public Object queryMap() {
        o4_2 source = (o4_2) this.target;
        Cursor query = source.I.query(source.J, o4_2.Q, null, null, null);
        if (query == null) {
            return Collections.emptyMap();
        }
        // The finally closes the non-null cursor on every return, including the zero-row case.
        try {
            int count = query.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            // A count of 256 gives SmallMap(256), and 257 gives HashMap(257, 1.0f).
            Map values = count <= 256 ? new SmallMap(count) : new HashMap(count, 1.0f);
            while (query.moveToNext()) {
                values.put(query.getString(0), query.getString(1));
            }
            return values;
        } finally {
            query.close();
        }
    }

    /**
     * Chooses a channel from the target's logger by mapping the level through LevelSwitch.MAP at
     * index level - 1. Mapped values 1 and 4 have one channel each. Values 2 and 3 pick flagged,
     * then marked, then plain, so flagged wins when both are set. Any other value uses defaultLog.
     */
    public void logEvent(int level, String str, List logEventListeners, boolean flagged, boolean marked) {
        int[] map = LevelSwitch.MAP;
        // Levels start at 1: level 0 ends in NullPointerException, and a level past MAP's length
        // ends in ArrayIndexOutOfBoundsException.
        if (level == 0) {
            throw null;
        }
        LogChannel channel;
        int mapped = map[level - 1];
        if (mapped == 1) {
            channel = ((AnalyticsService) this.target).getLogger().levelOneLog;
        } else if (mapped == 2) {
            AppLogger logger = ((AnalyticsService) this.target).getLogger();
            if (flagged) {
                channel = logger.levelTwoFlaggedLog;
            } else if (!marked) {
                channel = logger.levelTwoPlainLog;
            } else {
                channel = logger.levelTwoMarkedLog;
            }
        } else if (mapped == 3) {
            AppLogger logger = ((AnalyticsService) this.target).getLogger();
            if (flagged) {
                channel = logger.levelThreeFlaggedLog;
            } else if (!marked) {
                channel = logger.levelThreePlainLog;
            } else {
                channel = logger.levelThreeMarkedLog;
            }
        } else if (mapped == 4) {
            channel = ((AnalyticsService) this.target).getLogger().levelFourLog;
        } else {
            channel = ((AnalyticsService) this.target).getLogger().defaultLog;
        }
        // Lists of one to three items pass every item; any other size, including 0, logs only the
        // string. The string comes last for one or two items but first for three.
        int size = logEventListeners.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(str);
                    return;
                } else {
                    channel.logThree(str, logEventListeners.get(0), logEventListeners.get(1), logEventListeners.get(2));
                    return;
                }
            }
            channel.logTwo(logEventListeners.get(0), logEventListeners.get(1), str);
            return;
        }
        channel.logOne(logEventListeners.get(0), str);
    }

    public void notifyListeners() {
        Iterator iterator = ((MediaPlayer) this.target).callbacks.iterator();
        if (iterator.hasNext()) {
            BuilderUtils.consume(iterator.next());
            throw null;
        }
        // This loop is reached only when the callbacks collection has no elements; each listener
        // then gets onFailure in iteration order.
        Iterator<PlayerListener> it = ((MediaPlayer) this.target).listeners.iterator();
        while (it.hasNext()) {
            it.next().onFailure();
        }
    }

    /**
     * Copies the input stream into the file through a 64 KiB array borrowed from the BufferPool
     * target. Returns true when the copy completes and false after an IOException, and rethrows
     * anything else. Every path closes the output if it was opened and returns the array to the
     * pool, while the input stream is left open.
     */
    @Override
    public boolean writeStream(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        byte[] buffer = (byte[]) ((BufferPool) this.target).obtain(65536, byte[].class);
        OutputStream outputStream = null;
        try {
            try {
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    // read returns -1 only at end of stream; every other count is written exactly
                    // as read.
                    if (read != -1) {
                        outputStream.write(buffer, 0, read);
                    } else {
                        // Closing inside the try means a failing close is caught as an IOException
                        // and returns false; the second close later is harmless because
                        // FileOutputStream ignores close on a closed stream.
                        outputStream.close();
                        break;
                    }
                }
            } catch (IOException e) {
                // Logs at DEBUG level (3) only when that level is enabled for the tag.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                ((BufferPool) this.target).release(buffer);
                return false;
            }
        } catch (Throwable th) {
            // Any other Throwable still closes the file and releases the array before it
            // propagates.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((BufferPool) this.target).release(buffer);
            throw th;
        }
        try {
            outputStream.close();
        } catch (IOException ignored) {
        }
        ((BufferPool) this.target).release(buffer);
        return true;
    }

    @Override
    public void onSuccess(Object obj) {
        RemoteCastClient client = (RemoteCastClient) this.target;
        Bundle bundle = (Bundle) obj;
        // getClass throws NullPointerException early when the target is null.
        client.getClass();
        CastUtils.readBundleValue(bundle, "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
    }

    public void checkState() {
        MediaPlayer player = (MediaPlayer) this.target;
        Logger logger = MediaPlayer.LOGGER;
        // The cast and getClass only confirm that the target is a non-null MediaPlayer.
        player.getClass();
    }

    @Override
    public String toString() {
        int type = this.kind;
        // Only kind 11 appends its HostFragment target, for example
        // "Dispatcher@1a2b{fragment=...}"; other kinds use Object's default string.
        if (type != 11) {
            return super.toString();
        }
        return super.toString() + "{fragment=" + ((HostFragment) this.target) + "}";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast is not checked and the original throwable is
        // thrown unchanged; the RuntimeException return type lets callers write throw
        // sneakyThrow(x).
        throw (T) thrown;
    }
}
