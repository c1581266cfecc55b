package com.solrovia.commonlib.crypto;

import android.content.Context;

import com.solrovia.commonlib.AppContext;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the request bodies and replies: AES (ECB, PKCS5 padding) whose 16-byte key is the
 * UTF-8 key text, cut or padded with zeros. Callers that pass a Context get the app's key,
 * AppContext.ENCRYPT_KEY. Replies carry the cipher bytes as Base64 text.
 */
public class CryptoUtils {

    public static byte[] encrypt(byte[] data, int length, String key) {
        return run(Cipher.ENCRYPT_MODE, data, length, key);
    }

    public static byte[] encrypt(byte[] data, int length, Context context) {
        return encrypt(data, length, AppContext.ENCRYPT_KEY);
    }

    public static byte[] decrypt(byte[] data, int length, String key) {
        return run(Cipher.DECRYPT_MODE, data, length, key);
    }

    public static byte[] decrypt(byte[] data, int length, Context context) {
        return decrypt(data, length, AppContext.ENCRYPT_KEY);
    }

    private static byte[] run(int mode, byte[] data, int length, String key) {
        try {
            byte[] keyBytes = Arrays.copyOf(key.getBytes(Charset.forName("UTF-8")), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
            return cipher.doFinal(data, 0, length);
        } catch (Exception e) {
            throw new IllegalArgumentException("cipher failed", e);
        }
    }
}
