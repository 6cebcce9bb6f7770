/*
 * Static crypto and digest helpers over the JDK providers. encryptToFile and decryptFile work as a
 * pair: with a null IV the writer draws a random 16-byte IV and puts it ahead of the ciphertext,
 * and the reader takes the first 16 bytes back as the IV. With a given IV the file holds only
 * ciphertext, and both sides must pass the same IV. Digests come out as lower-case hex through
 * toHex. The file helpers report failure by returning false or null, not by throwing.
 */
package com.cytavex.tools.security.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Crypto helpers of the library: digests, and AES/CBC/PKCS5 files whose first 16 bytes hold the
 * IV when none is given.
 */
public class CUtils {

	/**
	 * One shared generator for every IV drawn here.
	 */
	private static final SecureRandom random = new SecureRandom();

	/** Lower-case hex digest of the data with the given algorithm, null if it is unknown. */
	public static String digest(byte[] data, String algorithm) {
		try {
			// Any exception, not only an unknown algorithm, ends in null.
			return toHex(MessageDigest.getInstance(algorithm).digest(data));
		} catch (Exception e) {
			return null;
		}
	}

	/** Lower-case hex MD5 of a file's content. */
	public static String nMS(String filePath) throws IOException {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			// A missing MD5 provider surfaces as IOException, so callers handle one checked type.
			throw new IOException(e);
		}
		try (InputStream in = new FileInputStream(filePath)) {
			byte[] buf = new byte[8192];
			int n;
			// Reads 8 KiB at a time until read returns -1; an empty file gives the MD5 of no
			// bytes.
			while ((n = in.read(buf)) > 0) {
				md.update(buf, 0, n);
			}
		}
		return toHex(md.digest());
	}

	/** Raw MD5 of the data. */
	public static byte[] nMSRaw(byte[] data) {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (Exception e) {
			// Unchecked, since every Java platform must provide MD5.
			throw new IllegalStateException(e);
		}
	}

	public static byte[] stringToBytes(String value) {
		// A null value passes through as null.
		return value == null ? null : value.getBytes(StandardCharsets.UTF_8);
	}

	public static byte[] encrypt(String algorithm, String mode, String padding, Key key, byte[] iv, byte[] content) throws Exception {
		// The transformation is built as algorithm/mode/padding, for example
		// "AES/CBC/PKCS5Padding".
		Cipher cipher = Cipher.getInstance(algorithm + "/" + mode + "/" + padding);
		// With no IV the cipher init picks its own parameters; only the ciphertext is returned.
		if (iv != null) {
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
		} else {
			cipher.init(Cipher.ENCRYPT_MODE, key);
		}
		return cipher.doFinal(content);
	}

	/** Encrypts the content with the AES key into the file; false if anything fails. */
	public static boolean encryptToFile(byte[] key, byte[] iv, byte[] content, String filePath) {
		try {
			// A null IV means the file itself must carry the IV, as decryptFile expects.
			boolean ivInFile = iv == null;
			if (ivInFile) {
				iv = new byte[16];
				random.nextBytes(iv);
			}
			// AES takes 16, 24 or 32 key bytes; any other length throws and the method returns
			// false.
			byte[] data = encrypt("AES", "CBC", "PKCS5Padding", new SecretKeySpec(key, "AES"), iv, content);
			File f = new File(filePath);
			// Any existing file at the path is overwritten.
			try (FileOutputStream out = new FileOutputStream(f)) {
				if (ivInFile) {
					// IV first, then ciphertext: a 10-byte content pads to 16, giving 16 + 16 = 32
					// bytes on disk.
					out.write(iv);
				}
				out.write(data);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** The content of a file written by encryptToFile with the same key, null if it can't be read. */
	public static byte[] decryptFile(byte[] key, byte[] iv, String filePath) {
		try {
			byte[] data = Files.readAllBytes(new File(filePath).toPath());
			int offset = 0;
			if (iv == null) {
				// The first 16 bytes become the IV; a file shorter than 16 bytes leaves a negative
				// length and the method returns null.
				iv = Arrays.copyOf(data, 16);
				offset = 16;
			}
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			// Decrypts only the bytes after the IV; a wrong key or IV usually fails the padding
			// check and gives null.
			return cipher.doFinal(data, offset, data.length - offset);
		} catch (Exception e) {
			return null;
		}
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Masking gives the unsigned value, so byte -1 prints as "ff" and 10 as "0a": always
			// two characters per byte.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
