/*
 * Abstract ViewModelFactory base that exposes one shared ProtobufAnnotation constant built with
 * argument 2.
 */
package protobuf;

import defaults.ProtobufAnnotation;
import app.factory2.ViewModelFactory;

public abstract class ProtobufConfig implements ViewModelFactory {
    public static final ProtobufAnnotation CONFIG = new ProtobufAnnotation(2);
}
