/*
 * Lets a ValueEncoder write one scalar into the field that ProtobufDataEncoder set before calling
 * it; the stored fieldDescriptor and skipDefault decide the tag and whether a default value is
 * omitted.
 */
package protobuf;

import encoders.EncodingException;
import app.fieldmeta.FieldDescriptor;
import encoders.ValueEncoderContext;

import java.io.IOException;

public final class ProtobufValueEncoderContext implements ValueEncoderContext {
    public final ProtobufDataEncoder encoder;
    public boolean valueEncoded = false;
    public FieldDescriptor fieldDescriptor;
    public boolean skipDefault = false;

    public ProtobufValueEncoderContext(ProtobufDataEncoder encoder) { this.encoder = encoder; }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        // A second add within one encode call throws EncodingException, because valueEncoded stays
        // true until the encoder resets it for the next object.
        if (valueEncoded) throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        valueEncoded = true;
        encoder.encodeObject(fieldDescriptor, value, skipDefault);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        if (valueEncoded) throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        valueEncoded = true;
        encoder.encodeInt(fieldDescriptor, value ? 1 : 0, skipDefault);
        return this;
    }
}
