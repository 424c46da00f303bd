package com.veltera.tools;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES helpers for the encrypted purchase data returned by the pay server.
 */
public class AES {

    /**
     * Decrypts data with AES/CBC/PKCS5Padding. On failure the error is printed and an empty array
     * is returned, so the caller's JSON parse of "" fails with a JSONException.
     */
    public static byte[] DecryptAES(byte[] key, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /**
     * Converts a hex string, upper or lower case, to bytes. For example "0aFF" gives {0x0a, 0xff}.
     */
    public static byte[] toByte(String hex) {
        int len = hex.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }
}
