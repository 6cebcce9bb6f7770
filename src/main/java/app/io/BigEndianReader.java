/*
 * Decodes a four-byte big-endian integer from a byte array; instances only forward their
 * constructor arguments to BaseReader.
 */
package app.io;

import app.seek.BaseReader;
import app.seek.TimeMapper;
import app.seek.TimestampSeeker;

public final class BigEndianReader extends BaseReader {

  public static int readIntBigEndian(int offset, byte[] data) {
    int value = (data[offset] & 255) << 24;
    // Each byte is masked with 255 so sign extension cannot set higher bits, e.g. bytes 0x01 0x02
    // 0x03 0x04 give 0x01020304; offset plus 3 must be inside data.
    return (data[offset + 3] & 255) | ((data[offset + 1] & 255) << 16) | value | ((data[offset + 2] & 255) << 8);
  }

  public BigEndianReader(TimeMapper mapper, TimestampSeeker seeker, long first, long second, long third, long fourth, long fifth, int last) {
    super(mapper, seeker, first, second, third, fourth, fifth, last);
  }
}
