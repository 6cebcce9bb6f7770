/*
 * Holds one untyped object and one int whose meaning depends on how the instance was built: an int
 * or long array with count as its used length, a MediaCodecInfo array loaded on first use, a
 * bitmap compress format with quality, a Service used to build media PendingIntents, a buffer for
 * reading variable-length integers, or a v3_2 instance that picks an EC suite. Methods cast data
 * to the form they expect, so each instance serves only the methods of its own form. The int-array
 * methods push, pop and sort entries, keeping count as the next free index.
 */
package app.media.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.KeyEvent;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.gms.internal.pal.ia_2;
import com.google.android.gms.internal.pal.p9_2;
import com.google.android.gms.internal.pal.r9_2;
import com.google.android.gms.internal.pal.t5_2;
import com.google.android.gms.internal.pal.te_2;
import com.google.android.gms.internal.pal.v3_2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.util.Arrays;

import x6.e2_2;
import x6.j4_2;

public final class DataBuffer implements f5.y_2, r5.f0_2, x9.a_2, p9_2
{
	/**
	 * Set by the constructors to an int or long array, a MediaCodecInfo array (null until B or d
	 * fills it), a compress format, a Service, an r4.w_2, a v3_2, od.d_2.DEFAULT or a
	 * Notification.
	 */
	public Object data;
	/**
	 * Its meaning follows data: the used length of the arrays, the codec list kind, the compress
	 * quality, a running request code, the bytes consumed by readVarint, or the suite number zzb
	 * reads.
	 */
	public int count;

	public DataBuffer(int type) {
		initForType(type);
	}

	public DataBuffer(int capacity, int kind) {
		initArray(capacity, kind);
	}

	public DataBuffer(int id, Notification notification) {
		count = id;
		// getClass throws NullPointerException on a null notification before anything is stored.
		notification.getClass();
		data = notification;
	}

	public DataBuffer(Object value, int number) {
		initWith(value, number);
	}

	/**
	 * Leaves data null and count 0, so B and d load the codec list on first use with kind 0.
	 */
	public DataBuffer() {

	}

	@Override
	public boolean A(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
		return capabilities.isFeatureRequired(feature);
	}

	@Override
	public int B() {
		// The codec array is built once, on the first call of B or d, from a MediaCodecList of
		// kind count; later calls reuse it.
		if (((MediaCodecInfo[])data) == null) {
			data = new MediaCodecList(count).getCodecInfos();
		}
		return ((MediaCodecInfo[])data).length;
	}

	public static DataBuffer createDefault() {
		return new DataBuffer(12);
	}

	/**
	 * hashType 1 gives HmacSha256 with count 1, 2 gives HmacSha384 with count 2, and any other
	 * value gives HmacSha512 with count 3; count later picks the matching suffix in zzb.
	 */
	public static DataBuffer createHmac(int hashType) {
		switch (hashType - 1) {
			case 0:
				return new DataBuffer(new v3_2("HmacSha256", 8), 1);
			case 1:
				return new DataBuffer(new v3_2("HmacSha384", 8), 2);
		}
		return new DataBuffer(new v3_2("HmacSha512", 8), 3);
	}

	@Override
	public boolean I() {
		return true;
	}

	public void appendLong(long value) {
		int i = count;
		long[] values = (long[])data;
		// A full array doubles its length, e.g. the default 32 slots become 64 on the 33rd append.
		if (i == values.length)
			data = Arrays.copyOf(values, i * 2);
		((long[])data)[(count++)] = value;
	}

	@Override
	public t5_2 b(byte[] recipientKeyBytes) throws GeneralSecurityException {
		// A new EC key pair is generated with the parameters ia_2.D0 gives for count, and its
		// private key and the recipient's key parsed from recipientKeyBytes go to ia_2.t0.
		ECParameterSpec spec = ia_2.D0(count);
		KeyPairGenerator generator = (KeyPairGenerator)te_2.h.a("EC");
		generator.initialize(spec);
		KeyPair keyPair = generator.generateKeyPair();
		ECPublicKey recipientKey = ia_2.A0(ia_2.D0(count), recipientKeyBytes);
		byte[] sharedSecret = ia_2.t0((ECPrivateKey)keyPair.getPrivate(), recipientKey);
		int i = count;

		ECPublicKey key = (ECPublicKey)keyPair.getPublic();
		ECPoint point = key.getW();

		// The new public point, encoded by ia_2.F0 with mode 1, is both mixed into kemContext and
		// returned in the result.
		byte[] encodedKey = ia_2.F0(ia_2.D0(i).getCurve(), 1, point);

		byte[] kemContext = ia_2.Z(encodedKey, recipientKeyBytes);

		// count drives both the curve from D0 and the suffix from zzb, and createHmac sets it
		// together with the v3_2, so this one value keeps all three in step.
		byte[] suffix = zzb();

		byte[] suiteId = ia_2.Z(r9_2.m, suffix);

		v3_2 hkdf = (v3_2)data;

		// j from the v3_2 is passed to both r9_2.c and l.
		int j = hkdf.j();

		byte[] prk = hkdf.m(ia_2.Z(r9_2.o, suiteId, "eae_prk".getBytes(StandardCharsets.UTF_8), sharedSecret), null);
		byte[] info = r9_2.c("shared_secret", kemContext, suiteId, j);
		byte[] result = hkdf.l(j, prk, info);
		return new t5_2(5, result, encodedKey);
	}

