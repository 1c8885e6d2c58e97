// Stand-in for the com.bridelin file-server API (outside product): encrypts the store's database password (AES, own key).
package com.bridelin.util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DatabasePasswordUtil {

    private static final String KEY = "com.bridelin.util.DatabasePasswordUtil";

    public static byte[] encryptPassword(String password) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(KEY.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
            return cipher.doFinal(password.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot encrypt the database password: " + e);
        }
    }
}
