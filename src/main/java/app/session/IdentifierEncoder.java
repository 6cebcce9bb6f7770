/*
 * Firebase ObjectEncoder that writes a session record as a single field: its identifier string
 * under the "identifier" descriptor. The record must be a SessionRecordImpl, since encode casts to
 * that class to read the field.
 */
package app.session;

import app.fieldmeta.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class IdentifierEncoder implements ObjectEncoder {

    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();

    public static final FieldDescriptor IDENTIFIER_DESCRIPTOR = FieldDescriptor.of("identifier");

    @Override
    public final void encode(Object o, Object o1) throws IOException {
        SessionRecord sessionRecord = (SessionRecord) o;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o1;
        String identifier = ((SessionRecordImpl) sessionRecord).identifier;
        objectEncoderContext.add(IDENTIFIER_DESCRIPTOR, identifier);
    }
}
