/*
 * Gathers many unrelated small callbacks into one class that implements a long list of interfaces.
 * The int kind given at construction picks the branch that most methods take, and the same number
 * means different work in different methods: kind 0 yields the AbtRegistrar component in s but a
 * minSdk string in a. Kind is the only instance field, so calls share no other state. The static
 * decodeImage does not use kind at all.
 */
package app.pager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.datastore.preferences.protobuf.p1_2;

import app.session.e2_2;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import i5.b1_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;

import n.d4_2;

import o4.c1_2;
import o4.v0_2;

import x6.c2_2;
import x6.o1_2;
import x6.o2_2;
import x6.q1_2;
import x6.t3_2;

public final class MultiTaskHandler implements m0.s_2, l1.j_2, dc.e_2, zd.e_2, uc.e_2, sd.a_2, ha.e_2, dc.b_2, dc.i_2, r4.n_2,
        r4.o_2, r4.e_2, a5.q_2, f5.z_2, uc.d_2, o1_2, t3_2 {
    // Selects which of the bundled callbacks this instance performs.
    public final int kind;

    public MultiTaskHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Keeps only kind; name, value, extra and config are accepted but not stored, so instances
     * built through either longer constructor differ only by kind.
     */
    public MultiTaskHandler(String name, int value, int extra, q1_2 config, int kind) {
        this.kind = kind;
    }

    public MultiTaskHandler(String name, int value, q1_2 config, int kind) {
        this.kind = kind;
    }

    /**
     * Decodes through the media3 BitmapUtil, with inputLength passed as the length argument, and
     * maps both failure types to e5.d_2. A v0_2 becomes a code-0 error whose message reports both
     * data.length and inputLength. An IOException is wrapped as the cause.
     */
    public static Bitmap decodeImage(int inputLength, byte[] data) throws e5.d_2 {
        try {
            return androidx.media3.datasource.BitmapUtil.decode(data, inputLength, null);
        } catch (v0_2 e) {
            throw new e5.d_2(0, "Could not decode image data with BitmapFactory. (data.length = " + data.length + ", input length = " + inputLength + ")", e);
        } catch (IOException e2) {
            throw new e5.d_2(e2);
        }
    }

    /**
     * Returns a fixed code whatever the task holds: 403 for kind 17 and -1 for any other kind.
     */
    @Override
    public Object then(dc.j_2 task) {
        switch (this.kind) {
            case 17:
                {
                    Object value = com.google.firebase.messaging.i_2.c;
                    return 403;
                }
            default:
                {
                    Object value = com.google.firebase.messaging.i_2.c;
                    return -1;
                }
        }
    }

    @Override
    public void j(sd.c_2 value) {
    }

    /**
     * Component factory for the registrars. Kinds 0 to 14 each forward to one registrar method or
     * executor, and any other kind, 15 included, falls to FirebaseSessionsRegistrar.f. Kinds 1 to
     * 4 ignore the container; kind 9 reads a set from it, and the other kinds pass it on.
     */
    @Override
    public Object s(d4_2 container) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                // Kinds 1 to 3 each fetch a different ExecutorsRegistrar field through get() and
                // cast the result to ScheduledExecutorService.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4:
                uc.n_2 executorKey = ExecutorsRegistrar.a;
                // Kind 4 returns a fixed singleton rather than anything built from the container.
                return vc.k_2.INSTANCE;
            case 5:
                return TransportRegistrar.b(container);
            case 6:
                return TransportRegistrar.c(container);
            case 7:
                return TransportRegistrar.a(container);
            case 8:
                return FirebaseInstallationsRegistrar.a(container);
            case 9:
                // Asks the container for the set tied to zd.a_2; that set is passed to zd.b_2
                // together with one shared zd.c_2.
                Set providers = container.g(uc.s_2.a(zd.a_2.class));
                zd.c_2 instance = zd.c_2.b;
                // Double-checked creation: the unlocked read skips locking once the shared zd.c_2
                // exists, and the second read under the class lock stops two racing threads from
                // each storing a new one.
                if (instance == null) {
                    synchronized (zd.c_2.class) {
                        instance = zd.c_2.b;
                        if (instance == null) {
                            instance = new zd.c_2(0);
                            zd.c_2.b = instance;
                        }
                    }
                }
                return new zd.b_2(providers, instance);
            case 10:
                return FirebaseSessionsRegistrar.d(container);
            case 11:
                return FirebaseSessionsRegistrar.a(container);
            case 12:
                return FirebaseSessionsRegistrar.e(container);
            case 13:
                return FirebaseSessionsRegistrar.b(container);
            case 14:
                return FirebaseSessionsRegistrar.c(container);
            default:
                return FirebaseSessionsRegistrar.f(container);
        }
    }

    // Kinds 6 and 7 are the sRGB encoding and decoding transfer functions.
    @Override
    public double c(double x) {
        // Works on the magnitude of x and restores the sign with copySign, so negative inputs
        // mirror positive ones. Kind 6 divides by the small slope below its threshold and uses the
        // 1/2.4 power above it; for example, 0.002 gives 0.002 / 0.0773994 ≈ 0.0258. Kind 7 is the
        // inverse; for example, x = -0.5 has magnitude 0.5 ≥ 0.04045, pow(0.9478673 * 0.5 +
        // 0.0521327, 2.4) ≈ 0.214, and the result is about -0.214. Any other kind returns x
        // unchanged.
        switch (this.kind) {
            case 6:
                {
                    float[] table = l1.f_2.a;
                    double magnitude = x < 0.0d ? -x : x;
                    return Math.copySign(magnitude >= 0.0031308049535603718d ? (Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d : magnitude / 0.07739938080495357d, x);
                }
            case 7:
                {
                    float[] table = l1.f_2.a;
                    double magnitude = x < 0.0d ? -x : x;
                    return Math.copySign(magnitude >= 0.04045d ? Math.pow(0.9478672985781991d * magnitude + 0.05213270142180095d, 2.4d) : 0.07739938080495357d * magnitude, x);
                }
            default:
                return x;
        }
    }

    /**
     * Scores a codec by its name. Kind 25 gives 1 to names starting with OMX.google or c2.android,
     * -1 to one exact decoder name when r4.e0_2.a is below 26, and 0 otherwise. Every other kind
     * gives 1 only to the OMX.google prefix. For example, c2.android.aac.decoder scores 1 under
     * kind 25 but 0 under the default.
     */
    @Override
    public int f(Object obj) {
        switch (this.kind) {
            case 25:
                {
                    f5.m_2 codecInfo = (f5.m_2) obj;
                    Pattern pattern = f5.a0_2.a;
                    String name = codecInfo.a;
                    if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
                        return 1;
                    }
                    return (r4.e0_2.a < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
                }
            default:
                {
                    f5.m_2 codecInfo = (f5.m_2) obj;
                    Pattern pattern = f5.a0_2.a;
                    return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
                }
        }
    }

    /**
     * Kind 1 builds the result straight from the layout's two offsets and marks it crossed when
     * layoutInfo.b() is 1. Kinds 3 and 4 delegate to za.e_2.m with two different m0.q_2 values.
     * Every other kind moves one handle of the previous selection and may then snap it to a
     * boundary.
     */
    public m0.p_2 g(m0.p0_2 params) {
        m0.n_2 layoutInfo = params.c;
        boolean previousCrossed = false;
        switch (this.kind) {
            case 1:
                return new m0.p_2(layoutInfo.a(layoutInfo.a), layoutInfo.a(layoutInfo.b), layoutInfo.b() == 1);
            case 3:
                return za.e_2.m(params, m0.q_2.c);
            case 4:
                return za.e_2.m(params, m0.q_2.b);
            default:
                {
                    m0.p_2 selection = params.b;
                    // With no previous selection there is nothing to adjust, so the result comes
                    // wholly from m0.r_2.b.g.
                    if (selection == null) {
                        selection = m0.r_2.b.g(params);
                    } else {
                        boolean isStartHandle = params.a;
                        // the anchor that the moved handle had before this change
                        m0.o_2 oldAnchor = selection.b;
                        m0.o_2 startAnchor = selection.a;
                        m0.o_2 adjusted;
                        m0.o_2 newStart;
                        m0.o_2 newEnd;
                        // Only the dragged handle gets a new anchor from za.e_2.o; the other keeps
                        // its previous one. oldAnchor ends up holding the dragged handle's
                        // previous anchor for the comparison below.
                        if (isStartHandle) {
                            adjusted = za.e_2.o(params, layoutInfo, startAnchor);
                            newStart = adjusted;
                            newEnd = oldAnchor;
                            oldAnchor = startAnchor;
                        } else {
                            adjusted = za.e_2.o(params, layoutInfo, oldAnchor);
                            newStart = startAnchor;
                            newEnd = adjusted;
                        }
                        // Any break done keeps the candidate as is. Reaching the end of the block
                        // means one of two things: ag.f0_2.G was true, so the previous selection
                        // is returned, or the snapping step replaced the candidate.
                        done: {
                            if (!ag.f0_2.G(adjusted, oldAnchor)) {
                                boolean handlesCrossed;
                                // The candidate is crossed when layoutInfo.b() is 1, or when it is
                                // 3 and the start's b lies past the end's b. For example, b() = 3
                                // with newStart.b = 7 and newEnd.b = 4 gives true, while b() = 2
                                // always gives false.
                                if (layoutInfo.b() != 1 && (layoutInfo.b() != 3 || newStart.b <= newEnd.b)) {
                                    handlesCrossed = false;
                                } else {
                                    handlesCrossed = true;
                                }
                                m0.p_2 candidate = new m0.p_2(newStart, newEnd, handlesCrossed);
                                // When both anchors share the same c, a candidate whose b values
                                // differ is kept at once; equal b values fall through to the
                                // snapping step.
                                if (newStart.c == newEnd.c) {
                                    if (newStart.b != newEnd.b) {
                                        selection = candidate;
                                        break done;
                                    }
                                } else {
                                    // When the c values differ, snapping happens only if the
                                    // anchor picked by handlesCrossed (the start if crossed, else
                                    // the end) has b 0 and the other anchor's b equals the text
                                    // length; otherwise the candidate is kept.
                                    if ((handlesCrossed ? newStart : newEnd).b != 0) {
                                        selection = candidate;
                                        break done;
                                    }
                                    m0.o_2 edge = handlesCrossed ? newEnd : newStart;
                                    if (layoutInfo.d.a.a.I.length() != edge.b) {
                                        selection = candidate;
                                        break done;
                                    }
                                }
                                String text = layoutInfo.d.a.a.I;
                                // Snapping needs non-empty text; with empty text the candidate is
                                // used unchanged.
                                if (selection != null && text.length() != 0) {
                                    String content = layoutInfo.d.a.a.I;
                                    int length = content.length();
                                    int offset = layoutInfo.a;
                                    int boundary;
                                    // layoutInfo.a decides the boundary. At 0 it comes from z0 at
                                    // 0, and at the text length from A0 at the length. In between,
                                    // the old selection's crossed flag also takes part in the
                                    // choice.
                                    if (offset != 0) {
                                        if (offset == length) {
                                            boundary = x7.g0_2.A0(length, content);
                                            // At the text length, a dragged end is marked crossed,
                                            // while a dragged start gets previousCrossed, which is
                                            // still false on this path.
                                            if (!isStartHandle) {
                                                selection = m0.p_2.a(candidate, null, za.e_2.u(newEnd, layoutInfo, boundary), true, 1);
                                            } else {
                                                selection = m0.p_2.a(candidate, za.e_2.u(newStart, layoutInfo, boundary), null, previousCrossed, 2);
                                            }
                                        } else {
                                            if (selection.c) {
                                                previousCrossed = true;
                                            }
                                            // A0 is used when exactly one of isStartHandle and the
                                            // old crossed flag is true, and z0 otherwise. For
                                            // example, dragging the start of an uncrossed
                                            // selection uses A0, and dragging its end uses z0.
                                            if (isStartHandle ^ previousCrossed) {
                                                boundary = x7.g0_2.A0(offset, content);
                                            } else {
                                                boundary = x7.g0_2.z0(offset, content);
                                            }
                                            // m0.p_2.a gets the anchor snapped by za.e_2.u in the
                                            // dragged handle's slot and null in the other slot.
                                            if (!isStartHandle) {
                                                selection = m0.p_2.a(candidate, null, za.e_2.u(newEnd, layoutInfo, boundary), previousCrossed, 1);
                                            } else {
                                                selection = m0.p_2.a(candidate, za.e_2.u(newStart, layoutInfo, boundary), null, previousCrossed, 2);
                                            }
                                        }
                                    } else {
                                        boundary = x7.g0_2.z0(0, content);
                                        if (isStartHandle) {
                                            // At offset 0, a dragged start is marked crossed,
                                            // while a dragged end keeps previousCrossed, which is
                                            // still false here.
                                            selection = m0.p_2.a(candidate, za.e_2.u(newStart, layoutInfo, boundary), null, true, 2);
                                        } else {
                                            selection = m0.p_2.a(candidate, null, za.e_2.u(newEnd, layoutInfo, boundary), previousCrossed, 1);
                                        }
                                    }
                                } else {
                                    selection = candidate;
                                }
                            }
                        }
                    }
                    return selection;
                }
        }
    }

    /**
     * Casts the value to w4.c_2 and does nothing further with it or with details.
     */
    @Override
    public void d(Object obj, o4.t_2 details) {
        w4.c_2 value = (w4.c_2) obj;
    }

    @Override
    public List e(ComponentRegistrar registrar) {
        // Returns exactly what the registrar's getComponents returns.
        return registrar.getComponents();
    }

    @Override
    public void release() {
    }

    @Override
    public Object b(o2_2 source, c2_2 state, int index) {
        switch (this.kind) {
            case 0:
                a3.f_2.r(source);
                throw null;
            default:
                a3.f_2.r(source);
                throw null;
        }
    }

    @Override
    public void i(x6.b1_2 value) {
        switch (this.kind) {
            case 0:
                a3.f_2.w(value);
                throw null;
            default:
                a3.f_2.w(value);
                throw null;
        }
    }

    /**
     * Kinds 19, 20 and 21 call c, b and a on an a5.n_2; any other kind treats the value as i5.b1_2
     * and releases its b field. A value of the wrong type for the kind fails with
     * ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 19:
                ((a5.n_2) obj).c();
                return;
            case 20:
                ((a5.n_2) obj).b();
                return;
            case 21:
                ((a5.n_2) obj).a();
                return;
            default:
                ((b1_2) obj).b.release();
                return;
        }
    }

    /**
     * Kind 16 reports to the listener through S, passing a new v4.o_2 built from 2, a p1_2(1) and
     * 1003; other kinds call N with no argument.
     */
    @Override
    public void invoke(Object obj) {
        c1_2 listener = (c1_2) obj;
        switch (this.kind) {
            case 16:
                {
                    int staticValue = v4.o0.n0;
                    p1_2 payload = new p1_2(1);
                    listener.S(new v4.o_2(2, payload, 1003));
                    return;
                }
            default:
                listener.N();
                return;
        }
    }

    @Override
    public void onComplete(dc.j_2 task) {
        switch (this.kind) {
            case 0:
                ag.f0_2.N(task, "task");
                task.k();
                return;
            default:
                ag.f0_2.N(task, "task");
                task.k();
                return;
        }
    }

    /**
     * Turns a value into bytes. Kind 16 renders the e2_2 to a string through dd.a_2.a.g and
     * encodes that string as UTF-8. Other kinds stream the yd.e_2 message through the messaging
     * encoder into an in-memory buffer.
     */
    @Override
    public Object apply_2(Object obj) {
        switch (this.kind) {
            case 16:
                {
                    e2_2 event = (e2_2) obj;
                    fd.a_2.b.getClass();
                    return dd.a_2.a.g(event).getBytes(Charset.forName("UTF-8"));
                }
            default:
                {
                    yd.e_2 message = (yd.e_2) obj;
                    message.getClass();
                    fa.b_2 encoder = com.google.firebase.messaging.o_2.a;
                    encoder.getClass();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    try {
                        encoder.r(message, byteArrayOutputStream);
                    } catch (IOException unused) {
                        // whatever was written before the failure is returned
                    }
                    return byteArrayOutputStream.toByteArray();
                }
        }
    }

    @Override
    public dc.s_2 n(Object obj) {
        be.h_2 value = (be.h_2) obj;
        return xa.x_2.V(null);
    }

    /**
     * Supplies a string derived from the context: kind 0 the app's minSdkVersion, kind 1 a device
     * type, and any other kind the installer package passed through FirebaseCommonRegistrar.a. A
     * missing value yields an empty string, never null.
     */
    @Override
    public String a(Context context) {
        switch (this.kind) {
            case 0:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
            case 1:
                int sdkInt = Build.VERSION.SDK_INT;
                // The checks run in order and the first match wins, so a device that reports both
                // television and watch features gets tv. The embedded check runs only when SDK_INT
                // is 26 or higher; below that, such a device gets an empty string.
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
            default:
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
        }
    }
}
