/*
 * Firebase ObjectEncoder for OperatingSystem values. encode casts the value to OperatingSystem and
 * writes platform, version, buildVersion and jailbroken, in that order, each under its own named
 * FieldDescriptor. The descriptors are built once as static fields, and the encoder is reached
 * through its single INSTANCE.
 */
package app.session;

import app.fieldmeta.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class OperatingSystemEncoder implements ObjectEncoder {

    public static final OperatingSystemEncoder INSTANCE = new OperatingSystemEncoder();

    public static final FieldDescriptor PLATFORM_DESCRIPTOR = FieldDescriptor.of("platform");

    public static final FieldDescriptor VERSION_DESCRIPTOR = FieldDescriptor.of("version");

    public static final FieldDescriptor BUILD_VERSION_DESCRIPTOR = FieldDescriptor.of("buildVersion");

    public static final FieldDescriptor JAILBROKEN_DESCRIPTOR = FieldDescriptor.of("jailbroken");

    @Override
    public final void encode(Object o, Object o1) throws IOException {
        OperatingSystemBase operatingSystemBase = (OperatingSystemBase) o;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o1;
        OperatingSystem operatingSystem = (OperatingSystem) operatingSystemBase;
        // platform goes through the int overload of add and jailbroken through the boolean one, so
        // neither is boxed; the two strings go through the object overload.
        objectEncoderContext.add(PLATFORM_DESCRIPTOR, operatingSystem.platform);
        objectEncoderContext.add(VERSION_DESCRIPTOR, operatingSystem.version);
        objectEncoderContext.add(BUILD_VERSION_DESCRIPTOR, operatingSystem.buildVersion);
        objectEncoderContext.add(JAILBROKEN_DESCRIPTOR, operatingSystem.jailbroken);
    }
}
