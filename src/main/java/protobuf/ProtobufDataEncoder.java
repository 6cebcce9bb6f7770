/*
 * Writes objects to an output stream in the protocol buffers wire format. encodeObject chooses an
 * encoding from the value's runtime type, and the add methods let registered ObjectEncoders write
 * their fields back through this same context. A nested message gets its length prefix by being
 * encoded once into a CountingOutputStream. The output field is shared mutable state: encodeNested
 * swaps it out while measuring and restores it afterwards, and the single
 * ProtobufValueEncoderContext is reset before each ValueEncoder call.
 */
package protobuf;

import com.google.android.gms.internal.measurement.e2_2;

import defaults.ProtobufAnnotation;
import encoders.EncodingException;
import app.fieldmeta.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import app.media.util.DataBuffer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufDataEncoder implements ObjectEncoderContext {

    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Descriptors named key and value, carrying Protobuf tags 1 and 2, built once when the class
     * loads.
     */
    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final FieldDescriptor VALUE_DESCRIPTOR;

    static {
        DataBuffer keyConfig = DataBuffer.createDefault();
        keyConfig.tag = 1;
        HashMap keyProperties = e2_2.r(Protobuf.class, keyConfig.buildResult());
        KEY_DESCRIPTOR = new FieldDescriptor("key", e2_2.s(keyProperties));
        DataBuffer valueConfig = DataBuffer.createDefault();
        valueConfig.tag = 2;
        HashMap valueProperties = e2_2.r(Protobuf.class, valueConfig.buildResult());
        VALUE_DESCRIPTOR = new FieldDescriptor("value", e2_2.s(valueProperties));
    }

    /**
     * Serves as the ObjectEncoder for each Map entry in encodeObject.
     */
    public static final ProtobufAnnotation DEFAULT_CONFIG = new ProtobufAnnotation(1);

    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    /**
     * A single reused context whose fields are overwritten before each value encoder runs.
     */
    public final ProtobufValueEncoderContext valueEncoderContext = new ProtobufValueEncoderContext(this);

    public OutputStream output;

    public ProtobufDataEncoder(ByteArrayOutputStream outputStream, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        this.output = outputStream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * A descriptor without a Protobuf property throws EncodingException instead of producing a
     * tag.
     */
    public static int fieldNumber(FieldDescriptor f) {
        Protobuf p = (Protobuf) f.properties.get(Protobuf.class);
        if (p == null) throw new EncodingException("Field has no @Protobuf config");
        return ((ProtobufAttribute) p).tag;
    }

    public void encodeObject(FieldDescriptor field, Object obj, boolean skipDefault) throws IOException {
        // A null value writes nothing, not even the tag, whatever skipDefault says.
        if (obj == null) return;
        if (obj instanceof CharSequence) {
            CharSequence seq = (CharSequence) obj;
            if (skipDefault && seq.length() == 0) return;
            // The tag is the field number shifted left by three, ORed with wire type 2
            // (length-delimited), so field 1 gives 10. The length that follows counts UTF-8 bytes,
            // so "é" writes length 2, not its char length 1.
            writeVarint32((fieldNumber(field) << 3) | 2);
            byte[] bytes = seq.toString().getBytes(UTF8);
            writeVarint32(bytes.length);
            output.write(bytes);
            return;
        }
        if (obj instanceof Collection) {
            // Each element is written as its own field with the same tag and with skipDefault
            // forced false, so an empty string inside a list still produces an entry, and nested
            // collections flatten into the same field.
            for (Object item : (Collection<?>) obj) encodeObject(field, item, false);
            return;
        }
        if (obj instanceof Map) {
            // Each entry becomes a nested, length-prefixed message, also with skipDefault false.
            for (Object e : ((Map<?, ?>) obj).entrySet()) encodeNested(DEFAULT_CONFIG, field, e, false);
            return;
        }
        if (obj instanceof Double) { encodeDouble(field, (Double) obj, skipDefault); return; }
        // Float is tested before the general Number branch, so it is not converted through
        // longValue. It is written as wire type 5 with four little-endian bytes, and -0.0f
        // compares equal to 0.0f, so it is skipped too.
        if (obj instanceof Float) {
            float v = (float) obj;
            if (!skipDefault || v != 0.0f) {
                writeVarint32((fieldNumber(field) << 3) | 5);
                output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(v).array());
            }
            return;
        }
        // Integer, Short, Byte, Long and every other Number reach encodeLong, so an Integer value
        // uses the 64-bit varint path.
        if (obj instanceof Number) { encodeLong(field, ((Number) obj).longValue(), skipDefault); return; }
        // true writes 1 and false writes 0, which skipDefault omits.
        if (obj instanceof Boolean) { encodeInt(field, (boolean) obj ? 1 : 0, skipDefault); return; }
        if (obj instanceof byte[]) {
            byte[] b = (byte[]) obj;
            if (skipDefault && b.length == 0) return;
            writeVarint32((fieldNumber(field) << 3) | 2);
            writeVarint32(b.length);
            output.write(b);
            return;
        }
        // The lookup uses the exact runtime class, so a subclass of a registered type does not
        // match and falls through.
        ObjectEncoder enc = ((ObjectEncoder) objectEncoders.get(obj.getClass()));
        if (enc != null) { encodeNested(enc, field, obj, skipDefault); return; }
        ValueEncoder ve = (ValueEncoder) valueEncoders.get(obj.getClass());
        if (ve != null) {
            // Resetting valueEncoded lets the context accept exactly one value for this object;
            // the field and skipDefault are passed through the shared context, not as arguments.
            valueEncoderContext.valueEncoded = false;
            valueEncoderContext.fieldDescriptor = field;
            valueEncoderContext.skipDefault = skipDefault;
            ve.encode(obj, valueEncoderContext);
            return;
        }
        // Enums always pass skipDefault true, so a number or ordinal of 0 is never written
        // whatever the caller asked. ProtobufEnum is tested before Enum, so its getNumber takes
        // priority over its ordinal.
        if (obj instanceof ProtobufEnum) { encodeInt(field, ((ProtobufEnum) obj).getNumber(), true); return; }
        if (obj instanceof Enum) { encodeInt(field, ((Enum<?>) obj).ordinal(), true); return; }
        // Anything not matched above goes to fallbackEncoder as a nested message.
        encodeNested(fallbackEncoder, field, obj, skipDefault);
    }

    /**
     * Every add overload passes skipDefault true, so zeros, false, empty strings and empty nested
     * messages written by an ObjectEncoder are omitted.
     */
    @Override public ObjectEncoderContext add(FieldDescriptor f, Object o) throws IOException { encodeObject(f, o, true); return this; }
    @Override public ObjectEncoderContext add(FieldDescriptor f, double v) throws IOException { encodeDouble(f, v, true); return this; }
    @Override public ObjectEncoderContext add(FieldDescriptor f, long v) throws IOException { encodeLong(f, v, true); return this; }
    @Override public ObjectEncoderContext add(FieldDescriptor f, int v) throws IOException { encodeInt(f, v, true); return this; }
    @Override public ObjectEncoderContext add(FieldDescriptor f, boolean v) throws IOException { encodeInt(f, v ? 1 : 0, true); return this; }

    // Encodes once into a counting stream to learn the length prefix, then encodes again for real.
    public void encodeNested(ObjectEncoder enc, FieldDescriptor f, Object v, boolean skipDefault) throws IOException {
        long size ;
        // During the first run every write lands in the counting stream, including writes from
        // deeper nested messages. Each level therefore re-encodes its children once more, and a
        // message nested d levels deep is encoded 2^d times.
        try(CountingOutputStream countingStream = new CountingOutputStream()) {
            OutputStream prev = this.output;
            this.output = countingStream;
            // The finally block restores the real stream even if the encoder throws, so output
            // never stays pointed at the counter.
            try { enc.encode(v, this); } finally { this.output = prev; }
            size = countingStream.bytesWritten;
        }
        // With skipDefault an empty nested message is dropped entirely; without it, the tag and a
        // zero length are still written.
        if (skipDefault && size == 0) return;
        writeVarint32((fieldNumber(f) << 3) | 2);
        writeVarint64(size);
        // The second pass must write exactly the bytes counted, so enc has to produce the same
        // output for the same value both times.
        enc.encode(v, this);
    }

    public void encodeInt(FieldDescriptor f, int v, boolean skipDefault) throws IOException {
        if (skipDefault && v == 0) return;
        Protobuf annotation = (Protobuf) f.properties.get(Protobuf.class);
        if (annotation == null) throw new EncodingException("Field has no @Protobuf config");
        ProtobufAttribute p = (ProtobufAttribute) annotation;
        // ordinal 0: plain varint, 1: zigzag varint, 2: fixed width
        switch (p.type.ordinal()) {
            case 0:
                writeVarint32((p.tag << 3));
                // A negative int runs to five bytes here, since writeVarint32 shifts in zeros.
                writeVarint32(v);
                break;
            case 1:
                writeVarint32((p.tag << 3));
                // Zigzag maps 0 to 0, -1 to 1, 1 to 2 and -2 to 3, so values near zero stay short
                // whatever their sign.
                writeVarint32((v << 1) ^ (v >> 31));
                break;
            case 2:
                // Wire type 5 writes four little-endian bytes, so v = 1 becomes 01 00 00 00.
                writeVarint32((p.tag << 3) | 5);
                output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array());
                break;
        }
    }

    public void encodeLong(FieldDescriptor f, long v, boolean skipDefault) throws IOException {
        if (skipDefault && v == 0) return;
        Protobuf annotation = (Protobuf) f.properties.get(Protobuf.class);
        if (annotation == null) throw new EncodingException("Field has no @Protobuf config");
        ProtobufAttribute p = (ProtobufAttribute) annotation;
        // ordinal 0: plain varint, 1: zigzag varint, 2: fixed width
        switch (p.type.ordinal()) {
            case 0:
                writeVarint32((p.tag << 3));
                writeVarint64(v);
                break;
            case 1:
                writeVarint32((p.tag << 3));
                // The same zigzag on 64 bits: v >> 63 is all ones for negatives and zero
                // otherwise.
                writeVarint64((v << 1) ^ (v >> 63));
                break;
            case 2:
                // Wire type 1 writes eight little-endian bytes.
                writeVarint32((p.tag << 3) | 1);
                output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(v).array());
                break;
        }
    }

    public void encodeDouble(FieldDescriptor f, double v, boolean skipDefault) throws IOException {
        // -0.0 == 0.0 holds, so negative zero is skipped as well, while NaN is written.
        if (skipDefault && v == 0.0) return;
        writeVarint32((fieldNumber(f) << 3) | 1);
        output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(v).array());
    }

    public void writeVarint32(int v) throws IOException {
        // Emits seven bits per byte, lowest group first, with the high bit set on every byte but
        // the last, so 300 becomes 0xAC 0x02. For a negative int the >>> shift brings in zeros, so
        // -1 ends after five bytes, the last being 0x0F.
        while ((v & ~0x7FL) != 0) { output.write((v & 0x7F) | 0x80); v >>>= 7; }
        output.write(v  & 0x7F);
    }

    public void writeVarint64(long v) throws IOException {
        // The same scheme over 64 bits, so a negative long takes ten bytes.
        while ((v & ~0x7FL) != 0) { output.write(((int) v & 0x7F) | 0x80); v >>>= 7; }
        output.write(((int) v) & 0x7F);
    }
}
