/*
 * Packs many small one-argument callbacks into one class: kind selects the behavior and cb is the
 * wrapped function that receives the data. Kinds 0 and 1 rewrite a packed size, and 2 to 5 map one
 * axis of a packed offset. Kinds 6, 9 and 14 forward a long. Kinds 10 and 11 create or register
 * snapshots under the global snapshot lock. The event kinds (13 and up, plus unlisted ones) wrap
 * or route the value through dispatch or dispatchString and return Unit.
 */
package app.cast.ui;

import app.account2.OnPasswordChanged;
import kotlin.jvm.internal.Intrinsics;
import app.nordelor.OnNameChanged;
import app.otp.OtpChangedEvent;
import app.player.model.TrackModel;
import app.settings.OnSwitchToggled;
import app.settings.OnTextChanged;
import app.settings.OnVideoQualitySelected;
import app.ui.OnSearchTextChanged;
import checks.ValueChecks;
import com.android.manifmerger.IntOffsets;
import com.cyvoro.vod.domain.models.VideoQualityModel;
import androidx.compose.ui.unit.IntSizeKt;
import core.UnitValue;
import functions.Function1Type;
import geometry.IntOffset;
import geometry.IntSize;
import kotlin.jvm.internal.Lambda;
import snapshots.ReadonlySnapshot;
import snapshots.Snapshot;
import snapshots.SnapshotGlobals;
import snapshots.SnapshotIdSet;
import tv.cyvoro.vod.R;

public final class IndexedCallback extends Lambda implements Function1Type {
    /**
     * Fixed at construction. The helpers switch on it again, so a helper reached with a kind
     * outside its own cases falls into its default branch.
     */
    public final int kind;
    /**
     * Event kinds tolerate a null cb and skip the call. The size, offset, long and snapshot kinds
     * call it without a check.
     */
    public final Function1Type cb;

    public IndexedCallback(int kind, Function1Type cb) {
        super(1);
        this.kind = kind;
        this.cb = cb;
    }

    /**
     * Keeps the width (high 32 bits) and replaces the height (low 32 bits) with cb applied to the
     * height; both branches do the same. Example: 100x40 with cb h -> h/2 gives 100x20.
     */
    public final long invoke$transformSize(long size) {
        int i = kind;
        Function1Type lambda = cb;
        switch (i) {
            case 0:
                int width = (int) (size >> 32);
                int height = (int) (size & 0xFFFFFFFFL);
                int newWidth = ((Number) lambda.invoke(height)).intValue();
                return IntSizeKt.IntSize(width, newWidth);
            default:
                int width2 = (int) (size >> 32);
                int height2 = (int) (size & 0xFFFFFFFFL);
                int newWidth2 = ((Number) lambda.invoke(height2)).intValue();
                return IntSizeKt.IntSize(width2, newWidth2);
        }
    }

    /**
     * Kinds 2 and 4 give cb the x half and return (result, 0). Kind 3 and every other kind,
     * including 5, give it the y half and return (0, result). Example: kind 3, offset (7, 12), cb
     * y -> -y gives (0, -12).
     */
    public final long invoke$transformOffset(long offset) {
        int i = kind;
        Function1Type lambda = cb;
        switch (i) {
            case 2: {
                int value = ((Number) lambda.invoke((int) (offset >> 32))).intValue();
                return IntOffsets.pack(value, 0);
            }
            case 3: {
                int value = ((Number) lambda.invoke((int) (offset & 0xFFFFFFFFL))).intValue();
                return IntOffsets.pack(0, value);
            }
            case 4: {
                int value = ((Number) lambda.invoke((int) (offset >> 32))).intValue();
                return IntOffsets.pack(value, 0);
            }
            default: {
                int value = ((Number) lambda.invoke((int) (offset & 0xFFFFFFFFL))).intValue();
                return IntOffsets.pack(0, value);
            }
        }
    }

