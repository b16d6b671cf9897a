// Stand-in for the bank common library's safe manager (not served by any registry): AES with a
// key of this stand-in's own, encrypted text as Base64.
package com.symetor.common.safe;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EbsSafeManager {
    private static final String CIPHER = "AES/CBC/PKCS5Padding";
    private static final SecretKeySpec KEY =
            new SecretKeySpec("StandInAesKey016".getBytes(StandardCharsets.UTF_8), "AES");

    /** Base64 of a random IV followed by the cipher text; null and "" come back as they are. */
    public static String encryptString(String plain) {
        if (plain == null || plain.isEmpty()) {
            return plain;
        }
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The plain text, or the text unchanged when it won't decrypt: the table beans decrypt every
     * field, so a value stored plain is kept.
     */
    public static String decryptString(String encrypted) {
        String plain = getDecryptString(encrypted);
        return plain == null ? encrypted : plain;
    }

    /** The plain text, or null when the text won't decrypt; "" stays "". */
    public static String getDecryptString(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        if (encrypted.isEmpty()) {
            return encrypted;
        }
        try {
            byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
            if (in.length <= 16) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, KEY, new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