	public od.a_2 buildResult() {
		return new od.a_2(count, (od.d_2)data);
	}

	@Override
	public MediaCodecInfo d(int index) {
		if (((MediaCodecInfo[])data) == null) {
			data = new MediaCodecList(count).getCodecInfos();
		}
		return ((MediaCodecInfo[])data)[index];
	}

	@Override
	public n9.e0_2 f(n9.e0_2 resource, k9.i_2 options) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		((Bitmap)resource.get()).compress((Bitmap.CompressFormat)data, count, stream);
		// b() on the resource runs only after compress has finished with the bitmap.
		resource.b();

		return new u9.x_2(stream.toByteArray());
	}

	public e3.l_2 createCustomNotificationAction(e2_2 session, x6.b_2 button) {
		j4_2 command = button.I;
		com.android.manifmerger.a_2.a0(command != null && command.I == 0);

		command.getClass();

		// data must be the Service; it is the icon's context, the intent's component class and the
		// PendingIntent's context.
		IconCompat icon = IconCompat.b((Service)data, button.L);

		Intent intent = new Intent("androidx.media3.session.CUSTOM_NOTIFICATION_ACTION");
		intent.setData(session.a.b);
		intent.setComponent(new ComponentName((Service)data, ((Service)data).getClass()));
		intent.putExtra("androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION", command.J);
		intent.putExtra("androidx.media3.session.EXTRAS_KEY_CUSTOM_NOTIFICATION_ACTION_EXTRAS", command.K);
		// 67108864 is FLAG_IMMUTABLE, added only when r4.e0_2.a is at least 23; 0x8000000 is
		// FLAG_UPDATE_CURRENT.
		int i = r4.e0_2.a >= 23 ? 67108864 : 0;
		// Pre-incrementing count gives each custom action its own request code, so intents that
		// differ only in extras do not share one PendingIntent and overwrite each other's extras.
		PendingIntent pendingIntent = PendingIntent.getService((Service)data, ++count, intent, i | 0x8000000);

		CharSequence charSequence = button.N;

		return new e3.l_2(icon, charSequence, pendingIntent);
	}

	public e3.l_2 createMediaAction(e2_2 session, IconCompat icon, CharSequence title, int command) {
		PendingIntent props = createMediaButtonIntent(session, command);
		return new e3.l_2(icon, title, props);
	}

	public PendingIntent createMediaButtonIntent(e2_2 session, long command) {
		// Map the player command to the matching media key code
		int i;
		// The mapping is 8 or 9 to 87 (next), 6 or 7 to 88 (previous), 3 to 86 (stop), 12 to 90
		// (fast forward), 11 to 89 (rewind), 1 to 85 (play/pause), and anything else to 0.
		if (command != 8L && command != 9L) {
			if (command != 6L && command != 7L) {
				if (command == 3L)
					i = 86;
				else if (command == 12L)
					i = 90;
				else if (command == 11L)
					i = 89;
				else if (command == 1L)
					i = 85;
				else
					i = 0;
			} else {
				i = 88;
			}
		} else {
			i = 87;
		}

		Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
		intent.setData(session.a.b);
		intent.setComponent(new ComponentName((Service)data, ((Service)data).getClass()));
		intent.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(0, i));
		int j = r4.e0_2.a;
		// Command 1, with r4.e0_2.a at 26 or more and session.c().u() false, takes its
		// PendingIntent from u9.l_2.d instead.
		if (j >= 26 && command == 1L && !session.c().u())
			return u9.l_2.d((Service)data, i, intent);
		int k = j >= 23 ? 67108864 : 0;

		// The key code is also the request code, so each key keeps a separate PendingIntent.
		return PendingIntent.getService((Service)data, i, intent, k);
	}

	public long getLong(int index) {
		// Bounds come from count, not the array length, so spare slots are never read.
		if (index < 0 || index >= count) {
			throw new IndexOutOfBoundsException(com.google.android.gms.internal.measurement.e2_2.o("Invalid index ", index, ", size is ").append(count).toString());
		}
		return ((long[])data)[index];
	}

	public int popInt() {
		// Decrementing first returns the most recently pushed int.
		return ((int[])data)[(--count)];
	}

	/**
	 * Appends first+offset, second+offset and offset as one triple at count, the layout that
	 * quickSort and swapEntries expect.
	 */
	public void pushTriple(int first, int second, int offset) {
		int i = count;
		int j = 3 + i;
		// Growth happens when count+3 reaches the length, so count stays below the length; e.g.
		// count 30 of 32 gives j 33 and 64 slots.
		if (j >= ((int[])data).length) {
			int[] grown = Arrays.copyOf((int[])data, ((int[])data).length * 2);
			ag.f0_2.M(grown, "copyOf(this, newSize)");
			data = grown;
		}
		((int[])data)[i] = (first + offset);
		((int[])data)[(i + 1)] = (second + offset);
		((int[])data)[(i + 2)] = offset;
		count = j;
	}

	public void pushQuad(int first, int second, int third, int fourth) {
		int i = count;
		int j = 4 + i;
		if (j >= ((int[])data).length) {
			int[] grown = Arrays.copyOf((int[])data, ((int[])data).length * 2);
			ag.f0_2.M(grown, "copyOf(this, newSize)");
			data = grown;
		}
		((int[])data)[i] = first;
		((int[])data)[(i + 1)] = second;
		((int[])data)[(i + 2)] = third;
		((int[])data)[(i + 3)] = fourth;
		count = j;
	}

	// Sorts the entries as triples, by their first and then their second value
	public void quickSort(int start, int end) {
		// start and end are inclusive triple indices, the triple at end is the pivot, and i marks
		// the last triple found not greater than it.
		if (start < end) {
			int i = start - 3;
			int k = start;
			for (k = start; k < end; k += 3) {
				// The third value plays no part in the comparison.
				if (((int[])data)[k] < ((int[])data)[end]
						|| (((int[])data)[k] == ((int[])data)[end]
						&& ((int[])data)[(k + 1)] <= ((int[])data)[(end + 1)])) {
					i += 3;
					swapEntries(i, k);
				}
			}

			// The pivot moves to i+3, between the two groups, so the recursion skips it. E.g.
			// triples (5,0),(1,0),(3,0) at 0,3,6: only (1,0) moves to 0, the pivot goes to 3, and
			// the calls get 0..0 and 6..6.
			swapEntries(i + 3, end);

			quickSort(start, i);
			quickSort(i + 6, end);
		}
	}

	// Reads a variable-length integer whose length is marked by the leading one bit of its first byte
	public long readVarint(r5.r_2 input) {
		// A zero first byte has no marker bit and returns Long.MIN_VALUE without moving count.
		input.c(0, ((r4.w_2)data).a, 1);
		int i = ((r4.w_2)data).a[0] & 0xFF;
		if (i == 0) {
			return -9223372036854775808L;
		}
		int j = 128;
		int k = 0;
		// k counts the zero bits above the first set bit and is the number of bytes that follow.
		while ((i & j) == 0) {
			j >>= 1;
			++k;
		}
		i &= j ^ 0xFFFFFFFF;

		input.c(1, ((r4.w_2)data).a, k);

		for (int m = 0; m < k; ++m) {
			// Bytes are added big-endian. E.g. 0x41 0x23: marker 0x40, k 1, value 0x01, then 0x123
			// = 291, and count grows by 2.
			i = i << 8 | ((r4.w_2)data).a[(m + 1)] & 0xFF;
		}

		count += 1 + k;

		return i;
	}

	@Override
	public boolean p(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
		return capabilities.isFeatureSupported(feature);
	}

	/**
	 * Swaps the three ints at each index, so each triple stays together.
	 */
	public void swapEntries(int first, int second) {
		int i = ((int[])data)[first];
		((int[])data)[first] = ((int[])data)[second];
		((int[])data)[second] = i;

		int j = first + 1;
		int k = second + 1;
		int m = ((int[])data)[j];
		((int[])data)[j] = ((int[])data)[k];
		((int[])data)[k] = m;

		int n = first + 2;
		int i1 = second + 2;
		int i2 = ((int[])data)[n];
		((int[])data)[n] = ((int[])data)[i1];
		((int[])data)[i1] = i2;
	}

	@Override
	public byte[] zzb() {
		// count 1 or 2 picks r9_2.c or r9_2.d; any other value, including 3 from createHmac, picks
		// r9_2.e.
		switch (this.count - 1) {
			case 0:
				return r9_2.c;
			case 1:
				return r9_2.d;
		}
		return r9_2.e;
	}

	private void initForType(int type) {
		// Type 12 feeds buildResult, 9 feeds f, 4 gives an r4.w_2 built with 8 for readVarint, 8
		// throws, and any other type gives a 32-slot long array.
		switch (type) {
			case 12:
				data = od.d_2.DEFAULT;
				break;
			case 9:
				initWith(Bitmap.CompressFormat.JPEG, 100);
				break;
			case 4:
				data = new r4.w_2(8);
				break;
			case 8:
				throw new UnsupportedOperationException();
			default:
				initArray(32, 2);
		}
	}

	private void initArray(int capacity, int kind) {
		// kind 2 gives long storage for appendLong and getLong; any other kind gives int storage
		// for the push, pop and sort methods.
		switch (kind) {
			case 2:
				this.data = new long[capacity];
				break;
			default:
				this.data = new int[capacity];
				break;
		}
	}

	private void initWith(Object value, int number) {
		this.data = value;
		this.count = number;
	}
}