    /**
     * Every branch rejects a null argument first, then calls cb only when it is non-null. Most
     * kinds cast to TrackModel, so an argument of another type fails with ClassCastException.
     */
    public final void dispatch(Object obj) {
        int i = kind;
        Function1Type lambda = cb;
        switch (i) {
            case 15:
                Intrinsics.checkNotNullParameter(obj, "it");
                if (lambda != null) {
                    lambda.invoke(obj.toString());
                }
                break;
            case 16:
                Intrinsics.checkNotNullParameter(obj, "it");
                if (lambda != null) {
                    lambda.invoke((TrackModel) obj);
                }
                break;
            case 17: {
                Intrinsics.checkNotNullParameter(obj, "it");
                // Maps three known share-icon drawable ids to app package names. Any other value
                // yields "unknown", which is still forwarded.
                String packageName = Intrinsics.areEqual(obj, Integer.valueOf(R.drawable.player_facebook)) ? "com.facebook.katana" :
                        Intrinsics.areEqual(obj, Integer.valueOf(R.drawable.player_whatsapp)) ? "com.whatsapp" :
                                Intrinsics.areEqual(obj, Integer.valueOf(R.drawable.player_x)) ? "com.twitter.android" : "unknown";
                if (lambda != null) {
                    lambda.invoke(packageName);
                }
                break;
            }
            case 18:
                Intrinsics.checkNotNullParameter(obj, "it");
                if (lambda != null) {
                    lambda.invoke((TrackModel) obj);
                }
                break;
            case 19:
                Intrinsics.checkNotNullParameter(obj, "it");
                if (lambda != null) {
                    lambda.invoke((TrackModel) obj);
                }
                break;
            case 20:
                Intrinsics.checkNotNullParameter(obj, "it");
                if (lambda != null) {
                    lambda.invoke(obj);
                }
                break;
            case 21:
                Intrinsics.checkNotNullParameter(obj, "it");
                if (lambda != null) {
                    lambda.invoke((TrackModel) obj);
                }
                break;
            case 22:
                Intrinsics.checkNotNullParameter(obj, "it");
                if (lambda != null) {
                    lambda.invoke((TrackModel) obj);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(obj, "it");
                if (lambda != null) {
                    lambda.invoke((TrackModel) obj);
                }
        }
    }

    /**
     * Kind 13 forwards the raw text, and 24, 26, 27 and 28 wrap it in a kind-specific change
     * event. Every other kind reaching here, including unlisted kinds routed by invoke's default,
     * wraps it in OnPasswordChanged.
     */
    public final void dispatchString(String str) {
        int i = kind;
        Function1Type lambda = cb;
        switch (i) {
            case 13:
                Intrinsics.checkNotNullParameter(str, "it");
                if (lambda != null) {
                    lambda.invoke(str);
                }
                break;
            case 24:
                Intrinsics.checkNotNullParameter(str, "it");
                if (lambda != null) {
                    lambda.invoke(new OnTextChanged(str));
                }
                break;
            case 26:
                Intrinsics.checkNotNullParameter(str, "it");
                if (lambda != null) {
                    lambda.invoke(new OtpChangedEvent(str));
                }
                break;
            case 27:
                Intrinsics.checkNotNullParameter(str, "it");
                if (lambda != null) {
                    lambda.invoke(new OnSearchTextChanged(str));
                }
                break;
            case 28:
                Intrinsics.checkNotNullParameter(str, "it");
                if (lambda != null) {
                    lambda.invoke(new OnNameChanged(str));
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(str, "it");
                if (lambda != null) {
                    lambda.invoke(new OnPasswordChanged(str));
                }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // Kinds 0 and 1 give the same result because transformSize treats kind 1 like kind
                // 0.
                return IntSize.box(invoke$transformSize(IntSize.unbox(obj)));
            case 1:
                return IntSize.box(invoke$transformSize(IntSize.unbox(obj)));
            case 2:
                return IntOffset.box(invoke$transformOffset(IntSize.unbox(obj)));
            case 3:
                return IntOffset.box(invoke$transformOffset(IntSize.unbox(obj)));
            case 4:
                return IntOffset.box(invoke$transformOffset(IntSize.unbox(obj)));
            case 5:
                return IntOffset.box(invoke$transformOffset(IntSize.unbox(obj)));
            case 6: {
                // Kind 6 passes the long to cb unchanged and returns cb's result.
                long j = ((Number) obj).longValue();
                switch (kind) {
                    case 6:
                        return cb.invoke(j);
                    default:
                        return cb.invoke(j / 1000000);
                }
            }
            case 7:
                ValueChecks.check(obj);
                // This variant always fails with a NullPointerException.
                switch (kind) {
                    case 7:
                        throw null;
                    default:
                        throw null;
                }
            case 9: {
                // Kind 9 takes the inner default and divides by 1,000,000 with truncation:
                // 2,500,000,000 becomes 2500 before it reaches cb.
                long j2 = ((Number) obj).longValue();
                switch (kind) {
                    case 6:
                        return cb.invoke(j2);
                    default:
                        return cb.invoke(j2 / 1000000);
                }
            }
            case 10: {
                SnapshotIdSet node = (SnapshotIdSet) obj;
                // The id is read and incremented inside the lock, so concurrent callers each get a
                // distinct id. The read-only snapshot is built from that id, the incoming id set
                // and cb.
                synchronized (SnapshotGlobals.lock) {
                    int i2 = SnapshotGlobals.nextSnapshotId;
                    SnapshotGlobals.nextSnapshotId = i2 + 1;
                    return new ReadonlySnapshot(i2, node, cb);
                }
            }
            case 11: {
                SnapshotIdSet node2 = (SnapshotIdSet) obj;
                // cb builds the snapshot outside the lock. Only the update of the shared
                // open-snapshot set is locked, so the new id joins that set after cb returns.
                Snapshot result = (Snapshot) cb.invoke(node2);
                synchronized (SnapshotGlobals.lock) {
                    SnapshotGlobals.openSnapshots = SnapshotGlobals.openSnapshots.set(result.getId());
                }
                return result;
            }
            case 13:
                dispatchString((String) obj);
                return UnitValue.INSTANCE;
            case 14: {
                long j4 = ((Number) obj).longValue();
                // Forwards the long and discards cb's result, unlike kinds 6 and 9.
                cb.invoke(j4);
                return UnitValue.INSTANCE;
            }
            case 15:
                dispatch(obj);
                return UnitValue.INSTANCE;
            case 16:
                dispatch(obj);
                return UnitValue.INSTANCE;
            case 17:
                dispatch(obj);
                return UnitValue.INSTANCE;
            case 18:
                dispatch(obj);
                return UnitValue.INSTANCE;
            case 19:
                dispatch(obj);
                return UnitValue.INSTANCE;
            case 20:
                dispatch(obj);
                return UnitValue.INSTANCE;
            case 21:
                dispatch(obj);
                return UnitValue.INSTANCE;
            case 22:
                dispatch(obj);
                return UnitValue.INSTANCE;
            case 23: {
                VideoQualityModel quality = (VideoQualityModel) obj;
                // Casting null succeeds, so a null quality is rejected by this check rather than
                // by the cast.
                Intrinsics.checkNotNullParameter(quality, "it");
                if (cb != null) {
                    cb.invoke(new OnVideoQualitySelected(quality));
                }
                return UnitValue.INSTANCE;
            }
            case 24:
                dispatchString((String) obj);
                return UnitValue.INSTANCE;
            case 25: {
                // Unboxing happens before the cb check, so a null argument throws even when cb is
                // null.
                boolean booleanValue = (Boolean) obj;
                if (cb != null) {
                    cb.invoke(new OnSwitchToggled(booleanValue));
                }
                return UnitValue.INSTANCE;
            }
            case 26:
                dispatchString((String) obj);
                return UnitValue.INSTANCE;
            case 27:
                dispatchString((String) obj);
                return UnitValue.INSTANCE;
            case 28:
                dispatchString((String) obj);
                return UnitValue.INSTANCE;
            default:
                // Unlisted kinds such as 8 and 12 land here, are treated as text and end in
                // dispatchString's default branch.
                dispatchString((String) obj);
                return UnitValue.INSTANCE;
        }
    }
}
