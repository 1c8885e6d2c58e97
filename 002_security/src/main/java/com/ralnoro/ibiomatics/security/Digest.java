package com.ralnoro.ibiomatics.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Static helpers returning a Base64 text form of a message digest; the one-argument overloads
 * always use SHA.
 */
public class Digest {
    public static final String DEFAULT_ALGORITHM = "SHA";
    public static final String SHA = "SHA";
    public static final String MD2 = "MD2";
    public static final String MD5 = "MD5";

    /**
     * Generates the Base64 encoded SHA digest of a value.
     *
     * @param value The value to be digested.
     * @return The Base64 encoded digest.
     */
    public static String Base64Encode(String value) throws NoSuchAlgorithmException {
        // getBytes() uses the platform default charset, so non-ASCII text can digest differently
        // on machines with different defaults.
        return Base64Encode(value.getBytes(), SHA);
    }

    /**
     * Generates the Base64 encoded digest of a value.
     *
     * @param value The value to be digested.
     * @param algorithm Digest algorithm (SHA, MD2, MD5)
     * @return The Base64 encoded digest.
     */
    public static String Base64Encode(String value, String algorithm) throws NoSuchAlgorithmException {
        return Base64Encode(value.getBytes(), algorithm);
    }

    /**
     * Generates the Base64 encoded SHA digest of a byte array.
     *
     * @param bytes The bytes to be digested.
     * @return The Base64 encoded digest.
     */
    public static String Base64Encode(byte[] bytes) throws NoSuchAlgorithmException {
        return Base64Encode(bytes, SHA);
    }

    /**
     * Generates the Base64 encoded digest of a byte array.
     *
     * @param bytes The bytes to be digested.
     * @param algorithm Digest algorithm (SHA, MD2, MD5)
     * @return The Base64 encoded digest.
     */
    public static String Base64Encode(byte[] bytes, String algorithm) throws NoSuchAlgorithmException {
        // Names not offered by an installed provider throw NoSuchAlgorithmException to the caller.
        MessageDigest md = MessageDigest.getInstance(algorithm);
        // The MIME encoder only breaks lines after 76 characters: a 20-byte SHA digest gives 28
        // characters and a 16-byte MD5 digest gives 24, so neither result contains a line
        // separator.
        return Base64.getMimeEncoder(76, System.getProperty("line.separator").getBytes()).encodeToString(md.digest(bytes));
    }
}
