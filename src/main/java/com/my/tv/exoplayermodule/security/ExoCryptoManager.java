/*
 * Builds AES ciphers in CTR mode with no padding from raw key bytes and IVs supplied by the
 * caller, and can open the Android Keystore. Callers wrap their bytes with getKey and
 * getIvParameterSpec, then pass the results to encryptCipher or getDecryptCipherForIV. The
 * algorithm and transformation strings are static but are only filled in by the constructor, so an
 * instance must exist before any key or cipher is built.
 */
package com.my.tv.exoplayermodule.security;

import android.content.Context;
import android.security.keystore.KeyProperties;

import com.my.tv.exoplayermodule.utils.UtilMethods;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ExoCryptoManager {

    private static final String TAG = "ExoCryptoManager123_";


    private static final String ALIAS = "ExoAndroidApp";

    /**
     * These are null until the first instance is constructed, and each new instance reassigns them
     * to the same values.
     */
    private static String ALGORITHM;
    private static String BLOCK_MODE;
    private static String PADDING;
    private static String TRANSFORMATION;

    private Context mContext;

    public ExoCryptoManager(Context mContext) {

        this.mContext = mContext;
        ALGORITHM = KeyProperties.KEY_ALGORITHM_AES;
        BLOCK_MODE = "CTR";
        PADDING = "NoPadding";
        // Produces "AES/CTR/NoPadding". CTR turns AES into a stream cipher, so the output has the
        // same length as the input and no padding is needed.
        TRANSFORMATION = ALGORITHM + "/" + BLOCK_MODE + "/" + PADDING;


    }

    /**
     * Returns null if getInstance or load fails. load(null) opens the Android Keystore without an
     * input stream or password.
     */
    private KeyStore getKeyStore() {
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            UtilMethods.LogMethod(TAG + "_getKeyStore_ee", e.getMessage());
        }
        return keyStore;
    }



    /**
     * Returns null only if getInstance fails. If init throws, the Cipher that was already created
     * is returned uninitialized, so a non-null result is not always ready to use.
     */
    public Cipher encryptCipher(SecretKeySpec keySpec, IvParameterSpec ivParameterSpec) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
            e.printStackTrace();
            UtilMethods.LogMethod(TAG + "_encryptCipher_ee", e.getMessage());
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }


        return cipher;
    }


    /**
     * CTR decryption with the same key and IV regenerates the same keystream that encryption used.
     * Failures return null or an uninitialized Cipher, as in encryptCipher.
     */
    public Cipher getDecryptCipherForIV(SecretKeySpec keySpec, IvParameterSpec ivParameterSpec) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
            UtilMethods.LogMethod(TAG + "_getDecryptCipherForIV_try", "try");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            UtilMethods.LogMethod(TAG + "_getDecryptCipherForIV_ee", e.getMessage());
        }
        return cipher;
    }


    public IvParameterSpec getIvParameterSpec(byte[] iv) {
        return new IvParameterSpec(iv);
    }

    /**
     * Marks the raw bytes as an AES key. AES accepts only 16, 24 or 32 byte keys; any other length
     * fails later, at cipher init, with InvalidKeyException.
     */
    public SecretKeySpec getKey(byte[] secretKey) {
        return new SecretKeySpec(secretKey, ALGORITHM);
    }
}
