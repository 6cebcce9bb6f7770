/*
 * encrypt and decrypt each build a fresh Cipher, derive the same key and fetch the same stored IV,
 * then convert between UTF-8 text and Base64 without line breaks. The first call on a fresh
 * install stores the IV, so later decrypts depend on that preference staying in place.
 */
package com.jalranor.security;

import android.text.TextUtils;
import android.util.Base64;

import com.jalranor.BuildConfig;
import com.jalranor.MyApplication;
import com.jalranor.common.MyPreferenceManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values kept in the shared preferences with AES/CBC/PKCS5Padding. The key is the
 * SHA-256 of the build's BASE_PATTERN; the IV is made once at random and kept under the
 * preferences' IV key, so values written by one run read back in the next.
 */
public class CryptoManager {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * plainText.getBytes is called directly, so a null input throws, and callers must catch
     * Exception.
     */
    public String encryptSharedPreferenceString(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(), getIv());
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * An empty or absent value decrypts to "".
     */
    public String decryptSharedPreferenceString(String encryptedText) throws Exception {
        if (TextUtils.isEmpty(encryptedText)) {
            return "";
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getKey(), getIv());
        // A value written under another key or IV can fail the padding check in doFinal and throw
        // instead of returning text.
        byte[] decrypted = cipher.doFinal(Base64.decode(encryptedText, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private SecretKeySpec getKey() throws Exception {
        // Recomputed on every call; SHA-256 yields 32 bytes, so the key is a 256-bit AES key.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(BuildConfig.BASE_PATTERN.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }

    private IvParameterSpec getIv() {
        MyPreferenceManager prefManager = MyApplication.getInstance().getPrefManager();
        String keyIV = prefManager.getKeyIV();
        // Only the literal text "null" starts a new IV; the random bytes are then stored as Base64
        // so that every later call reuses them.
        if (keyIV.equals("null")) {
            // CBC needs an IV of one AES block, which is 16 bytes.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            keyIV = Base64.encodeToString(iv, Base64.NO_WRAP);
            prefManager.setKeyIV(keyIV);
        }
        // The stored text is decoded anew on each call, so changing that preference changes the IV
        // for every later encrypt and decrypt.
        return new IvParameterSpec(Base64.decode(keyIV, Base64.NO_WRAP));
    }
}
