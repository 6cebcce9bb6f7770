/*
 * Makes a deep copy by writing an object to a byte array and reading it back.
 */
package tv.galderel.vod.utilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Copies serializable objects through Java serialization.
 */
public class SerializationUtils {

    /**
     * A copy sharing nothing with the original; every object it holds must be serializable.
     */
    public static Object deepCopy(Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                // Closing the output stream first makes sure every byte has been written out
                // before reading starts.
                out.writeObject(object);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                // Returned as Object, so the caller casts it back to the original type.
                return in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            // A field that can't be serialized raises NotSerializableException, an IOException,
            // and ends up here as an unchecked error.
            throw new IllegalStateException("can't copy " + object, e);
        }
    }
}
