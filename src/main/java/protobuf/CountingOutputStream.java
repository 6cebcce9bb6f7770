/*
 * An output stream that throws away every byte and counts how many were written;
 * ProtobufDataEncoder uses it to measure a nested message before writing it.
 */
package protobuf;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long bytesWritten;

    @Override public final void write(int oneByte) { bytesWritten++; }
    @Override public final void write(byte[] buffer) { bytesWritten += buffer.length; }
    @Override public final void write(byte[] buffer, int offset, int length) {
        // The final check, offset + length < 0, catches an int overflow of the sum, which the
        // earlier checks would miss.
        if (offset < 0 || offset > buffer.length || length < 0 || offset + length > buffer.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        bytesWritten += length;
    }
}
