/*
 * Parses Widevine PSSH data only far enough to list its key ids, in the order they appear. The
 * parser walks the protobuf tags, keeps each length-delimited field 2 and skips every other field,
 * so unknown fields never stop the parse.
 */
package com.cytavex.hss.utils;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The Widevine PSSH data (WidevineCencHeader message): its repeated key_id field (2), read with
 * protobuf's wire format; the other fields are skipped.
 */
public final class WidevineCencHeaderOuterClass {

	private WidevineCencHeaderOuterClass() {
	}

	public static final class WidevineCencHeader {

		private final List<ByteString> keyIds;

		private WidevineCencHeader(List<ByteString> keyIds) {
			this.keyIds = keyIds;
		}

		public static WidevineCencHeader parseFrom(byte[] data) throws InvalidProtocolBufferException {
			CodedInputStream in = CodedInputStream.newInstance(data);
			List<ByteString> keyIds = new ArrayList<>();
			try {
				int tag;
				// readTag returns 0 at the end of the data, so empty data gives no key ids.
				while ((tag = in.readTag()) != 0) {
					// A field 2 with any other wire type is skipped, not read.
					if (WireFormat.getTagFieldNumber(tag) == 2 && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
						keyIds.add(in.readBytes());
					} else if (!in.skipField(tag)) {
						// skipField returns false on an end-group tag, which ends the parse with
						// the ids read so far.
						break;
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e;
			} catch (IOException e) {
				// Other I/O failures are wrapped, so callers only need to handle
				// InvalidProtocolBufferException.
				throw new InvalidProtocolBufferException(e);
			}
			return new WidevineCencHeader(keyIds);
		}

		public int getKeyIdCount() {
			return keyIds.size();
		}

		public ByteString getKeyId(int index) {
			return keyIds.get(index);
		}
	}
}
